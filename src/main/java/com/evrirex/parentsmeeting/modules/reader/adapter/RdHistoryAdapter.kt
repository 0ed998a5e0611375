/*
 * Binds each RdBookInfo to a row whose root is an RdBookHorView through setData alone. It uses the
 * same layout as RdBookAdapter but has no option to hide the collection label.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.weight.RdBookHorView

/**
 * describe：书架、历史阅读记录 adapter
 */

class RdHistoryAdapter : BaseQuickAdapter<RdBookInfo, BaseViewHolder>(R.layout.rd_item_book_hor_custom_view) {

    override fun convert(helper: BaseViewHolder, item: RdBookInfo?) {
        val bookHorView = helper.itemView as RdBookHorView
        bookHorView.setData(item)
    }
}
