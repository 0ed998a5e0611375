/*
 * Holds one card product on sale: name and subtitle, whole-number sale and original prices, a
 * promotion type with its price text, the card count, returned and re-study flags, a purchase link
 * and the course services that come with it. Services can be set as a whole list or added one at a
 * time, with the list made on the first add. The object crosses Android components as a
 * Parcelable. The parcel constructor reads the thirteen values in the same order writeToParcel
 * writes them, which is not the order the fields are declared in.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NumCardInfoEntity implements Parcelable {
    /**
     * 卡名称
     */
    private String name;
    /**
     * 卡的子标题
     */
    private String subTitle;
    /**
     * 卡价格
     */
    private int price;
    /**
     * 卡原价
     */
    private int originalPrice;

    /**
     * 课程服务
     */
    private List<CourseServiceEntity> serviceEntities;

    /**
     * 卡id
     */
    private String productId;

    /**
     * 卡数量
     */
    private int amount;
    /**
     * Parcelled as an int, 1 for true and 0 for false; its getter is hasReturned().
     */
    private boolean hasReturned;
    /**
     * 优惠类型
     */
    private int promotionType;

    /**
     * 购买卡跳转地址
     */
    private String buyCardUrl;

    /**
     * 商品类型
     */
    private int productType;
    /**
     * 优惠价格
     */
    private String promotionPrice;

    public boolean isReSub() {
        return reSub;
    }

    public void setReSub(boolean reSub) {
        this.reSub = reSub;
    }

    /**
     * 是否是重修（false:新生 true:重修）
     */
    private boolean reSub;

    public String getBuyCardUrl() {
        return buyCardUrl;
    }

    public void setBuyCardUrl(String buyCardUrl) {
        this.buyCardUrl = buyCardUrl;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasReturned() {
        return hasReturned;
    }

    public void setHasReturned(boolean hasReturned) {
        this.hasReturned = hasReturned;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Can return null: the list starts null and stays so until setServiceEntities or
     * addProductService is called.
     */
    public List<CourseServiceEntity> getServiceEntities() {
        return serviceEntities;
    }

    /**
     * Makes the list on first use, so two calls on a new card give a list of two; after
     * setServiceEntities the given list is appended to, not replaced.
     */
    public void addProductService(CourseServiceEntity entity) {
        if (this.serviceEntities == null) {
            serviceEntities = new ArrayList<>();
        }
        serviceEntities.add(entity);
    }

    public void setServiceEntities(List<CourseServiceEntity> serviceEntities) {
        this.serviceEntities = serviceEntities;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public NumCardInfoEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor must read in this same order; productType goes first although it
        // is declared late, and both booleans are written as full ints.
        dest.writeInt(this.productType);
        dest.writeString(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.subTitle);
        dest.writeString(this.promotionPrice);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.amount);
        dest.writeInt(this.hasReturned ? 1 : 0);
        dest.writeInt(this.promotionType);
        dest.writeString(this.buyCardUrl);
        // A null list is recorded as null, so a card with no services reads back null rather than
        // an empty list.
        dest.writeTypedList(this.serviceEntities);
        dest.writeInt(this.reSub ? 1 : 0);
    }

    /**
     * Reads in the exact write order; a boolean is true only when its int is 1, so any other value
     * reads false.
     */
    protected NumCardInfoEntity(Parcel in) {
        this.productType = in.readInt();
        this.productId = in.readString();
        this.name = in.readString();
        this.subTitle = in.readString();
        this.promotionPrice = in.readString();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
        this.amount = in.readInt();
        this.hasReturned = in.readInt() == 1;
        this.promotionType = in.readInt();
        this.buyCardUrl = in.readString();
        this.serviceEntities = in.createTypedArrayList(CourseServiceEntity.CREATOR);
        this.reSub = in.readInt() == 1;
    }

    /**
     * Rebuilds cards from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<NumCardInfoEntity> CREATOR = new Parcelable.Creator<NumCardInfoEntity>() {
        @Override
        public NumCardInfoEntity createFromParcel(Parcel source) {
            return new NumCardInfoEntity(source);
        }

        @Override
        public NumCardInfoEntity[] newArray(int size) {
            return new NumCardInfoEntity[size];
        }
    };
}
