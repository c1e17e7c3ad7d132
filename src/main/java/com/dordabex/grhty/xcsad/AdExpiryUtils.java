package com.dordabex.grhty.xcsad;

import com.dordabex.grhty.grhty.NativeAdHolder;

import java.util.ArrayList;
import java.util.List;

public class AdExpiryUtils {
    private static final long NATIVE_LIMIT = 30 * 60 * 1000;

    public static List<NativeAdHolder> filterFresh(List<NativeAdHolder> nativeAdHolders) {
        if (nativeAdHolders != null && nativeAdHolders.size() > 0) {
            List<NativeAdHolder> tempAds = new ArrayList<>();
            for (NativeAdHolder ad : nativeAdHolders) {
                if (Math.abs(System.currentTimeMillis() - ad.getLoadTime()) <= NATIVE_LIMIT) {
                    tempAds.add(ad);
                }
            }
            nativeAdHolders = tempAds;
        }
        return nativeAdHolders;
    }

    public static List<NativeAdHolder> filterUnused(List<NativeAdHolder> nativeAdHolders) {
        if (nativeAdHolders != null && nativeAdHolders.size() > 0) {
            List<NativeAdHolder> tempAds = new ArrayList<>();
            for (NativeAdHolder ad : nativeAdHolders) {
                if (!ad.isShown()) {
                    tempAds.add(ad);
                }
            }
            nativeAdHolders = tempAds;
        }
        return nativeAdHolders;
    }

    public static int countFresh(List<NativeAdHolder> nativeAdHolders) {
        int count = 0;
        long now = System.currentTimeMillis();
        for (NativeAdHolder ad : nativeAdHolders) {
            long loadTime = ad.getLoadTime();
            if (Math.abs(now - loadTime) < NATIVE_LIMIT) {
                count++;
            }
        }
        return count;
    }

    public static int countFreshUnused(List<NativeAdHolder> nativeAdHolders) {
        int count = 0;
        for (NativeAdHolder ad : nativeAdHolders) {
            if (!ad.isShown() && Math.abs(System.currentTimeMillis() - ad.getLoadTime()) < NATIVE_LIMIT) {
                count++;
            }
        }
        return count;
    }
}
