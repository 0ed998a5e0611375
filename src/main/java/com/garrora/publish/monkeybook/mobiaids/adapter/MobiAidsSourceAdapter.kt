/*
 * Binds courseware items to rows in one of two layouts, chosen by adapterType: 0 is a chapter row
 * with a type icon, and 1 is a resource card with a rounded cover. Setting adapterType refreshes
 * the list. createBaseViewHolder reads the same value to pick the layout for new holders. convert
 * reads lock, finish and last-read state from the first entry of each item's resource_list, then
 * sets visibility and images for the current layout type.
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
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

/**
 * 课件资源
 */
class MobiAidsSourceAdapter(data: MutableList<MkBookChapterResourceListBean.SourceListX>?):
    BaseQuickAdapter<MkBookChapterResourceListBean.SourceListX, BaseViewHolder>(
        R.layout.mk_mobiaids_detail_chapter_item,
        data,
    ) {

     /**
     *0:章节布局
     *1：资源布局
     */
    var adapterType :Int = 0
    get(){
        return field
    }
    set(value) {
        // Redraws every row, because both the layout choice and convert branch on this value.
        field = value
        notifyDataSetChanged()
    }

    /**
     * Ignores the layoutResId argument and takes the layout from adapterType instead. It stores
     * the choice in the base class's mLayoutResId, so later holders use it too. Values other than
     * 0 and 1 keep whatever layout was set before.
     */
    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        if(adapterType == 0){
            mLayoutResId = R.layout.mk_mobiaids_detail_chapter_item
        } else if(adapterType == 1){
            mLayoutResId = R.layout.mk_mobiaids_detail_source_item
        }

        return super.createBaseViewHolder(parent,mLayoutResId)
    }

    override fun convert(helper: BaseViewHolder, item: MkBookChapterResourceListBean.SourceListX?) {
        if (item == null) {
            return
        }
        // Only the first entry of resource_list is read. A null or empty list gives null, which
        // leads to the hidden-state branch below.
        val coursewareInfo =  if(item.resource_list.isNullOrEmpty()){
            null
        }else{
            item.resource_list[0]?.courseware_info
        }

        var is_lock: String? = if(item.resource_list.isNullOrEmpty()){
            null
        }else{
            item.resource_list[0]?.is_lock
        }
        //2 已锁定
        val isMkBookLock = "2" == is_lock
        //课件资源

        val fishIcon = helper.getView<ImageView>(R.id.finishIcon)
        val lastRead = helper.getView<ImageView>(R.id.view_lastRead)
        val chapter_name = helper.getView<TextView>(R.id.tv_chapter_name)
        val corver = helper.getView<ImageView>(R.id.corver)
        val lock = helper.getView<ImageView>(R.id.lock)

        // Without courseware info, the finish, last-read and cover views are hidden and the title
        // still comes from the item.
        if (coursewareInfo != null) {
            // Both flags are string comparisons with "1", so any other value, including null,
            // counts as false.
            val finish = "1" == coursewareInfo.is_finish
            // 最近阅读蒙版标记
            val isReaded = "1" == coursewareInfo.is_selected
            fishIcon.visibility = if (finish ) View.VISIBLE else View.GONE
            lastRead.visibility = if (isReaded) View.VISIBLE else View.GONE
            corver.visibility = if (isReaded) View.VISIBLE else View.GONE
            chapter_name.text = item.title
        } else {
            fishIcon.visibility = View.GONE
            lastRead.visibility = View.GONE
            corver.visibility = View.GONE
            chapter_name.text = item.title
        }
             // The lock is set outside the courseware check, so a locked item shows its lock even
             // without courseware info.
             lock.visibility = if (isMkBookLock) View.VISIBLE else View.GONE

        if(adapterType == 0){
            if (coursewareInfo != null) {
                // The type code picks the placeholder: "GTVD" gives the video icon, "GTAD" the
                // audio icon, and anything else the default icon. With courseware info, img is
                // loaded over that placeholder. Without it, only the drawable is loaded.
                ImageLoadingUtil.loadImg(
                    mContext,
                    coursewareInfo.img,
                    if (item.type == "GTVD") R.drawable.mk_video_icon else (if (item.type == "GTAD") R.drawable.mk_audio_icon else R.drawable.mk_default_icon),
                    helper.getView(R.id.head),
                )
            } else {
                ImageLoadingUtil.loadImg(
                    mContext,
                    if (item.type == "GTVD") R.drawable.mk_video_icon else (if (item.type == "GTAD") R.drawable.mk_audio_icon else R.drawable.mk_default_icon),
                    helper.getView(R.id.head)
                )
            }
        } else if(adapterType == 1){
            //加载源 图片
            val imgId =  if (item.type == "GTVD") {
                R.drawable.mk_mb_video_default
            } else if (item.type == "GTAD") {
                R.drawable.mk_mb_listen_default
            } else {
                R.drawable.mk_mb_game_default
            }
            // 图片地址加载本地 默认 占位图
            var imgUrl = if(item.resource_list.isNullOrEmpty()){
                null;
            }else{
                item.resource_list[0]?.cover_img;
            }

            // A null cover becomes empty, so the single isEmpty check below sends both null and
            // blank URLs to the local image.
            imgUrl = imgUrl?:""

            //加载图片
            if (ObjectUtils.isEmpty(imgUrl)) {
                // For example, a "GTAD" item with no cover_img loads mk_mb_listen_default with 7dp
                // corners. Otherwise the URL loads with that drawable as its placeholder.
                ImageLoadingUtil.loadRoundedCorners(
                    mContext,
                    imgId,
                    helper.getView(R.id.head),
                    ScreenUtil.dip2px(7f),
                    0
                )
            } else {

                ImageLoadingUtil.loadRoundedCorners(
                    mContext,
                    imgUrl,
                    imgId,helper.getView(R.id.head),
                    ScreenUtil.dip2px(7f),
                    0
                )
            }

            // The resource layout overrides the states set above: the cover mask and finish icon
            // are hidden, and last-read uses INVISIBLE instead of GONE so the view keeps its
            // space.
            corver.visibility = View.GONE

            //是否完成
            fishIcon.visibility = View.GONE

            //是否最近学习  加载当前书页记录值
            lastRead.visibility =
                if (coursewareInfo?.is_selected == "1") View.VISIBLE else View.INVISIBLE
            chapter_name.text = item.title
        }
    }

    /**
     * Measures the text with the label's paint. Text at least as wide as width is aligned to the
     * start, and shorter text is centered. Empty text returns early and leaves the label
     * untouched.
     */
    private fun setTextGravity(label: TextView, width: Int, text: String?) {
        val content: CharSequence? = text

        if (TextUtils.isEmpty(content)) {
            return;
        }

        if(label.getPaint().measureText(text) >= width){
            label.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        }else {
            label.setGravity(Gravity.CENTER)
        }

        label.text = content
    }

}
