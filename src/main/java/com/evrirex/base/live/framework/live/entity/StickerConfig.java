/*
 * Plain holder of sticker settings attached to a GroupHonorStudent: a shown flag, a gain time, a
 * from value and a resource id, each with a getter and setter that do no checks.
 */
package com.evrirex.base.live.framework.live.entity;

public class StickerConfig {
    
    private boolean isShow;
    
    private long gainTime;
    
    private int from;

    private String resourceId;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public long getGainTime() {
        return gainTime;
    }

    public void setGainTime(long gainTime) {
        this.gainTime = gainTime;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
