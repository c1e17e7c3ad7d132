// Stand-in for the Facebook Audience Network SDK's NativeAdsManager: makes the asked number of ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer is posted to the main looper and reads the listener when it runs.
 */
public class NativeAdsManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int count;
    private final List<NativeAd> nativeAds = new ArrayList<>();
    private int nextIndex;
    private Listener listener;

    /**
     * The context is ignored and nothing is fetched over the network, as the SDK would do.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fails with AdError.EMPTY_PLACEMENT_ID for an empty placement id; any other id yields count
     * ads, numbered from 1.
     */
    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onAdError(AdError.EMPTY_PLACEMENT_ID);
                    }
                    return;
                }
                nativeAds.clear();
                nextIndex = 0;
                // Always exactly count ads; the SDK may deliver fewer than asked.
                for (int i = 1; i <= count; i++) {
                    nativeAds.add(new NativeAd(placementId, i));
                }
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return nativeAds.size();
    }

    /**
     * Hands out the loaded ads in order, starting again after the last; null before a load.
     */
    public NativeAd nextNativeAd() {
        if (nativeAds.isEmpty()) {
            return null;
        }
        NativeAd nativeAd = nativeAds.get(nextIndex % nativeAds.size());
        nextIndex++;
        return nativeAd;
    }

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
