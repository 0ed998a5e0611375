/*
 * Binds a new-user advert row to the older layout, which holds both a text block and an image
 * block. setData always shows the text block and hides the image block. It then loads the icon and
 * fills the subject, title, subtitle and action label. Clicks on the action label go through the
 * base class onClickButton.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.view.inflate
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity

class NewUserImgTxtOldViewHolder(view: ViewGroup) : BaseNewUserViewHolder(
    view.inflate(R.layout.item_v3_ad_list_img_txt_old, view, false)
) {
    /**
     * This block and clAdImgLayout are the two alternatives that setData switches between.
     */
    private val rlAdTextLayout: RelativeLayout? =
        itemView.findViewById(R.id.rl_ad_text_layout)
    private val ivAdIcon: ImageView? = itemView.findViewById(R.id.iv_ad_icon)
    private val tvSubject: TextView? = itemView.findViewById(R.id.tv_subject)
    private val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView? = itemView.findViewById(R.id.tv_subtitle)
    private val tvAction: TextView? = itemView.findViewById(R.id.tv_action)

    private val clAdImgLayout: ConstraintLayout? =
        itemView.findViewById(R.id.cl_ad_img_layout)
    private val ivAdvertisement: ImageView? = itemView.findViewById(R.id.iv_advertisement)

    override fun setData(data: AdvertEntity?) {
        data?.run {
            // Visibility is set on every bind because holders are recycled, so a state left by an
            // earlier bind is always reset.
            rlAdTextLayout?.visibility = View.VISIBLE
            clAdImgLayout?.visibility = View.GONE
            // The gray drawable shows while the icon loads and stays in place if loading fails.
            ImageLoader.with(itemView.context)
                .load(data.advUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(12)
                .placeHolder(R.drawable.bg_image_default_gray)
                .error(R.drawable.bg_image_default_gray)
                .into(ivAdIcon)
            tvSubject?.text = data.subjectName
            tvTitle?.text = data.title
            tvSubtitle?.text = data.subtitle
            tvAction?.text = data.actionText
            // Each bind replaces the listener, so a click always uses the entry currently bound
            // (this@run).
            tvAction?.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    onClickButton(this@run)
                }
            })
        }
    }
}
