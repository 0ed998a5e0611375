package com.evrirex.parentsmeeting.module.videoplayer.ps;

/**
 * 播放器的基本操作：播放、暂停、停止、销毁、进度、音量与倍速。时间单位毫秒。
 */
public interface IIJKMediaPlayer {
    void startPlay();

    void pausePlay();

    void stopPlay();

    void destroyPlayer();

    long getDuration();

    long getCurrentPosition();

    boolean isInit();

    void seekTo(long position);

    /** 左右声道同一音量，0~1 */
    void setVolume(float volume);

    void setVolume(float leftVolume, float rightVolume);

    boolean isPause();

    boolean isPlaying();

    void setSpeed(float speed);

    long getNativeMediaPlayer();
}
