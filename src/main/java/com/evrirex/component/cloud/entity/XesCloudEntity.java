package com.evrirex.component.cloud.entity;

/**
 * sts 授权结果：各云通道的授权与有效期
 */
public class XesCloudEntity {
    /** 阿里云通道 */
    private CloudEntity aliEntity;
    /** 腾讯云通道 */
    private CloudEntity qqEntity;
    /** 服务端返回的首选通道类型 */
    private int cloudFirst;
    /** 有效时长（秒） */
    private int duration;
    /** 获取授权的时间（毫秒） */
    private long postTime;
    /** 需要重新获取授权的时间（毫秒） */
    private long lastTime;

    public CloudEntity getAliEntity() {
        return aliEntity;
    }

    public void setAliEntity(CloudEntity aliEntity) {
        this.aliEntity = aliEntity;
    }

    public CloudEntity getQqEntity() {
        return qqEntity;
    }

    public void setQqEntity(CloudEntity qqEntity) {
        this.qqEntity = qqEntity;
    }

    public int getCloudFirst() {
        return cloudFirst;
    }

    public void setCloudFirst(int cloudFirst) {
        this.cloudFirst = cloudFirst;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
