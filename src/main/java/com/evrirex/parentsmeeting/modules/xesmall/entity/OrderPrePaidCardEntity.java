/*
 * Holds an order's prepaid-card settings as two integer flags and a description, and makes them
 * Parcelable so they can be passed between Android components. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them: switch, then status, then description.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPrePaidCardEntity implements Parcelable{
    /**
     * Android uses this Creator to rebuild instances, and createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<OrderPrePaidCardEntity> CREATOR = new Parcelable.Creator<OrderPrePaidCardEntity>() {
        @Override
        public OrderPrePaidCardEntity createFromParcel(Parcel source) {
            return new OrderPrePaidCardEntity(source);
        }

        @Override
        public OrderPrePaidCardEntity[] newArray(int size) {
            return new OrderPrePaidCardEntity[size];
        }
    };
    /**
     * 预付卡开关 0-关闭 1-开启
     */
    private int prepaidCardSwitch;

    /**
     * 预付卡当前状态是否可以使用 0-不可选择(默认) 1-可选择
     */
    private int prepaidCardStatus;
    /**
     * 预付卡状态描述
     */
    private String prepaidCardDesc;

    public int getPrepaidCardSwitch() {
        return prepaidCardSwitch;
    }

    public void setPrepaidCardSwitch(int prepaidCardSwitch) {
        this.prepaidCardSwitch = prepaidCardSwitch;
    }

    public int getPrepaidCardStatus() {
        return prepaidCardStatus;
    }

    public void setPrepaidCardStatus(int prepaidCardStatus) {
        this.prepaidCardStatus = prepaidCardStatus;
    }

    public String getPrepaidCardDesc() {
        return prepaidCardDesc;
    }

    public void setPrepaidCardDesc(String prepaidCardDesc) {
        this.prepaidCardDesc = prepaidCardDesc;
    }

    /**
     * Any non-zero switch value counts as on, so an unexpected value such as 2 still returns true.
     * Only 0 returns false.
     */
    public boolean isPPCSwitchOn() {
        return prepaidCardSwitch != 0;
    }

    public OrderPrePaidCardEntity() {
    }

    /**
     * Reads int, int, then string, in the same order writeToParcel writes them. Reordering either
     * side shifts every later field.
     */
    protected OrderPrePaidCardEntity(Parcel in) {
        this.prepaidCardSwitch = in.readInt();
        this.prepaidCardStatus = in.readInt();
        this.prepaidCardDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.prepaidCardSwitch);
        dest.writeInt(this.prepaidCardStatus);
        dest.writeString(this.prepaidCardDesc);
    }
}
