/*
 * Binds a renewal banner item from a BannerInfoEntity: tips and button text go into text views,
 * and the title image loads from titleUrl. A click opens the banner's action and reports a click,
 * and every bind reports a show event with the user's grade code. Data of any other type leaves
 * the views untouched.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.common.business.UserBll
import com.evrirex.common.util.BuryUtil
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BannerInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder

class CourseRenewalItem : BaseMultiItem() {
    override fun provideLayoutId(): Int {
        return R.layout.item_v3_study_center_course_renewal
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {
        (data as? BannerInfoEntity)?.run {
            val layout = viewHolder.itemView.findViewById<View>(R.id.view_one_banner)
            val bannerImage = viewHolder.itemView.findViewById<ImageView>(R.id.view_one_banner_title)
            val bannerPs = viewHolder.itemView.findViewById<TextView>(R.id.view_one_banner_ps)
            val bannerBtnText = viewHolder.itemView.findViewById<TextView>(R.id.view_one_banner_btn_text)
            bannerPs.text = tips
            bannerBtnText.text = buttonText
            // The same drawable serves as placeholder and error image, so a slow or failed load
            // shows that picture.
            ImageLoader.with(bannerImage.context).load(titleUrl).placeHolder(R.drawable.pic_sign_up_going).error(R.drawable.pic_sign_up_going)
                .into(bannerImage)
            // Inside the anonymous listener, this refers to the listener, so the entity is
            // captured here for use in the click handler.
            val entity = this
            // Replaced on each bind, so a recycled holder opens the action of the entity it
            // currently shows.
            viewHolder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    // The context comes from the clicked view and is null if v is null.
                    StudyCenterJumpHelper.startActivity(v?.context, entity.action)
                    BuryUtil.click(R.string.click_03_92_005)
                }
            })
            // Runs on every bind, so rebinding reports the banner again. The two middle arguments
            // are empty strings, and the grade code is read fresh from UserBll each time.
            BuryUtil.show(
                R.string.show_03_92_005,
                "",
                "",
                UserBll.getInstance().getMyUserInfoEntity().gradeCode
            )
        }
    }

    /**
     * The fixed view type 7 differs from CourseCardItem, which takes its type from its strategy.
     */
    override fun provideItemType(): Int = 7
}
