/*
 * Content block wrapping one OrderSuccessContentItemEntity under info, parceled after the base
 * ints. It holds the same item type that ContentCreatorEntity keeps as a list, but as a single
 * value.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;

public class ContentWxEntity extends BaseContentEntity {

    public static final Creator<ContentWxEntity> CREATOR = new Creator<ContentWxEntity>() {
        @Override
        public ContentWxEntity createFromParcel(Parcel source) {
            return new ContentWxEntity(source);
        }

        @Override
        public ContentWxEntity[] newArray(int size) {
            return new ContentWxEntity[size];
        }
    };
    /**
     * Written with its class name by writeParcelable and resolved on read through
     * OrderSuccessContentItemEntity's class loader; null is preserved.
     */
    private OrderSuccessContentItemEntity info;

    public OrderSuccessContentItemEntity getInfo() {
        return info;
    }

    public void setInfo(OrderSuccessContentItemEntity info) {
        this.info = info;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.info, flags);
    }

    public ContentWxEntity() {
    }

    protected ContentWxEntity(Parcel in) {
        super(in);
        this.info = in.readParcelable(OrderSuccessContentItemEntity.class.getClassLoader());
    }
}
