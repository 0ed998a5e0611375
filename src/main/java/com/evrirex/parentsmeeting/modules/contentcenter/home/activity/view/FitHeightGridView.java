package com.evrirex.parentsmeeting.modules.contentcenter.home.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for a grid inside a scrolling list row.
 */
public class FitHeightGridView extends GridView {

    public FitHeightGridView(Context context) {
        super(context);
    }

    public FitHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
