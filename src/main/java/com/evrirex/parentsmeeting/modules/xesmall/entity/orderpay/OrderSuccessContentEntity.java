/*
 * Holds the content of the page shown after payment: a template id, a title, a list of content
 * items, gifted course info and gift info. The class is both Parcelable and Serializable.
 * writeToParcel uses a different mechanism for each kind of field: an int, a string, a typed list,
 * a nested Parcelable and a Serializable. The Parcel constructor reads them back in the same
 * sequence.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付成功页面 实体类
 */
public class OrderSuccessContentEntity implements Parcelable, Serializable {

    /**
     * 模板id
     */
    private int templateId;
    /**
     * 模板标题
     */
    private String title;
    /**
     * 内容列表
     */
    private List<OrderSuccessContentItemEntity> list;

    /**
     * 赠课信息
     */
    private OrderGiveCourseInfoEntity giveCourseInfo;

    /**
     * 礼品信息
     */
    private OrderGiftInfoEntity giftInfo;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list as it is, which may be null.
     */
    public List<OrderSuccessContentItemEntity> getList() {
        return list;
    }

    public void setList(List<OrderSuccessContentItemEntity> list) {
        this.list = list;
    }

    public OrderGiveCourseInfoEntity getGiveCourseInfo() {
        return giveCourseInfo;
    }

    public OrderGiftInfoEntity getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(OrderGiftInfoEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGiveCourseInfo(OrderGiveCourseInfoEntity giveCourseInfo) {
        this.giveCourseInfo = giveCourseInfo;
    }

    public OrderSuccessContentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.templateId);
        dest.writeString(this.title);
        // The items are written through their own Parcelable code; a null list is written as a
        // negative count, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.list);
        // writeParcelable records the class name before the content, so the reading side needs a
        // class loader that can find OrderGiveCourseInfoEntity. A null value round-trips as null.
        dest.writeParcelable(this.giveCourseInfo, flags);
        // The gift info goes through Java serialization rather than Parcelable, the same way
        // OrderGiveCourseInfoEntity handles its own giftInfo.
        dest.writeSerializable(this.giftInfo);
    }

    protected OrderSuccessContentEntity(Parcel in) {
        // The reads must follow the write order exactly: int, string, list, parcelable,
        // serializable.
        this.templateId = in.readInt();
        this.title = in.readString();
        // Uses the item class's CREATOR to rebuild each element, matching writeTypedList above.
        this.list = in.createTypedArrayList(OrderSuccessContentItemEntity.CREATOR);
        this.giveCourseInfo = in.readParcelable(OrderGiveCourseInfoEntity.class.getClassLoader());
        this.giftInfo = (OrderGiftInfoEntity) in.readSerializable();
    }

    public static final Creator<OrderSuccessContentEntity> CREATOR = new Creator<OrderSuccessContentEntity>() {
        @Override
        public OrderSuccessContentEntity createFromParcel(Parcel source) {
            return new OrderSuccessContentEntity(source);
        }

        @Override
        public OrderSuccessContentEntity[] newArray(int size) {
            return new OrderSuccessContentEntity[size];
        }
    };
}
