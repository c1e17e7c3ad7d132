// Stand-in for the Facebook Audience Network SDK's InterstitialAd: nothing goes on screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Every answer is posted to the main looper and reads the listener when it runs, so a listener
 * set right after loadAd or show still hears it.
 */
public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails with AdError.EMPTY_PLACEMENT_ID for an empty placement id; any other id loads.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                // Any non-empty id succeeds; the SDK fetches an ad and can fail otherwise.
                if (TextUtils.isEmpty(placementId)) {
                    adListener.onError(InterstitialAd.this, AdError.EMPTY_PLACEMENT_ID);
                } else {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Reports the ad displayed, then dismissed.
     */
    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
        // Dismissal follows display at once, while the SDK reports it only when the user closes
        // the ad.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}
