/*
 * Looks up drawables, colors and strings through the context held by ContextUtil, and converts dp
 * to pixels for a given context.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class UIUtil {

    private UIUtil() { }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(ContextUtil.getContext(), id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(ContextUtil.getContext(), id);
    }

    public static String getString(int id) {
       return ContextUtil.getContext().getString(id);
    }

    /**
     * dp转px
     *
     * @param context  上下文
     * @param dpVal    dp值
     * @return dp to px value
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 1.5 gives 15.5, then
        // 15; 3 dp gives 5.0, then 5.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
