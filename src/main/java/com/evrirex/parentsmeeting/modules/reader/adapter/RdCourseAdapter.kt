/*
 * Fills a course card from the RdItemMsg705 inside each RdHomeTemp705: cover image, optional
 * label, title, description and price. It then reports the card's show through RdTrackUtils. A
 * null item or itemMsg leaves the text fields null instead of failing.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.common.util.PriceUtil
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp705
import com.evrirex.parentsmeeting.modules.reader.bean.RdItemMsg705
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils

/**
 * describe：课程 adapter
 */

class RdCourseAdapter : BaseQuickAdapter<RdHomeTemp705, BaseViewHolder>(R.layout.rd_item_course_v) {

    override fun convert(helper: BaseViewHolder, item: RdHomeTemp705?) {
        val itemMsg: RdItemMsg705? = item?.itemMsg

        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ImageLoader.with(mContext)
            .load(itemMsg?.coverImgUrl)
            .placeHolder(R.drawable.bg_image_default_gray)
            .error(R.drawable.bg_image_default_gray)
            .into(ivCover)

        val tvLabel = helper.getView<TextView>(R.id.tvLabel)
        // The label is shown only for non-null, non-empty text. Its bold look comes from stroking
        // the glyph outlines at 1.1px with FILL_AND_STROKE.
        if (itemMsg?.label?.isNotEmpty() == true) {
            tvLabel.visibility = View.VISIBLE
            tvLabel.text = itemMsg.label
            tvLabel.paint.strokeWidth = 1.1f
            tvLabel.paint.style = Paint.Style.FILL_AND_STROKE
            if (itemMsg.labelColor == 0) {//蓝色
                tvLabel.background =
                    mContext.resources.getDrawable(R.drawable.bg_content_shape_ff5a86f9_4)
            } else {//黄色
                tvLabel.background =
                    mContext.resources.getDrawable(R.drawable.bg_content_shape_e0a367_4)
            }
        } else {
            // GONE rather than INVISIBLE, so a recycled row that had a label takes no space for
            // it.
            tvLabel.visibility = View.GONE
        }

        val tvName = helper.getView<TextView>(R.id.tvName)
        tvName.text = itemMsg?.title

        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        tvDesc.text = itemMsg?.desc

        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        // Only an exact match on the string 免费 takes the plain-text branch at 15sp. Any other
        // price, including null, goes through PriceUtil.setPrice with its prefix at 19sp.
        if (TextUtils.equals(itemMsg?.price, "免费")) {
            tvPrice.textSize = 15f
            tvPrice.text = itemMsg?.price
            tvPrice.paint.strokeWidth = 1.1f
            tvPrice.paint.style = Paint.Style.FILL_AND_STROKE
        } else {
            // Size, stroke width and style are set in both branches because rows are recycled.
            // Skipping them here would keep a previous free row's 15sp and 1.1 stroke.
            tvPrice.textSize = 19f
            tvPrice.paint.strokeWidth = 1.0f
            tvPrice.paint.style = Paint.Style.FILL_AND_STROKE
            PriceUtil.setPrice(tvPrice, itemMsg?.pricePrefix, itemMsg?.price, 0)
        }
        // This runs on every bind, so a card scrolled back into view is reported again.
        RdTrackUtils.trackCourseCardShow(item?.showId, item?.show)
    }
}
