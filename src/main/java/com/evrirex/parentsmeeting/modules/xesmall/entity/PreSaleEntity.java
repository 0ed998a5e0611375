/*
 * Holds the pre-sale details for a two-stage purchase. The first stage is the deposit, with its
 * hint, deposit amount and expanded amount. The second stage is the balance, with its hint,
 * balance amount and payment window. Every amount and time is a string kept exactly as set, and
 * the object is Parcelable so it can travel between Android components. writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order: one int followed by seven
 * strings.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统一支付下单页预售信息Bean
 */
public class PreSaleEntity implements Parcelable {
    public static final Parcelable.Creator<PreSaleEntity> CREATOR = new Parcelable.Creator<PreSaleEntity>() {
        @Override
        public PreSaleEntity createFromParcel(Parcel source) {
            return new PreSaleEntity(source);
        }

        @Override
        public PreSaleEntity[] newArray(int size) {
            return new PreSaleEntity[size];
        }
    };
    /**
     * 当前阶段 (1/2)
     */
    private int currentStage;

    /**
     * Hint text for the first stage, shown alongside earnestPrice and expandPrice.
     */
    private String oneStepHint;
    /**
     * 定金金额
     */
    private String earnestPrice;
    /**
     * 膨胀金额
     */
    private String expandPrice;

    /**
     * Hint text for the second stage, shown alongside tailPrice and the tail payment window.
     */
    private String twoStepHint;
    /**
     * 尾款金额
     */
    private String tailPrice;
    /**
     * 尾款支付开始时间
     */
    private String tailStartTime;
    /**
     * 尾款支付结束时间
     */
    private String tailEndTime;

    public int getCurrentStage() {
        return currentStage;
    }

    /**
     * Stored as given; the setter does not restrict the value to 1 or 2.
     */
    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public String getOneStepHint() {
        return oneStepHint;
    }

    public void setOneStepHint(String oneStepHint) {
        this.oneStepHint = oneStepHint;
    }

    public String getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(String earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getExpandPrice() {
        return expandPrice;
    }

    public void setExpandPrice(String expandPrice) {
        this.expandPrice = expandPrice;
    }

    public String getTwoStepHint() {
        return twoStepHint;
    }

    public void setTwoStepHint(String twoStepHint) {
        this.twoStepHint = twoStepHint;
    }

    public String getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(String tailPrice) {
        this.tailPrice = tailPrice;
    }

    public String getTailStartTime() {
        return tailStartTime;
    }

    public void setTailStartTime(String tailStartTime) {
        this.tailStartTime = tailStartTime;
    }

    public String getTailEndTime() {
        return tailEndTime;
    }

    public void setTailEndTime(String tailEndTime) {
        this.tailEndTime = tailEndTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. A new field must be appended here and read at the
     * same position in the Parcel constructor, or every later string shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentStage);
        dest.writeString(this.oneStepHint);
        dest.writeString(this.earnestPrice);
        dest.writeString(this.expandPrice);
        dest.writeString(this.twoStepHint);
        dest.writeString(this.tailPrice);
        dest.writeString(this.tailStartTime);
        dest.writeString(this.tailEndTime);
    }

    public PreSaleEntity() {
    }

    /**
     * Mirrors writeToParcel exactly: currentStage first, then the seven strings from oneStepHint
     * to tailEndTime.
     */
    protected PreSaleEntity(Parcel in) {
        this.currentStage = in.readInt();
        this.oneStepHint = in.readString();
        this.earnestPrice = in.readString();
        this.expandPrice = in.readString();
        this.twoStepHint = in.readString();
        this.tailPrice = in.readString();
        this.tailStartTime = in.readString();
        this.tailEndTime = in.readString();
    }
}
