/*
 * Binds column entries to top-row tabs, showing each column title and setting the label's selected
 * state from the entry's flag.
 */
package com.garrora.publish.monkeybook.leap.gift.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class BookLeapAnimTopAdapter(dataList: MutableList<MkBookChapterBean.ColumnList>) : BaseQuickAdapter<MkBookChapterBean.ColumnList, BaseViewHolder>(R.layout.mk_book_leap_anim_top_item, dataList){
    override fun convert(helper: BaseViewHolder, item: MkBookChapterBean.ColumnList?) {
        item?: return

        // Only the exact string "1" marks the tab selected; null or any other value clears it, so
        // a recycled row never keeps an old selection.
        helper.getView<TextView>(R.id.tv_name).isSelected = item.is_selected == "1"

        helper.setText(R.id.tv_name, item.column_title)
    }
}
