/*
 * Carries the class, course, course type and gift card id needed to give a gift card, and moves
 * them between Android components as a Parcelable. The parcel constructor reads the fields in the
 * exact order writeToParcel writes them. CREATOR is what the platform calls to rebuild the object
 * from a Parcel.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * Description : 赠送礼品卡的参数实体
 */
public class CourseGiftCardParamsEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 班级id
     */
    private String classId;
    /**
     * 课程id
     */
    private String courseId;
    /**
     * 课程Type，0-录播，6-直播
     */
    private int courseType;
    /**
     * 赠送的礼品卡id
     */
    private String giftCardId;

    public CourseGiftCardParamsEntity() {
    }

    /**
     * Reads classId, courseId, courseType and giftCardId in that order. Adding or reordering a
     * field here without the same change in writeToParcel shifts every later value.
     */
    protected CourseGiftCardParamsEntity(Parcel in) {
        this.classId = in.readString();
        this.courseId = in.readString();
        this.courseType = in.readInt();
        this.giftCardId = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.classId);
        dest.writeString(this.courseId);
        dest.writeInt(this.courseType);
        dest.writeString(this.giftCardId);
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor
     * above.
     */
    public static final Creator<CourseGiftCardParamsEntity> CREATOR = new Creator<CourseGiftCardParamsEntity>() {
        @Override
        public CourseGiftCardParamsEntity createFromParcel(Parcel source) {
            return new CourseGiftCardParamsEntity(source);
        }

        @Override
        public CourseGiftCardParamsEntity[] newArray(int size) {
            return new CourseGiftCardParamsEntity[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * True only for type 6; any value other than 6 or 0 makes both this and isRecord false.
     */
    public boolean isLive() {
        return this.courseType == 6;
    }

    /**
     * A newly built object has courseType 0, so this returns true until the type is set.
     */
    public boolean isRecord() {
        return this.courseType == 0;
    }

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }
}
