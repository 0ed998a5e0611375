package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity;

import java.util.List;

/**
 * The coupon summary of the cart: title, coupon and total prices and the coupons by type.
 */
public class CartCouponEntity {

    private String buryCourseId;
    private String couponPrice;
    private List<CouponCourseEntity> couponTypeEntityList;
    private String title;
    private String totalPrice;
    private String totalRealPrice;

    public String getCouponPrice() {
        return couponPrice;
    }

    public List<CouponCourseEntity> getCouponTypeEntityList() {
        return couponTypeEntityList;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalRealPrice() {
        return totalRealPrice;
    }

    public void setBuryCourseId(String buryCourseId) {
        this.buryCourseId = buryCourseId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponTypeEntityList(List<CouponCourseEntity> couponTypeEntityList) {
        this.couponTypeEntityList = couponTypeEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalRealPrice(String totalRealPrice) {
        this.totalRealPrice = totalRealPrice;
    }

    /** A coupon type with the courses it reduces; expand is the row's open state. */
    public static class CouponCourseEntity {

        private List<CouponSubCourseEntity> couponSubCourseEntities;
        private String price;
        private String title;
        private boolean expand;

        public List<CouponSubCourseEntity> getCouponSubCourseEntities() {
            return couponSubCourseEntities;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setCouponSubCourseEntities(List<CouponSubCourseEntity> couponSubCourseEntities) {
            this.couponSubCourseEntities = couponSubCourseEntities;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** A course reduced by a coupon: name, tag and the reduced amount. */
    public static class CouponSubCourseEntity {

        private String name;
        private String reducedPrice;
        private String tag;

        public String getName() {
            return name;
        }

        /** The amount set by setReducedPrice. */
        public String getReducePrice() {
            return reducedPrice;
        }

        public String getTag() {
            return tag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReducedPrice(String reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
