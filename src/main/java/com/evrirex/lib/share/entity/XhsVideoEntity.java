/*
 * Describes one video to share: a mode saying how it is located, a path or a Uri, and an optional
 * XhsImageEntity cover. These four fields are parcelled in a fixed order, so ShareEntity can nest
 * the entity inside its own Parcel.
 */
package com.evrirex.lib.share.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class XhsVideoEntity implements Parcelable {
    /**
     * Both constructors assign this field, so the URI initializer never survives construction; an
     * instance holds URI only when that mode is passed in or read from a Parcel.
     */
    @XhsFileMode
    private int xhsFileMode = XhsFileMode.URI;
    private String videoPath;
    private Uri videoUri;

    public XhsImageEntity getCover() {
        return cover;
    }

    public void setCover(XhsImageEntity cover) {
        this.cover = cover;
    }

    private XhsImageEntity cover;

    /**
     * The only public constructor; there is no no-argument form, so every caller must choose a
     * mode.
     */
    public XhsVideoEntity(@XhsFileMode int xhsFileMode) {
        this.xhsFileMode = xhsFileMode;
    }

    public int getXhsFileMode() {
        return xhsFileMode;
    }

    public void setXhsFileMode(int xhsFileMode) {
        this.xhsFileMode = xhsFileMode;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match XhsVideoEntity(Parcel). videoUri and cover go through
        // writeParcelable, which also carries null.
        dest.writeInt(this.xhsFileMode);
        dest.writeString(this.videoPath);
        dest.writeParcelable(this.videoUri, flags);
        dest.writeParcelable(this.cover, flags);
    }

    protected XhsVideoEntity(Parcel in) {
        this.xhsFileMode = in.readInt();
        this.videoPath = in.readString();
        this.videoUri = in.readParcelable(Uri.class.getClassLoader());
        // XhsImageEntity's class loader lets the Parcel find that class's CREATOR for the cover.
        this.cover = in.readParcelable(XhsImageEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<XhsVideoEntity> CREATOR = new Parcelable.Creator<XhsVideoEntity>() {
        @Override
        public XhsVideoEntity createFromParcel(Parcel source) {
            return new XhsVideoEntity(source);
        }

        @Override
        public XhsVideoEntity[] newArray(int size) {
            return new XhsVideoEntity[size];
        }
    };
}
