package com.garrora.user.fusion.util;

import android.content.res.Resources;

/**
 * Screen height in pixels.
 */
public class ScreenUtils {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
