/*
 * Callback for an item at a given position becoming visible or hidden.
 */
package com.garrora.publish.common.utils;

/**
 * 描述:    item滑动的时候判断是否进入可见区域
 */
public interface OnItemExposeListener {
    void onItemViewVisible(boolean isVisible, int position);
}
