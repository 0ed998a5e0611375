package com.garrora.publish.monkeybook.readtree.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds headerMargin before the first item and footerMargin after the last one: left/right for a
 * horizontal list, top/bottom for a vertical one. Items in between get no offset.
 */
class HeaderFooterMarginsDecoration(
    private val headerMargin: Int,
    private val footerMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.VERTICAL
        if (position == 0) {
            if (horizontal) outRect.left = headerMargin else outRect.top = headerMargin
        }
        if (position == last) {
            if (horizontal) outRect.right = footerMargin else outRect.bottom = footerMargin
        }
    }
}
