/*
 * Event object that wraps a UserLogoutConfig and is the payload type of the WebScopeBus
 * webClearCacheEvent channel. The no-argument constructor leaves the config null, so receivers
 * must handle its absence.
 */
package com.garrora.publish.common.web.bean;

import com.garrora.publish.common.user.bean.UserLogoutConfig;

import java.io.Serializable;

public class WebClearCacheEvent implements Serializable {

    private UserLogoutConfig userLogoutConfig;

    public UserLogoutConfig getUserLogoutConfig() {
        return userLogoutConfig;
    }

    public void setUserLogoutConfig(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }

    public WebClearCacheEvent(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }

    public WebClearCacheEvent() {
    }
}
