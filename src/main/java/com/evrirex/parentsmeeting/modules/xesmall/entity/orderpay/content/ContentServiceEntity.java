/*
 * Content block holding a single OrderSuccessContentEntity, sent through a Parcel after the
 * inherited viewType and templateId; the write and read sides handle the same three values in the
 * same order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentEntity;

public class ContentServiceEntity extends BaseContentEntity {

    /**
     * Package-private, like the list in ContentCreatorEntity. Parceled with its class name so
     * readParcelable can rebuild it through OrderSuccessContentEntity's class loader; a null value
     * comes back as null.
     */
    OrderSuccessContentEntity item;

    public OrderSuccessContentEntity getItem() {
        return item;
    }

    public void setItem(OrderSuccessContentEntity item) {
        this.item = item;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.item, flags);
    }

    public ContentServiceEntity() {
    }

    protected ContentServiceEntity(Parcel in) {
        super(in);
        this.item = in.readParcelable(OrderSuccessContentEntity.class.getClassLoader());
    }

    public static final Creator<ContentServiceEntity> CREATOR = new Creator<ContentServiceEntity>() {
        @Override
        public ContentServiceEntity createFromParcel(Parcel source) {
            return new ContentServiceEntity(source);
        }

        @Override
        public ContentServiceEntity[] newArray(int size) {
            return new ContentServiceEntity[size];
        }
    };
}
