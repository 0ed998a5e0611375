package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 订单支付成功页的礼品：副标题、标题图和礼品内容（优惠券、课程）
 */
public class OrderGiftInfoEntity implements Parcelable, Serializable {

    /** 礼品副标题 */
    private String giftText;
    /** 礼品标题图 */
    private String giftTitleUrl;
    /** 礼品内容 */
    private OrderGiftInfoChildEntity giftInfo;

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public String getGiftTitleUrl() {
        return giftTitleUrl;
    }

    public void setGiftTitleUrl(String giftTitleUrl) {
        this.giftTitleUrl = giftTitleUrl;
    }

    public OrderGiftInfoChildEntity getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(OrderGiftInfoChildEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public OrderGiftInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftText);
        dest.writeString(this.giftTitleUrl);
        dest.writeParcelable(this.giftInfo, flags);
    }

    protected OrderGiftInfoEntity(Parcel in) {
        this.giftText = in.readString();
        this.giftTitleUrl = in.readString();
        this.giftInfo = in.readParcelable(OrderGiftInfoChildEntity.class.getClassLoader());
    }

    public static final Creator<OrderGiftInfoEntity> CREATOR = new Creator<OrderGiftInfoEntity>() {
        @Override
        public OrderGiftInfoEntity createFromParcel(Parcel source) {
            return new OrderGiftInfoEntity(source);
        }

        @Override
        public OrderGiftInfoEntity[] newArray(int size) {
            return new OrderGiftInfoEntity[size];
        }
    };
}
