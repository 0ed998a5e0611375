package com.evrirex.parentsmeeting.modules.listenread.utils;

import android.content.Context;

/**
 * 听说读的尺寸换算
 */
public class DRAppUtil {

    /**
     * dp 换成 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
