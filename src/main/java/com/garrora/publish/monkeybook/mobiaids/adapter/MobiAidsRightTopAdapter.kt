/*
 * Fills each row of a small icon list by loading the entry's icon url into its image view; null
 * entries are skipped and nothing else is bound.
 */
package com.garrora.publish.monkeybook.mobiaids.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class MobiAidsRightTopAdapter(data: MutableList<MkDetailUnitBean.IconList>?) : BaseQuickAdapter<MkDetailUnitBean.IconList, BaseViewHolder>(R.layout.mk_book_mobiaids_right_item, data) {
    override fun convert(helper: BaseViewHolder, item: MkDetailUnitBean.IconList?) {
        if (item == null) {
            return
        }
        // No placeholder drawable is passed for this image.
        ImageLoadingUtil.loadImg(mContext, item.icon, helper.getView<ImageView>(R.id.item))
    }
}
