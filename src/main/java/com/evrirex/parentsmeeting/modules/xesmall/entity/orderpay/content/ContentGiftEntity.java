/*
 * Content block wrapping one OrderGiftInfoEntity, parceled after the base ints. writeParcelable
 * stores the class name with the object and readParcelable resolves it through
 * OrderGiftInfoEntity's class loader, so a null giftInfo is written as a null name and read back
 * as null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiftInfoEntity;

public class ContentGiftEntity extends BaseContentEntity {
    /**
     * Rebuilds instances through the protected Parcel constructor below.
     */
    public static final Creator<ContentGiftEntity> CREATOR = new Creator<ContentGiftEntity>() {
        @Override
        public ContentGiftEntity createFromParcel(Parcel source) {
            return new ContentGiftEntity(source);
        }

        @Override
        public ContentGiftEntity[] newArray(int size) {
            return new ContentGiftEntity[size];
        }
    };
    private OrderGiftInfoEntity giftInfo;

    public OrderGiftInfoEntity getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(OrderGiftInfoEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ContentGiftEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.giftInfo, flags);
    }

    protected ContentGiftEntity(Parcel in) {
        super(in);
        this.giftInfo = in.readParcelable(OrderGiftInfoEntity.class.getClassLoader());
    }

}
