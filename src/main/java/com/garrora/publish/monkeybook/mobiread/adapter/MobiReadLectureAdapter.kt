/*
 * Binds each lecture entry of a quick-adapter list to a row built from mk_mobiread_lecture_item,
 * showing its cover image, its title and a selection marker. The library calls convert for each
 * row as it is bound or recycled, so every view state has to be set again on each call.
 */
package com.garrora.publish.monkeybook.mobiread.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.BookLectureBean

class MobiReadLectureAdapter(dataList: MutableList<BookLectureBean>) :
    BaseQuickAdapter<BookLectureBean, BaseViewHolder>(R.layout.mk_mobiread_lecture_item, dataList) {


    override fun convert(helper: BaseViewHolder, item: BookLectureBean?) {
        if (null == item) return
        val cover = helper.getView<ImageView>(R.id.iv_cover)
        val iv_selected = helper.getView<ImageView>(R.id.img_selected)
        // The cover is loaded only when the row has that view, with a default drawable as
        // placeholder and a corner radius of 6 dp converted to pixels for the device.
        cover?.let {
            ImageLoadingUtil.loadRoundedCornersRight(
                mContext,
                item.columnImg,
                R.drawable.mk_mobiread_cover_default,
                cover,
                ScreenUtil.dip2px(6f),
                0
            )
        }
        // Only the string "1" counts as selected; any other value, null included, hides the marker
        // with GONE, so a recycled row never keeps an earlier item's marker.
        if (item.isSelected == "1") {
            iv_selected.visibility = View.VISIBLE
        } else {
            iv_selected.visibility = View.GONE
        }
        helper.setText(R.id.tv_name, item.columnTitle)
    }
}
