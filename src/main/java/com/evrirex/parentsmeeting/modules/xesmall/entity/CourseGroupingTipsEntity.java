package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The group-buy copy of a course detail page: title, text and the page it links to.
 */
public class CourseGroupingTipsEntity implements Parcelable {

    private String title;
    private String text;
    private String href;

    public CourseGroupingTipsEntity() {
    }

    protected CourseGroupingTipsEntity(Parcel in) {
        title = in.readString();
        text = in.readString();
        href = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHref() {
        return href;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(href);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseGroupingTipsEntity> CREATOR = new Creator<CourseGroupingTipsEntity>() {
        @Override
        public CourseGroupingTipsEntity createFromParcel(Parcel in) {
            return new CourseGroupingTipsEntity(in);
        }

        @Override
        public CourseGroupingTipsEntity[] newArray(int size) {
            return new CourseGroupingTipsEntity[size];
        }
    };
}
