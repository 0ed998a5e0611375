/*
 * Binds each chapter source entry to a gift bottom-list card. Once the background image is laid
 * out, the card scales a margin and its corner radii to the background's width, loads the
 * courseware image with those corners through Glide, and shows a finish badge. All sizes are
 * relative to a 540-wide design.
 */
package com.garrora.publish.monkeybook.leap.gift.adapter

import android.graphics.Bitmap
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.common.views.roundedImageView.RoundedImageView
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BookLeapGiftBottomAdapter(dataList: MutableList<MkBookChapterResourceListBean.SourceListX>) : BaseQuickAdapter<MkBookChapterResourceListBean.SourceListX, BaseViewHolder>(R.layout.mk_book_leap_bottom_item, dataList){
    override fun convert(helper: BaseViewHolder, item: MkBookChapterResourceListBean.SourceListX?) {
        item?: return
        val sourceView = helper.getView<RoundedImageView>(R.id.iv_source)
        val finishView = helper.getView<ImageView>(R.id.iv_finish)
        val bgView = helper.getView<ImageView>(R.id.iv_bg)

        val imgUrl =item?.resource_list?.get(0)?.courseware_info?.img
        // Deferred with post so bgView has been measured; before layout its width is 0, which
        // would make every scaled size 0.
        bgView.post {
            // Scale factor against the 540-wide design: a 1080 px background gives 2.0, so the end
            // margin becomes twice dip2px(10).
            val mul = bgView.width / 540f

            val dip2pxOffset = (ScreenUtil.dip2px(10F) * mul).toInt()
            val dip2pt = mul.toFloat()
            //调整偏移的Margin
            val lp1 = sourceView.layoutParams as ConstraintLayout.LayoutParams
            lp1.marginEnd = dip2pxOffset
            sourceView.layoutParams = lp1
            sourceView.requestLayout()
            // Left corners get the smaller radius and right corners the larger one; with a scale
            // of 2.0 these are dip2px(12f) and dip2px(38f).
            val radius1 = ScreenUtil.dip2px(6f * dip2pt)// 圆角度数
            val radius2 = ScreenUtil.dip2px(19f * dip2pt)
            // CenterCrop runs first, so the corners are cut from the cropped bitmap that fills the
            // view.
            val bitmapTransform: Transformation<Bitmap> = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(radius2, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT),
                    RoundedCornersTransformation(radius2, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT),
                    RoundedCornersTransformation(radius1, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                    RoundedCornersTransformation(radius1, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
            )

            // The image loads only when a global context is available; otherwise the view keeps
            // its previous content.
            ContextManager.getContext()?.let {
                Glide.with(ContextManager.getContext())
                        .load(imgUrl)
                        .transform(bitmapTransform).into(sourceView)
            }
            // The badge is visible only when is_finish is exactly "1".
            finishView.isVisible = item?.resource_list?.get(0)?.courseware_info?.is_finish == "1"
        }

    }
}
