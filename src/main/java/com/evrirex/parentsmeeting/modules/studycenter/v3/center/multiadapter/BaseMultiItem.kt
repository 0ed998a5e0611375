/*
 * Base class for one row type in a multi-type list. A subclass supplies its layout and type id,
 * binds the data, and may react to attach and detach. When the holder is created, the item passes
 * itself to it so later calls come back here.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.evrirex.lib.frameutils.view.inflate

abstract class BaseMultiItem(val lifecycleOwner: LifecycleOwner? = null) {

    abstract fun provideLayoutId(): Int

    abstract fun provideItemType(): Int

    abstract fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int)

    open fun onViewAttachedToWindow(holder: MultiViewHolder) {}

    open fun onViewDetachedFromWindow(holder: MultiViewHolder) {}

    fun onCreateViewHolder(parent: ViewGroup): MultiViewHolder {
        // Passing false keeps the view unattached, because RecyclerView adds the row itself.
        return MultiViewHolder(parent.inflate(provideLayoutId(), parent, false), this)
    }
}
