/*
 * Static screen helpers: size, orientation and lock queries read mostly through
 * FrameUtilsContext's context, plus a tablet "suggest width" layout and a density override.
 * getScreenWidth and getScreenHeight choose the longer or shorter side of the metrics by the
 * current orientation rather than trusting how the metrics are laid out.
 * setPadLandscapeSuggestWidth(Context) fills the static mSuggestWidth and the centered start/end
 * pair, which getSuggestWidth and getContentStartAndEnd compute lazily on first use and then
 * return. setDensity rewrites density fields of shared DisplayMetrics objects so the current pixel
 * width equals 640 density units.
 */
package com.evrirex.lib.frameutils.screen;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.evrirex.lib.frameutils.FrameUtilsContext;

import java.lang.reflect.Method;

public class XesScreenUtils {

    public static boolean isSuggestWidthEnable;

    /**
     * -1 means not computed yet; once set it only grows, through setPadLandscapeSuggestWidth(int).
     */
    private static int mSuggestWidth = -1;
    /**
     * {leftX, rightX} of the centered content area; stays {0, 0} until
     * setPadLandscapeSuggestWidth(Context) runs.
     */
    private static int[] startAndLeftXForLand = {0, 0};

    private static DisplayMetrics globalDM = null;

    /**
     * Design width in density units that setDensity maps the screen width onto.
     */
    private static final float WIDTH = 640;
    /**
     * Density captured on the first setDensity call; 0 means not captured, which is also the test
     * that guards the one-time callback registration.
     */
    private static float appDensity;
    private static float appScaleDensity;

    /**
     * 返回屏幕密度
     */
    public static float getScreenDensity() {
        DisplayMetrics dm = FrameUtilsContext.getContext().getResources().getDisplayMetrics();
        return dm.density;
    }

    private XesScreenUtils() {
    }

