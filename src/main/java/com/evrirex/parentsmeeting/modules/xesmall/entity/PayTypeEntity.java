/*
 * Describes one payment option shown to the user, with an id, a name, a subtitle, a tip, an enable
 * flag and a selection flag, and makes it Parcelable. Writing and reading follow the same fixed
 * order: id, name, enable flag, subtitle, tip.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayTypeEntity implements Parcelable {

    public static final Parcelable.Creator<PayTypeEntity> CREATOR = new Parcelable.Creator<PayTypeEntity>() {
        @Override
        public PayTypeEntity createFromParcel(Parcel source) {
            return new PayTypeEntity(source);
        }

        @Override
        public PayTypeEntity[] newArray(int size) {
            return new PayTypeEntity[size];
        }
    };
    int payTypeID;
    String payTypeName;
    /**
     * Defaults to true, so a freshly constructed option stays enabled until setEnable(false) is
     * called. The Parcel constructor overwrites it with the stored value.
     */
    boolean isEnable = true;
    String subTitle;
    String payTip;
    boolean selectType;

    public PayTypeEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The boolean comes back from a byte,
     * and any non-zero byte gives true.
     */
    protected PayTypeEntity(Parcel in) {
        this.payTypeID = in.readInt();
        this.payTypeName = in.readString();
        this.isEnable = in.readByte() != 0;
        this.subTitle = in.readString();
        this.payTip = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payTypeID);
        dest.writeString(this.payTypeName);
        // Encodes the boolean as byte 1 or 0 to match the readByte check in the Parcel
        // constructor.
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.subTitle);
        dest.writeString(this.payTip);
    }

    public int getPayTypeID() {
        return payTypeID;
    }

    public void setPayTypeID(int payTypeID) {
        this.payTypeID = payTypeID;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }
}
