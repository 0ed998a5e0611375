/*
 * Holds the two lists in a gift: discount coupons and courses. The class is both Parcelable and
 * Serializable. writeToParcel writes the coupon list and then the course list with writeList. The
 * Parcel constructor reads them back in that same order into new ArrayLists, using each element
 * class's loader.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼品中的优惠券和课程
 */

public class OrderGiftInfoChildEntity implements Parcelable, Serializable {
    /**
     * May be null; the getters return the fields as they are, with no default list.
     */
    private List<OrderGiftDiscountCouponInfoEntity> discountCouponInfo;
    private List<OrderGiftCourseInfoEntity> courseInfo;

    public List<OrderGiftDiscountCouponInfoEntity> getDiscountCouponInfo() {
        return discountCouponInfo;
    }

    public void setDiscountCouponInfo(List<OrderGiftDiscountCouponInfoEntity> discountCouponInfo) {
        this.discountCouponInfo = discountCouponInfo;
    }

    public List<OrderGiftCourseInfoEntity> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<OrderGiftCourseInfoEntity> courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList marks a null list with a negative count; on reading, readList adds nothing, so
        // a null list comes back as an empty ArrayList rather than null.
        dest.writeList(this.discountCouponInfo);
        dest.writeList(this.courseInfo);
    }

    public OrderGiftInfoChildEntity() {
    }

    protected OrderGiftInfoChildEntity(Parcel in) {
        // The reads must follow the write order above: coupons first, then courses.
        this.discountCouponInfo = new ArrayList<OrderGiftDiscountCouponInfoEntity>();
        in.readList(this.discountCouponInfo, OrderGiftDiscountCouponInfoEntity.class.getClassLoader());
        this.courseInfo = new ArrayList<OrderGiftCourseInfoEntity>();
        in.readList(this.courseInfo, OrderGiftCourseInfoEntity.class.getClassLoader());
    }

    public static final Creator<OrderGiftInfoChildEntity> CREATOR = new Creator<OrderGiftInfoChildEntity>() {
        @Override
        public OrderGiftInfoChildEntity createFromParcel(Parcel source) {
            return new OrderGiftInfoChildEntity(source);
        }

        @Override
        public OrderGiftInfoChildEntity[] newArray(int size) {
            return new OrderGiftInfoChildEntity[size];
        }
    };
}
