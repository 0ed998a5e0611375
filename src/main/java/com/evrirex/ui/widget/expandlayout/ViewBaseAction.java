package com.evrirex.ui.widget.expandlayout;

/**
 * 筛选面板展开和收起时的回调
 */
public interface ViewBaseAction {

    void show();

    void hide();
}
