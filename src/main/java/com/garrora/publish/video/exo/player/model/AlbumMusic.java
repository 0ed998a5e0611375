/*
 * Holds one audio track of an album and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR hands the constructor to the platform when a parcel is read back. Only part of the state
 * is parcelled, so a track rebuilt from a parcel keeps its title, urls, duration, theme, subtitle
 * address and lyric lines, and every other field comes back as null or zero. Equality covers most
 * text fields but not progress, coverUrls or musicInfo.
 */
package com.garrora.publish.video.exo.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//专辑音频
public class AlbumMusic implements Parcelable {
    public String title;//音频标题
    public String levelTitle;
    public String coverUrl;//音频的封面
    public String audioUrl;//音频地址
    public List<String> coverUrls;
    public String audioImg;//音频对应的图片
    public long duration;//音频时间
    public long progress;
    public int theme;//单独音频的主题色
    public String srt;//字幕文件的地址
    public ArrayList<String> lyric;//字幕
    public String resourceSrc;
    public String unionId;
    public AlbumMusicInfo musicInfo;

    public AlbumMusic() {
    }

    /**
     * Sets only the title, audio address and image; every other field keeps its Java default until
     * assigned.
     */
    public AlbumMusic(String title, String audioUrl, String audioImg) {
        this.title = title;
        this.audioUrl = audioUrl;
        this.audioImg = audioImg;
    }

    /**
     * Writes eight fields, and the Parcel constructor reads them back in this exact order, so
     * adding, removing or reordering a write here needs the same change there. levelTitle,
     * coverUrls, progress, resourceSrc, unionId and musicInfo are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioImg);
        dest.writeLong(this.duration);
        dest.writeInt(this.theme);
        dest.writeString(this.srt);
        dest.writeStringList(this.lyric);
    }

    /**
     * Reads the values in the order writeToParcel wrote them; a mismatch would shift every later
     * value into the wrong field.
     */
    public AlbumMusic(Parcel in) {
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.audioUrl = in.readString();
        this.audioImg = in.readString();
        this.duration = in.readLong();
        this.theme = in.readInt();
        this.srt = in.readString();
        // Builds a new list from the parcel, so the track gets its own lyric list rather than the
        // sender's.
        this.lyric = in.createStringArrayList();
    }

    /**
     * The platform looks up this field to rebuild tracks from a parcel and to allocate typed
     * arrays of them.
     */
    public static Creator<AlbumMusic> CREATOR = new Creator<AlbumMusic>() {
        @Override
        public AlbumMusic createFromParcel(Parcel source) {
            return new AlbumMusic(source);
        }

        @Override
        public AlbumMusic[] newArray(int size) {
            return new AlbumMusic[size];
        }
    };

    @Override
    public String toString() {
        return "AlbumMusic{" +
                "title='" + title + '\'' +
                ", levelTitle='" + levelTitle + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioImg='" + audioImg + '\'' +
                ", duration=" + duration +
                ", theme=" + theme +
                ", srt='" + srt + '\'' +
                ", resourceSrc='" + resourceSrc + '\'' +
                ", unionId='" + unionId + '\'' +
                ", lyric=" + lyric +
                '}';
    }

    /**
     * Two tracks are equal when duration, theme and nine text values match, the lyric lists
     * included; progress, coverUrls and musicInfo play no part, so the same track at different
     * playback positions still compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlbumMusic that = (AlbumMusic) o;
        return duration == that.duration &&
                theme == that.theme &&
                Objects.equals(title, that.title) &&
                Objects.equals(levelTitle, that.levelTitle) &&
                Objects.equals(coverUrl, that.coverUrl) &&
                Objects.equals(audioUrl, that.audioUrl) &&
                Objects.equals(audioImg, that.audioImg) &&
                Objects.equals(srt, that.srt) &&
                Objects.equals(resourceSrc, that.resourceSrc) &&
                Objects.equals(unionId, that.unionId) &&
                Objects.equals(lyric, that.lyric);
    }

    /**
     * Uses exactly the fields equals compares, which keeps equal tracks in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, levelTitle, coverUrl, audioUrl, audioImg, duration, theme, srt, resourceSrc, unionId, lyric);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
