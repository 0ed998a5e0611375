package com.evrirex.parentsmeeting.util;

import android.content.Context;

/**
 * dp to pixels by the screen's density.
 */
public class UnitConvert {
    private static final UnitConvert INSTANCE = new UnitConvert();

    public static UnitConvert getInstance() {
        return INSTANCE;
    }

    public int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
