/*
 * Binds one search-result row that pairs a course banner on the left with a coupon card on the
 * right, and reports show and click events for both. The constructor looks up the views once and
 * saves the coupon button's original background, text, text colours and status-icon visibility,
 * because a recycled holder must get them back before each new row is bound. Each bind call
 * reports two show events, fills in the views and sets fresh click listeners that hold on to that
 * row's entity. The mutable clickType is shared between bind and the coupon listener, and a
 * successful claim request updates it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchCouponBll
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.callback.CouponGetCallBack
import com.evrirex.ui.dataload.DataLoadEntity

class SearchResultBannerAndCouponViewHolder(itemView: View, mContext: Context) :
        RecyclerView.ViewHolder(itemView) {
    private var leftHeader: TextView? = null
    private var rightHeader: TextView? = null
    private var ivLeftIcon: ImageView? = null
    private var tvLeftGet: TextView? = null
    var ivRightIcon: TextView? = null
    private var tvLeftPrice: TextView? = null
    private var tvEndFix: TextView? = null
    private var tvRightPrice: TextView? = null
    private var clsLeft: ConstraintLayout? = null
    var ivGetStatus: ImageView? = null
    var cslRight: ConstraintLayout? = null
    /**
     * Layout defaults saved in init; bind restores them, since a recycled holder may still show
     * another row's smaller price text or claimed styling.
     */
    private var defaultPriceSize = 0f
    private var defaultGetBackground: Drawable? = null
    private var defaultGetText: CharSequence? = null
    private var defaultGetTextColors: ColorStateList? = null
    private var defaultStatusVisibility = View.GONE
    /**
     * Read when the coupon card is tapped rather than when the row is bound, so setting it in the
     * success callback makes later taps take the claimed path.
     */
    var clickType = 0

    //1  是已领取，0 未领取
    lateinit var context: Context
    /**
     * Loading-state object passed to every claim request this holder makes.
     */
    lateinit var DataLoadEntity: DataLoadEntity
    lateinit var bll: SearchCouponBll

    init {
        context = mContext
        leftHeader = itemView.findViewById(R.id.tv_search_result_banner_title)
        rightHeader = itemView.findViewById(R.id.tv_search_result_coupon_title)
        ivLeftIcon = itemView.findViewById(R.id.iv_search_result_banner)
        tvLeftGet = itemView.findViewById(R.id.tv_search_result_banner)
        ivRightIcon = itemView.findViewById(R.id.tv_search_result_coupon)
        tvLeftPrice = itemView.findViewById(R.id.tv_coupon_left)
        tvEndFix = itemView.findViewById(R.id.tv_end_fix)
        tvRightPrice = itemView.findViewById(R.id.tv_coupon_right)
        clsLeft = itemView.findViewById(R.id.cls_left)
        ivGetStatus = itemView.findViewById(R.id.iv_get_status)

        cslRight = itemView.findViewById(R.id.csl_right_card)
        // TextView.textSize is in pixels, which is why the restore below passes COMPLEX_UNIT_PX.
        defaultPriceSize = tvLeftPrice?.textSize ?: 0f
        defaultGetBackground = ivRightIcon?.background
        defaultGetText = ivRightIcon?.text
        defaultGetTextColors = ivRightIcon?.textColors
        defaultStatusVisibility = ivGetStatus?.visibility ?: View.GONE
        DataLoadEntity = DataLoadEntity(context)
        bll = SearchCouponBll(context)
    }

    @SuppressLint("SetTextI18n")
    fun bind(entity: SearchRecEntity) {
        // 优惠券曝光
        XrsBury.show(entity.coupon?.showId)
        //banner曝光
        XrsBury.show(entity.courseBanner?.showId)
        leftHeader?.text = entity.courseBanner?.title
        ImageLoader.with(context).rectRoundCorner(8).load(entity.courseBanner?.imgUrl).into(
                ivLeftIcon
        )
        clsLeft?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                // A null or empty jumpUrl skips navigation, but the click event is still reported.
                val bannerUrl = entity.courseBanner?.jumpUrl
                if (!TextUtils.isEmpty(bannerUrl)) {
                    JumpBll.getInstance(context).startMoudle(Uri.parse(bannerUrl))
                }
                XrsBury.click(entity.courseBanner?.clickId)
            }
        })

        rightHeader?.text = entity.coupon?.name

        // Requires coupon and its discount to be non-null, or bind throws. A value longer than
        // three characters, such as "12.5", gets a fixed 16sp; a shorter one such as "50" goes
        // back to the layout size.
        if (entity.coupon?.discount!!.length > 3) {
            tvLeftPrice?.textSize = 16f
        } else {
            tvLeftPrice?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceSize)
        }

        // Type 2 shows the discount as a rate followed by the suffix "折"; any other type shows an
        // amount, so "50" becomes "¥50" with only the "¥" at 60% size.
        if (entity.coupon?.discountType == 2) {
            val sequence = entity.coupon?.discount!!
            val indexOf = sequence.indexOf(".")

            val string = SpannableString(sequence)
            tvEndFix?.text = "折"
            tvLeftPrice!!.text = string
        } else {
            val sequence =
                    "¥" + entity.coupon?.discount!!
            val string = SpannableString(sequence)
            string.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Cleared so that a recycled row that last showed a type-2 coupon loses its "折"
            // suffix.
            tvEndFix?.text = ""
            tvLeftPrice!!.text = string
        }
        tvRightPrice?.text = entity.coupon?.thresholdText

        // Status 1 means already claimed. Without a jumpUrl the button turns grey with "已领取"; with
        // one it reads "去咨询" and tapping follows the link. A recycled row first gets the
        // button's own look back.
        ivRightIcon?.background = defaultGetBackground
        defaultGetTextColors?.let { ivRightIcon?.setTextColor(it) }
        if (entity.coupon?.status == 1) {
            clickType = 1
            ivGetStatus?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(
                            entity.coupon
                                    ?.jumpUrl
                    )
            ) {
                ivRightIcon?.background =
                        context.resources.getDrawable(R.drawable.bg_corners_24_f7f7f8)
                ivRightIcon?.text = "已领取"
                ivRightIcon?.setTextColor(Color.parseColor("#ffadadad"))
            } else {
                ivRightIcon?.text = "去咨询"
            }
        } else {
            clickType = 0
            // The unclaimed path restores the saved visibility instead of hiding the icon, so the
            // layout's own setting stays in force.
            ivGetStatus?.visibility = defaultStatusVisibility
            ivRightIcon?.text = defaultGetText
        }
        cslRight?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                //优惠券点击
                XrsBury.click(entity.coupon?.clickId)
                if (clickType == 0) {
                    // Disables the card while a claim request is in progress so repeat taps can't
                    // send more requests; both callbacks turn it back on.
                    cslRight?.isEnabled = false
                    // batchId must be non-null when an unclaimed coupon is tapped.
                    bll?.getCouponGet(
                            entity.coupon
                                    ?.batchId!!,
                            DataLoadEntity,
                            object : CouponGetCallBack {
                                // Applies the same claimed styling that bind uses for status 1, so
                                // the row changes without being bound again.
                                override fun success(msg: String) {
                                    cslRight?.isEnabled = true
                                    ivGetStatus?.visibility = View.VISIBLE
                                    if (TextUtils.isEmpty(
                                                    entity.coupon
                                                            ?.jumpUrl
                                            )
                                    ) {
                                        ivRightIcon?.background = context.resources.getDrawable(
                                                R.drawable.bg_corners_24_f7f7f8
                                        )
                                        ivRightIcon?.text = "已领取"
                                        ivRightIcon?.setTextColor(Color.parseColor("#ffadadad"))
                                    } else {
                                        ivRightIcon?.text = "去咨询"
                                    }
                                    XesToastUtils.showToast("已领取，可直接购课使用")
                                    clickType = 1
                                }

                                override fun fail(msg: String) {
                                    cslRight?.isEnabled = true
                                    XesToastUtils.showToast(msg)
                                }
                            }
                    )
                } else {
                    // Once claimed, a tap only shows a toast when there is no link, or opens the
                    // coupon's jumpUrl when there is one.
                    if (TextUtils.isEmpty(
                                    entity.coupon
                                            ?.jumpUrl
                            )
                    ) {
                        XesToastUtils.showToast("已领取，可直接购课使用")
                    } else {
                        JumpBll.getInstance(context).startMoudle(
                                Uri.parse(
                                        entity.coupon
                                                ?.jumpUrl
                                )
                        )
                    }
                }
            }
        })
    }
}
