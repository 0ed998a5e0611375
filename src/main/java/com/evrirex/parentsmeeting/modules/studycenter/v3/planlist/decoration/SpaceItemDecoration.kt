/*
 * Adds gaps between items of a RecyclerView that uses a LinearLayoutManager. Horizontal lists get
 * a right gap and vertical lists get a bottom gap, plus an optional top gap on the first item. Any
 * other layout manager gets no offsets.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val space: Int,
    val hasLastSpace: Boolean = false,
    private val topSpace: Int = 0,
    val hasFirstTopSpace: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    // 设置RecyclerView中item的右边部分
                    if (itemPosition < if (hasLastSpace) state.itemCount else state.itemCount - 1) {
                        // With 5 items and hasLastSpace false, positions 0–3 get the right gap and
                        // position 4 gets none. With hasLastSpace true, all five get it.
                        outRect.right = space
                    }
                }
                RecyclerView.VERTICAL -> {
                    if (itemPosition == 0 && hasFirstTopSpace) {
                        // Only adapter position 0 gets topSpace, and only when hasFirstTopSpace is
                        // set, so the list starts with a gap.
                        outRect.top = topSpace
                    }
                    //设置RecyclerView中item的下边部分
                    if (itemPosition < if (hasLastSpace) state.itemCount else state.itemCount - 1) {
                        // Uses the same last-item cutoff as the horizontal case, applied to the
                        // bottom edge.
                        outRect.bottom = space
                    }
                }
            }
        }
    }
}
