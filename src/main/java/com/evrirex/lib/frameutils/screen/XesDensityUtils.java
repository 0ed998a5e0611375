package com.evrirex.lib.frameutils.screen;

import android.content.Context;

import com.evrirex.lib.frameutils.FrameUtilsContext;

/**
 * dp、sp 与 px 之间的换算
 */
public class XesDensityUtils {

    public static float getDensity() {
        return FrameUtilsContext.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        return dp2px(FrameUtilsContext.getContext(), dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (px2dpF(pxValue) + 0.5f);
    }

    public static float px2dpF(float pxValue) {
        return pxValue / getDensity();
    }

    public static int sp2px(float spValue) {
        float fontScale = FrameUtilsContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        float fontScale = FrameUtilsContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
