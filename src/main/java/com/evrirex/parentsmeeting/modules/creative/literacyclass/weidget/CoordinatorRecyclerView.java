/*
 * A RecyclerView whose measure, layout and draw passes can be frozen through the public stop flag,
 * and which logs each pass. While stop is false, every override defers to RecyclerView. While it
 * is true, each pass returns early and keeps the previous results.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evrirex.lib.log.Loger;

public class CoordinatorRecyclerView extends RecyclerView {
    public CoordinatorRecyclerView(Context context) {
        super(context);
    }

    public CoordinatorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Logs the raw height MeasureSpec, which packs mode and size into one int.
        Loger.e("CoordinatorRecyclerView", "==onMeasure" + heightSpec);
        // While stop is true, measure keeps the last measured size, and layout and draw are
        // skipped, so the view keeps its last state.
        if (stop) {
            // Re-applies the stored measured width and height, including state bits, because
            // onMeasure must call setMeasuredDimension before returning.
            setMeasuredDimension(getMeasuredWidthAndState(), getMeasuredHeightAndState());
            return;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Read by all three overrides; it defaults to false, so the view behaves as a normal
     * RecyclerView until a caller sets it.
     */
    public boolean stop;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (stop) {
            // Skipping super means children are not repositioned, so item views keep their
            // previous bounds.
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        Loger.e("CoordinatorRecyclerView", "==onLayout=l" + left);
        Loger.e("CoordinatorRecyclerView", "==onLayout=t" + top);
        Loger.e("CoordinatorRecyclerView", "==onLayout=r" + right);
        Loger.e("CoordinatorRecyclerView", "==onLayout=b" + bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (stop) {
            // Returning early skips RecyclerView's onDraw, which paints item decorations beneath
            // the children; the children themselves are still drawn through dispatchDraw.
            return;
        }
        Loger.e("CoordinatorRecyclerView", "==onDraw");
        super.onDraw(canvas);
    }
}
