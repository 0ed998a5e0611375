/*
 * Binds each MkBookChapterBean.ColumnList to an mk_book_lecture_more_item row. The cover image is
 * loaded from column_img and the title is written as plain text into tv_name.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class BookLectureAdapter(dataList: MutableList<MkBookChapterBean.ColumnList>) :
    BaseQuickAdapter<MkBookChapterBean.ColumnList, BaseViewHolder>(
        R.layout.mk_book_lecture_more_item,
        dataList
    ) {

    var textPaddingWidth = ScreenUtil.dip2px(20f)

    override fun convert(helper: BaseViewHolder, item: MkBookChapterBean.ColumnList?) {
        if (item == null)
            return
        helper.getView<ImageView>(R.id.iv_cover)?.also {
            ImageLoadingUtil.loadImg(mContext, item.column_img, it)
        }

        // The cover is always loaded first. An empty title then clears tv_name explicitly, so a
        // recycled row does not keep the previous item's title.
        if (ObjectUtils.isEmpty(item.column_title)) {
            helper.getView<AppCompatTextView>(R.id.tv_name)?.text = ""
            return
        }

        val nameTextView: AppCompatTextView = helper.getView(R.id.tv_name)
        nameTextView.text = item.column_title

    }


    private fun setTextGravity(textView: AppCompatTextView, width: Int, title: String) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        val titleWidth = textView.paint.measureText(title)
        if (titleWidth >= width - textPaddingWidth) {
            textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        } else {
            textView.setGravity(Gravity.CENTER)
        }

        textView.text = title
    }

}
