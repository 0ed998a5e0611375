package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The plan's tool row (horizontal): [space] on both sides of each tool, so two neighbours are
 * 2 * [space] apart and the row keeps [space] at its ends.
 */
class PlanListV3TaskItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = space
        outRect.right = space
    }
}
