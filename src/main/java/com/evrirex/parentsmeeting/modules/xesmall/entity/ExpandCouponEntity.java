package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * A coupon offered with a product: price, discount, threshold and validity text.
 */
public class ExpandCouponEntity extends CourseMallEntity {

    private String discount;
    private String price;
    private String productId;
    private String productName;
    private int productNum;
    private String threshold;
    private String validDesc;

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getValidDesc() {
        return validDesc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setValidDesc(String validDesc) {
        this.validDesc = validDesc;
    }
}
