// Stand-in for the Google Mobile Ads SDK's AdView: a blue "Ad" placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    private static final int PLACEHOLDER_COLOR = 0xFF1565C0;

    public AdView(Context context) {
        super(context, PLACEHOLDER_COLOR);
    }
}
