/*
 * Carries the user's gold coin total, the soon-to-expire count, tip and display flag, rule and
 * protocol strings, and a boolean flag, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same seven fields in the same
 * order, which is what lets CREATOR rebuild an equal object. Adding a field means adding it at the
 * same position on both sides.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.gold;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的资产
 */
public class MyGoldCoinEntity implements Parcelable {
    private int expireNum;//到期数
    private String expireTips;//即将到期提示文案
    private int expireShow;//是否展示近期到期数据，0不展示，1展示

    private String totalGold;//我的金币总数
    private String rule;
    private String protocol;
    private boolean isUseDuiba;//是否使用兑吧

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getExpireNum() {
        return expireNum;
    }

    public void setExpireNum(int expireNum) {
        this.expireNum = expireNum;
    }

    public String getExpireTips() {
        return expireTips;
    }

    public void setExpireTips(String expireTips) {
        this.expireTips = expireTips;
    }

    public int getExpireShow() {
        return expireShow;
    }

    public void setExpireShow(int expireShow) {
        this.expireShow = expireShow;
    }

    /**
     * True only when the display flag is 1 and the count is positive; e.g. expireShow 1 with
     * expireNum 0 gives false, and expireShow 0 with expireNum 5 also gives false.
     */
    public boolean showExpireGold() {
        return expireShow == 1 && expireNum > 0;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }


    public boolean isUseDuiba() {
        return isUseDuiba;
    }

    public void setUseDuiba(boolean useDuiba) {
        isUseDuiba = useDuiba;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expireNum);
        dest.writeString(this.expireTips);
        dest.writeInt(this.expireShow);
        dest.writeString(this.totalGold);
        dest.writeString(this.rule);
        dest.writeString(this.protocol);
        // The flag is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isUseDuiba ? (byte) 1 : (byte) 0);
    }

    public MyGoldCoinEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected MyGoldCoinEntity(Parcel in) {
        this.expireNum = in.readInt();
        this.expireTips = in.readString();
        this.expireShow = in.readInt();
        this.totalGold = in.readString();
        this.rule = in.readString();
        this.protocol = in.readString();
        this.isUseDuiba = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MyGoldCoinEntity> CREATOR = new Parcelable.Creator<MyGoldCoinEntity>() {
        @Override
        public MyGoldCoinEntity createFromParcel(Parcel source) {
            return new MyGoldCoinEntity(source);
        }

        @Override
        public MyGoldCoinEntity[] newArray(int size) {
            return new MyGoldCoinEntity[size];
        }
    };
}
