/*
 * Binds recorded work entries to rows that show a cover, a chapter name and a recording date.
 * Every row uses the same cover, lectureImgUrl, which callers set on the adapter. While
 * lectureImgUrl is empty, the bundled works image is shown instead.
 */
package com.garrora.publish.monkeybook.mobiaids.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.mobiaids.bean.AidsWorkBean
import com.garrora.publish.monkeybook.utils.str2Long

class MobiAidsWorksAdapter(data: MutableList<AidsWorkBean>?) :
    BaseQuickAdapter<AidsWorkBean, BaseViewHolder>(
        R.layout.mk_mobiaids_works_item,
        data,
    ) {

    var lectureImgUrl = ""

    override fun convert(holder: BaseViewHolder, bean: AidsWorkBean?) {
        if (bean == null) {
            return
        }

        if (TextUtils.isEmpty(lectureImgUrl)) {
            ImageLoadingUtil.loadImg(mContext,R.drawable.mk_mobiaids_works_image,holder.getView<ImageView>(R.id.iv_cover))
        } else {
            ImageLoadingUtil.loadImg(mContext,lectureImgUrl,R.drawable.mk_mobiaids_works_image,holder.getView<ImageView>(R.id.iv_cover))
        }

        holder.setText(R.id.tv_name,bean.chapter_name)
        // Treats date as seconds: it is multiplied by 1000 to get milliseconds and formatted as
        // year.month.day, with no zero padding on month or day.
        holder.setText(R.id.tv_time,"录制时间："+TimeUtil.longToString((bean.date.orEmpty().str2Long()) * 1000,"yyyy.M.d"))

    }
}
