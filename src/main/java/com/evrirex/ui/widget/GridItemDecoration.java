package com.evrirex.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线：在相邻两项之间画 setDrawable 给出的分割线，orientation 为 {@link #HORIZONTAL} 或 {@link #VERTICAL}
 */
public class GridItemDecoration extends DividerItemDecoration {

    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
