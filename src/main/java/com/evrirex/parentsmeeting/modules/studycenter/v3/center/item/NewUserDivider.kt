package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 新用户权益列表的行间距：除第一行外，每行上方留 8dp。
 */
class NewUserDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val space = (8 * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
