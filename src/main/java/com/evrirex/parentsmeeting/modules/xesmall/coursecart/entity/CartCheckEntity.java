/*
 * Holds the response of the cart check and discount request, on top of the fields inherited from
 * CartVerifyResultEntity. Plain setters and getters carry the calendar tip, the clashing cart ids,
 * the discount amount and the checked course list. They also carry three promotion lists
 * (exchangeable, union and stacked) and one coupon entity. No method derives one field from
 * another, so each value stays as it was set, and every list is null until its setter runs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartCouponEntity;

import java.util.List;

/**
 * @ClassName: CartCheckEntity
 * @description: 购物车校验和获取优惠接口返回校验实体
 */
public class CartCheckEntity extends CartVerifyResultEntity {
    /**
     * 课表冲突等日历提示
     */
    private String calendarTip;
    /**
     * 时间冲突的购物车id
     */
    private List<String> clashIds;
    /**
     * 优惠金额
     */
    private int discountAmount;
    /**
     * 校验后的课程
     */
    private List<CartCourseEntity> cartCourseEntityList;



    /**
     * 可兑换的红包
     */
    private List<CartPromotionInfoEntity> exchangeInfos;
    /**
     * 已命中的联报活动
     */
    private List<CartPromotionInfoEntity> unionInfos;

    /**
     * Read through isUpdate() and written through setUpdate(); false until set.
     */
    private boolean isUpdate;
    /**
     * price and promotionPrice are ints here, while CartCourseEntity keeps its prices as Strings
     * such as 329.00, so values from the two classes need converting before they are compared or
     * summed.
     */
    private int price;
    private int promotionPrice;
    /**
     * 叠加优惠列表
     */
    private List<CartPromotionInfoEntity> heapInfos;

    /**
     * 可用的优惠券
     */
    private CartCouponEntity cartCouponEntity;

    public CartCouponEntity getCartCouponEntity() {
        return cartCouponEntity;
    }

    public void setCartCouponEntity(CartCouponEntity cartCouponEntity) {
        this.cartCouponEntity = cartCouponEntity;
    }

    public List<CartPromotionInfoEntity> getExchangeInfos() {
        return exchangeInfos;
    }

    public void setExchangeInfos(List<CartPromotionInfoEntity> exchangeInfos) {
        this.exchangeInfos = exchangeInfos;
    }

    public List<CartPromotionInfoEntity> getUnionInfos() {
        return unionInfos;
    }

    public void setUnionInfos(List<CartPromotionInfoEntity> unionInfos) {
        this.unionInfos = unionInfos;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public List<CartPromotionInfoEntity> getHeapInfos() {
        return heapInfos;
    }

    public void setHeapInfos(List<CartPromotionInfoEntity> heapInfos) {
        this.heapInfos = heapInfos;
    }

    public String getCalendarTip() {
        return calendarTip;
    }

    public void setCalendarTip(String calendarTip) {
        this.calendarTip = calendarTip;
    }

    /**
     * Null until set; each entry is a cart id string, the same kind of key that
     * CartCourseEntity.getCartId() returns and its equals compares.
     */
    public List<String> getClashIds() {
        return clashIds;
    }

    public void setClashIds(List<String> clashIds) {
        this.clashIds = clashIds;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public List<CartCourseEntity> getCartCourseEntityList() {
        return cartCourseEntityList;
    }

    public void setCartCourseEntityList(List<CartCourseEntity> cartCourseEntityList) {
        this.cartCourseEntityList = cartCourseEntityList;
    }
}
