/*
 * Binds one `ColumnList` per grid cell, the adapter `XtMainAdapter` uses for its 3-column
 * enlighten grid. Each bind loads `column_img` into a rounded image, with a fixed drawable as
 * placeholder, sets the title, and shows at most the first label.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.widget.TextView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.view.RoundImageView2

class XtMainDefaultAdapter(var context: Context) : BaseRecycleViewAdapter() {

    private var defaultBgColor: Int = 0

    init {
        // Resolved once at construction from the context's current theme.
        defaultBgColor = context.getColor(R.color.mk_xt_color_EEEEEE)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.xt_main_chapter_default_item
    }

    /**
     * Every field is written on each bind, so a recycled cell never keeps a previous column's
     * image request, title or label.
     */
    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        var data = getItem(position) as MkBookChapterBean.ColumnList
        val iv_img = viewHolder?.findViewById(R.id.iv_img) as RoundImageView2?
        val tv_age = viewHolder?.findViewById(R.id.tv_age) as TextView?
        val tv_name = viewHolder?.findViewById(R.id.tv_name) as TextView?
        // 图片加载
        ImageLoadingUtil.loadImg(
                context,
                data.column_img,
                R.drawable.exo_eeeeee_r16_bg,
                iv_img
        )
        // 标题
        tv_name?.text = data.column_title
        // 标签
        var labels = data.labels
        // Only the first label is shown. With a null or empty label list the age text is cleared
        // on this bind.
        if (labels != null && labels.size > 0) {
            tv_age?.text = labels[0]
        } else {
            tv_age?.text = ""
        }
    }

}
