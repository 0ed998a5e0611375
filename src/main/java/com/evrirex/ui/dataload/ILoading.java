package com.evrirex.ui.dataload;

import android.view.View;

/**
 * 页面加载状态的显示：加载中、空、出错、提示，由网络回调驱动
 */
public interface ILoading {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    /** 出错提示，code 为错误码 */
    void showError(String err, int code);

    /** 去掉所有加载/空/出错覆盖层 */
    void hideOverlay();

    void showToast(String message);

    /** 加载状态覆盖的根布局 */
    View getRootView();

    void setCanLoading(boolean canLoading);

    boolean canLoading();

    /** 出错页点击重试时执行 runnable */
    void retry(Runnable runnable);
}
