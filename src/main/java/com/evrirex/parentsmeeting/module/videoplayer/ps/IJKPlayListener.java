package com.evrirex.parentsmeeting.module.videoplayer.ps;

import java.util.List;

/**
 * 播放器状态回调。时间单位毫秒。
 */
public interface IJKPlayListener {
    void onOpenStart();

    /** 调度返回的线路：当前线路、线路总数与地址 */
    void serverList(int cur, int total, List<String> addrs);

    void onPrepared();

    void onRenderingStart();

    void onOpenSuccess();

    void onOpenFailed(MediaErrorInfo mediaErrorInfo);

    void onPlayError();

    void onAccuratePause(long position);

    void onVideoSizeChanged(int width, int height);

    /** 卡顿：1 为 CPU 卡顿，2 为网络卡顿 */
    void onPlayerCaton(int type);

    void onPaused();

    void onBufferStart();

    void onBufferComplete();

    void onPlaybackComplete();

    /** 约每秒一次，不在主线程 */
    void onPlaying(long currentPosition, long duration);

    void onCloseStart();

    void onCloseComplete();
}
