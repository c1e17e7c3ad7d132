/*
 * Tests the chat-app scan and the click-based ranking. The scan test installs four packages,
 * starts scanInstalledApps and polls the main looper until the callback fires. It then checks
 * which packages came back, in what order and on which thread. The ranking test records clicks,
 * ranks three beans, records more clicks and calls refresh on the same ranker, then reads the list
 * it got earlier.
 */
package com.i.message.plus.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dordabex.AdState;
import com.i.message.plus.util.ChatAppBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatAppsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private static List<String> packageNames(List<ChatAppBean> apps) {
        List<String> names = new ArrayList<>();
        for (ChatAppBean app : apps) {
            names.add(app.getPackageName());
        }
        return names;
    }

    @Test
    public void scannerReportsTheInstalledListedAppsInListOrderOnTheMainLooper() throws Exception {
        AdState.installApp(context, "org.telegram.messenger");
        // Absent from the expected result, so the scanner must leave it out.
        AdState.installApp(context, "com.example.notes");
        AdState.installApp(context, "com.whatsapp");
        AdState.installApp(context, "com.google.android.apps.fireball");
        final List<LinkedList<ChatAppBean>> results = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        new InstalledAppScanner().scanInstalledApps(context, new InstalledAppsContract.Callback() {
            @Override
            public void onAppsLoaded(LinkedList<ChatAppBean> apps) {
                results.add(apps);
                threads.add(Thread.currentThread());
            }
        });
        // Sleeps 10 ms and idles the main looper up to 500 times, about 5 s, until the callback
        // has run; if it never runs, results.get(0) throws.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Telegram was installed first but comes last, so the order is the scanner's list order,
        // not install order.
        assertEquals(Arrays.asList("com.google.android.apps.fireball", "com.whatsapp", "org.telegram.messenger"), packageNames(results.get(0)));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void rankerKeepsClickedAppsMostClickedFirstAndRefreshReranks() {
        List<ChatAppBean> installed = Arrays.asList(ChatAppBean.create(context, "a"),
                ChatAppBean.create(context, "b"), ChatAppBean.create(context, "c"));
        AppUsageRanker.recordClick(context, "b");
        AppUsageRanker.recordClick(context, "a");
        // Counts are now a 2, b 1, c 0; c was never clicked and so is left out of the ranking.
        AppUsageRanker.recordClick(context, "a");
        AppUsageRanker ranker = new AppUsageRanker();
        List<ChatAppBean> ranked = ranker.rankApps(context, installed);
        assertEquals(Arrays.asList("a", "b"), packageNames(ranked));

        AppUsageRanker.recordClick(context, "b");
        AppUsageRanker.recordClick(context, "b");
        // The assertion reads ranked, the list returned earlier, so refresh must re-sort that same
        // list in place.
        ranker.refresh(context);
        assertEquals(Arrays.asList("b", "a"), packageNames(ranked));
    }
}
