package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The answer board's question pager: the homework pager whose touch paging can be turned off, so
 * the board moves between questions only through its own buttons.
 */
public class CustomViewPager extends com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
