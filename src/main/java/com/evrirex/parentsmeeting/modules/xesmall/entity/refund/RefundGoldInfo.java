/*
 * Parcelable pair of gold price and gold count, both held as strings rather than numbers, so their
 * text passes through unchanged. RefundSuccessEntity nests it and parcels it as a typed object
 * with this CREATOR.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundGoldInfo implements Parcelable {

    private String goldPrice;
    private String goldNum;

    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public RefundGoldInfo() {
    }

    /**
     * Reads goldPrice then goldNum, the order writeToParcel writes them. Both are strings, so a
     * swapped order would raise no error and would just exchange the values.
     */
    protected RefundGoldInfo(Parcel in) {
        goldPrice = in.readString();
        goldNum = in.readString();
    }

    public static final Creator<RefundGoldInfo> CREATOR = new Creator<RefundGoldInfo>() {
        @Override
        public RefundGoldInfo createFromParcel(Parcel in) {
            return new RefundGoldInfo(in);
        }

        @Override
        public RefundGoldInfo[] newArray(int size) {
            return new RefundGoldInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goldPrice);
        dest.writeString(goldNum);
    }
}
