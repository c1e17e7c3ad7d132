// Stand-in for the Facebook Audience Network SDK's NativeAd: texts from placement id and number.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Made only by NativeAdsManager after a successful load, so every instance is loaded.
 */
public class NativeAd implements Ad {

    private static final int ICON_COLOR = 0xFFEF6C00;

    private final String placementId;
    private final int number;

    NativeAd(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    public String getAdTitle() {
        return text("Title");
    }

    public String getAdSocialContext() {
        return text("Social context");
    }

    public String getAdBody() {
        return text("Body");
    }

    public String getAdCallToAction() {
        return text("Call to action");
    }

    public Image getAdIcon() {
        // An empty image with no url or size, unlike the SDK's icon.
        return new Image();
    }

    public boolean isAdLoaded() {
        return true;
    }

    /**
     * Clicks are never reported, so there is nothing to register.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /**
     * Downloads nothing: a non-null image shows as one solid colour.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(new ColorDrawable(ICON_COLOR));
        }
    }

    private String text(String field) {
        // For ad 2 of placement "p", getAdTitle gives "Title 2 (p)"; the SDK returns the served
        // ad's texts instead.
        return field + " " + number + " (" + placementId + ")";
    }

    public enum MediaCacheFlag {
        ALL
    }

    /**
     * An icon with nothing to download.
     */
    public static final class Image {

        private Image() {
        }
    }
}
