package com.dordabex.grhty.xcsad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.AppUtils;
import com.dordabex.grhty.qwdeqw.EncodedStrings;
import com.dordabex.outactivity.LCleanResultPlusActivity;
import com.dordabex.outactivity.SpAccelerateResultActivity;
import com.dordabex.outactivity.YPhoneStatePlusActivity;

import java.util.ArrayList;
import java.util.List;

public class FbInterstitialManager {
    private static FbInterstitialManager instance = null;

    public static FbInterstitialManager getInstance() {
        if (null == instance) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }

    private Handler handler = new Handler();

    public List<InterstitialAd> rateAds = new ArrayList<>();
    public List<InterstitialAd> ecpmAds = new ArrayList<>();


    /**
     * ecpm高的
     */
    public void loadEcpmAd(final Context context) {
        try {
            boolean isInstalled = AppUtils.isSocialAppInstalled(context, 0);
            if (!isInstalled || TextUtils.isEmpty(AdUnitIds.fbEcpmInterstitialId)) {
                return;
            }
            if (ecpmAds.size() >= 2 || ecpmAds.size() > 10) {
                return;
            }
            final InterstitialAd interstitialAd = new InterstitialAd(context, AdUnitIds.fbEcpmInterstitialId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.v("ad_inter_fb", "ecpm高的加载失败: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.v("ad_inter_fb", "ecpm高的加载成功 ");
                    if (ecpmAds.size() < 2 && interstitialAd != null) {
                        ecpmAds.add(0, interstitialAd);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitialAd.loadAd();
        } catch (Exception e) {

        }


    }


    /**
     * 加载展示率高的
     */
    public void loadRateAd(final Context context) {
        try {

            boolean isInstalled = AppUtils.isSocialAppInstalled(context, 0);
            if (!isInstalled || TextUtils.isEmpty(AdUnitIds.fbRateInterstitialId)) {
                return;
            }
            if (AdDispatcher.getInstance().getAllCachedAdCount() >= 3 || rateAds.size() > 10) {
                return;
            }
            final InterstitialAd interstitialAd = new InterstitialAd(context, AdUnitIds.fbRateInterstitialId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.v("ad_inter_fb", "展示率高的加载失败 " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.v("ad_inter_fb", "展示率高的加载成功 ");
                    if (AdDispatcher.getInstance().getAllCachedAdCount() < 3 && interstitialAd != null) {
                        rateAds.add(0, interstitialAd);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();

        } catch (Exception e) {

        }

    }


    public void showAd(final Context context, final int current, final String packageName) {
        boolean isInstalled = AppUtils.isSocialAppInstalled(context, 0);
        if (!isInstalled) {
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
            if ("0".equals(EncodedStrings.getFbInterstitialSwitch())) {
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
                if (ecpmAds != null && ecpmAds.size() > 0) {
                    if (ecpmAds.get(0) != null) {
                        ecpmAds.get(0).show();
                        ecpmAds.remove(0);
                        SharedPreferences preferences = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("show_time", System.currentTimeMillis());
                        editor.apply();
                        if ("1".equals(EncodedStrings.getResultPageRelaunchSwitch())) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (context instanceof SpAccelerateResultActivity) {
                                        Intent intent = new Intent(context, SpAccelerateResultActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                    } else if (context instanceof LCleanResultPlusActivity) {
                                        Intent intent = new Intent(context, LCleanResultPlusActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else if (context instanceof YPhoneStatePlusActivity) {
                                        Intent intent = new Intent(context, YPhoneStatePlusActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                            }, 2500);
                        }
                        if (!TextUtils.isEmpty(packageName)) {
                            AppUtils.launchApp(context, packageName);
                        }
                    }
                } else if (rateAds != null && rateAds.size() > 0) {
                    if (rateAds.get(0) != null) {
                        rateAds.get(0).show();
                        rateAds.remove(0);
                        SharedPreferences preferences = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("show_time", System.currentTimeMillis());
                        editor.apply();
                        if ("1".equals(EncodedStrings.getResultPageRelaunchSwitch())) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (context instanceof SpAccelerateResultActivity) {
                                        Intent intent = new Intent(context, SpAccelerateResultActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                    } else if (context instanceof LCleanResultPlusActivity) {
                                        Intent intent = new Intent(context, LCleanResultPlusActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else if (context instanceof YPhoneStatePlusActivity) {
                                        Intent intent = new Intent(context, YPhoneStatePlusActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                }
                            }, 2500);
                        }
                        if (!TextUtils.isEmpty(packageName)) {
                            AppUtils.launchApp(context, packageName);
                        }
                    }
                } else {
                    Log.v("oiu", "package: " + packageName);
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
}
