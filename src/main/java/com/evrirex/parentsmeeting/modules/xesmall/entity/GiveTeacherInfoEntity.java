/*
 * Carries a teacher's name, head image and promotional description between Android components as a
 * Parcelable. writeToParcel and the parcel constructor handle the three strings in the same order,
 * and CREATOR is what the platform uses to rebuild the object. Any new field must be added at the
 * same position in both methods.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 赠送的老师信息
 */
public class GiveTeacherInfoEntity implements Parcelable {
    /**
     * 老师的姓名
     */
    private String teacherName;
    /**
     * 老师的头像
     */
    private String teacherHeadImg;
    /**
     * 宣发的描述文字（比如 年度最佳老师）
     */
    private String teacherDescribe;

    public GiveTeacherInfoEntity() {
    }

    /**
     * Reads teacherName, teacherHeadImg and teacherDescribe in the order they were written.
     * Because all three are strings, a swapped order would not fail; it would silently put, for
     * example, the image value into the name.
     */
    protected GiveTeacherInfoEntity(Parcel in) {
        this.teacherName = in.readString();
        this.teacherHeadImg = in.readString();
        this.teacherDescribe = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherHeadImg);
        dest.writeString(this.teacherDescribe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the Parcel to the constructor above; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<GiveTeacherInfoEntity> CREATOR = new Creator<GiveTeacherInfoEntity>() {
        @Override
        public GiveTeacherInfoEntity createFromParcel(Parcel source) {
            return new GiveTeacherInfoEntity(source);
        }

        @Override
        public GiveTeacherInfoEntity[] newArray(int size) {
            return new GiveTeacherInfoEntity[size];
        }
    };

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getTeacherDescribe() {
        return teacherDescribe;
    }

    public void setTeacherDescribe(String teacherDescribe) {
        this.teacherDescribe = teacherDescribe;
    }
}
