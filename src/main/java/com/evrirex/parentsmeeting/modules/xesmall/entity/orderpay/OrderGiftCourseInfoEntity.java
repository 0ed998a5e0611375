package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 礼品中的一门赠课
 */
public class OrderGiftCourseInfoEntity implements Parcelable, Serializable {

    /** 课程id */
    private String id;
    /** 课程名 */
    private String name;
    /** 标签 */
    private String tag;
    /** 学科标签 */
    private String subjectTag;
    /** 老师姓名 */
    private String teacherName;
    /** 老师头像 */
    private String teacherAvatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubjectTag() {
        return subjectTag;
    }

    public void setSubjectTag(String subjectTag) {
        this.subjectTag = subjectTag;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public OrderGiftCourseInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.subjectTag);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherAvatar);
    }

    protected OrderGiftCourseInfoEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.tag = in.readString();
        this.subjectTag = in.readString();
        this.teacherName = in.readString();
        this.teacherAvatar = in.readString();
    }

    public static final Creator<OrderGiftCourseInfoEntity> CREATOR = new Creator<OrderGiftCourseInfoEntity>() {
        @Override
        public OrderGiftCourseInfoEntity createFromParcel(Parcel source) {
            return new OrderGiftCourseInfoEntity(source);
        }

        @Override
        public OrderGiftCourseInfoEntity[] newArray(int size) {
            return new OrderGiftCourseInfoEntity[size];
        }
    };
}
