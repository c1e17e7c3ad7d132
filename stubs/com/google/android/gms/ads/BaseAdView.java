// Stand-in base of the Google Mobile Ads SDK's ad views: a placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by AdView and NativeExpressAdView. Nothing is fetched: a non-empty ad unit id always
 * loads, and the view then shows its background colour with the word "Ad".
 */
abstract class BaseAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int placeholderColor;
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    BaseAdView(Context context, int placeholderColor) {
        super(context);
        this.placeholderColor = placeholderColor;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Kept but never read, so the view is not sized to it as the SDK's is.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers later on the main looper, never inside this call. The listener is read when the
     * answer runs, so one set after loadAd still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        // Neither size nor unit id is checked here; the SDK throws IllegalStateException if either
        // is unset when loadAd is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        setBackgroundColor(placeholderColor);
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
