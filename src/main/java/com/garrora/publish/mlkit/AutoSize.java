/*
 * Rescales Android display density so that a 375dp-wide design fills the screen's width, or its
 * shorter side for the activity variant. The adapt methods cache the application's original
 * density, scaled density and dpi in static fields, then overwrite DisplayMetrics with values
 * derived from pixel size. The reset methods write the cached originals back. A registered
 * ComponentCallbacks refreshes the cached scaled density when the font scale changes. Zero in a
 * cache field means nothing is stored yet, so reset before any adapt leaves the metrics as they
 * are.
 */
package com.garrora.publish.mlkit;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AutoSize {

    static final float DESIGN_WIDTH = 375; //device UI draft width (375dp)
    static final float DESIGN_HEIGHT = 667; //device UI draft height (667dp)
    /**
     * Shared by every method and by the callbacks; zero means not yet cached.
     */
    private static float nonCompatDensity;
    private static float nonCompatScaleDensity;
    private static int nonCompatDpi;

    /**
     * Adapt the Application's density to match the device UI draft (using width)
     *
     * @param application application
     * @param activity    activity
     */
    public static void adaptApplicationDensity(final Application application, Activity activity) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();

        // Only the first call caches the originals; every call adapts.
        if (nonCompatDensity == 0) {
            nonCompatDensity = displayMetrics.density;
            nonCompatScaleDensity = displayMetrics.scaledDensity;
            nonCompatDpi = displayMetrics.densityDpi;

            // Keeps the cached scaled density current when the user changes the font size, so the
            // font ratio used below follows the new setting.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig.fontScale > 0) {
                        nonCompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

            // Worked example: 1080 px wide gives 1080 / 375 = 2.88 density and dpi (int) 460.8 =
            // 460; with an original density of 3.0 and scaled density of 3.3, the 1.1 font ratio
            // gives 3.168 scaled density.
            float targetDensity = displayMetrics.widthPixels / DESIGN_WIDTH;
            float targetScaleDensity = targetDensity * (nonCompatScaleDensity / nonCompatDensity);
            int targetDpi = (int) (160 * targetDensity);
            displayMetrics.density = targetDensity;
            displayMetrics.scaledDensity = targetScaleDensity;
            displayMetrics.densityDpi = targetDpi;

            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaleDensity;
            activityDisplayMetrics.densityDpi = targetDpi;
    }

    /**
     * Restores both the application's and the activity's metrics, each field only if it was
     * cached.
     */
    public static void resetDensity(Activity activity, Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        if (nonCompatDensity != 0) {
            appDisplayMetrics.density = nonCompatDensity;
            activityDisplayMetrics.density = nonCompatDensity;
        }

        if (nonCompatScaleDensity != 0) {
            appDisplayMetrics.scaledDensity = nonCompatScaleDensity;
            activityDisplayMetrics.scaledDensity = nonCompatScaleDensity;
        }

        if (nonCompatDpi != 0) {
            appDisplayMetrics.densityDpi = nonCompatDpi;
            activityDisplayMetrics.densityDpi = nonCompatDpi;
        }
    }

    /**
     * Adapt the Activity's density to match the device UI draft (using the shorter side)
     *
     * @param activity    activity
     * @param application application
     */
    public static void adaptActivityDensity(Activity activity, Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        //Cache the app original value when it is not yet cached or still unchanged
        if (nonCompatDensity == 0 || nonCompatDensity == appDisplayMetrics.density) {
            // Callbacks are registered only on the first caching, so repeated calls do not stack
            // listeners.
            boolean register = nonCompatDensity == 0;
            nonCompatDensity = appDisplayMetrics.density;
            nonCompatScaleDensity = appDisplayMetrics.scaledDensity;
            nonCompatDpi = appDisplayMetrics.densityDpi;
            if (register) application.registerComponentCallbacks(new ComponentCallbacks() {

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig.fontScale > 0) {
                        nonCompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });

            // Everything from here on sits inside the caching condition: when the application
            // density no longer equals the cache, the activity is not adapted at all.
            float targetDensity;
            int widthPixels = appDisplayMetrics.widthPixels;
            int heightPixels = appDisplayMetrics.heightPixels;

            //Scale against the shorter side of the screen
            if (widthPixels > heightPixels)
                targetDensity = heightPixels / DESIGN_WIDTH;
            else
                targetDensity = widthPixels / DESIGN_WIDTH;
            float targetScaleDensity = targetDensity * (nonCompatScaleDensity / nonCompatDensity);

            // Only the activity's metrics change here; the application's metrics keep their
            // original values.
            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaleDensity;
            activityDisplayMetrics.densityDpi = (int) (160 * targetDensity);
        }
    }

    /**
     * Restores only the activity's metrics, leaving the application's as they are.
     */
    public static void resetActivityDensity(Activity activity) {
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        if (nonCompatDensity != 0) {
            displayMetrics.density = nonCompatDensity;
        }

        if (nonCompatScaleDensity != 0) {
            displayMetrics.scaledDensity = nonCompatScaleDensity;
        }

        if (nonCompatDpi != 0) {
            displayMetrics.densityDpi = nonCompatDpi;
        }
    }

}
