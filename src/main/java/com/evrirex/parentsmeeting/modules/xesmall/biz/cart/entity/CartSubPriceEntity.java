package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity;

/**
 * A price line of the cart's total: its type, price, promotion price and tip.
 */
public class CartSubPriceEntity {

    private String price;
    private String promotionPrice;
    private String tips;
    private int type;

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getTips() {
        return tips;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }
}
