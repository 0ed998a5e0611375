/*
 * Holds the SDK's settings as a mutable object whose setters each return the same instance, so a
 * host can build it in one chained expression and pass it to QZPhotoService.register. Unset fields
 * keep the defaults below: release environment, yellow theme, both flags false and both ids null.
 * The id getters turn a null or empty id into an empty string.
 */
package com.garrora.photo;

import android.text.TextUtils;

/**
 * @Describe: SDK配置选项
 */
public final class QZConfigOptions {

    /**
     * 环境信息，默认为正式环境
     */
    QZEnvironment environment = QZEnvironment.RELEASE;


    /**
     * 是否启用线上资源，默认为false
     */
    boolean mEnableOnlineResources;

    /**
     * 是否开启日志，默认为false
     */
    boolean mInvokeLog;

    /**
     * 主题，默认为黄色
     */
    QZTheme theme = QZTheme.YELLOW;

    /**
     * Null until set; read these through getTalUserId and getDeviceId, which never return null.
     */
    String userId;
    String deviceId;

    public QZConfigOptions setmEnableOnlineResources(boolean mEnableOnlineResources) {
        this.mEnableOnlineResources = mEnableOnlineResources;
        return this;
    }

    public QZConfigOptions setmInvokeLog(boolean mInvokeLog) {
        this.mInvokeLog = mInvokeLog;
        return this;
    }

    public QZConfigOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public QZConfigOptions setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public QZConfigOptions setQZEnvironment(QZEnvironment environment) {
        this.environment = environment;
        return this;
    }

    public QZConfigOptions setQZTheme(QZTheme theme) {
        this.theme = theme;
        return this;
    }

    public QZTheme getQZTheme() {
        return theme;
    }

    public QZEnvironment getEnvironment() {
        return environment;
    }

    public boolean ismEnableOnlineResources() {
        return mEnableOnlineResources;
    }

    public boolean ismInvokeLog() {
        return mInvokeLog;
    }

    /**
     * Returns userId, but returns "" for both null and "", so callers can test for emptiness
     * without a null check.
     */
    public String getTalUserId() {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return userId;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    public enum QZTheme {
        YELLOW,
        BLUE
    }

    public enum QZEnvironment {
        DEBUG, RELEASE
    }
}
