package com.evrirex.parentsmeeting.module.entity;

/**
 * Task centre advert of the home and mine pages: the pendant (scheme and gif image, shown only
 * when both are set), the image with its bubble and auto close time, and the burys' ids and info.
 */
public class TaskCenterAdvertEntity {
    private String scheme;
    private String gifImgUrl;
    private boolean hasPendant;
    private String imgUrl;
    private String bubble;
    private String autoCloseSec;
    private String showId;
    private String showBusinessInfo;
    private String clickId;
    private String clickBusinessInfo;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getGifImgUrl() {
        return gifImgUrl;
    }

    public void setGifImgUrl(String gifImgUrl) {
        this.gifImgUrl = gifImgUrl;
    }

    public boolean isHasPendant() {
        return hasPendant;
    }

    public void setHasPendant(boolean hasPendant) {
        this.hasPendant = hasPendant;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getAutoCloseSec() {
        return autoCloseSec;
    }

    public void setAutoCloseSec(String autoCloseSec) {
        this.autoCloseSec = autoCloseSec;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowBusinessInfo() {
        return showBusinessInfo;
    }

    public void setShowBusinessInfo(String showBusinessInfo) {
        this.showBusinessInfo = showBusinessInfo;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getClickBusinessInfo() {
        return clickBusinessInfo;
    }

    public void setClickBusinessInfo(String clickBusinessInfo) {
        this.clickBusinessInfo = clickBusinessInfo;
    }


}
