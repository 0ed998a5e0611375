/*
 * Carries four strings for a successful order: grade ids, subject ids, course ids and course
 * types. The class is Parcelable, and its parcel round trip writes and reads the four strings in
 * the same fixed order. Each value is a single string, and this class does no splitting or
 * checking of it. toString prints all four values in quotes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSuccessBuryEntity implements Parcelable {



    /**
     * 年级 id
     */
    private String gradeIds;

    /**
     * 学科 id
     */
    private String subjectIds;

    /**
     * 课程 id
     */
    private String courseIds;

    /**
     * 课程类型
     */
    private String courseTypes;

    public String getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public String getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
    }

    public String getCourseTypes() {
        return courseTypes;
    }

    public void setCourseTypes(String courseTypes) {
        this.courseTypes = courseTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is grade, subject, course, then type; the constructor below depends on
        // it.
        dest.writeString(this.gradeIds);
        dest.writeString(this.subjectIds);
        dest.writeString(this.courseIds);
        dest.writeString(this.courseTypes);
    }

    public OrderSuccessBuryEntity() {
    }

    /**
     * Reads in the same order as writeToParcel; swapping two lines would silently swap two values,
     * since all four are strings.
     */
    protected OrderSuccessBuryEntity(Parcel in) {
        this.gradeIds = in.readString();
        this.subjectIds = in.readString();
        this.courseIds = in.readString();
        this.courseTypes = in.readString();
    }

    public static final Creator<OrderSuccessBuryEntity> CREATOR = new Creator<OrderSuccessBuryEntity>() {
        @Override
        public OrderSuccessBuryEntity createFromParcel(Parcel source) {
            return new OrderSuccessBuryEntity(source);
        }

        @Override
        public OrderSuccessBuryEntity[] newArray(int size) {
            return new OrderSuccessBuryEntity[size];
        }
    };

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, because string concatenation turns null
        // into the text "null".
        return "OrderSuccessBuryEntity{" +
                "gradeIds='" + gradeIds + '\'' +
                ", subjectIds='" + subjectIds + '\'' +
                ", courseIds='" + courseIds + '\'' +
                ", courseTypes='" + courseTypes + '\'' +
                '}';
    }
}
