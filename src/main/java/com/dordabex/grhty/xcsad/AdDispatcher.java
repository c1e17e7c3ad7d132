/*
 * Routes ad requests from the rest of the app to provider-specific managers, using comma-separated
 * order strings from EncodedStrings to choose a source for each attempt. A caller passes
 * selectItem as an index into that order. A manager whose ad fails can call showNativeAd or
 * showEcpmNativeAd again with selectItem + 1, which walks the order one entry at a time.
 * Interstitials are throttled by a timestamp in the "interstitialAd" preferences, and preloading
 * is gated by two switch strings. NativeAdManager uses getNativeCacheCount to cap its own
 * preloading.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dordabex.grhty.qwdeqw.AppUtils;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

public class AdDispatcher {
    private static AdDispatcher instance = null;

    /**
     * Created lazily on the first call; every later call returns the same object.
     */
    public static AdDispatcher getInstance() {
        if (instance == null) {
            instance = new AdDispatcher();
        }
        return instance;
    }

    /**
     * Sums the six interstitial caches held by the three interstitial managers, two lists each;
     * the result is 0 only when every list is empty.
     */
    public int getAllCachedAdCount() {
        int count = 0;
        InterstitialAdManager ctrManager = InterstitialAdManager.getInstance();
        count += FbInterstitialManager.getInstance().ecpmAds.size();
        count += FbInterstitialManager.getInstance().rateAds.size();
        count += ctrManager.ecpmAds.size();
        count += ctrManager.ctrAds.size();

        AdmobInterstitialManager admobManager = AdmobInterstitialManager.getInstance();
        count += admobManager.ecpmAds.size();
        count += admobManager.clickRateAds.size();
        return count;
    }

    /**
     * Totals AdManager's primary and secondary caches and AdmobNativeManager's ecpm and CTR lists,
     * none of which getAllCachedAdCount or getNativeCacheCount counts.
     */
    public int getOtherCachedAdCount() {
        int count = 0;
        AdManager adManager = AdManager.getInstance();

        count += adManager.primaryAdCache.size();
        count += adManager.secondaryAdCache.size();

        AdmobNativeManager admobNativeManager = AdmobNativeManager.getInstance();
        count += admobNativeManager.ecpmAds.size();
        count += admobNativeManager.ctrAds.size();
        return count;
    }

    /**
     * Only starts loads; the results arrive later in each manager's callbacks. Each switch must
     * equal "1" exactly, so null or any other value skips that group. Each manager is asked for
     * both its regular and its ecpm variant. NativeAdManager's preload methods return early once
     * getNativeCacheCount reaches 3, so repeated calls do not grow its caches without limit.
     */
    public void preloadAllAds(Context context) {
        if ("1".equals(EncodedStrings.getFbSwitch())) {
            FbNativeAdManager.getInstance().loadFbAds(context);
            FbNativeAdManager.getInstance().loadEcpmAds(context);
            FbInterstitialManager.getInstance().loadRateAd(context);
            FbInterstitialManager.getInstance().loadEcpmAd(context);

        }
        if ("1".equals(EncodedStrings.getAdmobSwitch())) {
            CtrNativeAdManager.getInstance().loadCtrAd(context);
            CtrNativeAdManager.getInstance().loadEcpmAd(context);

            AdManager.getInstance().preloadSecondaryBanner(context);
            AdManager.getInstance().preloadPrimaryBanner(context);

            InterstitialAdManager.getInstance().loadCtrAd(context);
            InterstitialAdManager.getInstance().loadEcpmAd(context);

            AdmobNativeManager.getInstance().preloadAdmobAd(context);
            AdmobNativeManager.getInstance().preloadEcpmAdmobAd(context);

            AdmobInterstitialManager.getInstance().loadClickRateAd(context);
            AdmobInterstitialManager.getInstance().loadEcpmAd(context);

            NativeAdManager.getInstance().preloadNativeAd(context);
            NativeAdManager.getInstance().preloadEcpmNativeAd(context);
        }
    }

    /**
     * Shows at most one interstitial, and only when more than the configured interval has passed
     * since the stored show_time; with the default of 0 the first call passes. Example: an
     * interval of "30" gives 30000 ms, so a show_time 20 s old is skipped. The absolute difference
     * is used, so a stored time in the future is also measured as a distance. Any exception, such
     * as a non-numeric interval or a null order string, ends the call with nothing shown.
     */
    public void showInterstitialAd(Context context, int selectItem) {
        try {
            SharedPreferences interstitialAdSp = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
            long showTime = interstitialAdSp.getLong("show_time", 0L);
            //间隔时间
            if (Math.abs(System.currentTimeMillis() - showTime) > (Integer.valueOf(EncodedStrings.getInterstitialIntervalSeconds()) * 1000)) {
                String[] split = EncodedStrings.getInterstitialOrder().split(",");
                // An index past the last entry shows nothing; entry "4" and unknown codes also
                // show nothing.
                if (selectItem < split.length) {
                    Log.d("show_ad_all", "插屏广告 case: " + split[selectItem].trim());
                    switch (split[selectItem].trim()) {
                        case "1":
                            FbInterstitialManager.getInstance().showAd(context, selectItem, null);
                            break;
                        case "2":
                            InterstitialAdManager.getInstance().showInterstitial(context, selectItem, null);
                            break;
                        case "3":
                            AdmobInterstitialManager.getInstance().showAd(context, selectItem, null);
                            break;
                        case "4":

                            break;
                        default:

                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same throttle and source choice as showInterstitialAd but also carries a package
     * name. Codes 1 to 3 hand it to the manager, and code 4 opens the package at once with no ad.
     * A null or empty package name is never launched.
     */
    public void showInterstitialAdOrLaunch(Context context, int selectItem, String packageName) {
        try {
            SharedPreferences interstitialAdSp = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
            long showTime = interstitialAdSp.getLong("show_time", 0L);
            // The order is split before the check so that both conditions sit in one if. As a
            // result, the else branch covers both a call made too early and an out-of-range index.
            String[] split = EncodedStrings.getInterstitialOrder().split(",");
            //间隔时间
            if (Math.abs(System.currentTimeMillis() - showTime) > (Integer.valueOf(EncodedStrings.getInterstitialIntervalSeconds()) * 1000) &&
                    selectItem < split.length) {
                Log.v("oiu", "select item: " + split[selectItem]);
                switch (split[selectItem].trim()) {
                    case "1":
                        FbInterstitialManager.getInstance().showAd(context, selectItem, packageName);
                        break;
                    case "2":
                        InterstitialAdManager.getInstance().showInterstitial(context, selectItem, packageName);
                        break;
                    case "3":
                        AdmobInterstitialManager.getInstance().showAd(context, selectItem, packageName);
                        break;
                    case "4":
                        if (!TextUtils.isEmpty(packageName)) {
                            AppUtils.launchApp(context, packageName);
                        }
                        break;
                    default:

                        break;
                }
            } else if (!TextUtils.isEmpty(packageName)) {
                // Within the interval, or past the end of the order, no ad is shown and the
                // package opens directly.
                AppUtils.launchApp(context, packageName);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Native counterpart of showInterstitialAd, with no interval check. Code 1 goes to
     * FbNativeAdManager, 2 to CtrNativeAdManager and 3 to NativeAdManager, all with ecpm false. A
     * manager that falls back calls this again with selectItem + 1, so the chain ends once
     * selectItem reaches the end of the order.
     */
    public void showNativeAd(final Context context, final RelativeLayout adContainer, final int selectItem) {
        try {
            String[] split = EncodedStrings.getNativeOrder().split(",");
            if (selectItem < split.length) {
                Log.d("show_ad_all", "原生广告 case: " + split[selectItem].trim());
                switch (split[selectItem].trim()) {
                    case "1":
                        FbNativeAdManager.getInstance().showAdWithFallback(context, adContainer, selectItem, false);
                        break;
                    case "2":
                        CtrNativeAdManager.getInstance().showNativeAd(context, adContainer, selectItem, false);
                        break;
                    case "3":
                        NativeAdManager.getInstance().showNativeAd(context, adContainer, selectItem, false);
                        break;
                    case "4":

                        break;
                    default:

                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Totals the six native caches across the three native managers. NativeAdManager stops
     * preloading, and drops newly loaded ads, once this reaches 3.
     */
    public int getNativeCacheCount() {
        int count = 0;
        FbNativeAdManager fbNativeManager = FbNativeAdManager.getInstance();
        count += fbNativeManager.ecpmAds.size();
        count += fbNativeManager.fbAds.size();

        CtrNativeAdManager ctrNativeManager = CtrNativeAdManager.getInstance();
        count += ctrNativeManager.ecpmAds.size();
        count += ctrNativeManager.ctrAds.size();

        NativeAdManager manager = NativeAdManager.getInstance();
        count += manager.ecpmNativeAds.size();
        count += manager.nativeAds.size();

        return count;
    }

    /**
     * Same routing as showNativeAd, but it reads the ecpm native order and passes ecpm true. A
     * null or empty order string shows nothing instead of being split.
     */
    public void showEcpmNativeAd(final Context context, final RelativeLayout adContainer, final int selectItem) {
        try {
            if (!TextUtils.isEmpty(EncodedStrings.getEcpmNativeOrder())) {
                String[] split = EncodedStrings.getEcpmNativeOrder().split(",");
                if (selectItem < split.length) {
                    switch (split[selectItem].trim()) {
                        case "1":
                            FbNativeAdManager.getInstance().showAdWithFallback(context, adContainer, selectItem, true);
                            break;
                        case "2":
                            CtrNativeAdManager.getInstance().showNativeAd(context, adContainer, selectItem, true);
                            break;
                        case "3":
                            NativeAdManager.getInstance().showNativeAd(context, adContainer, selectItem, true);
                            break;
                        case "4":

                            break;
                        default:

                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
