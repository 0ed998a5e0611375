package com.evrirex.base.live.framework.http.bean;


/**
 * Tutor of the class (counselorInfo of the enter response).
 */
public class CounselorInfo {

    private String id;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
