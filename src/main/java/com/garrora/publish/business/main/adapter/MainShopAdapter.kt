/*
 * Lays out each shop item as a card in a two-column list. On the first bind, convert computes one
 * card width and caches it in width, so later binds skip the screen maths. Every bind then sets
 * that width on the card root and builds a two-size price string. It also loads the cover image
 * and sets the title.
 */
package com.garrora.publish.business.main.adapter

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.bean.MainShopListBean
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class MainShopAdapter(data: MutableList<MainShopListBean>) :
    BaseQuickAdapter<MainShopListBean, BaseViewHolder>(R.layout.main_item_shop, data) {

    var width = 0
    var height = 0
    override fun convert(helper: BaseViewHolder, item: MainShopListBean) {
        if (width == 0) {
            // Screen width, less 12dp on each side and a 9dp gap, halved; e.g. at 1080 px with 36
            // px and 27 px margins, (1080 - 72 - 27) / 2 = 490 with integer division.
            width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(12f) * 2 - ScreenUtil.dip2px(9f))/2
        }
        helper.getView<ConstraintLayout>(R.id.clMain)?.let {
            val buiList = it.layoutParams
            // When the root has no layout params, it keeps whatever width it already had.
            if (buiList != null) {
                //给布局宽度赋值
                buiList.width = width
                it.layoutParams = buiList
            }
        }

        val tvPrice = helper.getView<TextView>(R.id.tvPrice)

        val spannableString = SpannableStringBuilder()
        val yuanSize = AbsoluteSizeSpan(ScreenUtil.dip2px(13f))
        // Each span starts at the length before its append, so it covers only the text just added.
        var yuanRangStar = spannableString.length
        spannableString.append("¥")
        spannableString.setSpan(yuanSize, yuanRangStar, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sp21Size = AbsoluteSizeSpan(ScreenUtil.dip2px(21f))
        // Reset the start here, or the large size would also cover the yen sign.
        yuanRangStar = spannableString.length
        spannableString.append(item.main_price.toString())
        spannableString.setSpan(sp21Size, yuanRangStar, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The builder is copied into an immutable SpannedString before it is shown.
        tvPrice.text = SpannedString(spannableString)
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ImageLoadingUtil.loadImg(mContext,item.image,R.drawable.icon_shop_card_default,ivCover)


        helper.setText(R.id.tvTitle,item.name)
    }
}
