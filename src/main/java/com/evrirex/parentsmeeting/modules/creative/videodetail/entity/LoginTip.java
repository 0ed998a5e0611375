package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Published when the login state matters for the chapter at index (VIDEO_SOURCE_12 chapters need
 * a login).
 */
public class LoginTip {
    public int index;
    public boolean isAlreadyLogin;
}
