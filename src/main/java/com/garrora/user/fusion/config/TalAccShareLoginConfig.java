package com.garrora.user.fusion.config;

/**
 * Options of the one-click (carrier) login page. The default shows the page with its own look.
 */
public class TalAccShareLoginConfig {
    private boolean showOtherLogin = true;

    public boolean isShowOtherLogin() {
        return showOtherLogin;
    }

    public TalAccShareLoginConfig setShowOtherLogin(boolean showOtherLogin) {
        this.showOtherLogin = showOtherLogin;
        return this;
    }
}
