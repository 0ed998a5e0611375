/*
 * Defines a callback for list item clicks, carrying the view, position and data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.listener;

import android.view.View;

/**
 * item 点击监听器
 *
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
