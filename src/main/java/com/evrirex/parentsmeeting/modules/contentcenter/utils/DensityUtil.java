package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the content centre's views.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
