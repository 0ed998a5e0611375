/*
 * Describes one transition page to show: a type from the three constants, a title and a
 * description, parceled so it can ride in a Bundle. The needRefrenshHomeList flag lives only in
 * memory.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.cut;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc :入口类型 CUtMsg
 */

public class CutMsg implements Parcelable{
    /**
     * HomeCutToActivity plays the balloon animation for types 1 and 2 and the wand animation for
     * type 3.
     */
    public static final int FRESH_USER = 1; //新用户
    public static final int CHUM_USER = 2;  //老用户
    public static final int TASK_COMPLETE = 3;  //任务完成
    //类型
    private Integer cutType;
    private String title;
    private String desc;


    /**
     * Not written to the parcel, so a copy rebuilt from a parcel always has false here.
     */
    private transient boolean needRefrenshHomeList;

    public CutMsg(Integer cutType, String title, String desc) {
        this.cutType = cutType;
        this.title = title;
        this.desc = desc;
    }

    public Integer getCutType() {
        return cutType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 是否需要刷新首页列表
     */
    public boolean isNeedRefrenshHomeList() {
        return needRefrenshHomeList;
    }

    public void setNeedRefrenshHomeList(boolean needRefrenshHomeList) {
        this.needRefrenshHomeList = needRefrenshHomeList;
    }

    protected CutMsg(Parcel in) {
        // A leading byte tells whether a type follows: 0 means null, anything else means an int
        // comes next. Example: type 3 is written as byte 1 then int 3.
        if (in.readByte() == 0) {
            cutType = null;
        } else {
            cutType = in.readInt();
        }
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (cutType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cutType);
        }
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CutMsg> CREATOR = new Creator<CutMsg>() {
        @Override
        public CutMsg createFromParcel(Parcel in) {
            return new CutMsg(in);
        }

        @Override
        public CutMsg[] newArray(int size) {
            return new CutMsg[size];
        }
    };
}
