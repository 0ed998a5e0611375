package com.evrirex.ui.widget.pagestate;

/**
 * 页面状态切换：内容、错误、空、加载中
 */
public interface PageStateChange {

    void showContent();

    void showError(int errorCode);

    void showEmpty();

    /**
     * @param style 加载样式
     * @param type  加载类型
     */
    void showLoading(int style, int type);
}
