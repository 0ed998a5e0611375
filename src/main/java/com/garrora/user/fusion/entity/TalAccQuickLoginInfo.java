package com.garrora.user.fusion.entity;

/**
 * Login of this app shared with other apps of the same account: avatar (Base64 PNG), token,
 * client id, time of the last login change and the app title.
 */
public class TalAccQuickLoginInfo {
    private String headImage;
    private String token;
    private String clientId;
    private String updateTime;
    private String appTitle;

    public TalAccQuickLoginInfo() {
    }

    public TalAccQuickLoginInfo(String headImage, String token, String clientId, String updateTime, String appTitle) {
        this.headImage = headImage;
        this.token = token;
        this.clientId = clientId;
        this.updateTime = updateTime;
        this.appTitle = appTitle;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }
}
