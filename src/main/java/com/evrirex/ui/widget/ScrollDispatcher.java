package com.evrirex.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides how an {@link EasyScrollLayout} shares a vertical scroll between itself and scrollable
 * views inside it. A positive dy moves the content up. Every method returns the part of dy it
 * used, with dy's sign.
 */
public abstract class ScrollDispatcher {

    private EasyScrollLayout parent;

    void attach(EasyScrollLayout parent) {
        this.parent = parent;
    }

    /** True while a managed view can still move in that direction (negative up, positive down). */
    public abstract boolean canScrollVertically(int direction);

    /**
     * A nested scroll of scrollView, before scrollView scrolls itself.
     */
    public abstract int dispatchChildPreScroll(EasyScrollLayout parent, View scrollView, int dy, int what);

    /**
     * A scroll of the layout: a drag on it, or what a nested child left over.
     */
    public abstract int dispatchParentOnScroll(EasyScrollLayout parent, View scrollView, int dy, int what);

    /** True when the view's own content can move by dy. */
    protected boolean shouldScrollChild(View child, int dy) {
        return dy != 0 && child.getVisibility() != View.GONE && child.canScrollVertically(dy);
    }

    /** Scrolls the view's own content by dy and returns what it moved. */
    protected int scrollChildVertically(View child, int dy, int what) {
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            int before = recyclerView.computeVerticalScrollOffset();
            recyclerView.scrollBy(0, dy);
            return recyclerView.computeVerticalScrollOffset() - before;
        }
        int before = child.getScrollY();
        child.scrollBy(0, dy);
        return child.getScrollY() - before;
    }

    /**
     * True when the layout has to move before the view scrolls: going up (dy > 0) while the view's
     * top is below the top of the visible area, going down while it is above it.
     */
    protected boolean shouldAlignChild(View child, int dy) {
        if (parent == null || dy == 0) {
            return false;
        }
        int top = topInViewport(child);
        if (dy > 0) {
            return top > 0 && parent.getScrollY() < parent.getScrollRange();
        }
        return top < 0 && parent.getScrollY() > 0;
    }

    /** Moves the layout by at most dy towards the view's top meeting the visible top. */
    protected int scrollToAlignChild(View child, int dy) {
        if (parent == null || dy == 0) {
            return 0;
        }
        int top = topInViewport(child);
        int move;
        if (dy > 0) {
            move = Math.min(dy, Math.min(Math.max(top, 0), parent.getScrollRange() - parent.getScrollY()));
        } else {
            move = Math.max(dy, Math.max(Math.min(top, 0), -parent.getScrollY()));
        }
        return parent.scrollSelf(move);
    }

    /**
     * True when the layout has to move so that the whole view is visible: going up while its
     * bottom is below the visible area, going down while its top is above it.
     */
    protected boolean shouldResetChild(View child, int dy) {
        if (parent == null || dy == 0) {
            return false;
        }
        if (dy > 0) {
            return bottomBelowViewport(child) > 0 && parent.getScrollY() < parent.getScrollRange();
        }
        return topInViewport(child) < 0 && parent.getScrollY() > 0;
    }

    /** Moves the layout by at most dy towards the whole view being visible. */
    protected int scrollToResetChild(View child, int dy) {
        if (parent == null || dy == 0) {
            return 0;
        }
        int move;
        if (dy > 0) {
            int below = Math.max(bottomBelowViewport(child), 0);
            move = Math.min(dy, Math.min(below, parent.getScrollRange() - parent.getScrollY()));
        } else {
            int above = Math.min(topInViewport(child), 0);
            move = Math.max(dy, Math.max(above, -parent.getScrollY()));
        }
        return parent.scrollSelf(move);
    }

    /** The view's top less the top of the layout's visible area (without the content offset). */
    private int topInViewport(View child) {
        return parent.topOfDescendant(child) - parent.getScrollY() - parent.getPaddingTop();
    }

    /** How far the view's bottom lies under the bottom of the layout's visible area. */
    private int bottomBelowViewport(View child) {
        int bottom = parent.topOfDescendant(child) + child.getHeight() - parent.getScrollY();
        return bottom - (parent.getHeight() - parent.getPaddingBottom());
    }
}
