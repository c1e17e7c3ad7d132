/*
 * Base activity that preloads ads when created, reports pause and resume to MobclickAgent, and on
 * each resume may show an interstitial through AdDispatcher. Each resume of the same instance
 * needs a longer gap since the last show: 8 s, then 12 s, then 15 s from the third resume on. An
 * RBackPlusActivity gets the preloading and analytics but never the interstitial.
 */
package com.dordabex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dordabex.grhty.xcsad.AdDispatcher;
import com.umeng.analytics.MobclickAgent;

public class BaseInterstitialActivity extends FragmentActivity {
    /**
     * Resume counter for this instance only, capped at 3; a recreated activity starts again at the
     * 8 s gap.
     */
    private int showCount = 0;

    private void showAdIfDue(int intervalMillis) {
        SharedPreferences prefs = getSharedPreferences("interstitialAd", MODE_PRIVATE);
        long lastShowTime = prefs.getLong("show_time", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // The last show time sits in the shared "interstitialAd" file, so every activity extending
        // this class uses one timer; it is written only after a show, and a missing value defaults
        // to 0 so the first check passes.
        boolean shouldShow = System.currentTimeMillis() - lastShowTime >= intervalMillis;

        if (shouldShow) {
            AdDispatcher.getInstance().showInterstitialAd(this, 0);
            editor.putLong("show_time", System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdDispatcher.getInstance().preloadAllAds(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        int intervalMillis = 15000;
        if (showCount == 0) {
            showCount = 1;
            intervalMillis = 8000;
        } else if (showCount == 1) {
            showCount = 2;
            intervalMillis = 12000;
        } else if (showCount == 2) {
            showCount = 3;
        }

        if (!(this instanceof RBackPlusActivity)) {
            showAdIfDue(intervalMillis);
        }
    }

}
