package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

/**
 * The page state layout laid over the video area of the detail page: loading, error and content
 * states of the video alone.
 */
public class CtVideoPageStateLayout extends CtPageStateLayout {
    public CtVideoPageStateLayout(Context context) {
        super(context);
    }

    public CtVideoPageStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtVideoPageStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
