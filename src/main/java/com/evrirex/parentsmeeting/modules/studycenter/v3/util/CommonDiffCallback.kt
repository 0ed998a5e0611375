/*
 * Compares two lists for DiffUtil by element equality only. The constructor takes the new list
 * first, then the old one, and a null list counts as empty. Both checks use equals, so a changed
 * element is reported as removed and inserted rather than updated.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import androidx.recyclerview.widget.DiffUtil

/**
 * 用于计算差异的类
 */
class CommonDiffCallback(
    private val newItems: List<*>?,
    private val oldItems: List<*>?
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newItems?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return  oldItems?.get(oldItemPosition) == newItems?.get(
            newItemPosition
        )
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return  oldItems?.get(oldItemPosition) == newItems?.get(
            newItemPosition
        )
    }
}
