/*
 * Content block carrying an OrderGiveCourseInfoEntity, parceled as the base viewType and
 * templateId followed by that one object.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiveCourseInfoEntity;

public class ContentTipsEntity extends BaseContentEntity implements Parcelable{
    /**
     * Written with writeParcelable, which records the class name, and read back through
     * OrderGiveCourseInfoEntity's class loader; a null value round-trips as null.
     */
    private OrderGiveCourseInfoEntity giveCourseInfo;

    public OrderGiveCourseInfoEntity getGiveCourseInfo() {
        return giveCourseInfo;
    }

    public void setGiveCourseInfo(OrderGiveCourseInfoEntity giveCourseInfo) {
        this.giveCourseInfo = giveCourseInfo;
    }

    public static final Creator<ContentTipsEntity> CREATOR = new Creator<ContentTipsEntity>() {
        @Override
        public ContentTipsEntity createFromParcel(Parcel source) {
            return new ContentTipsEntity(source);
        }

        @Override
        public ContentTipsEntity[] newArray(int size) {
            return new ContentTipsEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.giveCourseInfo, flags);
    }

    public ContentTipsEntity() {
    }

    /**
     * Calls super(in) first because the base writes its two ints before giveCourseInfo; reading
     * the object first would misalign the whole parcel.
     */
    protected ContentTipsEntity(Parcel in) {
        super(in);
        this.giveCourseInfo = in.readParcelable(OrderGiveCourseInfoEntity.class.getClassLoader());
    }
}
