package com.dordabex.grhty.grhty;

import com.facebook.ads.NativeAd;

/**
 * Plain holder with no validation. shown starts false.
 */
public class NativeAdHolder {

    private boolean shown;

    private NativeAd nativeAd;

    /**
     * Boxed, and null until set, so unboxing it earlier throws.
     */
    private Long loadTime;

    /**
     * @return the shown
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * @return the nativeAd
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * @param nativeAd the nativeAd to set
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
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
