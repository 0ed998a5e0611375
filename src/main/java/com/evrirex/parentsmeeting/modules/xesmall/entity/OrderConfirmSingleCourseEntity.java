/*
 * Holds one product line on the order confirmation page: its id and its price, both as strings. It
 * carries them through a Parcel in that order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * com.evrirex.parentsmeeting.modules.xesmall.entity
 *  {"product_id":"148161","price":"90300"}
 */
public class OrderConfirmSingleCourseEntity implements Parcelable {
    //订单确认页 单个商品信息详情
    public String product_id="";
    /**
     * Both fields start as empty strings, so a new instance parcels two empty strings rather than
     * nulls.
     */
    public String price="";

    public OrderConfirmSingleCourseEntity(){

    }

    /**
     * Package-private and called by CREATOR; reads product_id and then price, matching
     * writeToParcel.
     */
    OrderConfirmSingleCourseEntity(Parcel in){
        product_id=in.readString();
        price=in.readString();
    }

    public static final Creator<OrderConfirmSingleCourseEntity> CREATOR = new Creator<OrderConfirmSingleCourseEntity>() {
        @Override
        public OrderConfirmSingleCourseEntity createFromParcel( Parcel source) {
            return new OrderConfirmSingleCourseEntity(source);
        }

        @Override
        public OrderConfirmSingleCourseEntity[] newArray(int size) {
            return new OrderConfirmSingleCourseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.price);

    }
}
