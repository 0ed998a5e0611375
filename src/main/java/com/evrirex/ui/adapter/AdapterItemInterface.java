package com.evrirex.ui.adapter;

import android.view.View;

/**
 * ListView条目接口：CommonAdapter用它加载布局、初始化控件、绑定监听和刷新数据
 */
public interface AdapterItemInterface<T> {

    /**
     * @return 条目布局id
     */
    int getLayoutResId();

    /**
     * 布局加载后查找控件
     */
    void initViews(View root);

    /**
     * 控件查找后设置监听，每个条目只调一次
     */
    void bindListener();

    /**
     * 每次显示时用数据刷新条目
     *
     * @param t        数据
     * @param position 位置
     * @param objTag   adapter上设置的附加对象
     */
    void updateViews(T t, int position, Object objTag);
}
