/*
 * A FlexboxLayoutManager that imitates endless scrolling: when scrolling stops near either end of
 * the adapter, it jumps to a matching position around the middle. It also measures the item at
 * position 0 once and caches its height for callers.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class CycleFlexManager extends FlexboxLayoutManager {
    private int mItemViewHeight=0;
    public CycleFlexManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public CycleFlexManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public CycleFlexManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private RecyclerView mRecyclerView;

    public CycleFlexManager(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisiblePosition = findFirstVisibleItemPosition();
            // The last completely visible item is used, so an item only partly shown at the end
            // does not count toward the end check.
            int lastCompletelyVisiblePosition = findLastCompletelyVisibleItemPosition();
            Log.e("TEST", "findFirstVisibleItemPosition" + firstVisiblePosition);
            Log.e("TEST", "findLastVisibleItemPosition" + lastCompletelyVisiblePosition);
            // 接近两端时跳回中间位置，形成循环滚动
            if (lastCompletelyVisiblePosition > getItemCount() - 5) {
                int targetPosition = lastCompletelyVisiblePosition - getItemCount() / 2;
                Log.e("TEST", "childconut" + targetPosition);
                this.scrollToPosition(targetPosition + 1);
            }
            // Example with 100 items: when position 0 is visible, the target is 0 + 50 = 50 and
            // the list jumps to 49. Both checks run in the same idle event.
            if (firstVisiblePosition == 0) {
                int targetPosition = firstVisiblePosition + getItemCount() / 2;
                Log.e("TEST", "childconut" + targetPosition);
                this.scrollToPosition(targetPosition - 1);
            }
        }
    }
    public int getmItemViewHeight() {
        // Zero means the height is not measured yet. If no view is attached at position 0, the
        // method returns 0 and tries to measure again on the next call.
        if (mItemViewHeight == 0) {
            View view = findViewByPosition(0);
            if (view != null) {
                measureChildWithMargins(view, 0, 0);
               mItemViewHeight = view.getMeasuredHeight();
            }
        }
        return mItemViewHeight;
    }
}
