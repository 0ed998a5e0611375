/*
 * Shows one coupon from a search recommendation and lets the user claim it from the row. bind
 * fills price, threshold, title and description, logs an exposure, restores the button's default
 * look, and then applies the claimed style when status is 1. The row click either requests the
 * coupon through SearchCouponBll, restyling the button and setting clickType to 1 on success, or,
 * once claimed, shows a toast or opens the coupon's jumpUrl. The holder's Context is shared by the
 * loading entity, the request helper and JumpBll.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.CouponEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchCouponBll
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.callback.CouponGetCallBack
import com.evrirex.ui.dataload.DataLoadEntity

/**
 * 优惠券
 */
class SearchResultPnluCouponViewHolder(itemView: View, mContext: Context) : RecyclerView.ViewHolder(itemView) {

    var context: Context? = mContext
    private val tvPrice: TextView? = itemView.findViewById(R.id.tv_coupon_left)
    private val tvPriceDesc: TextView? = itemView.findViewById(R.id.tv_coupon_right)
    private val tvTitle: TextView? = itemView.findViewById(R.id.tv_coupon_title)
    private val tvDesc: TextView? = itemView.findViewById(R.id.tv_coupon_desc)
    var tvGet: TextView? = itemView.findViewById(R.id.tv_coupon_get)
    var tvGetStatus: ImageView? = itemView.findViewById(R.id.iv_get_status)
    private val tvEndFix: TextView? = itemView.findViewById(R.id.tv_end_fix)
    /**
     * Captured once at construction, before any bind restyles the button, so these keep the
     * layout's own background, text and colors for resetting recycled rows.
     */
    private val defaultGetBackground = tvGet?.background
    private val defaultGetText = tvGet?.text
    private val defaultGetTextColors = tvGet?.textColors

    var dataLoadEntity: DataLoadEntity = DataLoadEntity(context)
    var bll: SearchCouponBll? = SearchCouponBll(context)

    /**
     * 0 lets a click request the coupon; 1 routes clicks to the claimed handling. Bind sets it to
     * 1 when status is 1 and to 0 otherwise, and a successful request sets it to 1.
     */
    var clickType = 0
    fun bind(entity: SearchRecEntity) {
        var coupon:CouponEntity? = entity.coupon
        // Discount type 2 shows the discount value unchanged followed by 折; any other type
        // prefixes ¥ instead.
        if(coupon != null && coupon.discountType == 2){
            var discount = coupon?.discount!!
            var indexOf = discount.indexOf(".")
            var string = SpannableString(discount)
            tvEndFix?.setText("折")
            tvPrice!!.setText(string)
        }else{
            tvEndFix?.setText("")
            // Also reached when coupon is null, where the !! throws, so bind needs entity.coupon
            // set. For discount "50" the text becomes "¥50".
            var string = SpannableString("¥" + coupon?.discount!!)
            // Shrinks only the ¥ at index 0 to 60% of the text size, leaving the amount at full
            // size.
            string.setSpan(RelativeSizeSpan(0.60f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvPrice!!.setText(string)
        }
        tvPriceDesc?.setText(coupon?.thresholdText)
        tvTitle?.setText(coupon?.name)
        tvDesc?.setText(coupon?.description)
        XrsBury.show(coupon?.showId)
        // A recycled row first gets the button's own look back; the claimed style below replaces it.
        tvGet?.background = defaultGetBackground
        defaultGetTextColors?.let { tvGet?.setTextColor(it) }
        if(coupon?.status== 1) {
            clickType = 1
            tvGetStatus?.visibility = View.VISIBLE
            // A claimed coupon without a jumpUrl gets the grey 已领取 look; with a jumpUrl only the
            // text changes to 去咨询 and the default background and colors stay.
            if (TextUtils.isEmpty(coupon?.jumpUrl)) {
                if (tvGet != null) {
                    val hasCouponDrawable = context?.resources?.getDrawable(R.drawable.bg_corners_24_f7f7f8)
                    tvGet?.background = hasCouponDrawable
                }
                tvGet?.text = "已领取"
                tvGet?.setTextColor(Color.parseColor("#ffadadad"))
            }else{
                tvGet?.text = "去咨询"
            }

        } else {
            clickType = 0
            tvGetStatus?.visibility = View.GONE
            tvGet?.text = defaultGetText
        }

        // Replaced on every bind; it reads entity.coupon and clickType when tapped, so a
        // successful claim changes what the next tap does without rebinding.
        itemView?.setOnClickListener(object:OnUnDoubleClickListener(){
            override fun onUnDoubleClick(v: View?) {
                val coupon = entity.coupon
                XrsBury.click(coupon?.clickId)
                if(clickType == 0){
                    // Disabling the row blocks repeat requests while one is in flight; both
                    // success and fail turn it back on.
                    itemView?.isEnabled=false
                    if(bll != null){
                        // batchId must be non-null here, or the !! throws before any request is
                        // sent.
                        bll?.getCouponGet(coupon?.batchId!!, dataLoadEntity,object : CouponGetCallBack{
                            override fun success(msg: String) {
                                itemView.isEnabled=true
                                tvGetStatus?.visibility = View.VISIBLE
                                val couponInfo = entity.coupon
                                // Follows the same styling rule as bind, so a row claimed now
                                // looks like one bound with status 1.
                                if (TextUtils.isEmpty(couponInfo?.jumpUrl)) {
                                    if (tvGet != null) {
                                        val hasCouponDrawable = context?.resources?.getDrawable(R.drawable.bg_corners_24_f7f7f8)
                                        tvGet?.background = hasCouponDrawable
                                    }
                                    tvGet?.text = "已领取"
                                    tvGet?.setTextColor(Color.parseColor("#ffadadad"))
                                }else{
                                    tvGet?.text = "去咨询"
                                }
                                XesToastUtils.showToast("已领取，可直接购课使用")
                                // Set last, after the button is restyled, so the next tap takes
                                // the claimed branch instead of requesting again.
                                clickType = 1
                            }

                            override fun fail(msg: String) {
                                itemView.isEnabled=true
                                XesToastUtils.showToast(msg)
                            }
                        })
                    }
                } else {
                    // A claimed coupon with no jumpUrl only repeats the toast; otherwise the link
                    // is parsed and opened through JumpBll.
                    if (TextUtils.isEmpty(coupon?.jumpUrl)) {
                        XesToastUtils.showToast("已领取，可直接购课使用")
                    }else {
                        var instance = JumpBll.getInstance(context)
                        instance.startMoudle(Uri.parse(coupon?.jumpUrl))
                    }
                }
            }

        })

    }

}
