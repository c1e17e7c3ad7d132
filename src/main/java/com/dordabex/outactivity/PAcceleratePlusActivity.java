/*
 * In onCreate it asks ActivityManager to end the background processes of every running package
 * except this app's own. It then starts SpAccelerateResultActivity with the count under "count"
 * and finishes.
 */
package com.dordabex.outactivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordabex.BaseInterstitialActivity;

import java.util.List;

/**
 * Asks the system to end the background processes of the other running apps, then hands the
 * number asked to the result screen.
 */
public class PAcceleratePlusActivity extends BaseInterstitialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        // A null result from the system leaves count at 0.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The count is per package name per process, not per process: a process that
                // carries two packages adds 2, and a package seen in two processes is counted
                // twice.
                for (String packageName : process.pkgList) {
                    if (!packageName.equals(getPackageName())) {
                        activityManager.killBackgroundProcesses(packageName);
                        // Example: AdScreensTest lists this app and one other, giving count 1.
                        count++;
                    }
                }
            }
        }
        Intent intent = new Intent(this, SpAccelerateResultActivity.class);
        intent.putExtra("count", count);
        startActivity(intent);
        finish();
    }
}
