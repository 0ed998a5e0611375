package com.evrirex.parentsmeeting.modules.creative.literacyclass.Itemdecoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 给第一个设置左边距，给最后一个设置右边距
 */
public class CtLiteracyDetailCoursePresentationItemDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    /**
     * @param margin int 间距 单位 px
     */
    public CtLiteracyDetailCoursePresentationItemDecoration(int margin) {
        super();
        this.margin = margin;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position; offsets are left untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Only the two ends get a margin. A single-item list gets only the left margin, since the
        // first branch wins.
        if (position == 0) {
            outRect.left = margin;
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = margin;
        }
    }
}
