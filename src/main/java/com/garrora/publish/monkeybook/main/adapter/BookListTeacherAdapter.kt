/*
 * Binds teacher entries to rows with a circular avatar, a name and a description whose width is
 * capped. The cap is measured with the description view's own paint, so it follows that view's
 * font size.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class BookListTeacherAdapter(dataList: List<MkBookChapterBean.Teacher>) : BaseQuickAdapter<MkBookChapterBean.Teacher, BaseViewHolder>(R.layout.mk_book_list_teacher_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: MkBookChapterBean.Teacher?) {
        item?.let { bean ->
            val imageView = helper.getView<ImageView>(R.id.img)
            val textView = helper.getView<TextView>(R.id.tv_desc)
            // at most the width of 11 CJK characters
            val maxWidth = textView.paint.measureText("一")*11
            // Example: if "一" measures 14px the cap is 154px; a description measuring 120px gets
            // WRAP_CONTENT, and one measuring 200px is fixed at 154px.
            val width = textView.paint.measureText(bean.teacher_desc)
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = if(width<maxWidth) ConstraintLayout.LayoutParams.WRAP_CONTENT else maxWidth.toInt()
            // Both branches assign a width, so a reused row never keeps the width set for an
            // earlier teacher.
            textView.layoutParams = layoutParams
            helper.setText(R.id.tv_name,bean.teacher_name)
            helper.setText(R.id.tv_desc,bean.teacher_desc)
            imageView?.let {
                ImageLoadingUtil.loadImgForCircle(mContext,bean.teacher_img,R.drawable.mk_jq_teacher_bg,imageView)
            }
        }
    }
}
