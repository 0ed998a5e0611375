package com.evrirex.parentsmeeting.modules.livepublic.utils;

import android.graphics.drawable.Drawable;

/**
 * The public live rooms' label drawables: the same labels as the course shop draws
 * (xesmall.utils.DrawUtil), which this hands on to.
 */
public class DrawUtil {

    /** A label with the text on the background colour (colour resource ids); null when it cannot be drawn. */
    public static Drawable create(String text, int bgColorId, int textColorId) {
        return com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil.create(text, bgColorId, textColorId);
    }
}
