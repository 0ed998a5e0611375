package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity;

/**
 * Look of a promotion page in the cart: header images, button colour and the lock flag.
 */
public class PromotionConfig {

    private String header3X;
    private String headerX3X;
    private int lock;
    private String promotionBtnColor;

    public String getHeader3X() {
        return header3X;
    }

    public void setHeader3X(String header3X) {
        this.header3X = header3X;
    }

    public void setHeaderX3X(String headerX3X) {
        this.headerX3X = headerX3X;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public String getPromotionBtnColor() {
        return promotionBtnColor;
    }

    public void setPromotionBtnColor(String promotionBtnColor) {
        this.promotionBtnColor = promotionBtnColor;
    }
}
