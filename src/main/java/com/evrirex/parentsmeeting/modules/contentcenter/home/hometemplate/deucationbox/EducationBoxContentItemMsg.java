package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * One education box card; isPlayIcon "1" shows the play mark.
 */
public class EducationBoxContentItemMsg extends BuryParameterBean {
    private String bigDesc;
    private String smallDesc;
    private String priceChar;
    private String price;
    private String isPlayIcon;
    private String imgUrl;

    public String getBigDesc() {
        return bigDesc;
    }

    public void setBigDesc(String bigDesc) {
        this.bigDesc = bigDesc;
    }

    public String getSmallDesc() {
        return smallDesc;
    }

    public void setSmallDesc(String smallDesc) {
        this.smallDesc = smallDesc;
    }

    public String getPriceChar() {
        return priceChar;
    }

    public void setPriceChar(String priceChar) {
        this.priceChar = priceChar;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsPlayIcon() {
        return isPlayIcon;
    }

    public void setIsPlayIcon(String isPlayIcon) {
        this.isPlayIcon = isPlayIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
