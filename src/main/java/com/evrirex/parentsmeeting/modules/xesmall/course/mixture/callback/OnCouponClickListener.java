/*
 * Callback that receives the coupon list entity whose click should claim it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

/**
 * des: 领取优惠券回调
 */
public interface OnCouponClickListener {
    void onCouponClick(CouponListEntity entity);
}
