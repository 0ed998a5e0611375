/*
 * Builds rounded, left-to-right gradient backgrounds for promotion buttons, with a flat color
 * resource for the disabled look. getStateDrawable picks between the gradient drawable and the
 * disabled drawable by enabled state. Both drawables take their corner radii from getRadii.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class PromotionButtonUtils {
    private PromotionButtonUtils() {
    }

    public static Drawable getStateDrawable(int fromColor, int toColor, Corner corner, boolean useOnlyGradient) {
        StateListDrawable drawable = new StateListDrawable();
        // The enabled state gets the gradient. The negated attribute matches the disabled state,
        // which gets the flat drawable.
        drawable.addState(new int[]{android.R.attr.state_enabled}, getGradientDrawable(fromColor, toColor, corner, useOnlyGradient));
        drawable.addState(new int[]{-android.R.attr.state_enabled}, getUnableDrawable(corner));
        return drawable;
    }

    public static Drawable getGradientDrawable(int fromColor, int toColor, Corner corner, boolean useOnlyGradient) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        if (useOnlyGradient) {
            drawable.setColors(new int[]{fromColor, toColor});
        } else {
            // Three evenly spaced stops keep fromColor solid over the left half, then blend to
            // toColor across the right half.
            drawable.setColors(new int[]{fromColor, fromColor, toColor});
        }


        drawable.setCornerRadii(getRadii(corner));
        return drawable;
    }

    public static Drawable getUnableDrawable(Corner corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(BaseApplication.getContext().getColor(R.color.COLOR_F9F9FC));
        drawable.setGradientRadius(1000);
        drawable.setCornerRadii(getRadii(corner));
        return drawable;
    }

    /**
     * 获取左，右或者四个圆角
     */
    private static float[] getRadii(Corner corner) {
        // The eight values are four x/y pairs in top-left, top-right, bottom-right, bottom-left
        // order. LEFT zeroes indices 2–5 (the right corners). RIGHT zeroes 0, 1, 6 and 7 (the left
        // corners). ALL rounds all four corners with 1000.
        float[] radius = new float[8];
        for (int i = 0; i < radius.length; i++) {
            if ((corner == Corner.LEFT && i % 6 >= 2) || (corner == Corner.RIGHT && i % 6 < 2)) {
                radius[i] = 0;
            } else {
                radius[i] = 1000;
            }
        }
        return radius;

    }

    public enum Corner {
        LEFT,
        RIGHT,
        ALL
    }


}
