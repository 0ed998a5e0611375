/*
 * Carries the payment-contract option for an order between Android components as a Parcelable. It
 * records whether the option is shown and whether it starts selected, plus its description, button
 * text and link. writeToParcel and the Parcel constructor share one field order, so the two must
 * change together.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayContractEntity implements Parcelable {
    private boolean isShow;
    private boolean isDefault;
    private String constractDesc;
    private String constractBtn;
    private String constractLink;

    /**
     * Each boolean is written as a single byte, 1 or 0; the reader treats any non-zero byte as
     * true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.constractDesc);
        dest.writeString(this.constractBtn);
        dest.writeString(this.constractLink);
    }

    public OrderPayContractEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: the two flag bytes first, then the three
     * strings.
     */
    protected OrderPayContractEntity(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.isDefault = in.readByte() != 0;
        this.constractDesc = in.readString();
        this.constractBtn = in.readString();
        this.constractLink = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR to rebuild single objects and arrays from a
     * parcel.
     */
    public static final Creator<OrderPayContractEntity> CREATOR = new Creator<OrderPayContractEntity>() {
        @Override
        public OrderPayContractEntity createFromParcel(Parcel source) {
            return new OrderPayContractEntity(source);
        }

        @Override
        public OrderPayContractEntity[] newArray(int size) {
            return new OrderPayContractEntity[size];
        }
    };

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getConstractDesc() {
        return constractDesc;
    }

    public void setConstractDesc(String constractDesc) {
        this.constractDesc = constractDesc;
    }

    public String getConstractBtn() {
        return constractBtn;
    }

    public void setConstractBtn(String constractBtn) {
        this.constractBtn = constractBtn;
    }

    public String getConstractLink() {
        return constractLink;
    }

    public void setConstractLink(String constractLink) {
        this.constractLink = constractLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
