package com.evrirex.contentcommon.comment.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class CtScreenUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpToPxInt(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
