/*
 * Shows each classroom resource as an icon, a finished marker and a title, filling the nested list
 * inside unit-list rows of LikeReadDetailAdapter.
 */
package com.garrora.publish.monkeybook.likeread.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class LikeReadDetailResourceAdapter(data:List<ClassroomResourceBean>):
    BaseQuickAdapter<ClassroomResourceBean, BaseViewHolder>(R.layout.mk_likeread_detail_item_resource, data) {
    override fun convert(helper: BaseViewHolder, item: ClassroomResourceBean?) {
        if(item != null) {
            helper.getView<ImageView>(R.id.iv_icon)?.also {
                // item.img is loaded into the icon view along with a local drawable resource.
                ImageLoadingUtil.loadImg(mContext, item.img,R.drawable.mk_ic_likeread_detail_resouce_img,it)
            }
            // The marker's visibility follows whether isFinish equals the string "1", and null
            // counts as not equal.
            helper.setGone(R.id.iv_finished, "1" == item.isFinish)
            helper.setText(R.id.tv_name, item.title)
        }
    }
}
