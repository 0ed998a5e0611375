package com.evrirex.ui.smartrefresh.api;

import android.view.View;

/**
 * 决定内容是否已滚动到边界，可以开始下拉刷新或上拉加载
 */
public interface ScrollBoundaryDecider {

    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
