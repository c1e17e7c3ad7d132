/*
 * Seeds an in-memory SMS provider under the sms authority with two messages, grants READ_SMS,
 * builds MainActivity through setup(), drains the main looper and prints what the visible view
 * tree holds. The order matters: the provider and the permission must exist before the activity is
 * built, because the list is loaded from them when the activity resumes. Idling the looper lets
 * posted work finish before print reads the views.
 */
package com.i.message.plus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.providers.telephony.SmsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The start (mvn -q test -Dtest=AppStart): does the device's part, that is the SMS store with the
 * messages on the phone and READ_SMS granted, starts the launcher activity and prints what its
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        SmsProvider store = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        // Dates 1000 and 2000 make +15550123 the newer message, so with the list sorted newest
        // first its row prints before +15550100's.
        addMessage(store, "+15550100", "See you at eight", 1000);
        addMessage(store, "+15550123", "Running late", 2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup() left queued on the main looper, so the printed views show finished
        // loading.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void addMessage(SmsProvider store, String address, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        store.insert(Uri.parse("content://sms/"), values);
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden container and
        // all its children are skipped.
        if (!view.isShown()) {
            return;
        }
        // GridView and RecyclerView are ViewGroups, so they must be matched before the generic
        // ViewGroup branch, or their children would print without these labels.
        if (view instanceof GridView) {
            // Cells come from the adapter, not from child views, so off-screen cells still print;
            // each item must be a Map with a text key, or the cast throws.
            Adapter cells = ((GridView) view).getAdapter();
            for (int i = 0; i < cells.getCount(); i++) {
                System.out.println("grid cell " + (i + 1) + ": " + ((Map<?, ?>) cells.getItem(i)).get("text"));
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                System.out.println("sms row: " + ((TextView) row.findViewById(R.id.phone)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.msg)).getText());
            }
        } else if (view instanceof TextView) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
