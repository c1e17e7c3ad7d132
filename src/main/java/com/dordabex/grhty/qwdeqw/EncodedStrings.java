/*
 * Serves fixed string settings through static getters. Their names point at ad source order, show
 * intervals and per-network switches. Every getter returns a String, so a numeric or list use must
 * parse it. No field is reassigned inside the class, so each getter returns the same value for the
 * life of the process.
 */
package com.dordabex.grhty.qwdeqw;

/**
 * Each value is built once at class load from fixed bytes, using the platform default charset.
 * Only the fields that getters return are reachable from outside.
 */
public class EncodedStrings {
    private static String interstitialOrder = new String(new byte[]{50, 44, 49, 44, 51});
    private static String nativeOrder = new String(new byte[]{49, 44, 50, 44, 51});
    private static String interstitialIntervalSeconds = new String(new byte[]{53});
    private static String admobInterstitialSwitch = new String(new byte[]{49});
    private static String resultPageRelaunchSwitch = new String(new byte[]{48});
    private static String fbInterstitialSwitch = new String(new byte[]{49});
    private static String ecpmNativeOrder = new String(new byte[]{50, 44, 51});
    private static String admobSwitch = new String(new byte[]{49});
    private static String fbSwitch = new String(new byte[]{49});
    private static String nativeIntervalSeconds = new String(new byte[]{53});
    private static String fbNativeSwitch = new String(new byte[]{48});
    private static String encodedL = new String(new byte[]{49, 48, 48});
    private static String encodedM = new String(new byte[]{49, 48, 48});
    private static String adSourceOrder = new String(new byte[]{50, 44, 49, 44, 51});
    private static String encodedO = new String(new byte[]{49, 44, 50, 44, 51});

    /**
     * Each getter is a plain read of its static field; String is immutable, so no caller can
     * change the stored value.
     */
    public static String getEncodedL() {
        return encodedL;
    }
    public static String getInterstitialIntervalSeconds() {
        return interstitialIntervalSeconds;
    }
    public static String getFbNativeSwitch() {
        return fbNativeSwitch;
    }
    public static String getInterstitialOrder() {
        return interstitialOrder;
    }

    public static String getNativeOrder() {
        return nativeOrder;
    }

    public static String getAdmobSwitch() {
        return admobSwitch;
    }


    public static String getNativeIntervalSeconds() {
        return nativeIntervalSeconds;
    }


    public static String getFbSwitch() {
        return fbSwitch;
    }

    public static String getEcpmNativeOrder() {
        return ecpmNativeOrder;
    }

    public static String getAdSourceOrder() {
        return adSourceOrder;
    }

    public static String getAdmobInterstitialSwitch() {
        return admobInterstitialSwitch;
    }

    public static String getFbInterstitialSwitch() {
        return fbInterstitialSwitch;
    }

    public static String getResultPageRelaunchSwitch() {
        return resultPageRelaunchSwitch;
    }

}
