package com.garrora.user.fusion.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables of the account SDK's pages.
 */
public class TalAccImageUtil {

    /** Rounded button filled left to right from startColor to endColor. */
    public static GradientDrawable getButtonDrawable(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(1000f);
        return drawable;
    }
}
