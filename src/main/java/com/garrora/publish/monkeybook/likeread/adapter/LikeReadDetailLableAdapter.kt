/*
 * Binds each lecture label's name into a text row for the nested list inside label-list rows of
 * LikeReadDetailAdapter. Null items are left unbound.
 */
package com.garrora.publish.monkeybook.likeread.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.LectureLabelBean

class LikeReadDetailLableAdapter(data:List<LectureLabelBean>):
    BaseQuickAdapter<LectureLabelBean, BaseViewHolder>(R.layout.mk_likeread_detail_item_label, data) {
    override fun convert(helper: BaseViewHolder, item: LectureLabelBean?) {
        if(item != null) {
            helper.setText(R.id.tv_name, item.name)
        }
    }
}
