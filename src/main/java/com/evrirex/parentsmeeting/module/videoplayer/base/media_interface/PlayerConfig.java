package com.evrirex.parentsmeeting.module.videoplayer.base.media_interface;

/**
 * 一次小窗/卡片播放的设置：地址与协议、显示名、播放多久（毫秒）、从哪里开始播（毫秒）、
 * 画面在卡片里的显示区域。
 */
public class PlayerConfig {
    private String url;
    /** 流协议，0 表示按普通地址播放 */
    private int protocol;
    private String disPlayName;
    private int playTime;
    private long startPosition;
    private VideoRect videoRect;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public VideoRect getVideoRect() {
        return videoRect;
    }

    public void setVideoRect(VideoRect videoRect) {
        this.videoRect = videoRect;
    }

    /** 画面显示区域：左上角位置与宽高（与卡片的比例或像素，由使用方决定） */
    public static class VideoRect {
        public float x;
        public float y;
        public float w;
        public float h;
    }
}
