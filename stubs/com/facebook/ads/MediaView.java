// Stand-in for the Facebook Audience Network SDK's MediaView: one solid colour once given an ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    private static final int PLACEHOLDER_COLOR = 0xFF78909C;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Paints one colour instead of the ad's image or video.
        setBackgroundColor(PLACEHOLDER_COLOR);
    }
}
