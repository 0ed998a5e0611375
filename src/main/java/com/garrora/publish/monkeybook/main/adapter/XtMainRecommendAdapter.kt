/*
 * Binds each `ColumnList` as a cover card in the horizontal recommend row of `XtMainAdapter`. Each
 * card has a fixed width and height computed from the screen width, and its cover comes from
 * `column_img` with a placeholder drawable.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.widget.ImageView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.common.extension.getDimension
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean

class XtMainRecommendAdapter(var context: Context) : BaseRecycleViewAdapter() {

    private var itemWidth: Int = 0

    init {
        val space_10 = context.getDimension(R.dimen.adapter_10dp)
        val space_sum: Float = space_10 * 4
        // A third of the screen width after four 10dp gaps: at 1080 px and 3× density,
        // (1080−120)/3 = 320 px.
        this.itemWidth = (ScreenUtil.getScreenWidth(this.context) - space_sum.toInt()) / 3
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.xt_main_chapter_recommend_item
    }


    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        var data = getItem(position) as MkBookChapterBean.ColumnList
        val iv_img = viewHolder?.findViewById(R.id.iv_img) as ImageView?
        if (viewHolder?.convertView?.layoutParams != null) {
            viewHolder?.convertView?.layoutParams?.width = itemWidth
            // Height is 1.365 times the width, truncated; 320 gives 436 px.
            viewHolder?.convertView?.layoutParams?.height = (itemWidth * 1.365).toInt()
        }
        ImageLoadingUtil.loadImg(context, data.column_img, R.drawable.mk_recommend_iv, iv_img);
    }

}
