package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The foreign-teacher course video of a course card: title, video url and the hint lines.
 */
public class ForeignVideoEntity implements Parcelable {

    private String title;
    private String videoUrl;
    private List<String> hintList = new ArrayList<>();

    public ForeignVideoEntity() {
    }

    protected ForeignVideoEntity(Parcel in) {
        title = in.readString();
        videoUrl = in.readString();
        hintList = in.createStringArrayList();
        if (hintList == null) {
            hintList = new ArrayList<>();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getHintList() {
        return hintList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeStringList(hintList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForeignVideoEntity> CREATOR = new Creator<ForeignVideoEntity>() {
        @Override
        public ForeignVideoEntity createFromParcel(Parcel in) {
            return new ForeignVideoEntity(in);
        }

        @Override
        public ForeignVideoEntity[] newArray(int size) {
            return new ForeignVideoEntity[size];
        }
    };
}
