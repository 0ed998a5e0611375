package com.evrirex.parentsmeeting.modules.xesmall.biz.bean;

import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;

import java.util.List;

/**
 * One group of the order confirm coupon panel: its type (2 order coupons, 3 cash coupons), its
 * coupons and whether the group is expanded.
 */
public class CouponWrapper {

    public int type;

    public List<CouponPayEntity.CouponItem> list;

    public boolean isExpand;
}
