package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity;

/**
 * The cart's banner: image and the page it opens.
 */
public class CartBannerEntity {

    private String img;
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
