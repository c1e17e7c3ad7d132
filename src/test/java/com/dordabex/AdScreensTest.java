/*
 * Robolectric tests for the screens around the ads: the ad wall with its cached banner and
 * buttons, the cache-clean and process-end screens with their result pages, and when interstitials
 * appear on resume. Each test starts from AdState.reset, so singletons and config left by earlier
 * tests don't leak in. Interstitial showing is observed only through the "show_time" preference
 * that showCachedAd rewrites.
 */
package com.dordabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordabex.grhty.xcsad.AdManager;
import com.dordabex.outactivity.FCleanPlusActivity;
import com.dordabex.outactivity.LCleanResultPlusActivity;
import com.dordabex.outactivity.PAcceleratePlusActivity;
import com.dordabex.outactivity.SpAccelerateResultActivity;
import com.dordabex.outactivity.YPhoneStatePlusActivity;
import com.google.android.gms.ads.AdView;
import com.libs.libs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private Application context;
    private SharedPreferences interstitialPrefs;

    @Before
    public void setUp() throws Exception {
        // Singletons and their caches live for the whole JVM, so without this a banner cached in
        // one test would appear in the next.
        AdState.reset();
        context = RuntimeEnvironment.getApplication();
        interstitialPrefs = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
    }

    private static String shownText(Activity activity) {
        // The result screens call setContentView with a lone TextView, so it is child 0 of
        // android.R.id.content.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void adWallShowsACachedBannerAndOpensItsScreens() {
        AdManager.getInstance().preloadPrimaryBanner(context);
        // Runs the posted load callbacks so the banner reaches primaryAdCache before the wall is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        AdView banner = AdManager.getInstance().primaryAdCache.get(0).getAdView();

        LAdWallPlusActivity wall = Robolectric.buildActivity(LAdWallPlusActivity.class).setup().get();
        RelativeLayout bannerLayout = wall.findViewById(R.id.relative_ad_20);
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        // The wall must take the very cached AdView, not a new request.
        assertSame(banner, bannerLayout.getChildAt(0));

        wall.findViewById(R.id.relative_clean).performClick();
        assertEquals(FCleanPlusActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        wall.findViewById(R.id.relative_booster).performClick();
        assertEquals(PAcceleratePlusActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        // Opening the clean and booster screens leaves the wall running; only frame_1 finishes it.
        assertFalse(wall.isFinishing());
        wall.findViewById(R.id.frame_1).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void cleanDeletesTheCacheAndReportsTheBytesFreed() throws Exception {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // 100 bytes at the top level and 50 in a subdirectory, so the expected 150 shows that the
        // recursion counts nested files.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "a.tmp"))) {
            out.write(new byte[100]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "b.tmp"))) {
            out.write(new byte[50]);
        }

        FCleanPlusActivity clean = Robolectric.buildActivity(FCleanPlusActivity.class).setup().get();
        assertTrue(clean.isFinishing());
        // Zero entries means the images directory was removed too, not just emptied.
        assertEquals(0, context.getCacheDir().list().length);
        Intent result = shadowOf(clean).getNextStartedActivity();
        assertEquals(LCleanResultPlusActivity.class.getName(), result.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(LCleanResultPlusActivity.class, result).setup().get();
        assertEquals(page.getString(R.string.bytes_freed, 150L), shownText(page));
    }

    @Test
    public void accelerateEndsTheOtherAppsAndReportsHowMany() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Two processes, one of them this app, so exactly one package should be ended and counted.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, new String[]{context.getPackageName()}),
                new ActivityManager.RunningAppProcessInfo("com.example.other", 2, new String[]{"com.example.other"})));

        PAcceleratePlusActivity accelerate = Robolectric.buildActivity(PAcceleratePlusActivity.class).setup().get();
        assertTrue(accelerate.isFinishing());
        // The shadow reports the package passed to killBackgroundProcesses; this app's own package
        // must not appear.
        assertEquals("com.example.other", shadowOf(activityManager).getBackgroundPackage());
        Intent result = shadowOf(accelerate).getNextStartedActivity();
        assertEquals(SpAccelerateResultActivity.class.getName(), result.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(SpAccelerateResultActivity.class, result).setup().get();
        assertEquals(page.getString(R.string.processes_ended, 1), shownText(page));
    }

    /**
     * Resumes the screen with the last interstitial shown that many seconds ago and tells whether
     * it showed one.
     */
    private boolean resumeShows(ActivityController<?> screen, double secondsAgo) {
        // Backdating show_time makes the elapsed time since the last interstitial exactly
        // secondsAgo.
        long lastShown = System.currentTimeMillis() - (long) (secondsAgo * 1000);
        // commit rather than apply, so the value is written before the resume reads it.
        interstitialPrefs.edit().putLong("show_time", lastShown).commit();
        screen.pause().resume();
        // An unchanged value means no interstitial was shown, since showing one writes the current
        // time.
        return interstitialPrefs.getLong("show_time", 0) != lastShown;
    }

    @Test
    public void interstitialsWaitLongerOnEachResume() {
        Robolectric.buildActivity(YPhoneStatePlusActivity.class).setup();
        // The first resume of a screen shows an interstitial with no earlier show_time needed.
        assertTrue(interstitialPrefs.contains("show_time"));

        // 8 s on the first resume, 12 s on the second, then 15 s.
        ActivityController<YPhoneStatePlusActivity> slow = Robolectric.buildActivity(YPhoneStatePlusActivity.class).create().start();
        // Each check here falls one second short of its wait, and the fourth resume passes at
        // 15.5, so resumes that show nothing still advance to the next wait, which stays at 15 s.
        assertFalse(resumeShows(slow, 7));
        assertFalse(resumeShows(slow, 11));
        assertFalse(resumeShows(slow, 14));
        assertTrue(resumeShows(slow, 15.5));
        ActivityController<YPhoneStatePlusActivity> due = Robolectric.buildActivity(YPhoneStatePlusActivity.class).create().start();
        // A separate controller restarts the resume count; each wait is beaten by half a second.
        assertTrue(resumeShows(due, 8.5));
        assertTrue(resumeShows(due, 12.5));
        assertTrue(resumeShows(due, 15.5));
    }

    @Test
    public void backScreenShowsNoInterstitial() {
        Robolectric.buildActivity(RBackPlusActivity.class).setup();
        // RBackPlusActivity never shows an interstitial, so show_time is never written.
        assertFalse(interstitialPrefs.contains("show_time"));
    }
}
