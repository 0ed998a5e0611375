package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course privilege of a course detail (CourseDetailEntity's privilege list), written to and
 * read from the detail's parcel. The search pages only carry the list.
 */
public class CoursePrivilegeEntity implements Parcelable {

    public CoursePrivilegeEntity() {
    }

    protected CoursePrivilegeEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CoursePrivilegeEntity> CREATOR = new Creator<CoursePrivilegeEntity>() {
        @Override
        public CoursePrivilegeEntity createFromParcel(Parcel source) {
            return new CoursePrivilegeEntity(source);
        }

        @Override
        public CoursePrivilegeEntity[] newArray(int size) {
            return new CoursePrivilegeEntity[size];
        }
    };
}
