/*
 * Binds each BookLectureBean to an mk_book_read_lecture_item row: the cover is loaded from
 * columnImg (null becomes an empty string), the title is set, and the tv_last marker is toggled.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.BookLectureBean

class BookLectureReadAdapter(dataList: MutableList<BookLectureBean>) :
    BaseQuickAdapter<BookLectureBean, BaseViewHolder>(
        R.layout.mk_book_read_lecture_item,
        dataList
    )
{

    override fun convert(helper: BaseViewHolder, item: BookLectureBean?) {
        if (item == null)
            return
        helper.getView<ImageView>(R.id.iv_cover)?.also {
            ImageLoadingUtil.loadImg(mContext, item.columnImg ?: "", it)
        }
        helper.setText(R.id.tv_name, item.columnTitle)

        // tv_last is visible only when isSelected is exactly the string "1"; any other value,
        // including null, makes it GONE.
        helper.setGone(R.id.tv_last, "1" == item.isSelected)
    }
}
