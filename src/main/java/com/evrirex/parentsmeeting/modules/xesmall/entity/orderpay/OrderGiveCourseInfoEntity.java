/*
 * Holds the data for a gifted course: a main and secondary title, delay text, several ids kept as
 * strings, a gift info object, a background image URL and dialog text. The class is both
 * Parcelable and Serializable. A parcel round trip writes the ten fields in a fixed order and
 * reads them back in the same order. The only non-string field, giftInfo, goes through Java
 * serialization inside the parcel, which requires OrderGiftInfoEntity to be Serializable for
 * writeSerializable to accept it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 赠课
 */

public class OrderGiveCourseInfoEntity implements Parcelable, Serializable {
    /**
     * 赠课主标题
     */
    private String giveCoursePrimaryText;

    /**
     * 赠课副标题
     */
    private String giveCourseSecondaryText;

    /**
     * 课程延时时间
     */
    private String changeTimeText;

    /**
     * 学员课程id
     */
    private String stuCourseId;

    /**
     * 活动id
     */
    private String promotionId;

    /**
     * 赠课类型
     */
    private String giveCourseType;

    /**
     * 赠课id
     */
    private String giveCourseId;

    /**
     * 礼品信息
     */
    private OrderGiftInfoEntity giftInfo;

    /**
     * 赠课背景图
     */
    private String giftTitleUrl;

    /**
     * 赠课弹窗文案
     */
    private String giftText;

    /**
     * Plain accessors; none of them trim, check or convert the values.
     */
    public String getGiveCoursePrimaryText() {
        return giveCoursePrimaryText;
    }

    public void setGiveCoursePrimaryText(String giveCoursePrimaryText) {
        this.giveCoursePrimaryText = giveCoursePrimaryText;
    }

    public String getGiveCourseSecondaryText() {
        return giveCourseSecondaryText;
    }

    public void setGiveCourseSecondaryText(String giveCourseSecondaryText) {
        this.giveCourseSecondaryText = giveCourseSecondaryText;
    }

    public String getChangeTimeText() {
        return changeTimeText;
    }

    public void setChangeTimeText(String changeTimeText) {
        this.changeTimeText = changeTimeText;
    }

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getGiveCourseType() {
        return giveCourseType;
    }

    public void setGiveCourseType(String giveCourseType) {
        this.giveCourseType = giveCourseType;
    }

    public String getGiveCourseId() {
        return giveCourseId;
    }

    public void setGiveCourseId(String giveCourseId) {
        this.giveCourseId = giveCourseId;
    }

    public OrderGiftInfoEntity getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(OrderGiftInfoEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getGiftTitleUrl() {
        return giftTitleUrl;
    }

    public void setGiftTitleUrl(String giftTitleUrl) {
        this.giftTitleUrl = giftTitleUrl;
    }

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor below must read the fields in
        // exactly this sequence, or later fields shift into the wrong variables.
        dest.writeString(this.giveCoursePrimaryText);
        dest.writeString(this.giveCourseSecondaryText);
        dest.writeString(this.changeTimeText);
        dest.writeString(this.stuCourseId);
        dest.writeString(this.promotionId);
        dest.writeString(this.giveCourseType);
        dest.writeString(this.giveCourseId);
        // A null giftInfo is written as a null marker and comes back as null from
        // readSerializable.
        dest.writeSerializable(this.giftInfo);
        dest.writeString(this.giftTitleUrl);
        dest.writeString(this.giftText);
    }

    public OrderGiveCourseInfoEntity() {
    }

    /**
     * Mirrors the ten writes in writeToParcel one for one; adding a field means adding it at the
     * same position in both methods.
     */
    protected OrderGiveCourseInfoEntity(Parcel in) {
        this.giveCoursePrimaryText = in.readString();
        this.giveCourseSecondaryText = in.readString();
        this.changeTimeText = in.readString();
        this.stuCourseId = in.readString();
        this.promotionId = in.readString();
        this.giveCourseType = in.readString();
        this.giveCourseId = in.readString();
        // The cast matches the type written at the same position by writeToParcel.
        this.giftInfo = (OrderGiftInfoEntity) in.readSerializable();
        this.giftTitleUrl = in.readString();
        this.giftText = in.readString();
    }

    public static final Creator<OrderGiveCourseInfoEntity> CREATOR = new Creator<OrderGiveCourseInfoEntity>() {
        @Override
        public OrderGiveCourseInfoEntity createFromParcel(Parcel source) {
            return new OrderGiveCourseInfoEntity(source);
        }

        @Override
        public OrderGiveCourseInfoEntity[] newArray(int size) {
            return new OrderGiveCourseInfoEntity[size];
        }
    };
}
