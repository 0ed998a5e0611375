/*
 * Renders chapter difficulty tabs from the layout given as the constructor's i parameter. Each tab
 * gets a rounded background and text colours for its selected or unselected state, taken from the
 * optional ColorConf with fixed hex fallbacks, and a label of the difficulty name followed by the
 * count of its list.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterTabBean
import com.garrora.publish.monkeybook.utils.toColor

/**
 * colorConf may be null, in which case every colour falls back to its hard-coded default.
 */
class BookChapterTabAdapter(
    dataList: ArrayList<MkBookChapterTabBean>, private val colorConf: MkBookChapterBean.ColorConf?, i: Int
) :
    BaseQuickAdapter<MkBookChapterTabBean, BaseViewHolder>(
        i,
        dataList
    ) {
    override fun convert(helper: BaseViewHolder, item: MkBookChapterTabBean?) {
        if (item == null)
            return

        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_count = helper.getView<TextView>(R.id.tv_count)
        var tab_item = helper.getView<ConstraintLayout>(R.id.tab_item)



        // A new drawable is built on every bind with a 22dp corner radius. Its fill colour is
        // chosen together with the text colours, so a tab's background and text always share one
        // state.
        tab_item.background = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadius = ScreenUtil.dip2px(22f).toFloat()
            if (item.isSelected) {
                // The default passed to toColor is the same hex string used when colorConf or the
                // field is null.
                it.setColor(colorConf?.difficulty_select_color?.toColor("#ffffff") ?: "#ffffff".toColor())
                tv_name.setTextColor(colorConf?.difficulty_text_select_color?.toColor("#722f1a") ?: "#722f1a".toColor())
                tv_count.setTextColor(colorConf?.difficulty_text_select_color?.toColor("#722f1a") ?: "#722f1a".toColor())
            } else {
                it.setColor(colorConf?.difficulty_color?.toColor("#F2E9D6") ?: "#F2E9D6".toColor())
                tv_name.setTextColor(colorConf?.difficulty_text_color?.toColor("#66722f1a") ?: "#66722f1a".toColor())
                tv_count.setTextColor(colorConf?.difficulty_text_color?.toColor("#66722f1a") ?: "#66722f1a".toColor())
            }
        }

        // A list of 3 gives "（3）", and a null list gives "（0）". tv_name shows show_difficult with
        // that suffix appended, and tv_count shows the suffix alone.
        val size = "（" + (item.list?.size ?: 0) + "）"
        helper.setText(R.id.tv_name, item.show_difficult + size)
        helper.setText(R.id.tv_count, size)
    }
}
