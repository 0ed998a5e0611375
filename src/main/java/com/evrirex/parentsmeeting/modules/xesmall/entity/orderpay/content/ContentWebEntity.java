/*
 * Content block holding two URL strings, showUrl and jumpUrl, parceled after the base viewType and
 * templateId. The write order is showUrl then jumpUrl, the reverse of the field declarations.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

public class ContentWebEntity extends BaseContentEntity {

    /**
     * Used to rebuild instances from a Parcel; it delegates to the protected constructor.
     */
    public static final Creator<ContentWebEntity> CREATOR = new Creator<ContentWebEntity>() {
        @Override
        public ContentWebEntity createFromParcel(Parcel source) {
            return new ContentWebEntity(source);
        }

        @Override
        public ContentWebEntity[] newArray(int size) {
            return new ContentWebEntity[size];
        }
    };
    /**
     * Either string may be null; writeString and readString carry null through unchanged.
     */
    private String jumpUrl;
    private String showUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.showUrl);
        dest.writeString(this.jumpUrl);
    }

    public ContentWebEntity() {
    }

    protected ContentWebEntity(Parcel in) {
        super(in);
        // Must match writeToParcel: base fields first, then showUrl, then jumpUrl.
        this.showUrl = in.readString();
        this.jumpUrl = in.readString();
    }
}
