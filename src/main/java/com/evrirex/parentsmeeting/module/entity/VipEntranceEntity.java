package com.evrirex.parentsmeeting.module.entity;

/**
 * VIP entrance of the home search bar: image, title and jump, its "new" red dot (redNewId changes
 * with the content) and the ids and info of its burys.
 */
public class VipEntranceEntity {
    private String imgUrl;
    private String rawUrl;
    private String title;
    private String scheme;
    private String url;
    private String redNew;
    private String redNewStartTime;
    private String redNewId;
    private String showId;
    private String showBusinessInfo;
    private String clickId;
    private String clickBusinessInfo;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRedNew() {
        return redNew;
    }

    public void setRedNew(String redNew) {
        this.redNew = redNew;
    }

    public String getRedNewStartTime() {
        return redNewStartTime;
    }

    public void setRedNewStartTime(String redNewStartTime) {
        this.redNewStartTime = redNewStartTime;
    }

    public String getRedNewId() {
        return redNewId;
    }

    public void setRedNewId(String redNewId) {
        this.redNewId = redNewId;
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
