/*
 * Binds each chapter source entry to a row in the animation bottom list, showing the title and
 * cover image taken from the first element of the entry's resource list.
 */
package com.garrora.publish.monkeybook.leap.gift.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

class BookLeapAnimBottomAdapter(dataList: MutableList<MkBookChapterResourceListBean.SourceListX>) : BaseQuickAdapter<MkBookChapterResourceListBean.SourceListX, BaseViewHolder>(R.layout.mk_book_leap_anim_bottom_item, dataList){
    override fun convert(helper: BaseViewHolder, item: MkBookChapterResourceListBean.SourceListX?) {
        // A null entry leaves the row unbound, so a recycled holder keeps whatever it showed
        // before.
        item?: return
        val sourceView = helper.getView<RoundedImageView>(R.id.iv_source)
        val titleView = helper.getView<TextView>(R.id.tv_title)

        val imgUrl =item?.resource_list?.get(0)?.video_cover_img
        titleView.text = item?.resource_list?.get(0)?.title
        // A missing or failed cover URL falls back to the common error drawable.
        ImageLoadingUtil.loadImg(sourceView.context, imgUrl, R.drawable.common_icon_loading_pic_error, sourceView)

    }
}
