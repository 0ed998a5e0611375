/*
 * Binds chapter child entries into rows that show a title, a cover, a finished tick, and a
 * last-read marker with a highlight overlay. The cover's fallback drawable is chosen from the
 * first source's type. The markers are driven by the extend_info flags. Rows without extend_info
 * show only the type drawable.
 */
package com.garrora.publish.monkeybook.mobiaids.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class MobiAidsChapterAdapter(data: MutableList<MkDetailUnitBean.ChapterInfo.Child>?) : BaseQuickAdapter<MkDetailUnitBean.ChapterInfo.Child, BaseViewHolder>(R.layout.mk_mobiaids_detail_chapter_item, data) {
    override fun convert(helper: BaseViewHolder, item: MkDetailUnitBean.ChapterInfo.Child?) {
        if (item == null) {
            return
        }
        val extendInfo: MkDetailUnitBean.ChapterInfo.ExtendInfo? = item.extend_info
        val imageViewFinishIcon = helper.getView<ImageView>(R.id.finishIcon) //是否完成学习
        val imageViewLastRead = helper.getView<ImageView>(R.id.view_lastRead) //是否上一次阅读
        val textView_Title = helper.getView<TextView>(R.id.tv_chapter_name) //章节名称
        val mCorver = helper.getView<ImageView>(R.id.corver)//选中情况下的颜色显示

        textView_Title.text = item.title

        // The first source's type, or "" when source_list is null or empty; for example "GTAD"
        // picks the audio icon, while "" or null falls through to the default icon.
        val tempType = if (!item.source_list.isNullOrEmpty()) item.source_list?.get(0)?.type else ""
        if (extendInfo != null) {
            // The type-based drawable is passed to the loader together with extendInfo.img.
            ImageLoadingUtil.loadImg(mContext, extendInfo.img, when (tempType) {
                "GTVD" -> R.drawable.mk_video_icon
                "GTAD" -> R.drawable.mk_audio_icon
                else -> R.drawable.mk_default_icon
            }, helper.getView(R.id.head))

            //绿勾情况
            if (extendInfo.has_read != null && extendInfo.has_read == 1) {
                imageViewFinishIcon.visibility = View.VISIBLE
            } else {
                imageViewFinishIcon.visibility = View.GONE
            }
            // Only a value of exactly 1 shows a marker; null, 0 or any other value sets GONE
            // explicitly, so a recycled row never keeps the previous item's state.
            if (extendInfo.last_read != null && extendInfo.last_read == 1) {
                imageViewLastRead.visibility = View.VISIBLE
                mCorver.visibility = View.VISIBLE
            } else {
                imageViewLastRead.visibility = View.GONE
                mCorver.visibility = View.GONE
            }
        }else{
            // Without extend_info every marker is hidden and no remote image is requested.
            imageViewFinishIcon.visibility = View.GONE
            imageViewLastRead.visibility = View.GONE
            mCorver.visibility = View.GONE
            ImageLoadingUtil.loadImg(mContext,
                    when (tempType) {
                        "GTVD" -> R.drawable.mk_video_icon
                        "GTAD" -> R.drawable.mk_audio_icon
                        else -> R.drawable.mk_default_icon
                    }, helper.getView(R.id.head))
        }
    }
}
