/*
 * A serializable holder for group-join details: a group number and two platform keys, one shared
 * by web and iPhone and one for Android. It has no parcel support, so it is passed only through
 * Java serialization.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay;

import java.io.Serializable;

/**
 * 入群信息和提醒
 */

public class OrderQQGroupEntity implements Serializable {
    /**
     * QQ num
     */
    private String QQNum;

    /**
     * webKey 和 iPHoneKey
     */
    private String webIdOrIPhoneKey;

    /**
     * android Key
     */
    private String androidKey;

    public String getQQNum() {
        return QQNum;
    }

    public void setQQNum(String QQNum) {
        this.QQNum = QQNum;
    }

    public String getWebIdOrIPhoneKey() {
        return webIdOrIPhoneKey;
    }

    public void setWebIdOrIPhoneKey(String webIdOrIPhoneKey) {
        this.webIdOrIPhoneKey = webIdOrIPhoneKey;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }
}
