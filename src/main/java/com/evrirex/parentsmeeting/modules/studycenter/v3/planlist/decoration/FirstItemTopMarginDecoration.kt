package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical lists: only the first item is pushed down by [marginTop].
 */
class FirstItemTopMarginDecoration(private val marginTop: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = marginTop
        }
    }
}
