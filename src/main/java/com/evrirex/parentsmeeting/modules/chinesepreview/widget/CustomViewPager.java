package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The preview's question pager is the homework pager that can turn paging by touch off; this name
 * is the one the preview's layouts use.
 */
public class CustomViewPager extends com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
