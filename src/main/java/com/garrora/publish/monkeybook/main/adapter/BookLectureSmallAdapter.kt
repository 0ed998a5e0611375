/*
 * Binds each column entry of a chapter list to a small row, loading its cover image into iv_cover
 * and writing its title into tv_name. BaseQuickAdapter calls convert once for each row it shows,
 * passing the item at that position, and convert only reads that item.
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

class BookLectureSmallAdapter(dataList: List<MkBookChapterBean.ColumnList>) : BaseQuickAdapter<MkBookChapterBean.ColumnList, BaseViewHolder>(R.layout.mk_book_lecture_more_small_item, dataList) {

    var textPaddingWidth = ScreenUtil.dip2px(20f)

    override fun convert(helper: BaseViewHolder, item: MkBookChapterBean.ColumnList?) {
        // A null item binds nothing, so the row's views are left as they were.
        item?.let { bean ->
            val imageView = helper.getView<ImageView?>(R.id.iv_cover)
            imageView?.let {
                ImageLoadingUtil.loadImg(mContext,bean.column_img,imageView)
            }
            // An empty title clears tv_name. The cover above is still loaded.
            if(ObjectUtils.isEmpty(bean.column_title)){
                helper.getView<AppCompatTextView>(R.id.tv_name).text = ""
                return@let
            }
            // The title is written on every bind, which overwrites text left by whichever item
            // this row showed before.
            helper.getView<AppCompatTextView>(R.id.tv_name).text = bean.column_title

        }
    }

    /**
     * 动态设置 gravity
     * @param text 要设置的文本
     * @param screenWidth 屏幕宽度
     */
    private fun setTextGravity(textView: AppCompatTextView, screenWidth: Int, text: String?) {
        if (TextUtils.isEmpty(text)) return
        val textWidth = textView.paint.measureText(text)
        if (textWidth>=(screenWidth-textPaddingWidth)) {
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            textView.gravity = Gravity.CENTER
        }
        textView.text = text
    }
}
