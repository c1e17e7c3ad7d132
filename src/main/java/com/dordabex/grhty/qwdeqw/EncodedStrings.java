package com.dordabex.grhty.qwdeqw;

/**
 * Each value is built once at class load from fixed bytes, using the platform default charset.
 * Only the fields that getters return are reachable from outside, and getter letters don't always
 * match field letters.
 */
public class EncodedStrings {
    private static String encodedA = new String(new byte[]{50, 44, 49, 44, 51});
    private static String encodedB = new String(new byte[]{49, 44, 50, 44, 51});
    private static String encodedC = new String(new byte[]{53});
    private static String encodedD = new String(new byte[]{49});
    private static String encodedE = new String(new byte[]{48});
    private static String encodedF = new String(new byte[]{49});
    private static String encodedG = new String(new byte[]{50, 44, 51});
    private static String encodedH = new String(new byte[]{49});
    private static String encodedI = new String(new byte[]{49});
    private static String encodedJ = new String(new byte[]{53});
    private static String encodedK = new String(new byte[]{48});
    private static String encodedL = new String(new byte[]{49, 48, 48});
    private static String encodedM = new String(new byte[]{49, 48, 48});
    private static String encodedN = new String(new byte[]{50, 44, 49, 44, 51});
    private static String encodedO = new String(new byte[]{49, 44, 50, 44, 51});

    public static String getEncodedL() {
        return encodedL;
    }
    public static String getEncodedD() {
        return encodedC;
    }
    public static String getEncodedK() {
        return encodedK;
    }
    public static String getEncodedA() {
        return encodedA;
    }

    public static String getEncodedB() {
        return encodedB;
    }

    public static String getEncodedH() {
        return encodedH;
    }


    public static String getEncodedE() {
        return encodedJ;
    }


    public static String getEncodedI() {
        return encodedI;
    }

    public static String getEncodedF() {
        return encodedG;
    }

    public static String getAdSourceOrder() {
        return encodedN;
    }

    public static String getAdmobInterstitialSwitch() {
        return encodedD;
    }

    public static String getFbInterstitialSwitch() {
        return encodedF;
    }

    public static String getResultPageRelaunchSwitch() {
        return encodedE;
    }

}
