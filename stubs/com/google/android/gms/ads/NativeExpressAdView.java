// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView: a green "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {

    private static final int PLACEHOLDER_COLOR = 0xFF2E7D32;

    private final VideoController videoController = new VideoController();
    private VideoOptions videoOptions;

    public NativeExpressAdView(Context context) {
        super(context, PLACEHOLDER_COLOR);
    }

    /**
     * The options are stored but never applied, unlike the real view.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
