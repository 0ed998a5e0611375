package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import java.io.Serializable;

/**
 * One course of the literacy sync course card: its selector tab texts and its page (image,
 * titles, price and jump address).
 */
public class LiteracySyncCourseItemEntity implements Serializable {
    private String selectorTitle;
    private String selectorContent;
    private String imageUrl;
    private String mainTitle;
    private String subTitle;
    private String price;
    private String jumpUrl;

    public String getSelectorTitle() {
        return selectorTitle;
    }

    public void setSelectorTitle(String selectorTitle) {
        this.selectorTitle = selectorTitle;
    }

    public String getSelectorContent() {
        return selectorContent;
    }

    public void setSelectorContent(String selectorContent) {
        this.selectorContent = selectorContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
