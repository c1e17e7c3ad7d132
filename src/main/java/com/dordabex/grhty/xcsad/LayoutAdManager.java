/*
 * Places a fresh Admob banner into a RelativeLayout and reveals the layout only after the banner
 * loads. On load it also records "show_banner_ad_time" in the "banner_ad" preferences.
 * AdManager.showBanner calls it when its own banner cache is empty.
 */
package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dordabex.grhty.qwdeqw.AdUnitIds;

/**
 * Fills a banner layout with a live request when AdManager has no cached banner.
 */
public class LayoutAdManager {
    /**
     * One shared instance per process; AdState.reset sets it back to null between tests.
     */
    private static LayoutAdManager instance = null;

    public static LayoutAdManager getInstance() {
        if (instance == null) {
            instance = new LayoutAdManager();
        }
        return instance;
    }

    /**
     * The banner goes into the layout at once, but the layout, hidden by AdManager.showBanner, is
     * only shown once the banner loads.
     */
    public void showAd(final Context context, final RelativeLayout relativeLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
        // The listener is attached before loadAd, so the first load result is always received.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                relativeLayout.setVisibility(View.VISIBLE);
                // Only a successful load records this time; a failed request leaves the layout
                // hidden and the preference untouched.
                SharedPreferences prefs = context.getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
                SharedPreferences.Editor spEdit = prefs.edit();
                spEdit.putLong("show_banner_ad_time", System.currentTimeMillis());
                spEdit.apply();
            }
        });
        // Clearing first means a banner placed earlier in the same layout is replaced rather than
        // stacked.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
