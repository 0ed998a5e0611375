package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size below every item of a vertical list, except below the item at the
 * hidden position (-1: none hidden).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int hidePosition = -1;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public void hideItemDecoration(int position) {
        this.hidePosition = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = (position != RecyclerView.NO_POSITION && position == hidePosition) ? 0 : space;
    }
}
