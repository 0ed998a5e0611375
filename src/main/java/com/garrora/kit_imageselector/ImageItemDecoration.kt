package com.garrora.kit_imageselector

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 图片网格的间距：每格四周各留 space 的一半，相邻两格之间正好是 space
 */
class ImageItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = (space / 2).toInt()
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            outRect.set(half, half, half, half)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val spanCount = layoutManager.spanCount
        val column = if (position >= 0) position % spanCount else 0
        // The outer edges get no spacing, so the grid lines up with the screen.
        outRect.left = column * half * 2 / spanCount
        outRect.right = half * 2 - (column + 1) * half * 2 / spanCount
        outRect.top = half
        outRect.bottom = half
    }
}
