/*
 * Groups coupon events under one CouponEvent base that extends BaseEvent. One event carries a
 * chosen coupon, one carries a coupon list for an order, and one carries no data and signals a
 * successful activation. Payload fields are public and assigned directly from the constructor
 * arguments.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponEntity;

import java.util.List;

public class CouponEvent extends BaseEvent {
    
    public static class OnCouponListSelectedEvent extends CouponEvent {
        public CouponEntity couponEntity;
        
        public OnCouponListSelectedEvent(CouponEntity myCouponEntity) {
            this.couponEntity = myCouponEntity;
        }
    }

    public static class OnOrderCouponListEvent extends CouponEvent {
        public List<CouponEntity> lstCouponEntity;

        public OnOrderCouponListEvent(List<CouponEntity> lstCouponEntity) {
            this.lstCouponEntity = lstCouponEntity;
        }
    }

    public static class OnActiveCouponSuccessEvent extends CouponEvent {
    }
}
