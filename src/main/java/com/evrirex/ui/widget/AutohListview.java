package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容展开、自身不滚动的 ListView，用于嵌在可滚动的父布局里
 */
public class AutohListview extends ListView {

    public AutohListview(Context context) {
        super(context);
    }

    public AutohListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutohListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
