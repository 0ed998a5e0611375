package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 礼品中的一张优惠券
 */
public class OrderGiftDiscountCouponInfoEntity implements Parcelable, Serializable {

    /** 优惠券id */
    private String id;
    /** 名称 */
    private String name;
    /** 标签 */
    private String tag;
    /** 优惠额文案 */
    private String discountText;
    /** 使用门槛 */
    private String orderFullPrice;
    /** 有效期 */
    private String validDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getOrderFullPrice() {
        return orderFullPrice;
    }

    public void setOrderFullPrice(String orderFullPrice) {
        this.orderFullPrice = orderFullPrice;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public OrderGiftDiscountCouponInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.discountText);
        dest.writeString(this.orderFullPrice);
        dest.writeString(this.validDate);
    }

    protected OrderGiftDiscountCouponInfoEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.tag = in.readString();
        this.discountText = in.readString();
        this.orderFullPrice = in.readString();
        this.validDate = in.readString();
    }

    public static final Creator<OrderGiftDiscountCouponInfoEntity> CREATOR = new Creator<OrderGiftDiscountCouponInfoEntity>() {
        @Override
        public OrderGiftDiscountCouponInfoEntity createFromParcel(Parcel source) {
            return new OrderGiftDiscountCouponInfoEntity(source);
        }

        @Override
        public OrderGiftDiscountCouponInfoEntity[] newArray(int size) {
            return new OrderGiftDiscountCouponInfoEntity[size];
        }
    };
}
