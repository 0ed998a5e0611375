/*
 * Gives every RecyclerView item the same fixed offsets on each side.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 选择题item分割线
 */
public class SelectOptItemDecor extends RecyclerView.ItemDecoration {
    Rect space;
    public SelectOptItemDecor(int left,int top,int right,int bottom){
        space=new Rect(left,top,right,bottom);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The stored rect is copied into outRect, so all items get identical spacing.
        outRect.set(space);
    }
}
