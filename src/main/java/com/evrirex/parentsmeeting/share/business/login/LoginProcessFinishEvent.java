package com.evrirex.parentsmeeting.share.business.login;

/**
 * Posted when the login process ends; isAlreadyLogin tells whether it ended logged in.
 */
public class LoginProcessFinishEvent {
    private final boolean isAlreadyLogin;

    public LoginProcessFinishEvent(boolean isAlreadyLogin) {
        this.isAlreadyLogin = isAlreadyLogin;
    }

    public boolean isAlreadyLogin() {
        return isAlreadyLogin;
    }
}
