package com.garrora.publish.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热力采集来源：随页面跳转传递的 sourceId
 */
public class HotSourceBean implements Parcelable {
    private String sourceId;

    public HotSourceBean() {
        this("");
    }

    public HotSourceBean(String sourceId) {
        this.sourceId = sourceId;
    }

    protected HotSourceBean(Parcel in) {
        sourceId = in.readString();
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotSourceBean> CREATOR = new Creator<HotSourceBean>() {
        @Override
        public HotSourceBean createFromParcel(Parcel in) {
            return new HotSourceBean(in);
        }

        @Override
        public HotSourceBean[] newArray(int size) {
            return new HotSourceBean[size];
        }
    };
}
