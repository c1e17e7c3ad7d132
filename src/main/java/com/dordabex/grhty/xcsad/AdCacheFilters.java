package com.dordabex.grhty.xcsad;

import com.dordabex.grhty.grhty.BannerAdHolder;
import com.dordabex.grhty.grhty.InterstitialAdHolder;
import com.dordabex.grhty.grhty.NativeExpressAdHolder;

import java.util.ArrayList;
import java.util.List;

public class AdCacheFilters {
    // 超过半个多小时就不能展示
    private static final long CACHE_LIMIT = 30 * 60 * 1000;

    public static List<NativeExpressAdHolder> keepRecentCandidates(List<NativeExpressAdHolder> nativeExpressAdHolders) {
        if (nativeExpressAdHolders != null && nativeExpressAdHolders.size() > 0) {
            List<NativeExpressAdHolder> tempAds = new ArrayList<>();
            for (NativeExpressAdHolder ad : nativeExpressAdHolders) {
                if (Math.abs(System.currentTimeMillis() - ad.getLoadTime()) <= CACHE_LIMIT) {
                    tempAds.add(ad);
                }
            }
            nativeExpressAdHolders = tempAds;
        }
        return nativeExpressAdHolders;
    }

    public static List<NativeExpressAdHolder> keepUnusedCandidates(List<NativeExpressAdHolder> nativeExpressAdHolders) {
        if (nativeExpressAdHolders != null && nativeExpressAdHolders.size() > 0) {
            List<NativeExpressAdHolder> tempAds = new ArrayList<>();
            for (NativeExpressAdHolder ad : nativeExpressAdHolders) {
                if (!ad.isShown()) {
                    tempAds.add(ad);
                }
            }
            nativeExpressAdHolders = tempAds;
        }
        return nativeExpressAdHolders;
    }

    public static List<BannerAdHolder> keepRecentRecords(List<BannerAdHolder> bannerAdHolders) {
        if (bannerAdHolders != null && bannerAdHolders.size() > 0) {
            List<BannerAdHolder> tempAds = new ArrayList<>();
            for (BannerAdHolder ad : bannerAdHolders) {
                if (Math.abs(System.currentTimeMillis() - ad.getLoadTime()) <= CACHE_LIMIT) {
                    tempAds.add(ad);
                }
            }
            bannerAdHolders = tempAds;
        }
        return bannerAdHolders;
    }

    public static List<BannerAdHolder> keepUnusedRecords(List<BannerAdHolder> bannerAdHolders) {
        if (bannerAdHolders != null && bannerAdHolders.size() > 0) {
            List<BannerAdHolder> tempAds = new ArrayList<>();
            for (BannerAdHolder ad : bannerAdHolders) {
                if (!ad.isShown()) {
                    tempAds.add(ad);
                }
            }
            bannerAdHolders = tempAds;
        }
        return bannerAdHolders;
    }

    public static List<InterstitialAdHolder> keepRecentEntries(List<InterstitialAdHolder> interstitialAdHolders) {
        if (interstitialAdHolders != null && interstitialAdHolders.size() > 0) {
            List<InterstitialAdHolder> tempAds = new ArrayList<>();
            for (InterstitialAdHolder ad : interstitialAdHolders) {
                if (Math.abs(System.currentTimeMillis() - ad.getLoadTime()) <= CACHE_LIMIT) {
                    tempAds.add(ad);
                }
            }
            interstitialAdHolders = tempAds;
        }
        return interstitialAdHolders;
    }

    public static List<InterstitialAdHolder> keepUnusedEntries(List<InterstitialAdHolder> interstitialAdHolders) {
        if (interstitialAdHolders != null && interstitialAdHolders.size() > 0) {
            List<InterstitialAdHolder> tempAds = new ArrayList<>();
            for (InterstitialAdHolder ad : interstitialAdHolders) {
                if (!ad.isShown()) {
                    tempAds.add(ad);
                }
            }
            interstitialAdHolders = tempAds;
        }
        return interstitialAdHolders;
    }
}
