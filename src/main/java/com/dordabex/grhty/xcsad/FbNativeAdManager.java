/*
 * Loads Facebook native ads in batches of up to three for two placements, a rate list fbAds and an
 * eCPM list ecpmAds, and binds the head of one list into a caller's RelativeLayout. Each loader
 * passes a chain of gates (app check, ad id, cache limits, spacing after the last success and
 * after error codes 1001 or 1002) before requesting; onAdsLoaded prepends the batch, refilters it
 * through AdExpiryUtils and stamps the success time. showAd binds a small layout and falls back to
 * a banner, while showAdWithFallback binds a larger layout and otherwise hands off to AdDispatcher
 * at the next native-order index.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.libs.libs.R;
import com.dordabex.grhty.grhty.NativeAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.AppUtils;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lazily created singleton; both ad lists and all throttle timestamps are shared by every caller
 * through this one instance.
 */
public class FbNativeAdManager {
    private static FbNativeAdManager instance = null;

    public static FbNativeAdManager getInstance() {
        if (instance == null) {
            instance = new FbNativeAdManager();
        }
        return instance;
    }

    /**
     * Newest ads sit at index 0, and both show methods consume from index 0.
     */
    public List<NativeAdHolder> fbAds = new CopyOnWriteArrayList<>();
    /**
     * Checked against AdExpiryUtils.countFresh(fbAds), not the raw list size, so entries the fresh
     * count excludes do not push toward this limit.
     */
    private int maxFbCacheSize = 40;
    /**
     * Null until the first successful load. It is static, unlike the failure timestamps.
     */
    private static Long lastFbLoadTime;
    /**
     * Both failure timestamps start at 0, so their gates stay open until an error sets them.
     */
    private long lastFbLoadFailTime = 0;
    /**
     * Both failure times are written only in onAdError; a later success clears neither, so a pause
     * always runs its full length.
     */
    private long lastFbNoAdTime = 0;

