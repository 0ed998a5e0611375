/*
 * Binds a new-user advert row to the newer image-and-text layout. setData loads the rounded image
 * and builds the title from three parts: a subject badge, a small spacer and the bracket-formatted
 * title. It then fills the subtitle and button text and routes button clicks to the base class
 * onClickButton. getTag turns the subject into an image span over one space character, so the
 * badge is drawn as a picture inside the title text and wraps with it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.common.base.BaseApplication
import com.evrirex.common.util.FontCache
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.view.inflate
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity
import com.evrirex.ui.util.SquareBracketUtil
import com.evrirex.ui.widget.GradientTextDrawable

class NewUserImgTxt2025ViewHolder(view: ViewGroup) : BaseNewUserViewHolder(
    view.inflate(R.layout.item_v3_ad_list_img_txt_2025, view, false)
) {

    /**
     * Each view is looked up as nullable, and every later use goes through ?. so a view missing
     * from the layout is skipped, not a crash.
     */
    private val ivImg = itemView.findViewById<ImageView?>(R.id.ad_list_img)
    private val tvTitle = itemView.findViewById<TextView?>(R.id.ad_list_title)
    private val tvSubtitle = itemView.findViewById<TextView?>(R.id.ad_list_subtitle)
    private val tvButton = itemView.findViewById<TextView?>(R.id.ad_list_button)

    override fun setData(data: AdvertEntity?) {
        data?.run {
            ImageLoader.with(ivImg?.context).load(advUrl).rectRoundCorner(12)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(ivImg)
            tvTitle?.text = title
            //科目+标题
            val stringBuilder = SpannableStringBuilder()
            // The badge comes first, so the subject always leads the title line.
            stringBuilder.append(getTag(subject))
            // This one space carries an 8 dip size span (the true flag makes the size
            // density-independent). It separates the badge from the title with a gap smaller than
            // a normal space at the title's size.
            SpannableString(" ").also {
                it.setSpan(AbsoluteSizeSpan(8, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                stringBuilder.append(it)
            }
            // The title is appended last, after SquareBracketUtil has processed it with the title
            // view's context.
            stringBuilder.append(
                SquareBracketUtil.getCustomSquareBracketSpannableStringCompat(
                    tvTitle?.context, title
                )
            )
            tvTitle?.text = stringBuilder
            // Here the subtitle comes from desc, while the older layout uses the subtitle field.
            tvSubtitle?.text = data.desc
            tvButton?.text = btnText
            // A new listener replaces the previous one on every bind. A recycled holder therefore
            // always clicks through with the entry bound most recently.
            tvButton?.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View) {
                    // this@run is the bound AdvertEntity, which is the receiver of the run block.
                    onClickButton(this@run)
                }
            })
        }
    }

    /**
     * Draws the subject as 12dp text with a three-stop light gradient at a 75 angle. The
     * background is a two-colour red gradient running top-left to bottom-right, with 4dp corners,
     * 3dp vertical and 4dp horizontal padding, and no stroke width. The font is YuanHeiTi.ttf,
     * loaded through FontCache.
     */
    private fun getTag(subject: String?): SpannableString {
        val title = " "
        val tag = SpannableString(title)
        val span =
            GradientTextDrawable.getImageSpan(GradientTextDrawable.Creator()
                .textColors(
                    intArrayOf(
                        Color.parseColor("#fee6c8"),
                        Color.parseColor("#fef0dd"),
                        Color.parseColor("#fefefe")
                    )
                )
                .text(subject)
                .textAngle(75)
                .textSize(XesDensityUtils.dp2px(12f).toFloat())
                .strokeWidth(0f)
                .strokeColor(Color.WHITE)
                .verticalPadding(XesDensityUtils.dp2px(3f))
                .horizontalPadding(XesDensityUtils.dp2px(4f))
                .backgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF574F"),
                        Color.parseColor("#F93834")
                    )
                )
                .cornerRadius(XesDensityUtils.dp2px(4f).toFloat())
                .backgroundOrientation(GradientDrawable.Orientation.TL_BR)
                .typeface(FontCache.getTypeface(BaseApplication.getContext(), "YuanHeiTi.ttf"))
                .create())
        // The span covers the whole one-character string. Because it is INCLUSIVE_EXCLUSIVE, text
        // inserted at its start would join the badge, while text appended after it does not.
        tag.setSpan(span, 0, tag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return tag
    }
}
