package com.garrora.tiku.dialog;

import android.content.Context;

/**
 * Sizes for the dialogs of this package; the work is done by {@link com.garrora.tiku.utils.DensityUtil}.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return com.garrora.tiku.utils.DensityUtil.dp2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return com.garrora.tiku.utils.DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.garrora.tiku.utils.DensityUtil.getScreenHeight(context);
    }
}
