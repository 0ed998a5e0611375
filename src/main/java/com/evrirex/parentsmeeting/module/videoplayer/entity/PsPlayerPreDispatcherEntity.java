package com.evrirex.parentsmeeting.module.videoplayer.entity;

/**
 * 预调度的一路视频：业务线 bid、是否直播、地址与协议，交给播放内核提前调度。
 */
public class PsPlayerPreDispatcherEntity {
    private int bid;
    private boolean live;
    private String uri;
    private int protocol;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}
