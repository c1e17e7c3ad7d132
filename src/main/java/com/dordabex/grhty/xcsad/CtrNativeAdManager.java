/*
 * Loads Admob native express views for two ad units into newest-first ctr and ecpm lists, and
 * places one in a container when the native order reaches this source. Requests are capped by
 * AdDispatcher.getNativeCacheCount both before sending and on load. showNativeAd consumes the head
 * of the ecpm list, else the ctr list, and records the display time; with both lists empty it
 * hands the container to the dispatcher at the next order index. cacheAd and getNativeAdSize are
 * static helpers that AdmobNativeManager also calls.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dordabex.grhty.grhty.NativeExpressAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Admob native express ads for code "2" of the native orders. Both lists count towards
 * AdDispatcher.getNativeCacheCount.
 */
public class CtrNativeAdManager {
    private static CtrNativeAdManager instance = null;

    public static CtrNativeAdManager getInstance() {
        if (instance == null) {
            instance = new CtrNativeAdManager();
        }
        return instance;
    }

    public List<NativeExpressAdHolder> ctrAds = new ArrayList<>();
    public List<NativeExpressAdHolder> ecpmAds = new ArrayList<>();

    /**
     * loadCtrAd and loadEcpmAd differ only in the ad unit id and in which list a loaded view
     * joins.
     */
    public void loadCtrAd(Context context) {
        loadAd(context, AdUnitIds.nativeAdIdA, false);
    }

    public void loadEcpmAd(Context context) {
        loadAd(context, AdUnitIds.nativeAdIdB, true);
    }

    /**
     * Requests only while the native caches hold fewer than 3 ads, and checks again on load since
     * other managers may have filled them meanwhile.
     */
    private void loadAd(Context context, String adUnitId, final boolean ecpm) {
        if (TextUtils.isEmpty(adUnitId) || AdDispatcher.getInstance().getNativeCacheCount() >= 3) {
            return;
        }
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(getNativeAdSize(context));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A view that loads when the count is already 3 or more is dropped, not queued for
                // later.
                if (AdDispatcher.getInstance().getNativeCacheCount() < 3) {
                    if (ecpm) {
                        ecpmAds = cacheAd(ecpmAds, adView);
                    } else {
                        ctrAds = cacheAd(ctrAds, adView);
                    }
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Places the newest ecpm ad, else the newest ctr ad, whatever ecpm says; ecpm only picks the
     * chain used to pass on to the next source when both caches are empty.
     */
    public void showNativeAd(final Context context, final RelativeLayout adContainer, final int selectItem, final boolean ecpm) {
        if (adContainer != null) {
            // The container stays hidden until a cached ad is placed.
            adContainer.setVisibility(View.GONE);
            if (ecpmAds.size() > 0 && ecpmAds.get(0) != null) {
                showCachedAd(context, adContainer, ecpmAds);
            } else if (ctrAds.size() > 0 && ctrAds.get(0) != null) {
                showCachedAd(context, adContainer, ctrAds);
            } else if (selectItem < EncodedStrings.getNativeOrder().split(",").length - 1) {
                // Example: with three order entries, selectItem 0 or 1 hands off to index 1 or 2,
                // while selectItem 2 calls nothing and leaves the container hidden.
                if (ecpm) {
                    AdDispatcher.getInstance().showEcpmNativeAd(context, adContainer, selectItem + 1);
                } else {
                    AdDispatcher.getInstance().showNativeAd(context, adContainer, selectItem + 1);
                }
            }
        }
    }

    /**
     * Precondition: cache is non-empty with a non-null head, which showNativeAd checks before
     * calling.
     */
    private void showCachedAd(Context context, RelativeLayout adContainer, List<NativeExpressAdHolder> cache) {
        NativeExpressAdView adView = cache.get(0).getAdView();
        // A View can have only one parent, so it is detached from any previous one first.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        // Clears whatever an earlier source placed in the container, so only this view remains.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The holder leaves the cache right after being marked shown, so the same view is not
        // placed twice from it.
        cache.get(0).setShown(true);
        cache.remove(0);
        // Same preference file and key that FbNativeAdManager writes, so both managers share one
        // last-display time.
        SharedPreferences preferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
        preferences.edit().putLong("show_native_ad_time", System.currentTimeMillis()).apply();
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a loaded view at the head of the cache (newest first) and returns the filtered list,
     * which replaces the field. AdmobNativeManager caches its views the same way.
     */
    static List<NativeExpressAdHolder> cacheAd(List<NativeExpressAdHolder> cache, NativeExpressAdView adView) {
        NativeExpressAdHolder holder = new NativeExpressAdHolder();
        holder.setAdView(adView);
        holder.setShown(false);
        holder.setLoadTime(System.currentTimeMillis());
        // Inserted before filtering, so the new holder is itself subject to both AdCacheFilters
        // passes.
        cache.add(0, holder);
        cache = AdCacheFilters.keepRecentCandidates(cache);
        return AdCacheFilters.keepUnusedCandidates(cache);
    }

    /**
     * The size NativeAdManager gives its views: the screen width in dp less 20, clamped to 280..1200,
     * and about half of that less 20, clamped to 250..1200. AdmobNativeManager uses it too.
     */
    static AdSize getNativeAdSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: 1080 px at density 3.0 gives 360 + 0.5, truncated to 360 dp; less 20 is 340,
        // inside 280..1200.
        int desWidth = (int) (outMetrics.widthPixels / outMetrics.density + 0.5F) - 20;
        desWidth = Math.max(280, Math.min(1200, desWidth));
        // Continuing: 340 * 159 / 320 is 168 by integer division, less 20 is 148, which the clamp
        // raises to 250; every width up to 545 dp yields a height of 250.
        int desHeight = desWidth * 159 / 320 - 20;
        desHeight = Math.max(250, Math.min(1200, desHeight));
        return new AdSize(desWidth, desHeight);
    }
}
