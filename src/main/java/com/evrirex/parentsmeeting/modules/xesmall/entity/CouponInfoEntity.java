package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The coupon line of an order: its text, amount and checked state.
 */
public class CouponInfoEntity implements java.io.Serializable {

    private int checkedState;
    private String couponText;
    private String price;
    private String strPrice;

    public int getCheckedState() {
        return checkedState;
    }

    public String getCouponText() {
        return couponText;
    }

    public String getPrice() {
        return price;
    }

    public void setCheckedState(int checkedState) {
        this.checkedState = checkedState;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }
}
