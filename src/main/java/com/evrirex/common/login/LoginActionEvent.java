package com.evrirex.common.login;

/**
 * Carries both login and logout, told apart by isAlreadyLogin. Login events keep logoutType 0, and
 * logout events have no username.
 */
public class LoginActionEvent {
    private int logoutType;
    private boolean isAlreadyLogin;
    private String username;

    public LoginActionEvent(boolean isAlreadyLogin) {
        this.isAlreadyLogin=isAlreadyLogin;
    }

    /**
     * 登出类型，取值见 LogOutBroadcast 的 TYPE_ 常量
     */
    public int getLogoutType() {
        return logoutType;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public LoginActionEvent setLogoutType(int logoutType) {
        this.logoutType = logoutType;
        return this;
    }

    /**
     * true,登录成功, false,登出成功
     */
    public boolean isAlreadyLogin() {
        return isAlreadyLogin;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
