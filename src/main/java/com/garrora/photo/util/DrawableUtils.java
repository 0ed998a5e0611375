/*
 * Builds drawables in code: a solid shape with corners rounded by a radius given in dp and a 1 dp
 * border of the same color, and a selector that shows one drawable when pressed and another
 * otherwise.
 */
package com.garrora.photo.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {
    public static GradientDrawable getDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(CommonUtil.dpToPx(radius));
        drawable.setStroke(CommonUtil.dpToPx(1), color);
        return drawable;
    }

    public static StateListDrawable getSelector(Drawable Normaldrawable, Drawable PressedDrawable) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching state set, so pressed-and-enabled comes before
        // enabled, and the empty set last catches disabled views.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                PressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
                Normaldrawable);
        stateListDrawable.addState(new int[]{}, Normaldrawable);
        return stateListDrawable;
    }
}
