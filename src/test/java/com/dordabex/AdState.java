/*
 * Test helper holding the ad library's process-wide state: the singletons listed in SINGLETONS,
 * the load times of FbNativeAdManager, and every static field of AdUnitIds and EncodedStrings. The
 * config values are snapshotted once when the class initialises, and reset writes them back. Tests
 * change fields through set and register fake installed apps with installApp.
 */
package com.dordabex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dordabex.grhty.qwdeqw.AdUnitIds;
import com.dordabex.grhty.qwdeqw.EncodedStrings;
import com.dordabex.grhty.xcsad.AdDispatcher;
import com.dordabex.grhty.xcsad.AdManager;
import com.dordabex.grhty.xcsad.AdmobInterstitialManager;
import com.dordabex.grhty.xcsad.AdmobNativeManager;
import com.dordabex.grhty.xcsad.CtrNativeAdManager;
import com.dordabex.grhty.xcsad.FbInterstitialManager;
import com.dordabex.grhty.xcsad.FbNativeAdManager;
import com.dordabex.grhty.xcsad.InterstitialAdManager;
import com.dordabex.grhty.xcsad.LayoutAdManager;
import com.dordabex.grhty.xcsad.NativeAdManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts the ad library's process-wide state back before each test: the singletons with their
 * caches, FbNativeAdManager's load times, and the ids and config values that tests change.
 */
public class AdState {
    /**
     * Each class here keeps its shared instance in a private static field named "instance"; reset
     * relies on that name.
     */
    private static final Class<?>[] SINGLETONS = {AdDispatcher.class, AdManager.class,
            AdmobInterstitialManager.class, AdmobNativeManager.class, CtrNativeAdManager.class,
            FbInterstitialManager.class, FbNativeAdManager.class, InterstitialAdManager.class,
            LayoutAdManager.class, NativeAdManager.class};
    /**
     * Field to value as first read; taken once, so the values are those present before any test
     * changed them.
     */
    private static final Map<Field, Object> CONFIG = new HashMap<>();

    static {
        // getDeclaredFields includes private fields, hence setAccessible before reading.
        for (Class<?> config : new Class<?>[]{AdUnitIds.class, EncodedStrings.class}) {
            for (Field field : config.getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    // get(null) reads a static field; no instance is involved.
                    CONFIG.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    // Turns the checked exception into an error so the class fails to load instead
                    // of starting with an incomplete snapshot.
                    throw new AssertionError(e);
                }
            }
        }
    }

    public static void reset() throws Exception {
        // A null instance makes the next getInstance build a new manager with empty caches.
        for (Class<?> singleton : SINGLETONS) {
            set(singleton, "instance", null);
        }
        set(FbNativeAdManager.class, "lastFbLoadTime", null);
        set(FbNativeAdManager.class, "lastEcpmLoadTime", null);
        // Restores ids and switches such as fbInterstitialSwitch that tests set through set or by
        // direct assignment.
        for (Map.Entry<Field, Object> entry : CONFIG.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    /**
     * Sets a private static field, such as one of EncodedStrings' switches; reset restores it.
     */
    public static void set(Class<?> owner, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on owner itself, not inherited ones.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Registers a package with Robolectric's package manager so checks for installed apps find it;
     * it has no launcher activity.
     */
    public static void installApp(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
