/*
 * Draws a drawable-based horizontal line below each attached RecyclerView child and reserves room
 * for it through the bottom item offset. Both the drawing and the offset use the drawable's
 * intrinsic height. With setHasHeader(true), adapter position 0 gets no reserved space.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class CreatorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private boolean hasHeader;

    public CreatorDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.shape_content_divider_1px);
    }

    public CreatorDividerItemDecoration(int orientation, Drawable divider) {
        // The drawable is used as given and is drawn with repeated setBounds calls, so it is
        // shared across every row.
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawVertical(c, parent);
    }

    /**
     * Only children currently attached are visited. Each line spans the parent's width inside its
     * horizontal padding and starts at the child's bottom plus its bottom margin.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = (child.getBottom() + params.bottomMargin);
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        // A header row at position 0 reserves no space; every other position reserves exactly the
        // divider height below itself.
        if (hasHeader && itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    private boolean shouldIgnoreTLine(int position) {
        if (hasHeader) {
            return (position == 0 || position == 1);
        } else {
            return (position == 0);
        }

    }

    /**
     * Only the offset logic reads this flag, so it takes effect on the next layout pass and should
     * be set before items are laid out.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }
}
