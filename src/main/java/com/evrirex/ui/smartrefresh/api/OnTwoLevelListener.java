package com.evrirex.ui.smartrefresh.api;

/**
 * 二楼打开监听
 */
public interface OnTwoLevelListener {

    /**
     * @return true 打开二楼，false 不打开
     */
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
