/*
 * Holds the breakdown of a price calculation as a tree: a total (as an int and as a string), a
 * rule address, and three top-level sections for course, order and coupon. Each section holds a
 * list of kinds, and each kind holds a list of discounted items, so an item shown on screen is
 * reached by walking section, kind and item. Every level is Parcelable and writes its own fields,
 * so parcelling the root carries the whole tree. Each level's constructor reads in the exact order
 * its writeToParcel used. Amounts below the root are strings, and no arithmetic on them happens in
 * these classes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 计算优惠明细
 */
public class DiscountDetailEntity implements Parcelable {

    private int totalPrice;//总的价格
    private String stringTotalPrice;//总价的String
    private String ruleUrl;//规则说明的地址

    private DimensionDetailEntity productDetailEntity;//课程
    private DimensionDetailEntity orderDetailEntity;//订单
    private DimensionDetailEntity couponDetailEntity;//优惠券

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStringTotalPrice() {
        return stringTotalPrice;
    }

    public void setStringTotalPrice(String stringTotalPrice) {
        this.stringTotalPrice = stringTotalPrice;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public DimensionDetailEntity getProductDetailEntity() {
        return productDetailEntity;
    }

    public void setProductDetailEntity(DimensionDetailEntity productDetailEntity) {
        this.productDetailEntity = productDetailEntity;
    }

    public DimensionDetailEntity getOrderDetailEntity() {
        return orderDetailEntity;
    }

    public void setOrderDetailEntity(DimensionDetailEntity orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;
    }

    public DimensionDetailEntity getCouponDetailEntity() {
        return couponDetailEntity;
    }

    public void setCouponDetailEntity(DimensionDetailEntity couponDetailEntity) {
        this.couponDetailEntity = couponDetailEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ruleUrl, totalPrice, the three sections, then stringTotalPrice, which
        // differs from the declaration order. The Parcel constructor follows this write order, so
        // a change to one must be made to the other.
        dest.writeString(this.ruleUrl);
        dest.writeInt(this.totalPrice);
        // writeParcelable records the section's class and then calls its writeToParcel, so each
        // section's fields nest here; a null section is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.productDetailEntity, flags);
        dest.writeParcelable(this.orderDetailEntity, flags);
        dest.writeParcelable(this.couponDetailEntity, flags);
        dest.writeString(this.stringTotalPrice);
    }

    public DiscountDetailEntity() {
    }

    public DiscountDetailEntity(Parcel in) {
        this.ruleUrl = in.readString();
        this.totalPrice = in.readInt();
        // The class loader of DimensionDetailEntity is passed so readParcelable can find that
        // nested class and its CREATOR when rebuilding each section.
        this.productDetailEntity = in.readParcelable(DimensionDetailEntity.class.getClassLoader());
        this.orderDetailEntity = in.readParcelable(DimensionDetailEntity.class.getClassLoader());
        this.couponDetailEntity = in.readParcelable(DimensionDetailEntity.class.getClassLoader());
        this.stringTotalPrice = in.readString();
    }

    public static final Parcelable.Creator<DiscountDetailEntity> CREATOR = new Parcelable.Creator<DiscountDetailEntity>() {
        @Override
        public DiscountDetailEntity createFromParcel(Parcel source) {
            return new DiscountDetailEntity(source);
        }

        @Override
        public DiscountDetailEntity[] newArray(int size) {
            return new DiscountDetailEntity[size];
        }
    };

    /**
     * 订单，、课程中的一级title
     */
    public static class DimensionDetailEntity implements Serializable, Parcelable {
        private String title;
        private String price;
        /**
         * The kinds listed under this section. They are parcelled as a typed list, so null stays
         * null and an empty list stays empty.
         */
        private List<KindDetailEntity> kindList;
        /**
         * The expanded or collapsed state, carried through the parcel as one byte: 1 for true and
         * 0 for false.
         */
        private boolean isExpand;
        private String stringPrice;
        private String reduced;

        public String getReduced() {
            return reduced;
        }

        public void setReduced(String reduced) {
            this.reduced = reduced;
        }

        public String getStringPrice() {
            return stringPrice;
        }

        public void setStringPrice(String stringPrice) {
            this.stringPrice = stringPrice;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<KindDetailEntity> getKindList() {
            return kindList;
        }

        public void setKindList(List<KindDetailEntity> kindList) {
            this.kindList = kindList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.price);
            // writeTypedList writes the size, then each KindDetailEntity's own writeToParcel
            // output, with no class names, so the reader must supply KindDetailEntity.CREATOR.
            dest.writeTypedList(this.kindList);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
            dest.writeString(this.stringPrice);
        }

        public DimensionDetailEntity() {
        }

        public DimensionDetailEntity(Parcel in) {
            this.title = in.readString();
            this.price = in.readString();
            this.kindList = in.createTypedArrayList(KindDetailEntity.CREATOR);
            // Any non-zero byte reads as true, so the written 1 and 0 round-trip.
            this.isExpand = in.readByte() != 0;
            this.stringPrice = in.readString();
        }

        /**
         * readParcelable in DiscountDetailEntity finds this field on the class to rebuild each
         * section.
         */
        public static final Creator<DimensionDetailEntity> CREATOR = new Creator<DimensionDetailEntity>() {
            @Override
            public DimensionDetailEntity createFromParcel(Parcel source) {
                return new DimensionDetailEntity(source);
            }

            @Override
            public DimensionDetailEntity[] newArray(int size) {
                return new DimensionDetailEntity[size];
            }
        };
    }


    /**
     * 活动，优惠类别，数量
     */
    public static class KindDetailEntity implements Serializable, Parcelable {
        /**
         * Declared first but written third, after kindName and kindPrice; the Parcel constructor
         * reads it in that third position.
         */
        private String promotionType;
        private String kindName;//类别名
        private String kindPrice;//此类别的总金额
        private boolean isExpand;//是否展开
        private List<DiscountItemEntity> productList;//活动、优惠商品

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getKindName() {
            return kindName;
        }

        public void setKindName(String kindName) {
            this.kindName = kindName;
        }

        public String getKindPrice() {
            return kindPrice;
        }

        public void setKindPrice(String kindPrice) {
            this.kindPrice = kindPrice;
        }

        public List<DiscountItemEntity> getProductList() {
            return productList;
        }

        public void setProductList(List<DiscountItemEntity> productList) {
            this.productList = productList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.kindName);
            dest.writeString(this.kindPrice);
            dest.writeString(this.promotionType);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
            // The item list goes last. The constructor reads it back with createTypedArrayList and
            // DiscountItemEntity.CREATOR, which returns null if a null list was written.
            dest.writeTypedList(this.productList);
        }

        public KindDetailEntity() {
        }

        public KindDetailEntity(Parcel in) {
            this.kindName = in.readString();
            this.kindPrice = in.readString();
            this.promotionType = in.readString();
            this.isExpand = in.readByte() != 0;
            this.productList = in.createTypedArrayList(DiscountItemEntity.CREATOR);
        }

        /**
         * DimensionDetailEntity's Parcel constructor passes this CREATOR to createTypedArrayList
         * to rebuild its kind list.
         */
        public static final Parcelable.Creator<KindDetailEntity> CREATOR = new Parcelable.Creator<KindDetailEntity>() {
            @Override
            public KindDetailEntity createFromParcel(Parcel source) {
                return new KindDetailEntity(source);
            }

            @Override
            public KindDetailEntity[] newArray(int size) {
                return new KindDetailEntity[size];
            }
        };
    }

    /**
     * 活动、优惠商品
     */
    public static class DiscountItemEntity implements Serializable, Parcelable {
        /**
         * A leaf of the tree, holding three strings that are written and read as productName,
         * productSubject, price.
         */
        private String productName;//商品名
        private String productSubject;//九章   新概念
        private String price;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductSubject() {
            return productSubject;
        }

        public void setProductSubject(String productsubject) {
            this.productSubject = productsubject;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productName);
            dest.writeString(this.productSubject);
            dest.writeString(this.price);
        }

        public DiscountItemEntity() {
        }

        public DiscountItemEntity(Parcel in) {
            this.productName = in.readString();
            this.productSubject = in.readString();
            this.price = in.readString();
        }

        /**
         * KindDetailEntity's Parcel constructor passes this CREATOR to createTypedArrayList to
         * rebuild each item.
         */
        public static final Parcelable.Creator<DiscountItemEntity> CREATOR = new Parcelable.Creator<DiscountItemEntity>() {
            @Override
            public DiscountItemEntity createFromParcel(Parcel source) {
                return new DiscountItemEntity(source);
            }

            @Override
            public DiscountItemEntity[] newArray(int size) {
                return new DiscountItemEntity[size];
            }
        };
    }

}
