package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

/**
 * 支付成功页一段内容的标题行
 */
public class ContentTitleEntity extends BaseContentEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentTitleEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    protected ContentTitleEntity(Parcel in) {
        super(in);
        this.title = in.readString();
    }

    public static final Creator<ContentTitleEntity> CREATOR = new Creator<ContentTitleEntity>() {
        @Override
        public ContentTitleEntity createFromParcel(Parcel source) {
            return new ContentTitleEntity(source);
        }

        @Override
        public ContentTitleEntity[] newArray(int size) {
            return new ContentTitleEntity[size];
        }
    };
}
