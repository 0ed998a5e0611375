/*
 * Supplies image pages for a youth banner. Each holder is an ImageView that fills its parent.
 * Binding loads the bean's imageUrl through ImageLoadingUtil, passing the same color resource for
 * both color arguments.
 */
package com.garrora.publish.course.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.garrora.publish.common.R
import com.garrora.publish.common.adapter.BannerHolder
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.adapter.BannerAdapter

class BookBannerSdkAdapter(bannerList: List<BannerBean>) :
    BannerAdapter<BannerBean, BannerHolder>(bannerList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view = ImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches the image to fill both dimensions and ignores its aspect ratio.
        view.scaleType = ImageView.ScaleType.FIT_XY
        return BannerHolder.BannerImageHolder(view)
    }

    override fun onBindView(holder: BannerHolder?, data: BannerBean?, position: Int, size: Int) {
        // A null holder or null data leaves the page unbound.
        if(holder == null || data == null)return
        // Other BannerHolder subtypes are left as they are.
        if(holder is BannerHolder.BannerImageHolder)
            ImageLoadingUtil.loadImg(holder.imageView.context,data.imageUrl,R.color.common_color_e9edf5,R.color.common_color_e9edf5,holder.imageView)
    }
}
