package com.evrirex.parentsmeeting.modules.personals.utils;

import android.content.Context;

/**
 * 个人中心视图的 dp 转像素
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * 四舍五入到整像素
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
