package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

/**
 * Called by CtVideoDetailLogin once the user has logged in from a chapter that needs a login.
 */
public interface LoginCallBack {
    void onLogin();
}
