/*
 * A RelativeLayout subclass that only passes its three constructors on to the parent and adds no
 * behaviour of its own.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class IController extends RelativeLayout {

    public IController(Context context) {
        super(context);
    }

    public IController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
