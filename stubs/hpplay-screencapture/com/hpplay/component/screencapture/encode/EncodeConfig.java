// Stand-in for the lelink encode settings (com.hpplay.component.screencapture.encode.EncodeConfig).
package com.hpplay.component.screencapture.encode;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Process-wide encode settings: the requested resolution, the mirror type and whether an
 * expansion screen is captured. Sizes come from the screen, bounded by the requested resolution.
 */
public class EncodeConfig {

    private static int customWidth;
    private static int customHeight;
    private static boolean customEncode;
    private static int mirrorType;
    private static boolean expansionScreen;

    public static void init() {
        expansionScreen = false;
    }

    public static int[] getCustomResolution() {
        return new int[]{customWidth, customHeight};
    }

    public static void setResolution(int width, int height, boolean encode) {
        customWidth = width;
        customHeight = height;
        customEncode = encode;
    }

    public static int getMirrorType() {
        return mirrorType;
    }

    public static void setMirrorType(int type) {
        mirrorType = type;
    }

    public static void setExpansionScreen(boolean expansion) {
        expansionScreen = expansion;
    }

    /** True when the screen is wider than tall. */
    public static boolean isLandscape() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels;
    }

    public static int[] getScreenResolution(boolean fullScreen, boolean resize, String encodeType) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return fit(metrics.widthPixels, metrics.heightPixels);
    }

    public static int[] getResizeResolution(boolean resize, String encodeType) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return fit(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen size scaled down to fit the requested resolution, kept even for the encoder. */
    private static int[] fit(int width, int height) {
        int maxLong = Math.max(customWidth, customHeight);
        int maxShort = Math.min(customWidth, customHeight);
        if (maxLong > 0 && maxShort > 0 && width > 0 && height > 0) {
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            float scale = Math.min(1f, Math.min(maxLong / (float) longSide, maxShort / (float) shortSide));
            width = Math.round(width * scale);
            height = Math.round(height * scale);
        }
        return new int[]{width & ~1, height & ~1};
    }
}
