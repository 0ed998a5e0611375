/*
 * Spaces grid items in a RecyclerView so that the grid's outer edges get fixed padding and inner
 * gaps are split between neighbours. The row is judged from the adapter position and the column
 * from the span index. Each inner side gets half the horizontal gap, so two adjacent items add up
 * to one full gap.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacingHorizontal: Int,
        private val spacingVertical: Int,
        private val parentPaddingHorizontal: Int,
        private val parentPaddingVertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The span index is the column; the cast requires a GridLayoutManager, or it throws.
        val position = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // Positions 0 to spanCount-1 count as the top row and get the outer padding instead of the
        // row gap.
        if (adapterPosition < spanCount) {//第一行
            outRect.top = parentPaddingVertical
        } else {
            outRect.top = spacingVertical
        }
        if (isLastRow(adapterPosition, parent)) {//最后行间距
            outRect.bottom = parentPaddingVertical
        }
        // With spanCount 1 this branch wins, so the single column gets half a gap on its right,
        // not the outer padding.
        if (position == 0) {//第一列
            outRect.left = parentPaddingHorizontal
            outRect.right = spacingHorizontal / 2
        } else if (position == spanCount - 1) {//最后一列
            outRect.left = spacingHorizontal / 2
            outRect.right = parentPaddingHorizontal
        } else {
            outRect.left = spacingHorizontal / 2
            outRect.right = spacingHorizontal / 2
        }
    }

    private fun isLastRow(position: Int, parent: RecyclerView): Boolean {
        val all = parent.adapter?.itemCount ?: 0
        // Example with 7 items and 3 spans: lastRow = ceil(7/3) = 3, and position 6 is row 6/3+1 =
        // 3, so it gets bottom padding.
        val lastRow = Math.ceil(all / spanCount.toDouble()).toInt()
        val postionRow = position / spanCount + 1
        return postionRow == lastRow
    }
}
