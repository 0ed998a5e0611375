/*
 * Binds classroom resource entries to rows whose layout id the caller passes in, showing each
 * resource's image, its title and a finished marker.
 */
package com.garrora.publish.monkeybook.mobiread.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class MobiReadResourceAdapter(layoutResId: Int, dataList: MutableList<ClassroomResourceBean>) :
    BaseQuickAdapter<ClassroomResourceBean, BaseViewHolder>(layoutResId, dataList) {

    override fun convert(helper: BaseViewHolder, item: ClassroomResourceBean?) {
        if (null == item) return
        // The caller's layout may lack a cover view, so the image is loaded only when one is
        // found, with a default resource drawable as placeholder.
        val resource = helper.getView<ImageView>(R.id.iv_cover)
        if(resource!=null){
            ImageLoadingUtil.loadImg(
                mContext, item.img,
                R.drawable.mk_mobiread_ic_resource_default, resource
            )
        }
        helper.setText(R.id.tv_name, item.title)
        // The finished marker's visibility is set on every bind from whether isFinish equals "1",
        // so recycled rows don't carry over another item's state.
        helper.setGone(R.id.iv_finished, "1" == item.isFinish)
    }
}
