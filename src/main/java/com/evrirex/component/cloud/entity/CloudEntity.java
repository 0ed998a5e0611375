package com.evrirex.component.cloud.entity;

/**
 * 一个云通道的 sts 授权信息
 */
public class CloudEntity {
    /** 云通道类型：1 阿里云，2 腾讯云 */
    private int cloudType;
    private String bucket;
    private String accessKeyId;
    private String secretKeyId;
    private String securityToken;
    /** 授权到期时间（秒） */
    private long expiration;
    /** 图片访问域名 */
    private String imgHost;
    /** 视频访问域名 */
    private String videoHost;

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecretKeyId() {
        return secretKeyId;
    }

    public void setSecretKeyId(String secretKeyId) {
        this.secretKeyId = secretKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public String getVideoHost() {
        return videoHost;
    }

    public void setVideoHost(String videoHost) {
        this.videoHost = videoHost;
    }
}
