package com.evrirex.parentsmeeting.module.videoplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The science AI event of a playback (sciAiEvent), carried from the course info to the player.
 * The tree reads none of its fields, so it holds none.
 */
public class VideoSpeedEntity implements Parcelable {

    public VideoSpeedEntity() {
    }

    protected VideoSpeedEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoSpeedEntity> CREATOR = new Creator<VideoSpeedEntity>() {
        @Override
        public VideoSpeedEntity createFromParcel(Parcel in) {
            return new VideoSpeedEntity(in);
        }

        @Override
        public VideoSpeedEntity[] newArray(int size) {
            return new VideoSpeedEntity[size];
        }
    };
}
