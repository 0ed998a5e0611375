/*
 * Holds one coupon's display text, amounts and usability flags, and lets Android components pass
 * it along as a Parcelable. The Parcel constructor and writeToParcel move the same fields in the
 * same order, and CREATOR calls that constructor to rebuild a copy. Two methods derive values
 * instead of returning a field: getDataType turns the enable flag into 1 or 0, and isCanSelected
 * combines the canUsed flag with the price text. viewType is neither written nor read by the
 * parcel methods, so a rebuilt copy has viewType 0.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrirex.common.base.BaseEntity;

public class CouponEntity extends BaseEntity implements Parcelable {

    /**
     * 优惠类型 ： 1 为金额，2 为折扣
     */
    public static int REDUCE_TYPE_NUMBER = 1;
    public static int REDUCE_TYPE_DISCOUNT = 2;

    /**
     * 优惠券 id
     */
    private String couponID = "0"; // 无优惠券默认加 id = 0
    /**
     * 优惠券相关信息
     */
    private String couponName;
    private String discount;// 折扣
    private String couponPrice;//优惠券金额
    private String priceLimitTip;//提示
    private String expireDate;//使用时间
    private String couponCode;//兑换码
    private boolean isEnableCoupon = true;//是否可用
    /**
     * 优惠券是否可用
     */
    private boolean canUsed;
    /**
     * 优惠券类型
     * 0  优惠券列表项
     * 1  无优惠券（无优惠券选择，不选用优惠券）
     */
    private String type;
    private String realCouponId;
    private boolean outDateFlag;
    private boolean usedFlag;
    /**
     * 优惠类型 ： 1 为金额，2 为折扣
     */
    private int reduceType;


    /**
     * 0 以列表展示
     * 1 以单选框展示
     */
    private int viewType;

    public CouponEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them (reduceType, couponID,
     * couponPrice, expireDate, couponCode, couponName, isEnableCoupon, priceLimitTip, canUsed,
     * type, outDateFlag, usedFlag, discount, realCouponId). If one side is reordered or gains a
     * field without the other, every later value is read into the wrong field.
     */
    protected CouponEntity(Parcel in) {
        reduceType = in.readInt();
        couponID = in.readString();
        couponPrice = in.readString();
        expireDate = in.readString();
        couponCode = in.readString();
        couponName = in.readString();
        // Each boolean travels as a single byte, and any nonzero byte reads back as true.
        isEnableCoupon = in.readByte() != 0;
        priceLimitTip = in.readString();
        canUsed = in.readByte() != 0;
        type = in.readString();
        outDateFlag  = in.readByte() != 0;
        usedFlag = in.readByte() != 0;
        discount = in.readString();
        realCouponId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     * createFromParcel relies on the field order kept by the protected constructor.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };

    public String getCouponID() {
        return couponID;
    }

    public void setCouponID(String couponID) {
        this.couponID = couponID;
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

    /**
     * Maps the enable flag to an int: an enabled coupon gives 1 and a disabled one gives 0.
     * canUsed is not consulted here.
     */
    public int getDataType() {
        return isEnableCoupon ? 1 : 0;
    }

    /**
     * All three checks must pass. With canUsed true, price "15" gives true, while price "0", "" or
     * null gives false. The comparison is on text, so only the exact string "0" counts as zero.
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

    public String getRealCouponId() {
        return realCouponId;
    }

    public void setRealCouponId(String realCouponId) {
        this.realCouponId = realCouponId;
    }

    public boolean isOutDateFlag() {
        return outDateFlag;
    }

    public void setOutDateFlag(boolean outDateFlag) {
        this.outDateFlag = outDateFlag;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes fields in the order the Parcel constructor reads them, so any change here must be
        // made there too.
        parcel.writeInt(reduceType);
        parcel.writeString(couponID);
        parcel.writeString(couponPrice);
        parcel.writeString(expireDate);
        parcel.writeString(couponCode);
        parcel.writeString(couponName);
        // Booleans become byte 1 or 0, which the constructor reads back with a nonzero test.
        parcel.writeByte((byte) (isEnableCoupon ? 1 : 0));
        parcel.writeString(priceLimitTip);
        parcel.writeByte((byte) (canUsed ? 1 : 0));
        parcel.writeString(type);
        parcel.writeByte((byte) (outDateFlag ? 1 : 0));
        parcel.writeByte((byte) (usedFlag ? 1 : 0));
        parcel.writeString(discount);
        parcel.writeString(realCouponId);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
