package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.ui.widget.tagview.FlowLayout;

/**
 * Flow layout of the course card's tag chips: children are placed left to right and wrap to a
 * new line when the width is used up (the layout work is FlowLayout's).
 */
public class FlowV2Layout extends FlowLayout {

    public FlowV2Layout(Context context) {
        super(context);
    }

    public FlowV2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowV2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
