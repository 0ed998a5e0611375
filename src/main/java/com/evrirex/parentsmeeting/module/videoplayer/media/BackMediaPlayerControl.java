package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 回放/点播播放器对控制条开放的操作（时间单位毫秒）。
 */
public interface BackMediaPlayerControl {
    void start();

    void pause();

    void stop();

    void seekTo(long pos);

    boolean isPlaying();

    boolean isPlayInitialized();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    float getSpeed();

    void setSpeed(float speed);

    /** 缩放画面，返回实际缩放比例 */
    float scale(float scaleFactor);

    /** 切换画面显示模式（铺满、原始比例等） */
    void toggleVideoMode(int mode);

    /** 横竖屏切换 */
    void changeLOrP();

    boolean isLandSpace();

    int getVideoHeight();

    /** 播放下一个 */
    void next();

    void onShare();

    void removeLoadingView();

    /** 开始播放当前视频 */
    void startPlayVideo();

    /** 释放播放器 */
    void release();

    /** 播放状态变化（加载中、出错等）及其提示文字 */
    void setVideoStatus(int code, int status, String values);

    /** 视频状态变化，返回处理后的状态 */
    int onVideoStatusChange(int code, int status);
}
