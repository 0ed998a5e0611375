/*
 * Holds five text values for a course's trial session (course name, chapter, trial URL, teacher
 * name and image URL) and carries them between Android components through a Parcel. writeToParcel
 * emits the strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Nothing is validated, so any value may be null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 课程详情试听信息实体类
 *
 *   name           String          课程名称
 *   chapter        String          章节信息
 *   auditionUrl    String          试听url
 *   teacherName    String          老师名称
 *   imgUrl         String          老师头像url
 */

public class CourseDetailAuditionEntity implements Parcelable {

    /**
     * name
     */
    private String name;

    /**
     * chapter
     */
    private String chapter;

    /**
     * auditionUrl
     */
    private String auditionUrl;

    /**
     * teacherName
     */
    private String teacherName;

    /**
     * imgUrl
     */
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The empty constructor leaves all five fields null until the setters fill them.
     */
    public CourseDetailAuditionEntity(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: name, chapter, auditionUrl, teacherName, imgUrl.
        // Every field is a String, so swapping two writes would not fail; it would silently swap
        // the two values on read.
        dest.writeString(this.name);
        dest.writeString(this.chapter);
        dest.writeString(this.auditionUrl);
        dest.writeString(this.teacherName);
        dest.writeString(this.imgUrl);
    }

    /**
     * Protected so callers rebuild instances through CREATOR; each readString must line up with
     * the matching writeString above.
     */
    protected CourseDetailAuditionEntity(Parcel in) {
        this.name = in.readString();
        this.chapter = in.readString();
        this.auditionUrl = in.readString();
        this.teacherName = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * The Parcel framework looks up this static CREATOR to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CourseDetailAuditionEntity> CREATOR = new Parcelable.Creator<CourseDetailAuditionEntity>() {
        @Override
        public CourseDetailAuditionEntity createFromParcel(Parcel source) {
            return new CourseDetailAuditionEntity(source);
        }

        @Override
        public CourseDetailAuditionEntity[] newArray(int size) {
            return new CourseDetailAuditionEntity[size];
        }
    };
}
