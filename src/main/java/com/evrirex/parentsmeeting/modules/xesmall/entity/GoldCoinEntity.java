/*
 * Carries gold-coin deduction data for checkout: a display flag, how many coins can be deducted,
 * and the amount they cover (as text and as an integer in fen). It also holds prompt texts, the
 * number of coins available, and a nested explanation made of a title and lines of text. Both
 * classes are Parcelable, and each writes and reads its fields in one fixed order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 金币抵扣相关数据
 */

public class GoldCoinEntity implements Parcelable {
    public int display; // 是否显示金币抵扣 0：不显示，1：显示，
    public int deductionNum; // 可以抵扣金币数量
    public String deductionPrice; // 可以抵扣的金额
    public int deductionPriceAmount; // 可以抵扣的金额 分
    public String deductionText; // 抵扣金额 提示文案
    public DeductionDsc deductionDsc; // 金币抵扣说明
    public String account; // 金币抵扣结算 提示文案
    public int allAvailableNum;  // 金币可用数量

    public GoldCoinEntity() {

    }

    /**
     * Reads in writeToParcel's order, where deductionDsc comes last even though it is declared
     * before account. Moving one read without its matching write shifts every later value.
     */
    protected GoldCoinEntity(Parcel in) {
        display = in.readInt();
        deductionNum = in.readInt();
        deductionPrice = in.readString();
        deductionPriceAmount = in.readInt();
        deductionText = in.readString();
        account = in.readString();
        allAvailableNum = in.readInt();
        // Null when writeToParcel was given a null deductionDsc, since writeParcelable records a
        // null marker for it.
        deductionDsc = in.readParcelable(DeductionDsc.class.getClassLoader());
    }

    public static final Creator<GoldCoinEntity> CREATOR = new Creator<GoldCoinEntity>() {
        @Override
        public GoldCoinEntity createFromParcel(Parcel in) {
            return new GoldCoinEntity(in);
        }

        @Override
        public GoldCoinEntity[] newArray(int size) {
            return new GoldCoinEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(display);
        dest.writeInt(deductionNum);
        dest.writeString(deductionPrice);
        dest.writeInt(deductionPriceAmount);
        dest.writeString(deductionText);
        dest.writeString(account);
        dest.writeInt(allAvailableNum);
        dest.writeParcelable(deductionDsc, flags);
    }

    /**
     * 金币抵扣说明
     */
    public static class DeductionDsc implements Parcelable {
        public String title; // 标题
        public List<String> content; // 内容列表

        public DeductionDsc() {

        }

        public DeductionDsc(Parcel in) {
            title = in.readString();
            // createStringArrayList pairs with writeStringList below; a null content list reads
            // back as null.
            content = in.createStringArrayList();
        }

        public static final Creator<DeductionDsc> CREATOR = new Creator<DeductionDsc>() {
            @Override
            public DeductionDsc createFromParcel(Parcel in) {
                return new DeductionDsc(in);
            }

            @Override
            public DeductionDsc[] newArray(int size) {
                return new DeductionDsc[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeStringList(content);
        }
    }
}
