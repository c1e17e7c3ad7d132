/*
 * Declares the callback through which an installed-app scan delivers its list.
 */
package com.i.message.plus.data;

import com.i.message.plus.util.ChatAppBean;

import java.util.LinkedList;

public interface InstalledAppsContract {

    public interface Callback {
        void onAppsLoaded(LinkedList<ChatAppBean> apps);
    }
}
