/*
 * Shows each icon entry as a single image in the img view, loaded from the entry's icon value; no
 * text or click handling is bound.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class BookListTopAdapter(dataList: List<MkBookChapterBean.IconList>) : BaseQuickAdapter<MkBookChapterBean.IconList, BaseViewHolder>(R.layout.mk_book_list_top_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: MkBookChapterBean.IconList?) {
        // A null item loads nothing, so the row keeps its previous image.
        item?.let { bean ->
            val imageView = helper.getView<ImageView>(R.id.img)
            imageView?.let {
                ImageLoadingUtil.loadImg(mContext,bean.icon,imageView)
            }
        }
    }
}
