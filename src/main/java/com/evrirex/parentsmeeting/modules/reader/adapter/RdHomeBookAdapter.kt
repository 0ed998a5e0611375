/*
 * Binds recommended-book entries (RdHomeTemp704) to RdBookHorView rows, always hides the read
 * status, and reports each bind to RdTrackUtils with the item's showId and show.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp704
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.weight.RdBookHorView

/**
 * describe：书架推荐书 adapter
 */

class RdHomeBookAdapter : BaseQuickAdapter<RdHomeTemp704, BaseViewHolder>(R.layout.rd_item_book_hor_custom_view) {

    override fun convert(helper: BaseViewHolder, item: RdHomeTemp704?) {
        val bookHorView = helper.itemView as RdBookHorView
        bookHorView.setData(item)
        // 隐藏阅读状态
        bookHorView.hideReadStatus()
        // This runs on every bind, so a row that re-enters the screen is reported again. A null
        // item passes nulls.
        RdTrackUtils.trackBookCardShow(item?.showId, item?.show)
    }
}
