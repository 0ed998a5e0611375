package com.evrirex.ui.widget.expandlayout;

/**
 * 一个筛选项：显示的标题和提交的值
 */
public interface DataFilterImpl {

    String getTitle();

    String getValue();
}
