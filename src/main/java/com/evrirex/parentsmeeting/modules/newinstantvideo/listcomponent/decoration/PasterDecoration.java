package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

// 道具/背景格子 间距: the prop grids of PropView, four to a row
public class PasterDecoration extends RecyclerView.ItemDecoration {
    private static final int SPAN = 4;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int top = position < SPAN ? XesDensityUtils.dp2px(16f) : 0;
        outRect.set(XesDensityUtils.dp2px(8f), top, XesDensityUtils.dp2px(8f), XesDensityUtils.dp2px(16f));
    }
}
