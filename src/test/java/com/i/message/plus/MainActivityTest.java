/*
 * Checks MainActivity under Robolectric against an in-memory SMS provider: the SMS list and its
 * reply intent, the fragments and the READ_SMS request, and the sites grid with the web view it
 * opens. Before every test, setUp resets AdState and seeds two messages dated 1000 and 2000, and
 * each test builds its own activity. READ_SMS is granted before building in the list test, only
 * after the first resume in the permission test, and never in the grid test, so the grid is shown
 * to work without it.
 */
package com.i.message.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.providers.telephony.SmsProvider;
import com.dordabex.AdState;
import com.i.message.plus.acitvity.KWebViewPlusActicity;
import com.i.message.plus.fragments.FreeSitesFragment;
import com.i.message.plus.fragments.SmsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application context;

    @Before
    public void setUp() throws Exception {
        AdState.reset();
        context = RuntimeEnvironment.getApplication();
        // Set up again for every test, so each test sees just these two messages.
        SmsProvider store = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        String[][] messages = {{"+15550100", "older", "1000"}, {"+15550123", "newer", "2000"}};
        for (String[] message : messages) {
            ContentValues values = new ContentValues();
            values.put("address", message[0]);
            values.put("body", message[1]);
            values.put("date", Long.parseLong(message[2]));
            store.insert(Uri.parse("content://sms/"), values);
        }
    }

    @Test
    public void smsListShowsTheMessagesNewestFirstAndRepliesOnTap() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_SMS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted loading finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.sms_listview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is the top row and exists only because setup() has laid the list out; finding
        // +15550123 there proves newest-first order.
        ViewGroup newest = (ViewGroup) list.getChildAt(0);
        assertEquals("+15550123", ((TextView) newest.findViewById(R.id.phone)).getText().toString());
        assertEquals("newer", ((TextView) newest.findViewById(R.id.msg)).getText().toString());

        // The click goes to the row view itself, so the row must carry the click listener.
        newest.performClick();
        // getNextStartedActivity gives null if nothing was started, and the next line then throws.
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, reply.getAction());
        assertEquals(Uri.parse("smsto:+15550123"), reply.getData());
    }

    @Test
    public void mainActivityHoldsBothFragmentsAndAsksForReadSms() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sms_container) instanceof SmsFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sites_container) instanceof FreeSitesFragment);
        // Comparing lists checks that READ_SMS is the only permission in the last request.
        assertEquals(Arrays.asList(Manifest.permission.READ_SMS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Nothing loads without the permission; once granted, the next resume loads the list.
        RecyclerView list = activity.findViewById(R.id.sms_listview);
        // Null, not an empty adapter: without the permission no adapter is set at all.
        assertNull(list.getAdapter());
        shadowOf(context).grantPermissions(Manifest.permission.READ_SMS);
        // Reusing the same list view shows that resume sets the adapter on the existing activity,
        // not on a new one.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void gridShowsTheSitesAndOpensOneInTheWebView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv);
        assertEquals(48, grid.getAdapter().getCount());
        assertEquals("Gmail", ((Map<?, ?>) grid.getAdapter().getItem(8)).get("text"));

        // A null view is passed, so the item click listener must work from the position alone.
        grid.performItemClick(null, 8, 8);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(KWebViewPlusActicity.class.getName(), open.getComponent().getClassName());
        // Built with the captured intent, so the web activity reads what the grid put in it.
        KWebViewPlusActicity site = Robolectric.buildActivity(KWebViewPlusActicity.class, open).setup().get();
        // Assumes the WebView is the content frame's first child; if another view sits there, the
        // cast throws.
        WebView webView = (WebView) ((ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's shadow records the url given to loadUrl; nothing is fetched.
        assertEquals("https://mail.google.com/mail/u/0/", shadowOf(webView).getLastLoadedUrl());
    }
}
