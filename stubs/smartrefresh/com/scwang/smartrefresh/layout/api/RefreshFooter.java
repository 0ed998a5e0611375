// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a pull-up (load more) footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Returns how many milliseconds the footer stays open after loading ends. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    boolean setNoMoreData(boolean noMoreData);
}
