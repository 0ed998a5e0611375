package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 回给 js 的当前用户信息
 */
public class JsUserInfoBean implements Serializable {
    private String userId;
    private String userName;
    private String userAvatar;
    private String userToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
