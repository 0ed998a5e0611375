package com.evrirex.ui.smartrefresh.impl;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.ui.smartrefresh.api.ScrollBoundaryDecider;

/**
 * 刷新布局的内容包装：判断内容是否到达边界，并随拖动平移内容
 */
public class RefreshContentWrapper {

    protected View mContentView;
    protected ScrollBoundaryDecider mBoundaryDecider;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;

    public RefreshContentWrapper(View view) {
        this.mContentView = view;
    }

    public View getView() {
        return mContentView;
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        this.mBoundaryDecider = boundary;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        this.mEnableLoadMoreWhenContentNotFull = enable;
    }

    /**
     * 内容已在顶部，可以下拉
     */
    public boolean canRefresh() {
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.canRefresh(mContentView);
        }
        return !canScroll(mContentView, -1);
    }

    /**
     * 内容已在底部，可以上拉
     */
    public boolean canLoadMore() {
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.canLoadMore(mContentView);
        }
        if (!mEnableLoadMoreWhenContentNotFull && !canScroll(mContentView, -1) && !canScroll(mContentView, 1)) {
            return false;
        }
        return !canScroll(mContentView, 1);
    }

    /**
     * 视图本身或其可见子视图能否向 direction 方向滚动
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void moveSpinner(int spinner, boolean translateWithFooter) {
        if (spinner >= 0 || translateWithFooter) {
            mContentView.setTranslationY(spinner);
        } else {
            mContentView.setTranslationY(0);
        }
    }
}
