package com.evrirex.ui.widget.banner.listener;

/**
 * 轮播翻页监听；position 为真实数据位置
 */
public interface OnPageChangeListener {

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    void onPageSelected(int position);

    default void onPageScrollStateChanged(int state) {
    }
}
