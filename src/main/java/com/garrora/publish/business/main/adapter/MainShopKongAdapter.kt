/*
 * Lays out banner entries as equal-width cells, four to a row. The width is computed once on the
 * first bind and cached in width. Each bind applies it to the cell root, loads the cover with a
 * grey placeholder and sets the name.
 */
package com.garrora.publish.business.main.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.bean.ShopBannerBean
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class MainShopKongAdapter(data: MutableList<ShopBannerBean>) :
    BaseQuickAdapter<ShopBannerBean, BaseViewHolder>(R.layout.main_item_kong, data) {

    var width = 0
    var height = 0
    override fun convert(helper: BaseViewHolder, item: ShopBannerBean) {
        if (width == 0) {
            // Screen width less 30dp on each side and three 40dp gaps, split four ways; e.g. (1080
            // - 180 - 360) / 4 = 135 px.
            width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(30f) * 2 - ScreenUtil.dip2px(40f)*3)/4
        }
        helper.getView<ConstraintLayout>(R.id.clMain)?.let {
            val buiList = it.layoutParams
            // Null layout params leave the cell at its own width.
            if (buiList != null) {
                //给布局宽度赋值
                buiList.width = width
                it.layoutParams = buiList
            }
        }

        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ImageLoadingUtil.loadImg(mContext,item.cover_image,R.drawable.common_shape_e7e8eb,ivCover)
        helper.setText(R.id.tvTitle,item.name)
    }
}
