/*
 * Adds the same fixed spacing, set once at construction, around every item in a RecyclerView of
 * answer options.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectOptionItemDecoration extends RecyclerView.ItemDecoration {
    Rect space;

    /**
     * The four values map to the left, top, right and bottom insets in pixels.
     */
    SelectOptionItemDecoration(int l, int t, int r, int b) {
        space = new Rect(l, t, r, b);
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Copies the values into outRect, so the shared space Rect itself is never changed.
        outRect.set(space);
    }
}
