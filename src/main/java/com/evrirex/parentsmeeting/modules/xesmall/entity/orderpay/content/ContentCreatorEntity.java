/*
 * Content block carrying a list of OrderSuccessContentItemEntity items, parceled after the base
 * viewType and templateId. The list is written as a typed list and rebuilt with the item CREATOR,
 * so element class names never enter the parcel.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessContentItemEntity;

import java.util.List;

public class ContentCreatorEntity extends BaseContentEntity {

    /**
     * Package-private, so classes in this package can set it without the setter. A null list
     * survives parceling as null, because a typed list writes a negative count for null and
     * createTypedArrayList returns null for it.
     */
    List<OrderSuccessContentItemEntity> items;

    public List<OrderSuccessContentItemEntity> getItems() {
        return items;
    }

    public void setItems(List<OrderSuccessContentItemEntity> items) {
        this.items = items;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }

    public ContentCreatorEntity() {
    }

    protected ContentCreatorEntity(Parcel in) {
        super(in);
        // Runs after super(in) has consumed the two base ints, matching the write order.
        this.items = in.createTypedArrayList(OrderSuccessContentItemEntity.CREATOR);
    }

    public static final Creator<ContentCreatorEntity> CREATOR = new Creator<ContentCreatorEntity>() {
        @Override
        public ContentCreatorEntity createFromParcel(Parcel source) {
            return new ContentCreatorEntity(source);
        }

        @Override
        public ContentCreatorEntity[] newArray(int size) {
            return new ContentCreatorEntity[size];
        }
    };
}
