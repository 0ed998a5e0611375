/*
 * Binds each string to a list row. The row at the stored selected position is painted red and
 * bold, and every other row is dark and regular. All binding happens in onBindViewHolder, and
 * convert does nothing. Changing the selection does not refresh any rows, so callers must notify
 * the old and new positions themselves.
 */
package com.garrora.publish.common.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.R

class CommonListDialogAdapter(val context: Context, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_dialog_list_item, data) {

    /**
     * -1 matches no position, so no row is highlighted until a caller sets a real index.
     */
    private var selectPosition = -1
    fun getSelectPosition(): Int {
        return selectPosition
    }

    public fun setSelectPosition(position: Int) {
        selectPosition = position
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName?.let {
            it.text = item
            if (selectPosition == position) {
                it.setTextColor(ContextCompat.getColor(context, R.color.common_color_F53845))
                it.typeface = Typeface.DEFAULT_BOLD
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.common_color_0a131e))
                it.typeface = Typeface.DEFAULT
            }
        }

        val viewLine = holder.getView<View>(R.id.view_line)
        // The divider is hidden on row 0, so lines appear only between items and never above the
        // first one.
        viewLine?.visibility =
            if (position > 0) View.VISIBLE else View.GONE
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
    }

}
