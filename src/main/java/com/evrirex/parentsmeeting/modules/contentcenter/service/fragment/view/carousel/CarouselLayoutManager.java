package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel layout: the item at the scroll position sits in the middle of the list and at most
 * maxVisibleItems items show on each side of it. A PostLayoutListener gives every child its
 * scale, alpha and translation from its distance to the middle. With circleLayout the items
 * repeat without end in both directions.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final boolean circleLayout;
    private int maxVisibleItems = 2;
    private PostLayoutListener postLayoutListener;
    private OnItemStartScrollListener onItemStartScrollListener;

    /**
     * Scroll position in pixels; item i is centred at i * itemSize.
     */
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    private int pendingScrollPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setOnItemStartScrollListener(OnItemStartScrollListener onItemStartScrollListener) {
        this.onItemStartScrollListener = onItemStartScrollListener;
    }

    public OnItemStartScrollListener getOnItemStartScrollListener() {
        return onItemStartScrollListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && getChildCount() > 0;
    }

    private int getItemSize() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (itemWidth == 0 || itemHeight == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(view);
            itemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingScrollPosition * getItemSize();
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
        fill(recycler, state.getItemCount());
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        int itemSize = getItemSize();
        if (itemSize <= 0 || itemCount == 0) {
            return;
        }
        float center = scrollOffset * 1f / itemSize;
        int first = (int) Math.floor(center) - maxVisibleItems;
        int last = (int) Math.ceil(center) + maxVisibleItems;
        int middleX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        int middleY = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        for (int i = first; i <= last; i++) {
            int position;
            if (circleLayout) {
                position = Math.floorMod(i, itemCount);
            } else if (i < 0 || i >= itemCount) {
                continue;
            } else {
                position = i;
            }
            float diff = i - center;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int left;
            int top;
            if (orientation == HORIZONTAL) {
                left = Math.round(middleX - itemWidth / 2f + diff * itemWidth);
                top = middleY - itemHeight / 2;
            } else {
                left = middleX - itemWidth / 2;
                top = Math.round(middleY - itemHeight / 2f + diff * itemHeight);
            }
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            if (postLayoutListener != null) {
                ItemTransformation transformation = postLayoutListener.transformChild(child, diff, orientation);
                child.setScaleX(transformation.mScaleX);
                child.setScaleY(transformation.mScaleY);
                child.setAlpha(transformation.mAlpha);
                child.setTranslationX(transformation.mTranslationX);
                child.setTranslationY(transformation.mTranslationY);
            }
        }
        recycler.clear();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0 || getItemSize() == 0) {
            return 0;
        }
        int consumed = delta;
        if (!circleLayout) {
            int max = (itemCount - 1) * getItemSize();
            int target = Math.max(0, Math.min(max, scrollOffset + delta));
            consumed = target - scrollOffset;
        }
        scrollOffset += consumed;
        fill(recycler, itemCount);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        scrollOffset = position * getItemSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int delta = getOffsetForPosition(position, state.getItemCount());
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * Pixels to scroll so that the adapter position sits in the middle; in a circle the nearest
     * repeat of it is taken.
     */
    private int getOffsetForPosition(int position, int itemCount) {
        int itemSize = getItemSize();
        if (itemSize == 0 || itemCount == 0) {
            return 0;
        }
        int target = position;
        if (circleLayout) {
            int current = Math.round(scrollOffset * 1f / itemSize);
            int base = current - Math.floorMod(current, itemCount) + Math.floorMod(position, itemCount);
            target = base;
            for (int candidate : new int[]{base - itemCount, base + itemCount}) {
                if (Math.abs(candidate - current) < Math.abs(target - current)) {
                    target = candidate;
                }
            }
        }
        return target * itemSize - scrollOffset;
    }

    /**
     * Adapter position of the item nearest the middle.
     */
    public int getCenterItemPosition() {
        int itemSize = getItemSize();
        int itemCount = getItemCount();
        if (itemSize == 0 || itemCount == 0) {
            return 0;
        }
        int index = Math.round(scrollOffset * 1f / itemSize);
        return circleLayout ? Math.floorMod(index, itemCount) : Math.max(0, Math.min(itemCount - 1, index));
    }

    /**
     * Pixels the middle item is away from the middle of the list.
     */
    public int getOffsetCenterView() {
        return getOffsetForPosition(getCenterItemPosition(), getItemCount());
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Gives a child its look from its distance (in items) to the middle of the list.
     */
    public abstract static class PostLayoutListener {
        public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    /**
     * Told which item the carousel should scroll to once a scroll comes to rest.
     */
    public interface OnItemStartScrollListener {
        void onItemStartScroll(int position);
    }
}
