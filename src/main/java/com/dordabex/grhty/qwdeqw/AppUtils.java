/*
 * Static helpers that convert dp to pixels, check whether any package from a fixed list is
 * installed, and open another app by its package name.
 */
package com.dordabex.grhty.qwdeqw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {
    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast truncates: 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5 px. The temp argument is only logged.
     */
    public static int dpToPx(Context context, float dp, int temp) {
        Log.v("dsa","temp: "+temp);
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5F);
    }

    public static boolean isSocialAppInstalled(Context context, int temp) {
        Log.v("dsa","temp: "+temp);
        boolean installed = false;
        String[] socialApps = new String[]{"com.facebook.katana", "com.facebook.orca", "com.facebook.lite",
                "com.instagram.android", "com.facebook.mlite", "com.facebook.Mentions",
                "com.whatsapp", "com.whatsapp.wallpaper"};
        // Stops at the first listed package that is found. A package that is absent throws
        // NameNotFoundException, which is ignored so the loop moves on; if none is found the
        // result stays false.
        for (int i = 0; i < socialApps.length; i++) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(socialApps[i],
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo != null) {
                    installed = true;
                    break;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed;
    }

    /**
     * Opens the launcher activity of packageName. A package without one is not opened.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
