package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audition (trial) video of a course: its name, chapter, teacher, cover image and video url.
 */
public class CourseDetailAuditionEntity implements Parcelable {

    private String name;
    private String chapter;
    private String teacherName;
    private String imgUrl;
    private String auditionUrl;

    public CourseDetailAuditionEntity() {
    }

    protected CourseDetailAuditionEntity(Parcel in) {
        name = in.readString();
        chapter = in.readString();
        teacherName = in.readString();
        imgUrl = in.readString();
        auditionUrl = in.readString();
    }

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

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(chapter);
        dest.writeString(teacherName);
        dest.writeString(imgUrl);
        dest.writeString(auditionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseDetailAuditionEntity> CREATOR = new Creator<CourseDetailAuditionEntity>() {
        @Override
        public CourseDetailAuditionEntity createFromParcel(Parcel in) {
            return new CourseDetailAuditionEntity(in);
        }

        @Override
        public CourseDetailAuditionEntity[] newArray(int size) {
            return new CourseDetailAuditionEntity[size];
        }
    };
}
