/*
 * Ranks chat apps by how often the user opened them from here. recordClick keeps a click count and
 * a last-click time per package in the "click_app" preferences. rankApps stores the given
 * installed list and makes a fresh result list, and applyClickCounts fills it with each bean whose
 * stored count is nonzero and then sorts it by ChatAppBean's natural order. refresh repeats that
 * pass over the same installed list.
 */
package com.i.message.plus.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.i.message.plus.util.ChatAppBean;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppUsageRanker {
    private List<ChatAppBean> installedApps;
    private List<ChatAppBean> sortedApps;

    /**
     * The first click on a package reads 0 and stores 1. The time goes under the package name plus
     * "time". Each value is written by its own apply(), which saves asynchronously.
     */
    public static void recordClick(Context context, String packageName) {
        SharedPreferences sp = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        long clickCount = getClickCount(context, packageName) + 1;
        sp.edit().putLong(packageName, clickCount).apply();
        sp.edit().putLong(packageName + "time", System.currentTimeMillis()).apply();
    }

    private static long getClickCount(Context context, String packageName) {
        SharedPreferences sp = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
        return sp.getLong(packageName, 0);
    }

    private void applyClickCounts(Context context) {
        // Clearing first stops refresh from adding the same bean twice. Apps with a count of 0 are
        // left out of the result, so an app nobody has clicked never appears.
        sortedApps.clear();
        for (ChatAppBean bean : installedApps) {
            long clickCount = getClickCount(context, bean.getPackageName());
            if (clickCount != 0) {
                bean.setClickCount(clickCount);
                sortedApps.add(bean);
            }
        }
        Collections.sort(sortedApps);
    }

    public List<ChatAppBean> rankApps(Context context, List<ChatAppBean> installedApps) {
        this.installedApps = installedApps;
        sortedApps = new LinkedList<>();
        applyClickCounts(context);
        return sortedApps;
    }

    /**
     * Does nothing until rankApps has supplied a list. It refills the list rankApps returned, so
     * callers holding that list see the new order.
     */
    public void refresh(Context context) {
        if (installedApps != null) {
            applyClickCounts(context);
        }
    }
}
