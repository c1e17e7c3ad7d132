/*
 * Singleton that keeps two in-memory caches of preloaded AdMob banners, a primary and a secondary
 * one, and each cache is filled by its own preload method using ids from AdUnitIds. A preload
 * creates an AdView and sends a request. Only a successful load wraps the view in a
 * BannerAdHolder, puts it at the front of its cache and passes the cache through AdCacheFilters.
 * showBanner takes the front holder of the primary cache, else of the secondary one, and moves its
 * view into the caller's layout. When both caches are empty it falls back to LayoutAdManager.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dordabex.grhty.grhty.BannerAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Created lazily with no synchronization.
     */
    private static AdManager instance = null;
    /**
     * Both caches are public and are replaced by whatever AdCacheFilters returns, so a list
     * reference kept by a caller may no longer be the live cache.
     */
    public List<BannerAdHolder> secondaryAdCache = new ArrayList<>();
    public List<BannerAdHolder> primaryAdCache = new ArrayList<>();
    private AdView currentBannerView;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }



    public void preloadPrimaryBanner(final Context context) {
        // The size is checked again in onAdLoaded because several requests can be in flight: with
        // one banner cached and two loads started, only the first to finish is added and the
        // second view is dropped.
        if (!TextUtils.isEmpty(AdUnitIds.bannerAdUnitId) && primaryAdCache.size() < 2) {
            if (primaryAdCache.size() <= 10) {
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (primaryAdCache.size() < 2) {
                            BannerAdHolder holder = new BannerAdHolder();
                            holder.setAdView(adView);
                            holder.setShown(false);
                            holder.setLoadTime(System.currentTimeMillis());
                            // Index 0 is the slot showBanner reads, so unless the filters reorder
                            // the list the newest banner is shown first.
                            primaryAdCache.add(0, holder);
                            primaryAdCache = AdCacheFilters.keepRecentRecords(primaryAdCache);
                            primaryAdCache = AdCacheFilters.keepUnusedRecords(primaryAdCache);
                        }
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }
    public void showBanner(final Context context, RelativeLayout relativeLayout) {
        if (relativeLayout != null) {
            // The layout stays hidden unless a cached banner is attached; in the fallback branch
            // LayoutAdManager decides what to show.
            relativeLayout.setVisibility(View.GONE);
            relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            if (primaryAdCache != null && primaryAdCache.size() > 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                currentBannerView = primaryAdCache.get(0).getAdView();
                // An AdView can have only one parent, and addView throws if it already has one, so
                // it is detached first; removeAllViews clears that whole former parent, not only
                // the banner.
                ViewGroup parent = (ViewGroup) currentBannerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                relativeLayout.removeAllViews();
                relativeLayout.addView(currentBannerView);
                primaryAdCache.get(0).setShown(true);
                // The holder leaves the cache once it is used, so each loaded banner is handed out
                // at most once; the cache grows again only when a preload runs.
                primaryAdCache.remove(0);
                SharedPreferences prefs = context.getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor spEdit = prefs.edit();
                // Both branches write the same key, so the stored time is the last banner shown
                // from either cache.
                spEdit.putLong("show_banner_ad_time", System.currentTimeMillis());
                spEdit.apply();
            } else if (secondaryAdCache != null && secondaryAdCache.size() > 0) {
                relativeLayout.setVisibility(View.VISIBLE);
                currentBannerView = secondaryAdCache.get(0).getAdView();
                ViewGroup parent = (ViewGroup) currentBannerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                relativeLayout.removeAllViews();
                relativeLayout.addView(currentBannerView);
                secondaryAdCache.get(0).setShown(true);
                secondaryAdCache.remove(0);
                SharedPreferences prefs = context.getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor spEdit = prefs.edit();
                spEdit.putLong("show_banner_ad_time", System.currentTimeMillis());
                spEdit.apply();
            } else {
                // no cached banner: let the other ad manager fill the layout
                LayoutAdManager.getInstance().showAd(context, relativeLayout);
            }
        }
    }

    public void preloadSecondaryBanner(final Context context) {
        // This preload is capped by AdDispatcher's count of other cached ads, checked again on
        // load, rather than by this cache's size; the local check still allows a request while 10
        // or fewer holders are cached.
        if (!TextUtils.isEmpty(AdUnitIds.secondaryBannerAdUnitId) && AdDispatcher.getInstance().getOtherCachedAdCount() < 3) {
            if (secondaryAdCache.size() <= 10) {
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdUnitIds.secondaryBannerAdUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (AdDispatcher.getInstance().getOtherCachedAdCount() < 3) {
                            BannerAdHolder holder = new BannerAdHolder();
                            holder.setAdView(adView);
                            holder.setShown(false);
                            holder.setLoadTime(System.currentTimeMillis());
                            secondaryAdCache.add(0, holder);
                            secondaryAdCache = AdCacheFilters.keepRecentRecords(secondaryAdCache);
                            secondaryAdCache = AdCacheFilters.keepUnusedRecords(secondaryAdCache);
                        }
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }


}
