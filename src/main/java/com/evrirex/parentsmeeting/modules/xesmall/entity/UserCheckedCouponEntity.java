/*
 * A parcelable pair of coupon id and product id for a selected coupon. equals and hashCode depend
 * only on user_coupon_id and ignore product_id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户进入页面时所选的优惠券
 *
 */

public class UserCheckedCouponEntity implements Parcelable {

    public UserCheckedCouponEntity() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, coupon id first.
     */
    public UserCheckedCouponEntity(Parcel in) {
        user_coupon_id = in.readString();
        product_id = in.readString();
    }


    /**
     * When user_coupon_id is null or empty, this returns false for every argument, including the
     * object itself. Otherwise two entities are equal when their coupon ids match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserCheckedCouponEntity)) {
            return false;
        }
        if (!TextUtils.isEmpty(user_coupon_id)) {
            return user_coupon_id.equals(((UserCheckedCouponEntity) obj).user_coupon_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for an empty or null coupon id, which matches equals, since such entities are
        // never equal to anything.
        if (!TextUtils.isEmpty(user_coupon_id)) {
            return user_coupon_id.hashCode();
        }
        return 0;
    }


    /**
     * Defaults to an empty string, not null; being public fields, both can still be set to null
     * directly.
     */
    public String user_coupon_id = "";
    public String product_id = "";


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_coupon_id);
        dest.writeString(product_id);
    }

    public static final Creator<UserCheckedCouponEntity> CREATOR = new Creator<UserCheckedCouponEntity>() {
        @Override
        public UserCheckedCouponEntity createFromParcel(Parcel source) {
            return new UserCheckedCouponEntity(source);
        }

        @Override
        public UserCheckedCouponEntity[] newArray(int size) {
            return new UserCheckedCouponEntity[size];
        }
    };
}
