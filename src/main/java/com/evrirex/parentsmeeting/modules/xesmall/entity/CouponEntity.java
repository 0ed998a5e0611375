/*
 * Holds one coupon's display text, price, code, expiry and usability flags, and flattens them into
 * an Android Parcel so the object can be rebuilt field for field. writeToParcel and the Parcel
 * constructor must list the same fields in the same order with the same types, because the Parcel
 * carries no field names. isCanSelected and getDataType are the only derived values; every other
 * member just stores a value.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;

public class CouponEntity extends BaseEntity implements Parcelable {

    /**
     * Starts as the string "0" only through the no-arg constructor; the Parcel constructor
     * replaces it with whatever was written, which may be null.
     */
    private String couponID = "0";
    private String couponPrice;
    private String expireDate;
    private String couponCode;
    private String couponName;
    /**
     * Defaults to true for a new instance; getDataType turns it into 1 or 0.
     */
    private boolean isEnableCoupon = true;
    private String priceLimitTip;
    private boolean canUsed;
    private String type;
    private String discount;
    /**
     * Zero by default, which equals neither REDUCE_TYPE_NUMBER (1) nor REDUCE_TYPE_DISCOUNT (2)
     * until a setter changes it.
     */
    private int reduceType;
    public static int REDUCE_TYPE_NUMBER = 1;
    public static int REDUCE_TYPE_DISCOUNT = 2;

    public CouponEntity() {
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getReduceType() {
        return reduceType;
    }

    public void setReduceType(int reduceType) {
        this.reduceType = reduceType;
    }

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public boolean isEnableCoupon() {
        return isEnableCoupon;
    }

    public void setEnableCoupon(boolean enableCoupon) {
        isEnableCoupon = enableCoupon;
    }

    public int getDataType() {
        return isEnableCoupon ? 1 : 0;
    }

    /**
     * True only when canUsed is set and couponPrice is non-empty and not exactly the string "0".
     * The check compares text, not numbers: "0" gives false, but "0.00" or "00" gives true, and
     * null gives false through TextUtils.isEmpty.
     */
    public boolean isCanSelected() {
        return isCanUsed() && !TextUtils.isEmpty(couponPrice) && !"0".equals(couponPrice);
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getPriceLimitTip() {
        return priceLimitTip;
    }

    public void setPriceLimitTip(String priceLimitTip) {
        this.priceLimitTip = priceLimitTip;
    }

    public boolean isCanUsed() {
        return canUsed;
    }

    public void setCanUsed(boolean canUsed) {
        this.canUsed = canUsed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponID);
        dest.writeString(this.couponPrice);
        dest.writeString(this.expireDate);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponName);
        dest.writeByte(this.isEnableCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.priceLimitTip);
        dest.writeByte(this.canUsed ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.discount);
        dest.writeInt(this.reduceType);
    }

    protected CouponEntity(Parcel in) {
        this.couponID = in.readString();
        this.couponPrice = in.readString();
        this.expireDate = in.readString();
        this.couponCode = in.readString();
        this.couponName = in.readString();
        // Any non-zero byte reads back as true.
        this.isEnableCoupon = in.readByte() != 0;
        this.priceLimitTip = in.readString();
        this.canUsed = in.readByte() != 0;
        this.type = in.readString();
        this.discount = in.readString();
        this.reduceType = in.readInt();
    }

    /**
     * Android reaches this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates a null-filled array.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
