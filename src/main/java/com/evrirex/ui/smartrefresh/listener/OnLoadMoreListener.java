package com.evrirex.ui.smartrefresh.listener;

import androidx.annotation.NonNull;

import com.evrirex.ui.smartrefresh.api.RefreshLayout;

/**
 * 加载更多监听器
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
