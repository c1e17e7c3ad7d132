package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dordabex.grhty.grhty.InterstitialAdHolder;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.AppUtils;
import com.dordabex.grhty.qwdeqw.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

public class AdmobInterstitialManager {
    private static AdmobInterstitialManager instance = null;

    public static AdmobInterstitialManager getInstance() {
        if (null == instance) {
            instance = new AdmobInterstitialManager();
        }
        return instance;
    }

    public List<InterstitialAdHolder> clickRateAds = new ArrayList<>();
    public List<InterstitialAdHolder> ecpmAds = new ArrayList<>();



    public void loadClickRateAd(final Context context) {
        if (TextUtils.isEmpty(AdUnitIds.admobClickRateInterstitialId) || AdDispatcher.getInstance().getAllCachedAdCount() >= 3 || clickRateAds.size() > 5) {
            return;
        }
        Log.d("ad_in_admob", "开始加载admob 点击率高的插屏,size: " + clickRateAds.size());
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUnitIds.admobClickRateInterstitialId);
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (AdDispatcher.getInstance().getAllCachedAdCount() < 3 && interstitialAd != null && interstitialAd.isLoaded()) {
                    InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder();
                    interstitialAdHolder.setLoadTime(System.currentTimeMillis());
                    interstitialAdHolder.setShown(false);
                    interstitialAdHolder.setInterstitialAd(interstitialAd);
                    clickRateAds.add(0, interstitialAdHolder);
                    clickRateAds = AdCacheFilters.keepRecentEntries(clickRateAds);
                    clickRateAds = AdCacheFilters.keepUnusedEntries(clickRateAds);
                    Log.d("ad_in_admob", "admob 点击率高的插屏加载成功,size: " + clickRateAds.size());
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ad_in_admob", "admob 点击率高的插屏加载失败： " + i);
            }
        });

    }


    public void loadEcpmAd(final Context context) {
        if (TextUtils.isEmpty(AdUnitIds.admobEcpmInterstitialId) || AdDispatcher.getInstance().getAllCachedAdCount() >= 3 || ecpmAds.size() > 5) {
            return;
        }
        Log.d("ad_in_admob", "开始加载admob ecpm高的插屏,size: " + ecpmAds.size());
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdUnitIds.admobEcpmInterstitialId);
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (AdDispatcher.getInstance().getAllCachedAdCount() < 3 && interstitialAd != null && interstitialAd.isLoaded()) {
                    InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder();
                    interstitialAdHolder.setLoadTime(System.currentTimeMillis());
                    interstitialAdHolder.setShown(false);
                    interstitialAdHolder.setInterstitialAd(interstitialAd);
                    ecpmAds.add(0, interstitialAdHolder);
                    ecpmAds = AdCacheFilters.keepRecentEntries(ecpmAds);
                    ecpmAds = AdCacheFilters.keepUnusedEntries(ecpmAds);
                    Log.d("ad_in_admob", "admob ecpm高的插屏加载成功,size: " + ecpmAds.size());
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ad_in_admob", "admob ecpm高的插屏加载失败： " + i);
            }
        });

    }

    public void showAd(final Context context, final int current, final String packageName) {
        if ("0".equals(EncodedStrings.getAdmobInterstitialSwitch())) {
            if (TextUtils.isEmpty(packageName)) {
                if (current < EncodedStrings.getAdSourceOrder().split(",").length - 1) {
                    AdDispatcher.getInstance().showInterstitialAd(context, current + 1);
                }
            } else {
                if (current < (EncodedStrings.getAdSourceOrder().split(",").length - 1)) {
                    AdDispatcher.getInstance().showInterstitialAdOrLaunch(context, current + 1, packageName);
                } else {
                    AppUtils.launchApp(context, packageName);
                }
            }
        } else {
            if (ecpmAds != null && ecpmAds.size() > 0 && ecpmAds.get(0) != null) {
                ecpmAds.get(0).getInterstitialAd().show();
                ecpmAds.get(0).getInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!TextUtils.isEmpty(packageName)) {
                            Log.v("oiu", "admob1");
                            AppUtils.launchApp(context, packageName);
                        }
                    }
                });
                ecpmAds.get(0).setShown(true);
                ecpmAds.remove(0);
                SharedPreferences preferences = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("show_time", System.currentTimeMillis());
                editor.apply();
            } else if (clickRateAds != null && clickRateAds.size() > 0 && clickRateAds.get(0) != null) {
                clickRateAds.get(0).getInterstitialAd().show();
                clickRateAds.get(0).getInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!TextUtils.isEmpty(packageName)) {
                            Log.v("oiu", "admob2");
                            AppUtils.launchApp(context, packageName);
                        }
                    }
                });
                clickRateAds.get(0).setShown(true);
                clickRateAds.remove(0);
                SharedPreferences preferences = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("show_time", System.currentTimeMillis());
                editor.apply();
            } else {
                if (TextUtils.isEmpty(packageName)) {
                    if (current < EncodedStrings.getAdSourceOrder().split(",").length - 1) {
                        AdDispatcher.getInstance().showInterstitialAd(context, current + 1);
                    }
                } else {
                    if (current < (EncodedStrings.getAdSourceOrder().split(",").length - 1)) {
                        AdDispatcher.getInstance().showInterstitialAdOrLaunch(context, current + 1, packageName);
                    } else {
                        AppUtils.launchApp(context, packageName);
                    }
                }
            }
        }

    }
}
