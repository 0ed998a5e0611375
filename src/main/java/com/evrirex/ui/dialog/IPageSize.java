package com.evrirex.ui.dialog;

/**
 * 页面内容区宽度与屏幕不同（如平板分栏）时由页面实现，弹窗按内容区宽度布局
 */
public interface IPageSize {

    /** 内容区宽度（px） */
    int getContentAreaWidth();
}
