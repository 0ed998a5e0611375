package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开、自身不滚动的 GridView，用于嵌在可滚动的父布局里
 */
public class AutohGridview extends GridView {

    public AutohGridview(Context context) {
        super(context);
    }

    public AutohGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutohGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
