/*
 * Holds the data for sharing a group-buy offer: an image address for the mini-program landing
 * page, a poster image address, a flag for the group type, and the title used when sharing to
 * WeChat. It is a plain holder with no logic and no Parcelable support.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

public class GrouponSharePosterEntity {

    private String miniPageImageUrl; // 小程序可跳转至拼团落地页的图像地址
    private String posterImageUrl;  // 可生成的分享海报字段
    private boolean isOpenGroupon; // 是否为讲座团
    private String wxShareTitle;   // 微信分享的会话

    public String getMiniPageImageUrl() {
        return miniPageImageUrl;
    }

    public void setMiniPageImageUrl(String miniPageImageUrl) {
        this.miniPageImageUrl = miniPageImageUrl;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    /**
     * The boolean field isOpenGroupon is exposed in JavaBean form as isOpenGroupon() and
     * setOpenGroupon().
     */
    public boolean isOpenGroupon() {
        return isOpenGroupon;
    }

    public void setOpenGroupon(boolean openGroupon) {
        isOpenGroupon = openGroupon;
    }

    public String getWxShareTitle() {
        return wxShareTitle;
    }

    public void setWxShareTitle(String wxShareTitle) {
        this.wxShareTitle = wxShareTitle;
    }
}
