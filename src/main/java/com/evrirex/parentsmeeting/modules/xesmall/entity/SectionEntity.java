package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A section (video) of a recorded chapter: its index in the chapter, name and video path. Parcelled
 * inside its ChapterEntity.
 */
public class SectionEntity implements Serializable, Parcelable {

    private String sectionId;
    private String name;
    private String videoWebPath;

    public SectionEntity() {
    }

    protected SectionEntity(Parcel in) {
        sectionId = in.readString();
        name = in.readString();
        videoWebPath = in.readString();
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoWebPath(String videoWebPath) {
        this.videoWebPath = videoWebPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionId);
        dest.writeString(name);
        dest.writeString(videoWebPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionEntity> CREATOR = new Creator<SectionEntity>() {
        @Override
        public SectionEntity createFromParcel(Parcel in) {
            return new SectionEntity(in);
        }

        @Override
        public SectionEntity[] newArray(int size) {
            return new SectionEntity[size];
        }
    };
}
