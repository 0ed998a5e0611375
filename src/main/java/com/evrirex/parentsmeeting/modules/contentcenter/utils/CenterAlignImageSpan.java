package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.graphics.drawable.Drawable;

/**
 * Image span drawn centred on the text line: the UI library's CenterAlignImageSpan, under the
 * content centre's utils package that its callers import.
 */
public class CenterAlignImageSpan extends com.evrirex.ui.widget.CenterAlignImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }
}
