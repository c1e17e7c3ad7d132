/*
 * Loads and displays AdMob native express views and keeps two caches of preloaded views, one for
 * the click-rate unit and one for the ecpm unit. The preload methods fill these caches in the
 * background and stop once AdDispatcher.getNativeCacheCount reports 3 native ads across all native
 * managers. showNativeAd, reached through AdDispatcher, takes the newest cached view, preferring
 * the ecpm cache, or else builds and loads a view on the spot. If that live load fails, the slot
 * passes to the next source in the native order. Each successful display stores its time under
 * "show_native_ad_time" in the "native_ad" preferences.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.libs.libs.R;
import com.dordabex.grhty.grhty.NativeExpressAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    /**
     * Click-rate cache, with the newest holder at index 0; that is the holder showNativeAd takes,
     * and it is removed once displayed.
     */
    public List<NativeExpressAdHolder> nativeAds = new ArrayList<>();
    /**
     * Ecpm cache with the same ordering; showNativeAd drains it before nativeAds, whatever the
     * ecpm flag says.
     */
    public List<NativeExpressAdHolder> ecpmNativeAds = new ArrayList<>();
    private static NativeAdManager instance = null;
    /**
     * Overwritten by every preload and live load, so it holds the controller of the most recently
     * created view only.
     */
    private VideoController videoController;
    /**
     * The last view created by loadAndShowAd or taken from a cache by showNativeAd.
     */
    private NativeExpressAdView adView;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Builds, loads and attaches a new view when both caches are empty. The view is attached
     * before loading finishes, and the container stays GONE, as showNativeAd left it, until
     * onAdLoaded makes it visible; a failed load therefore leaves nothing on screen.
     */
    private void loadAndShowAd(final Context context, final RelativeLayout adContainer, final int selectItem, final boolean ecpm, final FrameLayout adReallyContainer) {
        adView = new NativeExpressAdView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Ad size is derived from the screen width in dp and clamped to the supported range
        int desWidth = (int) (outMetrics.widthPixels / outMetrics.density + 0.5F);
        // Example: 1080 px at density 3.0 gives 360 dp, then 340 after the 20 dp margin, which is
        // inside the 280 to 1200 range.
        desWidth = desWidth - 20;
        if (desWidth < 280) {
            desWidth = 280;
        } else if (desWidth > 1200) {
            desWidth = 1200;
        }
        // Height follows a 159:320 ratio less 20; for a width of 340 that is 168 - 20 = 148,
        // raised to 250. Any width below 544 ends at the 250 floor. The 1200 width cap limits
        // height to 576, so the upper height clamp is never reached.
        int desHeight = desWidth * 159 / 320;
        desHeight = desHeight - 20;
        if (desHeight < 250) {
            desHeight = 250;
        } else if (desHeight > 1200) {
            desHeight = 1200;
        }
        AdSize adSize = new AdSize(desWidth, desHeight);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Live loads always use the click-rate unit, even when ecpm is true.
        adView.setAdUnitId(AdUnitIds.admobClickRateNativeAdId);
        adView.setAdSize(adSize);
        com.google.android.gms.ads.VideoOptions videoOptions =
                new com.google.android.gms.ads.VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
        adView.setVideoOptions(videoOptions);
        videoController = adView.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Fall back to the next configured native ad source
                if (selectItem < EncodedStrings.getNativeOrder().split(",").length - 1) {
                    if (ecpm) {
                        AdDispatcher.getInstance().showEcpmNativeAd(context, adContainer, selectItem + 1);
                    } else {
                        AdDispatcher.getInstance().showNativeAd(context, adContainer, selectItem + 1);
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reveals the container that showNativeAd hid, now that the view has content, and
                // records the display time only on success.
                adContainer.setVisibility(View.VISIBLE);
                SharedPreferences preferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("show_native_ad_time", System.currentTimeMillis()).apply();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Loading is asynchronous, so the view is placed in the layout right away and fills in
        // when the listener fires.
        adView.loadAd(adRequest);
        adReallyContainer.removeAllViews();
        // A brand-new view has no parent, so this branch matters only for a view attached
        // elsewhere; addView throws IllegalStateException for a child that still has a parent.
        ViewGroup viewGroup = (ViewGroup) adView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        adReallyContainer.addView(adView);
        // adReallyContainer was inflated without being attached, so it is added here after any
        // earlier contents of adContainer are cleared.
        adContainer.removeAllViews();
        adContainer.addView(adReallyContainer);
    }

    /**
     * Requests one click-rate view in the background; the cache changes only later, in onAdLoaded.
     * Skips when no unit id is set or when the shared native count is already 3 or more.
     */
    public void preloadNativeAd(Context context) {
        if (TextUtils.isEmpty(AdUnitIds.admobClickRateNativeAdId)) return;
        if (AdDispatcher.getInstance().getNativeCacheCount() >= 3 || this.nativeAds.size() > 5) return;
        Log.d("ad_native_admob", "开始加载admob 点击率高的原生,size: " + this.nativeAds.size());
        // A local view is used so the listener can store exactly the view it belongs to; the
        // adView field is left for display.
        final NativeExpressAdView tempAdView = new NativeExpressAdView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int desWidth = (int) (outMetrics.widthPixels / outMetrics.density + 0.5F);
        desWidth = desWidth - 20;
        if (desWidth < 280) {
            desWidth = 280;
        } else if (desWidth > 1200) {
            desWidth = 1200;
        }
        int desHeight = desWidth * 159 / 320;
        desHeight = desHeight - 20;
        if (desHeight < 250) {
            desHeight = 250;
        } else if (desHeight > 1200) {
            desHeight = 1200;
        }
        AdSize adSize = new AdSize(desWidth, desHeight);
        AdRequest adRequest = new AdRequest.Builder().build();
        tempAdView.setAdUnitId(AdUnitIds.admobClickRateNativeAdId);
        tempAdView.setAdSize(adSize);
        com.google.android.gms.ads.VideoOptions videoOptions =
                new com.google.android.gms.ads.VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
        tempAdView.setVideoOptions(videoOptions);
        videoController = tempAdView.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        tempAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Failure is only logged and nothing retries here, so the next attempt must come
                // from another preload call, such as AdDispatcher.preloadAllAds.
                Log.d("ad_native_admob", "admob 点击率高的原生加载失败： " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checked again because other loads may have raised the shared count while this
                // one was in flight; a view that loads past the cap is discarded.
                if (AdDispatcher.getInstance().getNativeCacheCount() < 3) {
                    NativeExpressAdHolder holder = new NativeExpressAdHolder();
                    holder.setAdView(tempAdView);
                    holder.setShown(false);
                    holder.setLoadTime(System.currentTimeMillis());
                    // Inserted at the front so showNativeAd picks the freshest ad. The list is
                    // then replaced by the results of the two AdCacheFilters passes, so nativeAds
                    // may be a different list object afterwards.
                    nativeAds.add(0, holder);
                    nativeAds = AdCacheFilters.keepRecentCandidates(nativeAds);
                    nativeAds = AdCacheFilters.keepUnusedCandidates(nativeAds);
                    Log.d("ad_native_admob", "admob 点击率高的原生加载成功,size: " + nativeAds.size());
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        tempAdView.loadAd(adRequest);
    }

    /**
     * Shows one native ad in adContainer for the slot index selectItem; a null container does
     * nothing. When the AdMob switch is exactly "0", the slot passes to the next source, or
     * nothing is shown if this is the last one. Any other switch value, including null, proceeds.
     */
    public void showNativeAd(final Context context, final RelativeLayout adContainer, final int selectItem, final boolean ecpm) {
        if (adContainer != null) {
            if ("0".equals(EncodedStrings.getAdmobSwitch())) {
                if (selectItem < EncodedStrings.getNativeOrder().split(",").length - 1) {
                    if (ecpm) {
                        AdDispatcher.getInstance().showEcpmNativeAd(context, adContainer, selectItem + 1);
                    } else {
                        AdDispatcher.getInstance().showNativeAd(context, adContainer, selectItem + 1);
                    }
                }
                return;
            }

            // Hidden until content is in place, so an empty frame is not seen while a live load
            // runs.
            adContainer.setVisibility(View.GONE);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false; it is added to adContainer only after the ad view
            // is placed inside it.
            FrameLayout adReallyContainer = (FrameLayout) inflater.inflate(R.layout.adx_native_view, adContainer, false);

            // The ecpm cache wins whenever its head is non-null, even when ecpm is false.
            if (ecpmNativeAds != null && ecpmNativeAds.size() > 0 && ecpmNativeAds.get(0) != null) {
                adContainer.setVisibility(View.VISIBLE);
                adReallyContainer.removeAllViews();
                adView = ecpmNativeAds.get(0).getAdView();
                // A cached view may still sit in a container from an earlier display; clearing
                // that parent detaches the view so addView does not throw.
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                adReallyContainer.addView(adView);
                // Replacing the listener drops the preload listener, so later events from this
                // view no longer run the cache-insertion code.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                adContainer.removeAllViews();
                adContainer.addView(adReallyContainer);
                // Marked shown and then removed, so a view is displayed from this cache at most
                // once.
                ecpmNativeAds.get(0).setShown(true);
                ecpmNativeAds.remove(0);
                SharedPreferences preferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("show_native_ad_time", System.currentTimeMillis()).apply();
            } else if (nativeAds != null && nativeAds.size() > 0 && nativeAds.get(0) != null) {
                adContainer.setVisibility(View.VISIBLE);
                adReallyContainer.removeAllViews();
                adView = nativeAds.get(0).getAdView();
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                adReallyContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                adContainer.removeAllViews();
                adContainer.addView(adReallyContainer);
                nativeAds.get(0).setShown(true);
                nativeAds.remove(0);
                SharedPreferences preferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("show_native_ad_time", System.currentTimeMillis()).apply();
            } else {
                // Both caches are empty, so a live load runs; if it fails, the source chain
                // continues.
                loadAndShowAd(context, adContainer, selectItem, ecpm, adReallyContainer);
            }
        }
    }

    /**
     * Ecpm-unit counterpart of preloadNativeAd: it uses the same size, the same shared cap of 3
     * and the same filtering, but fills ecpmNativeAds, which showNativeAd consumes first.
     */
    public void preloadEcpmNativeAd(Context context) {
        if (TextUtils.isEmpty(AdUnitIds.admobEcpmNativeAdId)) return;
        if (AdDispatcher.getInstance().getNativeCacheCount() >= 3 || this.ecpmNativeAds.size() > 5) return;
        Log.d("ad_native_admob", "开始加载admob ecpm高的原生,size: " + this.ecpmNativeAds.size());
        final NativeExpressAdView tempAdView = new NativeExpressAdView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int desWidth = (int) (outMetrics.widthPixels / outMetrics.density + 0.5F);
        desWidth = desWidth - 20;
        if (desWidth < 280) {
            desWidth = 280;
        } else if (desWidth > 1200) {
            desWidth = 1200;
        }
        int desHeight = desWidth * 159 / 320;
        desHeight = desHeight - 20;
        if (desHeight < 250) {
            desHeight = 250;
        } else if (desHeight > 1200) {
            desHeight = 1200;
        }
        AdSize adSize = new AdSize(desWidth, desHeight);
        AdRequest adRequest = new AdRequest.Builder().build();
        tempAdView.setAdUnitId(AdUnitIds.admobEcpmNativeAdId);
        tempAdView.setAdSize(adSize);
        com.google.android.gms.ads.VideoOptions videoOptions =
                new com.google.android.gms.ads.VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
        tempAdView.setVideoOptions(videoOptions);
        videoController = tempAdView.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        tempAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ad_native_admob", "admob ecpm高的原生加载失败： " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Same late cap check as the click-rate preload; a view that loads after the
                // shared count has reached 3 is dropped.
                if (AdDispatcher.getInstance().getNativeCacheCount() < 3) {
                    NativeExpressAdHolder holder = new NativeExpressAdHolder();
                    holder.setAdView(tempAdView);
                    holder.setShown(false);
                    holder.setLoadTime(System.currentTimeMillis());
                    // Newest first; the two AdCacheFilters passes then replace the list.
                    ecpmNativeAds.add(0, holder);
                    ecpmNativeAds = AdCacheFilters.keepRecentCandidates(ecpmNativeAds);
                    ecpmNativeAds = AdCacheFilters.keepUnusedCandidates(ecpmNativeAds);
                    Log.d("ad_native_admob", "admob ecpm高的原生加载成功,size: " + ecpmNativeAds.size());
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        tempAdView.loadAd(adRequest);
    }
}
