package com.garrora.facedetecion.entity;

/**
 * 人脸 SDK 鉴权与上传用的参数
 */
public class TalFaceSdkParams {

    private String appKey;
    private String appSecret;
    private String accessKey;
    private String accessSecret;

    public TalFaceSdkParams() {
    }

    public TalFaceSdkParams(String appKey, String appSecret, String accessKey, String accessSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.accessKey = accessKey;
        this.accessSecret = accessSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }
}
