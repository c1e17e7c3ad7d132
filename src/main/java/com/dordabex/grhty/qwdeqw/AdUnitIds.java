/*
 * Holds the ad unit and app ids as public mutable static strings that ad code reads when it builds
 * requests, so changing a field affects every later request.
 */
package com.dordabex.grhty.qwdeqw;

public class AdUnitIds {
    public static String adIdOne = "YOUR_APP_ID";
    public static String fbRateNativeAdId = "";
    public static String fbRateInterstitialId = "";

    public static String fbEcpmNativeAdId = "";

    public static String fbEcpmInterstitialId = "";


    public static String interstitialAdIdA = "YOUR_AD_UNIT_ID_1";


    public static String interstitialAdIdB = "YOUR_AD_UNIT_ID_2";
    /**
     * The primary banner preload runs only when this id is non-empty.
     */
    public static String bannerAdUnitId = "YOUR_AD_UNIT_ID_3";
    public static String nativeAdIdA = "YOUR_AD_UNIT_ID_4";
    public static String nativeAdIdB = "YOUR_AD_UNIT_ID_5";

    /**
     * Read by AdManager.preloadSecondaryBanner, which skips loading while this id is empty.
     */
    public static String secondaryBannerAdUnitId = "YOUR_AD_UNIT_ID_6";

    public static String admobEcpmNativeAdId = "";

    public static String admobClickRateInterstitialId = "";

    public static String admobEcpmInterstitialId = "";

    public static String admobClickRateNativeAdId = "";

    public static String adIdSixteen = "";

    public static String adIdSeventeen = "";
}
