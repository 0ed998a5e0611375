/*
 * RecyclerView adapter that sends each row to a registered BaseMultiItem by view type. Subclasses
 * map a position to a type, and addItem registers handlers keyed by their own type id. Each holder
 * carries its item, so binding and attach/detach events return to it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.parentsmeeting.modules.studycenter.v3.center.item.DefaultItem

abstract class BaseMultiItemAdapter<T> : RecyclerView.Adapter<MultiViewHolder>() {

    /**
     * Setting a new list redraws every row through notifyDataSetChanged, and a null list shows no
     * rows.
     */
    var data: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val items: HashMap<Int, BaseMultiItem> by lazy { HashMap() }

    abstract fun provideItemType(position: Int): Int

    fun addItem(itemView: BaseMultiItem) {
        // A later item with the same type id replaces the earlier one.
        items[itemView.provideItemType()] = itemView
    }

    override fun getItemViewType(position: Int): Int {
        return provideItemType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        val item = items[viewType]
        return if (item != null) {
            item.onCreateViewHolder(parent)
        } else {
            DefaultItem().onCreateViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        holder.onBindViewHolder(data?.get(position), position)
    }

    override fun onViewAttachedToWindow(holder: MultiViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: MultiViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
