// Stand-in for the QQ open SDK (QQ sign-in and share): QQToken, the app id with the signed-in session's token and openid.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private final String accessToken;
    private final String openId;

    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
