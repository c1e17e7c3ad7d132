package com.dordabex.grhty.grhty;

import com.google.android.gms.ads.AdView;

/**
 * Banner cache entry. AdManager sets all three fields when a banner loads.
 */
public class BannerAdHolder {

    private boolean shown;

    private AdView adView;

    /**
     * Milliseconds since epoch when filled by AdManager. Null otherwise.
     */
    private Long loadTime;

    /**
     * @return the shown
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * @return the adView
     */
    public AdView getAdView() {
        return adView;
    }

    /**
     * @param adView the adView to set
     */
    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    /**
     * @param loadTime the loadTime to set
     */
    public void setLoadTime(Long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * @param shown the shown to set
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * @return the loadTime
     */
    public Long getLoadTime() {
        return loadTime;
    }

}
