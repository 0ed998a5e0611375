package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The discount price line of a course detail page: the price and its description.
 */
public class DiscountPriceDescEntity implements Parcelable {

    private String price;
    private String desc;

    public DiscountPriceDescEntity() {
    }

    protected DiscountPriceDescEntity(Parcel in) {
        price = in.readString();
        desc = in.readString();
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountPriceDescEntity> CREATOR = new Creator<DiscountPriceDescEntity>() {
        @Override
        public DiscountPriceDescEntity createFromParcel(Parcel in) {
            return new DiscountPriceDescEntity(in);
        }

        @Override
        public DiscountPriceDescEntity[] newArray(int size) {
            return new DiscountPriceDescEntity[size];
        }
    };
}
