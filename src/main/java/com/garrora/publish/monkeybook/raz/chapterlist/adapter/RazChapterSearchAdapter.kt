/*
 * Fills each search result row from a RazChapterBean through BaseQuickAdapter's convert hook. It
 * shows the first label as the number, the title, the difficulty text and a rounded cover image.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean

class RazChapterSearchAdapter(dataList: List<RazChapterBean>) : BaseQuickAdapter<RazChapterBean, BaseViewHolder>(
    R.layout.raz_chapter_search_list_cell, dataList) {

    override fun convert(helper: BaseViewHolder, item: RazChapterBean?) {

        // Null items leave the row's views as they were.
        if(item == null){
            return
        }

        val tvNo = helper.getView<TextView>(R.id.tv_no)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvDifficulty = helper.getView<TextView>(R.id.tv_difficulty)
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)

        val labels: List<String> = item.labels
        // An empty labels list shows an empty number rather than failing on index 0.
        tvNo.text = if (labels.isNotEmpty()) labels[0] else ""
        tvTitle.text = item.column_title
        tvDifficulty.text = item.difficult_text

        // The corner radius is 18dp converted to pixels for the current screen.
        ImageLoadingUtil.loadRoundedCorners(mContext,item.raz_cover_img,ivCover, ScreenUtil.dip2px(18f),0)

    }

}
