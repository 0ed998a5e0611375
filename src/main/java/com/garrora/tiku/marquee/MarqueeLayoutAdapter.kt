/*
 * Supplies a marquee's item layout, items and click callback; MarqueeLayoutView calls updateView
 * and onItemClick with positions already reduced modulo the item count.
 */
package com.garrora.tiku.marquee

import android.view.View

abstract class MarqueeLayoutAdapter<T> constructor(val dataList: List<T>) {
    var onItemClickListener: ((view: View, position: Int, data: T?) -> Unit)? = null

    abstract fun getItemLayoutId(): Int

    abstract fun updateView(view: View, position: Int, item: T?)

    fun updateView(view: View, position: Int) {
        updateView(view, position, getItem(position))
    }

    fun onItemClick(view: View, position: Int) {
        onItemClickListener?.invoke(view, position, getItem(position))
    }

    fun getItemCount(): Int = dataList.size

    /**
     * Out-of-range positions give null instead of throwing, so updateView and the listener can
     * receive null.
     */
    fun getItem(position: Int): T? {
        if (position < 0 || position >= dataList.size) {
            return null
        }
        return dataList[position]
    }
}
