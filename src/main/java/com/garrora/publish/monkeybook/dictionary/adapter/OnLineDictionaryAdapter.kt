/*
 * Binds chapter column entries into list rows that show each column's title, and gives only the
 * last row a 10dp bottom margin so the list ends with spacing.
 */
package com.garrora.publish.monkeybook.dictionary.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class OnLineDictionaryAdapter: BaseRecycleViewAdapter() {
    override fun getItemLayout(viewType: Int): Int = R.layout.activity_online_dictionary_item

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        // A null holder or layout params that are not margin params make this cast throw.
        val layoutParams: ViewGroup.MarginLayoutParams = viewHolder?.convertView?.layoutParams as ViewGroup.MarginLayoutParams
        // Other positions are reset to 0 because a recycled view may still carry the last row's
        // margin.
        layoutParams.bottomMargin = if (position == itemCount - 1)  ScreenUtil.dip2px(10f) else 0
        viewHolder?.convertView?.layoutParams = layoutParams

        // Items must be ColumnList beans, or the cast throws.
        val bean = getItem(position) as MkBookChapterBean.ColumnList
        viewHolder?.findViewById<TextView>(R.id.item_text)?.text = bean.column_title
    }
}
