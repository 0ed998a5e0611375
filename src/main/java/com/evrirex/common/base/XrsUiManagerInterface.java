package com.evrirex.common.base;

/**
 * 页面各状态的界面切换：预加载、加载中、出错、空数据、正常
 */
public interface XrsUiManagerInterface {
    void preShow();

    void loadingShow();

    void errorShow();

    void empotyShow();

    void nomorlShow();
}
