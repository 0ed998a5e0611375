package com.evrirex.parentsmeeting.modules.publiclive.entity;

/**
 * 讲座是否走灰度的结果：服务端给的状态，以及发起检查时的入口（直播 / 跳转）原样带回。
 */
public class PublicLiveGrayEntity {
    /** 服务端返回的 status；没有数据时为 -1 */
    private int status;
    private boolean intentTo;
    private boolean live;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIntentTo() {
        return intentTo;
    }

    public void setIntentTo(boolean intentTo) {
        this.intentTo = intentTo;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
