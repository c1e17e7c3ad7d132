/*
 * Keeps two newest-first caches of Admob interstitials, ecpm and ctr, filled by loadEcpmAd and
 * loadCtrAd, and shows one from them when AdDispatcher reaches this source. Loading is gated by
 * the total cache count that AdDispatcher reports across all sources, and that count is checked
 * both before the request and again when the ad arrives. showInterstitial prefers the ecpm cache,
 * then ctr. If both are empty, it hands the request back to AdDispatcher at the next index of the
 * order. Each shown ad is removed from its cache, and the time is stored under "show_time" in the
 * "interstitialAd" preferences.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dordabex.grhty.grhty.InterstitialAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.AppUtils;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Admob interstitials for code "2" of the interstitial order. There is no on/off switch for this
 * source.
 */
public class InterstitialAdManager {
    /**
     * One shared instance per process; AdState.reset sets it back to null so tests start with
     * empty caches.
     */
    private static InterstitialAdManager instance = null;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static InterstitialAdManager getInstance() {
        if (null == instance) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Both lists hold the newest entry at index 0, and cacheAd replaces them with its filtered
     * result; AdDispatcherTest reads their sizes directly.
     */
    public List<InterstitialAdHolder> ctrAds = new ArrayList<>();
    public List<InterstitialAdHolder> ecpmAds = new ArrayList<>();

    public void loadCtrAd(Context context) {
        loadAd(context, AdUnitIds.interstitialAdIdA, false);
    }

    public void loadEcpmAd(Context context) {
        loadAd(context, AdUnitIds.interstitialAdIdB, true);
    }

    /**
     * Same gates as AdmobInterstitialManager: under 3 interstitials cached in all, checked again on
     * load, and at most 6 in the target list.
     */
    private void loadAd(Context context, String adUnitId, final boolean ecpm) {
        // The count is rechecked in onAdLoaded because other sources may fill the shared cache
        // while this request is in flight; size() > 5 lets a sixth entry in but never a seventh.
        if (TextUtils.isEmpty(adUnitId) || AdDispatcher.getInstance().getAllCachedAdCount() >= 3 || (ecpm ? ecpmAds : ctrAds).size() > 5) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        // This listener only caches the ad; showCachedAd replaces it with a close listener before
        // showing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Example: with 2 ads cached elsewhere the request starts, but if another source
                // caches one before this ad loads, the count is 3 and this ad is dropped.
                if (AdDispatcher.getInstance().getAllCachedAdCount() < 3 && interstitialAd.isLoaded()) {
                    if (ecpm) {
                        // The ecpm flag captured from loadAd picks the target list; the field must
                        // be reassigned because the filters return the list to keep.
                        ecpmAds = cacheAd(ecpmAds, interstitialAd);
                    } else {
                        ctrAds = cacheAd(ctrAds, interstitialAd);
                    }
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts a loaded ad at the head of the cache (newest first) and returns the filtered list,
     * which replaces the field.
     */
    private static List<InterstitialAdHolder> cacheAd(List<InterstitialAdHolder> cache, InterstitialAd interstitialAd) {
        InterstitialAdHolder holder = new InterstitialAdHolder();
        holder.setLoadTime(System.currentTimeMillis());
        holder.setShown(false);
        holder.setInterstitialAd(interstitialAd);
        // The new holder is fresh and unshown, so both filters keep it; they only drop older
        // entries that have aged out or were marked shown.
        cache.add(0, holder);
        // AdDispatcherTest shows keepRecentEntries dropping entries loaded more than half an hour
        // ago and keepUnusedEntries dropping shown ones.
        cache = AdCacheFilters.keepRecentEntries(cache);
        return AdCacheFilters.keepUnusedEntries(cache);
    }

    /**
     * Shows the newest ecpm ad, else the newest ctr ad. With both caches empty, the next entry of
     * the order is tried instead; past the last one, packageName, when given, opens directly.
     */
    public void showInterstitial(final Context context, final int current, final String packageName) {
        // The null check on the head guards against a list holding a null entry as well as an
        // empty one.
        if (ecpmAds.size() > 0 && ecpmAds.get(0) != null) {
            showCachedAd(context, ecpmAds, packageName);
        } else if (ctrAds.size() > 0 && ctrAds.get(0) != null) {
            showCachedAd(context, ctrAds, packageName);
        } else if (current < EncodedStrings.getAdSourceOrder().split(",").length - 1) {
            if (TextUtils.isEmpty(packageName)) {
                // Without a package the plain show path is used, so nothing opens after the chain
                // ends.
                AdDispatcher.getInstance().showInterstitialAd(context, current + 1);
            } else {
                AdDispatcher.getInstance().showInterstitialAdOrLaunch(context, current + 1, packageName);
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            AppUtils.launchApp(context, packageName);
        }
    }

    private void showCachedAd(final Context context, List<InterstitialAdHolder> cache, final String packageName) {
        // Only the head, the newest cached ad, is ever shown.
        InterstitialAd interstitialAd = cache.get(0).getInterstitialAd();
        // packageName, when given, is opened once the ad is closed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!TextUtils.isEmpty(packageName)) {
                    AppUtils.launchApp(context, packageName);
                }
            }
        });
        interstitialAd.show();
        // The holder is marked shown as well as removed, so any other list still holding it would
        // filter it out.
        cache.get(0).setShown(true);
        cache.remove(0);
        SharedPreferences preferences = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The interval check that AdDispatcherTest drives with lastShownAgo counts from this
        // stored time.
        editor.putLong("show_time", System.currentTimeMillis());
        editor.apply();
    }
}
