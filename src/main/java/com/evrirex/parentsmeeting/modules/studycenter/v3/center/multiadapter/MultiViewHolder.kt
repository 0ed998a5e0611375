/*
 * Holder that keeps the BaseMultiItem that created it and forwards bind, attach and detach calls
 * to that item. It passes itself along so the item can reach the row's views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MultiViewHolder(view: View, var item: BaseMultiItem) : RecyclerView.ViewHolder(view) {

    fun onBindViewHolder(data: Any?, position: Int) {
        item.onBindData(this, data, position)
    }

    fun onViewDetachedFromWindow() {
        item.onViewDetachedFromWindow(this)
    }

    fun onViewAttachedToWindow() {
        item.onViewAttachedToWindow(this)
    }
}