    /**
     * Return the point of screen metrics
     *
     * <pre>
     *     e.g: if device is 1280 * 720, return new Point(1280, 720).
     * </pre>
     *
     * @return the point of screen metrics
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = getScreenDisplayMetrics(context);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Falls back to the default display metrics when the resource metrics report no size.
     */
    public static DisplayMetrics getScreenDisplayMetrics(Context context) {
        // When the resource metrics report a zero size, the default display is queried instead;
        // any exception there is printed and whatever metrics object is held at that point is
        // returned.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int w_screen = outMetrics.widthPixels;
        int h_screen = outMetrics.heightPixels;
        if (w_screen <= 0 || h_screen <= 0) {
            WindowManager windowManager = null;
            try {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outMetrics;
    }

    private static int[] mRealDisplayWH;

    /**
     * Returns the real display size as {longer side, shorter side}, or null if it can't be read.
     */
    public static int[] getRealScreenWidth(final Context context) {
        // Only a successful read is cached; after a failure every call tries again.
        if (mRealDisplayWH != null) {
            return mRealDisplayWH;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Stored with the longer side first, for example 1080x2340 becomes {2340, 1080}.
            mRealDisplayWH = new int[]{Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels)};
            return mRealDisplayWH;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Landscape returns the longer side and any other orientation the shorter one; for example
     * 1080x1920 metrics in landscape give 1920.
     */
    public static int getScreenWidth() {
        Point point = getScreenMetrics(FrameUtilsContext.getContext());
        if (isLandscape()) {
            if (point.x < point.y) {
                return point.y;
            }
            return point.x;
        } else {
            if (point.x < point.y) {
                return point.x;
            }
            return point.y;
        }
    }

    public static int getScreenHeight() {
        Point point = getScreenMetrics(FrameUtilsContext.getContext());
        if (isLandscape()) {
            if (point.x < point.y) {
                return point.x;
            }
            return point.y;
        } else {
            if (point.x < point.y) {
                return point.y;
            }
            return point.x;
        }
    }

    @Deprecated
    public static int getSuggestWidth(Context context) {
        return getSuggestWidth(context, true);
    }

    public static int getSuggestWidth(Context context, boolean isPageSupportPad) {
        // The suggest width applies only when the device is a tablet, the global flag is on and
        // the page opts in; otherwise the plain screen width is returned.
        if (isTablet(context) && isSuggestWidthEnable && isPageSupportPad) {
            Log.d("PAD", "Density.getSuggestWidth:" + mSuggestWidth);

            if (mSuggestWidth < 0) {
                setPadLandscapeSuggestWidth(context);
            }
            return mSuggestWidth;
        }

        Log.d("PAD", "Density.getSuggestWidth2:" + getScreenWidth());
        return getScreenWidth();
    }

    /**
     * Returns the start and end x of the centered content area in landscape.
     */
    public static int[] getContentStartAndEnd(Context context) {
        if (mSuggestWidth <= 0) {
            setPadLandscapeSuggestWidth(context);
        }
        return startAndLeftXForLand;
    }

    public static void setSuggestWidthEnable(boolean suggestWidthEnable) {
        isSuggestWidthEnable = suggestWidthEnable;
    }

    public static void setPadLandscapeSuggestWidth(Context context) {
        int[] screenXY = XesScreenUtils.getRealScreenWidth(context);
        // Shorter side of the app-visible metrics, which can differ from the real display size.
        int realScreenHeight = Math.min(XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight());

        if (screenXY != null) {
            Log.d("PAD", "realScreenHeight is " + realScreenHeight + " " + screenXY[1]);
        }

        // Uses the real display's shorter side unless it is unavailable, smaller than the app's
        // shorter side, or at least 1.3 times it; then the app's shorter side is used. Example:
        // app 1500, real 1600 picks 1600, since 1600 is under 1950.
        setPadLandscapeSuggestWidth(screenXY == null || realScreenHeight > screenXY[1] || realScreenHeight * 1.3f <= screenXY[1] ? realScreenHeight : screenXY[1]);

        Log.d("PAD", "setPadLandscapeSuggestWidth:" + mSuggestWidth);
        // Centers the content across the longer side; for a longer side of 2560 and suggest width
        // 900, leftX is 830 and rightX is 1730.
        int leftX = (Math.max(XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight()) - mSuggestWidth) / 2;
        int rightX = Math.max(XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight()) - leftX;
        startAndLeftXForLand =  new int[] {leftX, rightX};
    }

    /**
     * Keeps the largest 16:9 width derived from the given height.
     */
    public static void setPadLandscapeSuggestWidth(int width) {
        // Multiplying before dividing keeps integer precision: 1600 gives 14400 / 16 = 900. A
        // smaller result never replaces a larger stored one.
        int temp = (width * 9 / 16);
        if (temp > mSuggestWidth) {
            mSuggestWidth = temp;
        }
    }

    /**
     * 返回屏幕比例
     */
    public static float getScreenRate() {
        // Height over width as the metrics report them, so the value flips with orientation.
        Point P = getScreenMetrics(FrameUtilsContext.getContext());
        float H = P.y;
        float W = P.x;
        return (H / W);
    }

    /**
     * @description 判断屏幕方向是否为横屏
     */
    public static boolean isLandscape() {
        return FrameUtilsContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @description 判断屏幕方向是否为竖屏
     */
    public static boolean isPortrait() {
        return FrameUtilsContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Return the current of screen orientation
     *
     * @return the current of screen orientation
     */
    public static int getScreenRotation(Activity activity) {
        // Converts Surface rotation constants to degrees; any other value maps to 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Screen shot
     *
     * @return Bitmap
     */
    public static Bitmap captureWithStatusBar(final Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view's drawing cache is built so its bitmap can be copied, then cropped from
        // the top-left corner to the default display size.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        bmp = Bitmap.createBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Screen shot
     *
     * @return Bitmap
     */
    public static Bitmap captureWithoutStatusBar(final Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int statusBarHeight = XesBarUtils.getStatusBarHeight(activity);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Starts the crop below the status bar and shortens it by the same height.
        bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight);
        view.destroyDrawingCache();
        return bmp;
    }

    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) FrameUtilsContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    public static DisplayMetrics getRealScreenDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting system decoration
        // areas.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        try {
            Resources res = context.getResources();
            // Looks up the framework dimension by name; returns 0 when it is absent or the lookup
            // throws.
            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = res.getDimensionPixelSize(id);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Scales density so that the screen width maps to a fixed design width.
     */
    public static void setDensity(final Application application, Activity activity) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();

        // On the first call the original densities are saved and a callback keeps appScaleDensity
        // current when the font scale changes.
        if (appDensity == 0) {
            appDensity = dm.density;
            appScaleDensity = dm.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        appScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Example: widthPixels 1080 gives density 1.6875 and densityDpi 270. The scaled density
        // keeps the saved font ratio: with saved 2.75 and 3.3, it becomes 1.6875 × 1.2 = 2.025.
        float targetDensity = dm.widthPixels / WIDTH;
        float targetScaleDensity = targetDensity * (appScaleDensity / appDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        // The resources' metrics object is changed in place, so every later read from these
        // resources sees the new values.
        globalDM = application.getResources().getDisplayMetrics();
        globalDM.density = targetDensity;
        globalDM.scaledDensity = targetScaleDensity;
        globalDM.densityDpi = targetDensityDpi;

        // The activity's resources may hold their own metrics object, so it is updated separately.
        if (activity != null) {
            DisplayMetrics dm2 = activity.getResources().getDisplayMetrics();
            dm2.density = targetDensity;
            dm2.scaledDensity = targetScaleDensity;
            dm2.densityDpi = targetDensityDpi;
        }
    }

    /**
     * True for every orientation except landscape, including an undefined one.
     */
    public static boolean checkConfiguration(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE != orientation) {
            return true;
        }

        return false;
    }

    /**
     * Maps accelerometer x/y values to a rotation angle.
     */
    public static int getSensorAngle(float x, float y) {
        // The axis with the larger magnitude decides; x needs more than 2 and y more than 3 either
        // way. Example: x=5, y=1 gives 270, and weaker tilts fall through to 0.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 2.0f) {
                return 270;
            } else if (x < -2.0f) {
                return 90;
            }
        } else {
            if (y > 3.0f) {
                return 0;
            } else if (y < -3.0f) {
                return 180;
            }
        }
        return 0;
    }

    public static boolean isTablet(Context context) {
        // True for the large and xlarge screen size classes.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
