/*
 * A clickable RelativeLayout that expands and collapses by switching its visibility between
 * VISIBLE and GONE, tracking the state in the public isExpand flag. Separately, it scrolls its
 * content smoothly with a Scroller. smoothScrollTo and smoothScrollBy start the Scroller and
 * invalidate. computeScroll then applies each step and keeps requesting frames until the Scroller
 * finishes.
 */
package com.evrirex.ui.widget.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class ExpandLayout extends RelativeLayout {
    public boolean isExpand = false;
    private Scroller mScroller;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A clickable view consumes touch events that land on it instead of letting them reach
        // views beneath.
        setClickable(true);
        mScroller = new Scroller(context);
    }

    public void smoothScrollTo(int fx, int fy) {
        // The delta is measured from the Scroller's final target rather than the current scroll,
        // so a call during a running scroll continues from where that scroll would end.
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    public void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        // The redraw leads to computeScroll, which applies the animation frame by frame.
        invalidate();
    }

    /**
     * 伸缩布局的切换
     */
    public void toggle() {
        if (isExpand) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
        isExpand = !isExpand;
    }

    /**
     * 伸缩布局的切换
     * @param isExpand true为展开;false为收缩
     */
    public void toggle(boolean isExpand) {
        // Sets only the visibility; isExpand keeps its previous value.
        if (isExpand) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * 展开布局
     */
    public void expand() {
        isExpand = true;
        this.setVisibility(VISIBLE);
    }

    /**
     * 收缩布局
     */
    public void collpand() {
        isExpand = false;
        this.setVisibility(GONE);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // While the Scroller is still running, move to its current position and post another
            // redraw so the next step is computed.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
