package com.evrirex.ui.adapter;

/**
 * RecyclerView条目代理接口，由ItemViewDelegateManager按isShowView选出
 */
public interface RItemViewInterface<T> {

    int getItemLayoutId();

    /**
     * 该代理是否处理此位置的数据
     */
    boolean isShowView(T item, int position);

    /**
     * 绑定前初始化控件
     */
    void initView(ViewHolder holder, int position);

    void convert(ViewHolder holder, T t, int position);
}
