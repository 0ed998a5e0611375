package com.evrirex.parentsmeeting.libpag;

import android.content.Context;
import android.util.AttributeSet;

import org.libpag.PAGView;

/**
 * The app's PAG animation view, made in code or named in layouts.
 */
public class XesPAGView extends PAGView {

    public XesPAGView(Context context) {
        super(context);
    }

    public XesPAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XesPAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
