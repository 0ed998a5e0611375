package com.garrora.ssw.lib.common;

/**
 * SDK 初始化参数
 */
public class SSWConfigOptions {
    private String deviceId;
    private String udcDeviceId;
    private String appKey;
    private String appSecret;
    private boolean hasUsedHybrid;
    private boolean hasUsedSensorTracker;
    private AIEnvironment environment = AIEnvironment.RELEASE;

    public SSWConfigOptions setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SSWConfigOptions setUDCDeviceId(String udcDeviceId) {
        this.udcDeviceId = udcDeviceId;
        return this;
    }

    public SSWConfigOptions setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public SSWConfigOptions setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    /** 宿主已接入 hybrid 时 SDK 不再初始化 hybrid */
    public SSWConfigOptions setHasUsedHybrid(boolean hasUsedHybrid) {
        this.hasUsedHybrid = hasUsedHybrid;
        return this;
    }

    /** 宿主已接入神策时 SDK 不再初始化神策 */
    public SSWConfigOptions setHasUsedSensorTracker(boolean hasUsedSensorTracker) {
        this.hasUsedSensorTracker = hasUsedSensorTracker;
        return this;
    }

    public SSWConfigOptions setEnvironment(AIEnvironment environment) {
        this.environment = environment;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUDCDeviceId() {
        return udcDeviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isHasUsedHybrid() {
        return hasUsedHybrid;
    }

    public boolean isHasUsedSensorTracker() {
        return hasUsedSensorTracker;
    }

    public AIEnvironment getEnvironment() {
        return environment;
    }
}
