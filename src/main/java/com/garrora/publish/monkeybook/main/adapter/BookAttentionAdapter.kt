/*
 * Binds each AttentionBean.Attention to an mk_book_attention_list_item row, loading its image URL
 * into the rounded image view and setting its name as text.
 */
package com.garrora.publish.monkeybook.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.AttentionBean

class BookAttentionAdapter(dataList: MutableList<AttentionBean.Attention>) :
    BaseQuickAdapter<AttentionBean.Attention, BaseViewHolder>(
        R.layout.mk_book_attention_list_item,
        dataList
    )
{
    override fun convert(helper: BaseViewHolder, item: AttentionBean.Attention?) {
        // A null item returns before anything is bound, so a recycled row keeps its previous
        // contents.
        if (item == null)
            return
        helper.getView<RoundedImageView>(R.id.surface)?.also {
            ImageLoadingUtil.loadImg(mContext, item.image, it)
        }

        helper.setText(R.id.name, item.name)

    }
}
