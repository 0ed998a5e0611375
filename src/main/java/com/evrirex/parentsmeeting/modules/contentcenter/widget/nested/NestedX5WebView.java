/*
 * XesWebView that joins the nested scroll scheme as a ScrollActionView. It registers with the
 * nearest NestedRecyclerViewParent on attach and unregisters on detach. Scroll commands go to its
 * first child view when it has one, and to itself otherwise. At construction it enables an
 * X5TouchHandler, whose fling callback passes overflow toward the top to the parent once the page
 * is at its top.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.evrirex.lib.corebrowser.view.XesWebView;

public class NestedX5WebView extends XesWebView implements ScrollActionView {


    public NestedX5WebView(Context context) {
        super(context);
        init();
    }

    public NestedX5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        ViewConfiguration.get(getContext());
        new X5TouchHandler(this, new X5TouchHandler.OnFlingListener() {
            @Override
            public void onOverScroll(int dx, int dy) {
                // Receives fling steps that this view could not take. Only when the page is at its
                // top, dy is negative, and the parent can still move toward its top does the
                // parent scroll by dy.
                if (!canScrollDown()) {
                    ScrollActionView parent = findNestedRecyclerViewParent();
                    if (parent != null) {
                        if (dy < 0 && parent.canScrollDown()) {
                            parent.custom_scrollBy(0, dy);
                        }
                    }
                }
            }
        }).enable();
    }

    @Override
    public boolean canScrollDown() {
        return canScrollVertically(-1);
    }

    @Override
    public boolean canScrollUp() {
        return canScrollVertically(1);
    }

    @Override
    public void custom_scrollBy(int dx, int dy) {
        // With no child views the web view scrolls itself. Otherwise the first child is scrolled
        // instead.
        if (getChildCount() == 0) {
            scrollBy(dx, dy);
        } else {
            View child = getChildAt(0);
            if (child != null) {
                child.scrollBy(dx, dy);
            }
        }
    }

    @Override
    public void custom_stopScroll() {
    }

    @Override
    public void scrollToTop() {
        // Uses the same target choice as custom_scrollBy: itself with no children, otherwise the
        // first child.
        if (getChildCount() == 0) {
            scrollTo(0, 0);
        } else {
            View child = getChildAt(0);
            if (child != null) {
                child.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NestedRecyclerViewParent parent = findNestedRecyclerViewParent();
        if (parent != null) {
            parent.addChildrenScrollView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NestedRecyclerViewParent parent = findNestedRecyclerViewParent();
        if (parent != null) {
            parent.removeChildrenScrollView(this);
        }
    }

    /**
     * Returns the nearest NestedRecyclerViewParent among all ancestors, or null if there is none.
     */
    private NestedRecyclerViewParent findNestedRecyclerViewParent() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof NestedRecyclerViewParent) {
                return (NestedRecyclerViewParent) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
