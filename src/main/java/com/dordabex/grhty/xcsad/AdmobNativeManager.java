/*
 * Preloads Admob native express views for two ad unit ids into a ctr list and an ecpm list held by
 * one lazily created instance. Each request is gated on AdDispatcher.getOtherCachedAdCount before
 * it is sent and again in onAdLoaded. A kept view goes through CtrNativeAdManager.cacheAd, which
 * prepends it and returns the filtered list that replaces the field, and the view size also comes
 * from CtrNativeAdManager.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dordabex.grhty.grhty.NativeExpressAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloads Admob native express ads into two caches that count towards
 * AdDispatcher.getOtherCachedAdCount. Nothing shows these caches.
 */
public class AdmobNativeManager {
    private static AdmobNativeManager instance = null;

    /**
     * Builds the instance on the first call and returns that same object afterwards, so both lists
     * are shared by all callers.
     */
    public static AdmobNativeManager getInstance() {
        if (instance == null) {
            instance = new AdmobNativeManager();
        }
        return instance;
    }

    /**
     * Replaced on every kept load by the list cacheAd returns, so read the field anew instead of
     * holding an earlier reference.
     */
    public List<NativeExpressAdHolder> ctrAds = new ArrayList<>();
    public List<NativeExpressAdHolder> ecpmAds = new ArrayList<>();

    public void preloadAdmobAd(Context context) {
        preloadAd(context, AdUnitIds.adIdSixteen, false);
    }

    public void preloadEcpmAdmobAd(Context context) {
        preloadAd(context, AdUnitIds.adIdSeventeen, true);
    }

    /**
     * Requests only while the banner and other native caches hold fewer than 3 ads, and checks
     * again on load.
     */
    private void preloadAd(Context context, String adUnitId, final boolean ecpm) {
        if (TextUtils.isEmpty(adUnitId) || AdDispatcher.getInstance().getOtherCachedAdCount() >= 3) {
            return;
        }
        // A fresh view per request; the listener captures it, so the view that loaded is the one
        // cached.
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(CtrNativeAdManager.getNativeAdSize(context));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (AdDispatcher.getInstance().getOtherCachedAdCount() < 3) {
                    if (ecpm) {
                        ecpmAds = CtrNativeAdManager.cacheAd(ecpmAds, adView);
                    } else {
                        ctrAds = CtrNativeAdManager.cacheAd(ctrAds, adView);
                    }
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
