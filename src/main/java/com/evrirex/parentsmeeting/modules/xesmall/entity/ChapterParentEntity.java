package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A chapter group of a course outline: its name and the lessons in it. Parcelable, because
 * CourseDetailOutlineActivity reads its lists with getParcelableArrayListExtra.
 */
public class ChapterParentEntity implements Parcelable {

    private String name;
    private List<ChapterEntity> lstLiveChapter;

    public ChapterParentEntity() {
    }

    protected ChapterParentEntity(Parcel in) {
        this.name = in.readString();
        this.lstLiveChapter = in.createTypedArrayList(ChapterEntity.CREATOR);
    }

    public List<ChapterEntity> getLstLiveChapter() {
        return lstLiveChapter;
    }

    public String getName() {
        return name;
    }

    public void setLstLiveChapter(List<ChapterEntity> lstLiveChapter) {
        this.lstLiveChapter = lstLiveChapter;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.lstLiveChapter);
    }

    public static final Creator<ChapterParentEntity> CREATOR = new Creator<ChapterParentEntity>() {
        @Override
        public ChapterParentEntity createFromParcel(Parcel in) {
            return new ChapterParentEntity(in);
        }

        @Override
        public ChapterParentEntity[] newArray(int size) {
            return new ChapterParentEntity[size];
        }
    };
}
