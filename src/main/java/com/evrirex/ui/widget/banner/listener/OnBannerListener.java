package com.evrirex.ui.widget.banner.listener;

/**
 * 点击轮播页
 */
public interface OnBannerListener<T> {

    void OnBannerClick(T data, int position);
}
