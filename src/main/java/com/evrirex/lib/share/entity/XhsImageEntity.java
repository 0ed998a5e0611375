package com.evrirex.lib.share.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image part of a share, parceled so it can travel inside ShareEntity. xhsFileMode holds one
 * XhsFileMode value: URI mode uses imageUri, the other modes use imagePath.
 */
public class XhsImageEntity implements Parcelable {
    @XhsFileMode
    private int xhsFileMode = XhsFileMode.URI;
    private String imagePath;
    private Uri imageUri;

    public XhsImageEntity(@XhsFileMode int xhsFileMode) {
        this.xhsFileMode = xhsFileMode;
    }

    public int getXhsFileMode() {
        return xhsFileMode;
    }

    public void setXhsFileMode(int xhsFileMode) {
        this.xhsFileMode = xhsFileMode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.xhsFileMode);
        dest.writeString(this.imagePath);
        dest.writeParcelable(this.imageUri, flags);
    }

    protected XhsImageEntity(Parcel in) {
        this.xhsFileMode = in.readInt();
        this.imagePath = in.readString();
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<XhsImageEntity> CREATOR = new Parcelable.Creator<XhsImageEntity>() {
        @Override
        public XhsImageEntity createFromParcel(Parcel source) {
            return new XhsImageEntity(source);
        }

        @Override
        public XhsImageEntity[] newArray(int size) {
            return new XhsImageEntity[size];
        }
    };
}
