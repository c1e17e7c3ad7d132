package com.dordabex.grhty.grhty;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Plain holder with no checks. shown defaults to false and the other fields stay null until their
 * setters run.
 */
public class InterstitialAdHolder {

    private boolean shown;

    private InterstitialAd interstitialAd;

    /**
     * Boxed Long. It is null until set, so unboxing it first throws.
     */
    private Long loadTime;

    /**
     * @return the shown
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * @return the interstitialAd
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * @param interstitialAd the interstitialAd to set
     */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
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
