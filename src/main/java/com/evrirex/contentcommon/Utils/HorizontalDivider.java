/*
 * Reserves a gap below each RecyclerView item except the one at the last adapter position, and
 * paints a divider drawable in that gap across the list. getItemOffsets adds bottom space equal to
 * the drawable's intrinsic height, and onDraw paints the drawable so it ends at each child's
 * decorated bottom edge, so it fills exactly that space.
 */
package com.evrirex.contentcommon.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.contentcommon.R;

public class HorizontalDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final Rect mBounds = new Rect();

    public HorizontalDivider(Context context) {
        // Loads the module's default divider drawable from resources.
        divider = ContextCompat.getDrawable(context, R.drawable.divier_1dp_f3f3f4);
    }

    public HorizontalDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager or drawable there is nothing to measure or paint.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        // The save here is paired with the restore after the loop, which undoes the padding clip
        // below.
        c.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span only the padded area and painting is
        // clipped to it; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        // 最后一个子项下方不绘制分隔线
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);// Compensate for translations (e.g. view slide out)
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // For example, intrinsic height 1 and decorated bottom 200 with translationY 0.4 give
            // bounds top 199, bottom 200.
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // 最后一行不添加分割线
        if (divider == null || parent.getAdapter() == null || parent.getLayoutManager() == null || parent.getAdapter().getItemCount() == parent.getLayoutManager().getPosition(view) + 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
