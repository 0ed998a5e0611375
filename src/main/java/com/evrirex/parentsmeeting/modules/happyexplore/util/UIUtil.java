/*
 * Static helpers that resolve drawables, colors and strings by resource id through the context
 * held by ContextManager. The private constructor prevents instances.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.graphics.drawable.Drawable;

import com.evrirex.lib.framework.are.ContextManager;

public class UIUtil {

    private UIUtil() {

    }

    public static Drawable getDrawable(int drawableId) {
        return ContextManager.getContext().getDrawable(drawableId);
    }

    public static int getColor(int color) {
        return ContextManager.getContext().getColor(color);
    }

    public static String getString(int resId) {
        return ContextManager.getContext().getString(resId);
    }
}
