package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import android.graphics.drawable.Drawable;

/**
 * The study center's label drawables: the same labels as the course shop draws
 * (xesmall.utils.DrawUtil), which this hands on to.
 */
public class DrawUtil {

    /**
     * An auto-measured label with the text on the background colour (colour resource ids), 2dp
     * corners; null when it cannot be drawn.
     */
    public static Drawable create(String text, int bgColorId, int textColorId) {
        return com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil.create(text, bgColorId, textColorId);
    }
}
