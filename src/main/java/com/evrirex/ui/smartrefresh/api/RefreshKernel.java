package com.evrirex.ui.smartrefresh.api;

import com.evrirex.ui.smartrefresh.constant.RefreshState;

/**
 * 刷新布局交给头部/尾部的操作接口
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    /**
     * 把拖动距离动画到 endSpinner
     */
    RefreshKernel animSpinner(int endSpinner);
}
