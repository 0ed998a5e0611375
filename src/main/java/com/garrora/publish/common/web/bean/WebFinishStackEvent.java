/*
 * Event object holding a UserLogoutConfig and typed as the payload of the WebScopeBus
 * webFinishStackEvent channel. When built with the empty constructor its config stays null until
 * setUserLogoutConfig is called.
 */
package com.garrora.publish.common.web.bean;

import com.garrora.publish.common.user.bean.UserLogoutConfig;

import java.io.Serializable;

public class WebFinishStackEvent implements Serializable {
    private UserLogoutConfig userLogoutConfig;

    public WebFinishStackEvent() {
    }

    public UserLogoutConfig getUserLogoutConfig() {
        return userLogoutConfig;
    }

    public void setUserLogoutConfig(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }

    public WebFinishStackEvent(UserLogoutConfig userLogoutConfig) {
        this.userLogoutConfig = userLogoutConfig;
    }
}
