/*
 * Holds one delivery-time option, a numeric sendTypeID and its display text, and passes it through
 * a Parcel.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SendTimeTypeEntity implements Parcelable {

    /**
     * sendTypeID : 1
     * sendTypeInfo : 周六送货
     */

    private int sendTypeID;
    private String sendTypeInfo;

    /**
     * Leaves sendTypeID at 0 and sendTypeInfo null until the setters are called.
     */
    public SendTimeTypeEntity() {
    }

    /**
     * Reads the int and then the string, the same order writeToParcel uses. Swapping either side
     * would misread the parcel.
     */
    protected SendTimeTypeEntity(Parcel in) {
        this.sendTypeID = in.readInt();
        this.sendTypeInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sendTypeID);
        dest.writeString(this.sendTypeInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSendTypeID() {
        return sendTypeID;
    }

    public void setSendTypeID(int sendTypeID) {
        this.sendTypeID = sendTypeID;
    }

    public String getSendTypeInfo() {
        return sendTypeInfo;
    }

    public void setSendTypeInfo(String sendTypeInfo) {
        this.sendTypeInfo = sendTypeInfo;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<SendTimeTypeEntity> CREATOR = new Creator<SendTimeTypeEntity>() {
        @Override
        public SendTimeTypeEntity createFromParcel(Parcel source) {
            return new SendTimeTypeEntity(source);
        }

        @Override
        public SendTimeTypeEntity[] newArray(int size) {
            return new SendTimeTypeEntity[size];
        }
    };
}
