/*
 * Spaces items in a three-column grid. Every item gets 9 dp below it, items after the first row
 * get 9 dp above, and the horizontal insets are split so every column gives up the same width.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class BookItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spacing = XesDensityUtils.dp2px(9);
        // 设置顶部间距
        if (position < 3) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // 设置底部间距
        outRect.bottom = spacing;
        // 设置左右间距（根据列数动态调整）
        int column = position % 3;
        if (column == 0) {
            outRect.right = spacing / 3 * 2;
        } else if (column == 1) {
            outRect.left = spacing / 3;
            outRect.right = spacing / 3;
        } else {
            outRect.left = spacing / 3 * 2;
        }
    }
}