    /**
     * Requests up to three native ads for fbRateNativeAdId. Each gate below returns quietly when a
     * load would be redundant or too soon.
     */
    public void loadFbAds(final Context context) {
        // Any exception ends the attempt without touching the throttle timestamps, so the next
        // call re-runs every gate.
        try {
            // When this check fails, the call returns before any request or timestamp change; the
            // same check opens both show methods.
            if (!AppUtils.isSocialAppInstalled(context, 0)) {
                return;
            }

            // TextUtils.isEmpty treats a null id and an empty one alike, so either ends the call.
            if (TextUtils.isEmpty(AdUnitIds.fbRateNativeAdId)) {
                return;
            }

            // This gate reads the dispatcher's native cache count, not fbAds. loadEcpmAds instead
            // caps on its own list size.
            if (AdDispatcher.getInstance().getNativeCacheCount() >= 3) {
                return;
            }

            // Example: 40 fresh entries stop loading here even if every one of them has been
            // shown.
            if (AdExpiryUtils.countFresh(fbAds) >= maxFbCacheSize) {
                return;
            }

            // Strictly greater than: with 5 fresh unused ads another batch of up to three may
            // still arrive, while 6 stop it.
            if (AdExpiryUtils.countFreshUnused(fbAds) > 5) {
                return;
            }

            // One clock reading serves all three time gates below. Example: after a success at
            // time t, a call up to t + 60000 ms returns at the first gate because the test is <=,
            // and a call at t + 60001 passes it.
            long currentTime = System.currentTimeMillis();
            // One-minute spacing measured from the last successful load, because lastFbLoadTime is
            // only set in onAdsLoaded. Failed or pending requests do not start this window.
            // Math.abs keeps a backwards clock change inside the window instead of opening it.
            if (lastFbLoadTime != null && Math.abs(currentTime - lastFbLoadTime) <= 1 * 60 * 1000) {
                return;
            }

            // After error code 1002, loading pauses for one hour.
            if (Math.abs(currentTime - lastFbNoAdTime) <= 60 * 60 * 1000) {
                return;
            }

            // After error code 1001, loading pauses for ten minutes. Other error codes set no
            // timestamp, so the next call may retry at once.
            if (Math.abs(currentTime - lastFbLoadFailTime) <= 10 * 60 * 1000) {
                return;
            }


            // The 3 is the number of ads asked for in one request.
            final NativeAdsManager nativeAdsManager = new NativeAdsManager(context, AdUnitIds.fbRateNativeAdId, 3);
            // The listener is attached before loadAds is called, so neither callback can be
            // missed.
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdError(AdError adError) {
                    Log.v("ad_native_fb", "展示率高的加载失败： " + adError.getErrorMessage());
                    // Only the error code decides the pause; the message is used just for the log
                    // line above.
                    if (adError.getErrorCode() == 1002) {
                        lastFbNoAdTime = System.currentTimeMillis();
                    }
                    if (adError.getErrorCode() == 1001) {
                        lastFbLoadFailTime = System.currentTimeMillis();
                    }
                }

                // Runs after loadAds returns, so the cache may have changed since the gates above
                // were checked.
                @Override
                public void onAdsLoaded() {
                    Log.v("ad_native_fb", "展示率高的加载成功");
                    // Checked again here: if the dispatcher cache reached 3 while the request was
                    // pending, the whole batch is dropped and lastFbLoadTime stays unchanged.
                    if (AdDispatcher.getInstance().getNativeCacheCount() >= 3) {
                        return;
                    }
                    // getUniqueNativeAdCount sets the number of nextNativeAd calls; a null or
                    // unloaded ad is skipped, not retried, so fewer than three may be kept.
                    int uniqueNativeAdCount = nativeAdsManager.getUniqueNativeAdCount();
                    for (int i = 0; i < uniqueNativeAdCount; i++) {
                        NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                        if (nativeAd != null && nativeAd.isAdLoaded()) {
                            // Each kept ad gets a new holder carrying its load time and an unshown
                            // flag, the state the AdExpiryUtils filters then receive.
                            NativeAdHolder holder = new NativeAdHolder();
                            holder.setNativeAd(nativeAd);
                            // The load time is when this callback runs, not when loadAds was
                            // called.
                            holder.setLoadTime(System.currentTimeMillis());
                            holder.setShown(false);
                            // Inserting at 0 puts this batch ahead of older ads, so showAd uses
                            // the newest ad first.
                            fbAds.add(0, holder);
                        }
                    }
                    // Filtering runs after the new ads are added and replaces fbAds with the
                    // returned lists.
                    fbAds = AdExpiryUtils.filterFresh(fbAds);
                    fbAds = AdExpiryUtils.filterUnused(fbAds);
                    // Stamped even when no ad passed the isAdLoaded check, so an empty batch still
                    // starts the one-minute spacing.
                    lastFbLoadTime = System.currentTimeMillis();
                }
            });
            // MediaCacheFlag.ALL asks the SDK to cache the ad's media before onAdsLoaded fires, so
            // binding later does not wait on it.
            nativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
        }
    }

    /**
     * View fields shared by showAd and showAdWithFallback; each call inflates a new layout and
     * rebinds them, so they point into whichever layout was inflated last.
     */
    private LinearLayout adContainer;
    private ImageView iconView;
    private TextView titleView;
    private MediaView mediaView;
    private TextView socialContextView;
    private TextView bodyView;
    private Button ctaButton;

    /**
     * Fills layoutHolder with the small layout. The eCPM list takes priority over fbAds, and the
     * banner is used only when both lists are empty.
     */
    public void showAd(final Context context, final RelativeLayout layoutHolder) {
        // Unlike showAdWithFallback, a failed check here hands off to no other source and leaves
        // layoutHolder untouched.
        if (!AppUtils.isSocialAppInstalled(context, 0)) {
            return;
        }
        // When getFbNativeSwitch returns "0", nothing is inflated and layoutHolder keeps whatever
        // it already showed.
        if ("0".equals(EncodedStrings.getFbNativeSwitch())) {
            return;
        }
        // Inflated without attaching, then swapped in after removeAllViews, so earlier content is
        // replaced rather than stacked.
        adContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_small_facebook, layoutHolder, false);
        layoutHolder.removeAllViews();
        layoutHolder.addView(adContainer);
        // Only icon, title and call-to-action are looked up for the small layout, so mediaView,
        // socialContextView and bodyView keep their last values from showAdWithFallback.
        iconView = adContainer.findViewById(R.id.native_ad_icon);
        titleView = adContainer.findViewById(R.id.native_ad_title);
        ctaButton = adContainer.findViewById(R.id.native_ad_call_to_action);
        // Hidden until an ad is actually bound. If the head holder has no NativeAd, the view stays
        // hidden.
        layoutHolder.setVisibility(View.GONE);
        // The branches are exclusive: a non-empty ecpmAds whose head has no NativeAd leaves fbAds
        // untried, and that head is not removed, so the next call meets it again.
        if (ecpmAds != null && ecpmAds.size() > 0) {
            if (ecpmAds.get(0).getNativeAd() != null) {
                // Made visible as soon as a usable head is found, before any text or image is
                // bound.
                layoutHolder.setVisibility(View.VISIBLE);
                // Drops any earlier registration of this ad before it is bound to the freshly
                // inflated views.
                ecpmAds.get(0).getNativeAd().unregisterView();
                ecpmAds.get(0).setShown(true);
                // Title and call-to-action text come straight from the NativeAd; the icon image is
                // handed to the SDK helper with iconView as its target.
                titleView.setText(ecpmAds.get(0).getNativeAd().getAdTitle());
                ctaButton.setText(ecpmAds.get(0).getNativeAd().getAdCallToAction());
                NativeAd.downloadAndDisplayImage(ecpmAds.get(0).getNativeAd().getAdIcon(), iconView);
                // Both layouts must contain ad_choices_container, since addView is called on the
                // lookup result without a null check.
                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                // The container is freshly inflated on each call, so only this call's
                // AdChoicesView sits in it.
                AdChoicesView adChoicesView = new AdChoicesView(context, ecpmAds.get(0).getNativeAd(), true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(ctaButton);
                clickableViews.add(iconView);
                clickableViews.add(titleView);
                clickableViews.add(ctaButton);
                // The whole holder is registered for impressions, while only the listed views
                // react to clicks.
                ecpmAds.get(0).getNativeAd().registerViewForInteraction(layoutHolder, clickableViews);
                // Removed only after registration, so each ad is displayed at most once.
                ecpmAds.remove(0);
                // The time of every successful display is stored under "show_native_ad_time" in
                // the "native_ad" preferences.
                SharedPreferences sharedPreferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("show_native_ad_time", System.currentTimeMillis());
                // apply writes asynchronously, so the stored time may not yet be on disk when
                // showAd returns.
                editor.apply();
            }
        } else if (fbAds != null && fbAds.size() > 0) {
            // Reached only when ecpmAds is null or empty; the steps mirror the ecpm branch with
            // fbAds in its place, including keeping a head that has no NativeAd.
            if (fbAds.get(0).getNativeAd() != null) {
                layoutHolder.setVisibility(View.VISIBLE);
                fbAds.get(0).getNativeAd().unregisterView();
                fbAds.get(0).setShown(true);
                titleView.setText(fbAds.get(0).getNativeAd().getAdTitle());
                ctaButton.setText(fbAds.get(0).getNativeAd().getAdCallToAction());
                NativeAd.downloadAndDisplayImage(fbAds.get(0).getNativeAd().getAdIcon(), iconView);
                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, fbAds.get(0).getNativeAd(), true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(ctaButton);
                clickableViews.add(iconView);
                clickableViews.add(titleView);
                clickableViews.add(ctaButton);
                fbAds.get(0).getNativeAd().registerViewForInteraction(layoutHolder, clickableViews);
                // The fbAds head is removed only after registration, as in the ecpm branch.
                fbAds.remove(0);

                // Same preference file and key as the ecpm branch and
                // CtrNativeAdManager.showCachedAd, so every source updates one shared last-display
                // time.
                SharedPreferences sharedPreferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("show_native_ad_time", System.currentTimeMillis());
                editor.apply();
            }
        } else {
            // Both lists empty: a banner is shown in the same holder instead.
            AdManager.getInstance().showBanner(context, layoutHolder);
        }
    }

    /**
     * startIndex is this source's position in the comma-separated list from getNativeOrder.
     * Whenever nothing can be shown here, the next position is tried through the dispatcher's eCPM
     * or normal chain, chosen by isEcpm. With three entries, index 2 is last, and from there nothing
     * further is called.
     */
    public void showAdWithFallback(final Context context, final RelativeLayout layoutHolder, final int startIndex, final boolean isEcpm) {
        // When the app check fails or the switch is "0", nothing is inflated and layoutHolder
        // reaches the next source with its earlier content and visibility.
        if (!AppUtils.isSocialAppInstalled(context, 0)) {
            // This check uses !=, so an index already past the last entry still moves on. The
            // checks further down use < and stop there.
            if (startIndex != EncodedStrings.getNativeOrder().split(",").length - 1) {
                // isEcpm keeps the hand-off on the same chain, eCPM or normal, that led here.
                if (isEcpm) {
                    AdDispatcher.getInstance().showEcpmNativeAd(context, layoutHolder, startIndex + 1);
                } else {
                    AdDispatcher.getInstance().showNativeAd(context, layoutHolder, startIndex + 1);
                }
            }
        } else {
            // The switch is read on every call rather than held in a field here.
            if ("0".equals(EncodedStrings.getFbNativeSwitch())) {
                // Same != hand-off rule as the app-check branch above.
                if (startIndex != EncodedStrings.getNativeOrder().split(",").length - 1) {
                    if (isEcpm) {
                        AdDispatcher.getInstance().showEcpmNativeAd(context, layoutHolder, startIndex + 1);
                    } else {
                        AdDispatcher.getInstance().showNativeAd(context, layoutHolder, startIndex + 1);
                    }
                }
            } else {
                // The large layout adds media, body and social-context views to the fields bound
                // by showAd.
                adContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, layoutHolder, false);
                // The holder is cleared before any ad check, so even a hand-off path passes on an
                // empty holder.
                layoutHolder.removeAllViews();
                layoutHolder.addView(adContainer);
                // Six views are looked up here against three in showAd; native_ad_layout must
                // provide all six, since none is null-checked before use.
                iconView = adContainer.findViewById(R.id.native_ad_icon);
                titleView = adContainer.findViewById(R.id.native_ad_title);
                mediaView = adContainer.findViewById(R.id.native_ad_media_xc);
                socialContextView = adContainer.findViewById(R.id.native_ad_social_context);
                bodyView = adContainer.findViewById(R.id.native_ad_body);
                ctaButton = adContainer.findViewById(R.id.native_ad_call_to_action);
                // Stays hidden on every fallback path below, so the next source in the chain
                // starts from a hidden holder.
                layoutHolder.setVisibility(View.GONE);
                // Same priority as showAd: ecpmAds first, fbAds only when ecpmAds is null or
                // empty.
                if (ecpmAds != null && ecpmAds.size() > 0) {
                    if (ecpmAds.get(0).getNativeAd() != null) {
                        layoutHolder.setVisibility(View.VISIBLE);
                        ecpmAds.get(0).getNativeAd().unregisterView();
                        ecpmAds.get(0).setShown(true);

                        titleView.setText(ecpmAds.get(0).getNativeAd().getAdTitle());
                        // The large layout also binds social context and body text from the same
                        // NativeAd.
                        socialContextView.setText(ecpmAds.get(0).getNativeAd().getAdSocialContext());
                        bodyView.setText(ecpmAds.get(0).getNativeAd().getAdBody());
                        ctaButton.setText(ecpmAds.get(0).getNativeAd().getAdCallToAction());

                        NativeAd.downloadAndDisplayImage(ecpmAds.get(0).getNativeAd().getAdIcon(), iconView);
                        // The MediaView takes the whole NativeAd, while the icon goes through
                        // downloadAndDisplayImage.
                        mediaView.setNativeAd(ecpmAds.get(0).getNativeAd());

                        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(context, ecpmAds.get(0).getNativeAd(), true);
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(titleView);
                        clickableViews.add(ctaButton);
                        clickableViews.add(iconView);
                        clickableViews.add(titleView);
                        // In this layout the media, social-context and body views are clickable as
                        // well.
                        clickableViews.add(mediaView);
                        clickableViews.add(socialContextView);
                        clickableViews.add(bodyView);
                        clickableViews.add(ctaButton);
                        ecpmAds.get(0).getNativeAd().registerViewForInteraction(layoutHolder, clickableViews);
                        // Removal happens only on a successful bind; none of the hand-off paths
                        // below changes either list.
                        ecpmAds.remove(0);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putLong("show_native_ad_time", System.currentTimeMillis());
                        editor.apply();
                    } else {
                        // The head holder has no NativeAd, so it is neither shown nor removed, and
                        // the chain moves on instead.
                        if (startIndex < EncodedStrings.getNativeOrder().split(",").length - 1) {
                            // Example: startIndex 1 with three entries passes index 2; startIndex
                            // 2 stops, leaving the holder cleared and hidden.
                            if (isEcpm) {
                                AdDispatcher.getInstance().showEcpmNativeAd(context, layoutHolder, startIndex + 1);
                            } else {
                                AdDispatcher.getInstance().showNativeAd(context, layoutHolder, startIndex + 1);
                            }
                        }
                    }
                } else if (fbAds != null && fbAds.size() > 0) {
                    // Reached only when ecpmAds is null or empty, as in showAd.
                    if (fbAds.get(0).getNativeAd() != null) {
                        layoutHolder.setVisibility(View.VISIBLE);
                        fbAds.get(0).getNativeAd().unregisterView();
                        fbAds.get(0).setShown(true);
                        titleView.setText(fbAds.get(0).getNativeAd().getAdTitle());
                        socialContextView.setText(fbAds.get(0).getNativeAd().getAdSocialContext());
                        bodyView.setText(fbAds.get(0).getNativeAd().getAdBody());
                        ctaButton.setText(fbAds.get(0).getNativeAd().getAdCallToAction());
                        NativeAd.downloadAndDisplayImage(fbAds.get(0).getNativeAd().getAdIcon(), iconView);
                        mediaView.setNativeAd(fbAds.get(0).getNativeAd());

                        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                        AdChoicesView adChoicesView = new AdChoicesView(context, fbAds.get(0).getNativeAd(), true);
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(titleView);
                        clickableViews.add(ctaButton);
                        clickableViews.add(iconView);
                        clickableViews.add(titleView);
                        clickableViews.add(mediaView);
                        clickableViews.add(socialContextView);
                        clickableViews.add(bodyView);
                        clickableViews.add(ctaButton);
                        fbAds.get(0).getNativeAd().registerViewForInteraction(layoutHolder, clickableViews);
                        fbAds.remove(0);

                        SharedPreferences sharedPreferences = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putLong("show_native_ad_time", System.currentTimeMillis());
                        editor.apply();
                    } else {
                        // A head with no NativeAd stays at index 0 of fbAds, so the next call
                        // reaches this same hand-off.
                        if (startIndex < EncodedStrings.getNativeOrder().split(",").length - 1) {
                            if (isEcpm) {
                                AdDispatcher.getInstance().showEcpmNativeAd(context, layoutHolder, startIndex + 1);
                            } else {
                                AdDispatcher.getInstance().showNativeAd(context, layoutHolder, startIndex + 1);
                            }
                        }
                    }
                } else {
                    // Both lists are empty: unlike showAd, no banner is shown here; the next entry
                    // in the chain is tried.
                    if (startIndex < EncodedStrings.getNativeOrder().split(",").length - 1) {
                        // Example: startIndex 0 with three entries calls the dispatcher with index
                        // 1, using the eCPM chain only when isEcpm is true.
                        if (isEcpm) {
                            AdDispatcher.getInstance().showEcpmNativeAd(context, layoutHolder, startIndex + 1);
                        } else {
                            AdDispatcher.getInstance().showNativeAd(context, layoutHolder, startIndex + 1);
                        }
                    }
                }
            }
        }
    }


    /**
     * Separate cache for fbEcpmNativeAdId ads. Both show methods offer these before fbAds.
     */
    public List<NativeAdHolder> ecpmAds = new CopyOnWriteArrayList<>();
    private int maxEcpmCacheSize = 40;
    /**
     * Static like lastFbLoadTime but separate from it, so the two loaders space their successes
     * independently.
     */
    private static Long lastEcpmLoadTime;
    private long lastEcpmLoadFailTime = 0;
    /**
     * Separate from the fb failure times, so an error on one placement does not pause the other.
     */
    private long lastEcpmNoAdTime = 0;

    /**
     * Runs the same gates and listener as loadFbAds against fbEcpmNativeAdId, except that the cap
     * is this list's own size rather than the dispatcher's count, so ecpmAds can fill even when
     * getNativeCacheCount is 3 or more.
     */
    public void loadEcpmAds(final Context context) {
        try {
            if (!AppUtils.isSocialAppInstalled(context, 0)) {
                return;
            }

            // An empty or null eCPM id ends the call before any gate that reads the list.
            if (TextUtils.isEmpty(AdUnitIds.fbEcpmNativeAdId)) {
                return;
            }

            // The cache is capped at two entries in this list alone, independent of the
            // dispatcher's count.
            if (ecpmAds.size() >= 2) {
                return;
            }

            if (AdExpiryUtils.countFresh(ecpmAds) >= maxEcpmCacheSize) {
                return;
            }

            if (AdExpiryUtils.countFreshUnused(ecpmAds) > 5) {
                return;
            }

            // Example: error 1001 at time t pauses this loader up to t + 600000 ms inclusive, and
            // error 1002 up to t + 3600000 ms.
            long currentTime = System.currentTimeMillis();
            // Same spacing rules as loadFbAds: one minute after a success, one hour after 1002,
            // ten minutes after 1001.
            if (lastEcpmLoadTime != null && Math.abs(currentTime - lastEcpmLoadTime) <= 1 * 60 * 1000) {
                return;
            }

            if (Math.abs(currentTime - lastEcpmNoAdTime) <= 60 * 60 * 1000) {
                return;
            }

            if (Math.abs(currentTime - lastEcpmLoadFailTime) <= 10 * 60 * 1000) {
                return;
            }

            // Three ads per request, as in loadFbAds.
            final NativeAdsManager nativeAdsManager = new NativeAdsManager(context, AdUnitIds.fbEcpmNativeAdId, 3);
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                // Writes the ecpm failure times only; codes other than 1001 and 1002 leave both
                // unchanged.
                @Override
                public void onAdError(AdError adError) {
                    Log.v("ad_native_fb", "ecpm高的加载失败： " + adError.getErrorMessage());
                    if (adError.getErrorCode() == 1002) {
                        lastEcpmNoAdTime = System.currentTimeMillis();
                    }
                    if (adError.getErrorCode() == 1001) {
                        lastEcpmLoadFailTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onAdsLoaded() {
                    Log.v("ad_native_fb", "ecpm高的加载成功");
                    // Only a full cache is rejected. A three-ad batch is added whole, so one
                    // cached ad plus three new ones gives four.
                    if (ecpmAds.size() >= 2) {
                        // Returning here keeps the batch out and leaves lastEcpmLoadTime as it
                        // was, so a later call may request again as soon as shows bring the list
                        // below 2.
                        return;
                    }
                    int uniqueNativeAdCount = nativeAdsManager.getUniqueNativeAdCount();
                    for (int i = 0; i < uniqueNativeAdCount; i++) {
                        NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                        // Same null and isAdLoaded filter as the rate loader; each kept ad is
                        // prepended, newest first.
                        if (nativeAd != null && nativeAd.isAdLoaded()) {
                            NativeAdHolder holder = new NativeAdHolder();
                            holder.setNativeAd(nativeAd);
                            holder.setLoadTime(System.currentTimeMillis());
                            holder.setShown(false);
                            ecpmAds.add(0, holder);
                        }
                    }
                    // Filtering follows insertion here too, so fresh-unused filtering can shrink
                    // the batch just added.
                    ecpmAds = AdExpiryUtils.filterFresh(ecpmAds);
                    // Filtered with the same two passes as fbAds, and the returned list replaces
                    // the field.
                    ecpmAds = AdExpiryUtils.filterUnused(ecpmAds);
                    // Stamped even for an empty batch, as in loadFbAds; after a large batch, later
                    // calls also stop at the size gate until shows bring the list below 2.
                    lastEcpmLoadTime = System.currentTimeMillis();
                }
            });
            nativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
        }
    }
}
