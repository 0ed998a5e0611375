/*
 * Rescales display density so layouts designed for a 375-unit-wide screen fill the device width.
 * The first adapt call saves the device's original density, scaled density and dpi in static
 * fields and registers a configuration callback that refreshes the saved scaled density when the
 * font scale changes. The adapt methods overwrite the metrics with targets computed from the
 * screen width, and the reset methods write the saved originals back, doing nothing for fields
 * never saved. The application-level pair changes both application and activity metrics, the
 * activity-level pair only the activity's.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AutoSize {
    /**
     * Design width in density-independent units; the target density is screen pixels divided by
     * this.
     */
    static final float DESIGN_WIDTH = 375;
    static final float DESIGN_HEIGHT = 667;
    /**
     * Zero means not yet saved; the adapt methods test this and the reset methods skip any field
     * still zero.
     */
    private static float nonCompatDensity;
    private static float nonCompatScaleDensity;
    private static int nonCompatDpi;

    public static void adaptApplicationDensity(Application application, Activity activity) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // The whole body runs only on the first save, so later calls, even with another activity,
        // change nothing.
        if (nonCompatDensity == 0) {
            nonCompatDensity = displayMetrics.density;
            nonCompatScaleDensity = displayMetrics.scaledDensity;
            nonCompatDpi = displayMetrics.densityDpi;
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
            int pixels;
            pixels = displayMetrics.widthPixels;
            // With 1080 px width, density becomes 1080 / 375 = 2.88, so 375 dp spans the full
            // screen.
            float targetDensity = pixels / DESIGN_WIDTH;
            // Keeps the user's font scale: original density 3.0 and scaled density 3.3 give 2.88 ×
            // 1.1 = 3.168.
            float targetScaleDensity = targetDensity * (nonCompatScaleDensity / nonCompatDensity);
            // 160 is the baseline dpi where one dp equals one pixel; 160 × 2.88 = 460.8, truncated
            // to 460.
            int targetDpi = (int) (160 * targetDensity);
            displayMetrics.density = targetDensity;
            displayMetrics.scaledDensity = targetScaleDensity;
            displayMetrics.densityDpi = targetDpi;

            // The activity's metrics are set too, so views inflated in it use the same targets as
            // the application.
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaleDensity;
            activityDisplayMetrics.densityDpi = targetDpi;
        }
    }

    /**
     * Restores the saved values into both the application and activity metrics.
     */
    public static void resetDensity(Activity activity, Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        DisplayMetrics appDisplayMetrics = activity.getResources().getDisplayMetrics();
        if (nonCompatDensity != 0) {
            displayMetrics.density = nonCompatDensity;
            appDisplayMetrics.density = nonCompatDensity;
        }
        if (nonCompatScaleDensity != 0) {
            displayMetrics.scaledDensity = nonCompatScaleDensity;
            appDisplayMetrics.scaledDensity = nonCompatScaleDensity;
        }
        if (nonCompatDpi != 0) {
            displayMetrics.densityDpi = nonCompatDpi;
            appDisplayMetrics.densityDpi = nonCompatDpi;
        }
    }

    public static void adaptActivityDensity(Activity activity, Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();

        // Also true while the application density still equals the saved value. This method never
        // alters the application metrics, so each call saves the values again; the callback is
        // registered only on the first save.
        if (nonCompatDensity == 0 || nonCompatDensity == displayMetrics.density) {
            boolean firstSave = nonCompatDensity == 0;
            nonCompatDensity = displayMetrics.density;
            nonCompatScaleDensity = displayMetrics.scaledDensity;
            nonCompatDpi = displayMetrics.densityDpi;
            if (firstSave) {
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
            // The shorter side is used so landscape gives the same density as portrait: 2340 ×
            // 1080 uses 1080.
            int pixels = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            float targetDensity = pixels / DESIGN_WIDTH;
            float targetScaleDensity = targetDensity * (nonCompatScaleDensity / nonCompatDensity);
            int targetDpi = (int) (160 * targetDensity);
            // Only the activity's metrics change; the application metrics keep their original
            // values.
            DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaleDensity;
            activityDisplayMetrics.densityDpi = targetDpi;
        }
    }

    /**
     * Restores only the activity's metrics, matching adaptActivityDensity, which leaves the
     * application metrics untouched.
     */
    public static void resetActivityDensity(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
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
