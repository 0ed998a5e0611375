/*
 * Binds chapter resource entries in one of two row layouts, selected by adapterType. Mode 0 uses
 * the chapter item, with finished, last-read and highlight markers plus a type icon. Mode 1 uses
 * the source item, with a rounded cover and only a last-read marker. Marker and lock state is read
 * from the first element of each entry's resource_list, and changing adapterType rebinds every row
 * through convert.
 */
package com.garrora.publish.monkeybook.mobiaids.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

class MobiAidsCoursewareChapterAdapter(data: MutableList<MkBookChapterResourceListBean.SourceListX>?) : BaseQuickAdapter<MkBookChapterResourceListBean.SourceListX, BaseViewHolder>(R.layout.mk_mobiaids_detail_chapter_item, data) {


    /**
     * Swaps the library's layout id before inflating: 0 picks the chapter layout, 1 the source
     * layout, and any other value keeps whatever mLayoutResId currently holds.
     */
    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        if (adapterType == 0) {
            mLayoutResId = R.layout.mk_mobiaids_detail_chapter_item
        } else if (adapterType == 1) {
            mLayoutResId = R.layout.mk_mobiaids_detail_source_item
        }
        return super.createBaseViewHolder(parent, mLayoutResId)
    }

    override fun convert(helper: BaseViewHolder, item: MkBookChapterResourceListBean.SourceListX?) {
        if (item == null) {
            return
        }
        // Only the first resource is consulted; a null or empty resource_list leaves
        // coursewareInfo null and isLock false.
        val coursewareInfo = item.resource_list?.firstOrNull()?.courseware_info //扩展字段
        // Locked only when is_lock equals the string "2"; any other value, or no resource at all,
        // hides the lock icon.
        val isLock = "2" == item.resource_list?.firstOrNull()?.is_lock //是否被锁定
        val imageViewFinishIcon = helper.getView<ImageView>(R.id.finishIcon) //是否完成学习
        val imageViewLastRead = helper.getView<ImageView>(R.id.view_lastRead) //是否上一次阅读
        val textView_Title = helper.getView<TextView>(R.id.tv_chapter_name) //书本名称
        val mCorver = helper.getView<ImageView>(R.id.corver)//选中情况下的颜色显示
        val mLock = helper.getView<ImageView>(R.id.lock)//是否加锁

        var isFinish = false
        var isSelect = false //是否选中

        BookLogger.d("type MobiAidsCoursewareChapterAdapter = ${item!!.type}")
        /*****
         * 反显
         */
        if (coursewareInfo != null) {
            isFinish = "1" == coursewareInfo.is_finish //是否完成（ “1”代表已完成，“2”代表未完成）
            isSelect = "1" == coursewareInfo.is_selected //是否选取（当前阅读，“1”代表是，“2”代表否）
            imageViewFinishIcon.visibility = if (isFinish) View.VISIBLE else View.GONE //是否完成
            imageViewLastRead.visibility = if (isSelect) View.VISIBLE else View.GONE
            mCorver.visibility = if (isSelect) View.VISIBLE else View.GONE//是否选中
            textView_Title.text = item.title
        } else {
            // Without courseware info all markers are hidden, but the title is still shown.
            imageViewFinishIcon.visibility = View.GONE
            imageViewLastRead.visibility = View.GONE
            mCorver.visibility = View.GONE
            textView_Title.text = item.title
        }
        // The lock icon is applied in both layouts.
        mLock.visibility = if (isLock) View.VISIBLE else View.GONE
        if (adapterType == 0) {
            if (coursewareInfo != null) {
                ImageLoadingUtil.loadImg(mContext, coursewareInfo.img, when (item.type) {
                    "GTVD" -> R.drawable.mk_video_icon
                    "GTAD" -> R.drawable.mk_audio_icon
                    else -> R.drawable.mk_default_icon
                }, helper.getView(R.id.head))
            } else {
                ImageLoadingUtil.loadImg(mContext, when (item.type) {
                    "GTVD" -> R.drawable.mk_video_icon
                    "GTAD" -> R.drawable.mk_audio_icon
                    else -> R.drawable.mk_default_icon
                }, helper.getView(R.id.head))
            }
        } else if (adapterType == 1) {
            // In the source layout the type only picks a placeholder: "GTVD" gives video, "GTAD"
            // gives listen, and anything else, null included, gives the game drawable.
            val resourceType = if (item.type.equals("GTVD")) {
                R.drawable.mk_mb_video_default
            } else if (item.type.equals("GTAD")) {
                R.drawable.mk_mb_listen_default
            } else {
                R.drawable.mk_mb_game_default
            }

            val imgUrl = item.resource_list?.firstOrNull()?.cover_img
            // A null cover is turned into "" before the emptiness check, which chooses between
            // loading only the placeholder and loading the url with it, both with 7dp rounded
            // corners.
            val img = if (imgUrl != null) imgUrl else ""
            if (ObjectUtils.isEmpty(img)) {
                ImageLoadingUtil.loadRoundedCorners(mContext, resourceType, helper.getView(R.id.head), ScreenUtil.dip2px(7f), 0)
            } else {
                ImageLoadingUtil.loadRoundedCorners(mContext, img, resourceType, helper.getView(R.id.head), ScreenUtil.dip2px(7f), 0)
            }
            // This layout overrides the marker states set earlier: the highlight and the finished
            // tick are always hidden here.
            mCorver.visibility = View.GONE
            imageViewFinishIcon.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the marker's space; a null coursewareInfo compares
            // as not "1", so the marker stays invisible.
            imageViewLastRead.visibility = if (coursewareInfo?.is_selected != "1") View.INVISIBLE else View.VISIBLE
            textView_Title.text = item.title
        }
    }

    /**
     * Layout mode for the whole list; the setter calls notifyDataSetChanged, so convert runs again
     * for every row with the new mode.
     */
    var adapterType = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun setTextGravity(textView: TextView, width: Int, title: String?) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        val titleWidth = textView.paint.measureText(title)
        if (titleWidth >= width) {
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            textView.gravity = Gravity.CENTER
        }
        textView.text = title
    }

}
