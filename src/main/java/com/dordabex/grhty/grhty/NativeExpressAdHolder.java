package com.dordabex.grhty.grhty;

import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Plain holder with no validation. shown starts false and nothing else is set.
 */
public class NativeExpressAdHolder {

    private boolean shown;

    private NativeExpressAdView adView;

    /**
     * Boxed and null until setLoadTime, so unboxing before then throws.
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
    public NativeExpressAdView getAdView() {
        return adView;
    }

    /**
     * @param adView the adView to set
     */
    public void setAdView(NativeExpressAdView adView) {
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
