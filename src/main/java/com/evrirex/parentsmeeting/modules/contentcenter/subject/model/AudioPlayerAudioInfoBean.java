package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio the player plays: its address, title and cover, and the channel, column and album it
 * belongs to (used to load the album and to subscribe). Passed to the share dialog as a Parcelable.
 */
public class AudioPlayerAudioInfoBean implements Parcelable {
    private String id;
    private String url;
    private String title;
    private String cover;
    private String columnId;
    private String channelId;
    private String albumId;

    public AudioPlayerAudioInfoBean() {
    }

    protected AudioPlayerAudioInfoBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        title = in.readString();
        cover = in.readString();
        columnId = in.readString();
        channelId = in.readString();
        albumId = in.readString();
    }

    public static final Creator<AudioPlayerAudioInfoBean> CREATOR = new Creator<AudioPlayerAudioInfoBean>() {
        @Override
        public AudioPlayerAudioInfoBean createFromParcel(Parcel in) {
            return new AudioPlayerAudioInfoBean(in);
        }

        @Override
        public AudioPlayerAudioInfoBean[] newArray(int size) {
            return new AudioPlayerAudioInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(columnId);
        dest.writeString(channelId);
        dest.writeString(albumId);
    }
}
