/*
 * Holds one chat app's package name and click count, ordered so that sorting puts the most-clicked
 * first.
 */
package com.i.message.plus.util;

import android.content.Context;

/**
 * One installed chat app. The natural ordering puts higher click counts first.
 */
public class ChatAppBean implements Comparable<ChatAppBean> {
    private String packageName;
    private long clickCount;

    /**
     * Only packageName is filled in; clickCount starts at 0 until setClickCount is called.
     */
    public static ChatAppBean create(Context context, String packageName) {
        ChatAppBean bean = new ChatAppBean();
        bean.packageName = packageName;
        return bean;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClickCount(long clickCount) {
        this.clickCount = clickCount;
    }

    @Override
    public int compareTo(ChatAppBean other) {
        // The arguments are swapped to give a descending order: this=5, other=2 gives compare(2,
        // 5) = -1, so 5 sorts first. Long.compare avoids the overflow that subtracting the counts
        // could cause.
        return Long.compare(other.clickCount, clickCount);
    }
}
