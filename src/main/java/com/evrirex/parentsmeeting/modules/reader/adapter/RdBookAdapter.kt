/*
 * Binds each RdBookInfo to a row whose root is an RdBookHorView by calling setData, then calls
 * hideCollection when the constructor flag isHideCollectionLabel is true.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.weight.RdBookHorView

/**
 * describe：书本 adapter
 */

class RdBookAdapter(private var isHideCollectionLabel: Boolean = false) :
    BaseQuickAdapter<RdBookInfo, BaseViewHolder>(R.layout.rd_item_book_hor_custom_view) {

    override fun convert(helper: BaseViewHolder, item: RdBookInfo?) {
        // The row layout's root view must be an RdBookHorView, or this cast throws
        // ClassCastException.
        val bookHorView = helper.itemView as RdBookHorView
        bookHorView.setData(item)
        if (isHideCollectionLabel) {
            bookHorView.hideCollection()
        }
    }
}
