package com.garrora.publish.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 课件游戏的一个模块：名称、版本、md5（热更新下载用）
 */
public class CwGameVersionBean implements Parcelable {
    @SerializedName("name")
    private String name = "";
    @SerializedName("version")
    private String version = "";
    @SerializedName("md5")
    private String md5 = "";
    /**
     * 模块要求的最低服务版本（数字字符串），为空表示不限制
     */
    @SerializedName("minServiceVersion")
    private String minServiceVersion;

    public CwGameVersionBean() {
    }

    public CwGameVersionBean(String name, String version, String md5) {
        this.name = name == null ? "" : name;
        this.version = version == null ? "" : version;
        this.md5 = md5 == null ? "" : md5;
    }

    protected CwGameVersionBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
        minServiceVersion = in.readString();
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getMd5() {
        return md5 == null ? "" : md5;
    }

    public String getMinServiceVersion() {
        return minServiceVersion;
    }

    /**
     * 名称、版本、md5 都不为空才能用来下载
     */
    public boolean isValidBean() {
        return !getName().isEmpty() && !getVersion().isEmpty() && !getMd5().isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getVersion());
        dest.writeString(getMd5());
        dest.writeString(minServiceVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CwGameVersionBean> CREATOR = new Creator<CwGameVersionBean>() {
        @Override
        public CwGameVersionBean createFromParcel(Parcel source) {
            return new CwGameVersionBean(source);
        }

        @Override
        public CwGameVersionBean[] newArray(int size) {
            return new CwGameVersionBean[size];
        }
    };
}
