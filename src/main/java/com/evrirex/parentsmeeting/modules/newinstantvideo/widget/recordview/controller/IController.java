/*
 * A RelativeLayout subclass that only passes the three standard view constructors to its parent,
 * with no state or behaviour of its own.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 录像控制View
 */
public class IController extends RelativeLayout {

    public IController(Context context) {
        super(context);
    }

    public IController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
