package com.garrora.publish.business.main.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 待使用优惠券
 */
data class MainCouponUnusedBean(
    @SerializedName("button_text")
    var buttonText: String = "",
    @SerializedName("coupon_amount")
    var couponAmount: Double = 0.0,
    @SerializedName("coupon_effective")
    var couponEffective: String = "",//有效期
    @SerializedName("coupon_title")
    var couponTitle: String = "",//已解锁/未解锁
    @SerializedName("coupon_type")
    var couponType: Int = 0,
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("jump_url")
    var jumpUrl: String = "",//跳转链接
    @SerializedName("promotion_code")
    var promotionCode: String = "",
    @SerializedName("promotion_id")
    var promotionId: Int = 0,
    @SerializedName("uuid")
    var uuid: String = "",
    @SerializedName("coupon_name")
    var couponName: String = "",
)
