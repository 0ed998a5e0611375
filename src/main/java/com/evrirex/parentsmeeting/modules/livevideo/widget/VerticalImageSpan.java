package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.graphics.drawable.Drawable;

/**
 * Image span centred vertically on the text line: the UI library's CenterAlignImageSpan, under the
 * name the live barrage uses.
 */
public class VerticalImageSpan extends com.evrirex.ui.widget.CenterAlignImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }
}
