package com.evrirex.parentsmeeting.modules.creative.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen unit conversions of the creative pages.
 */
public class CtScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }
}
