package com.evrirex.parentsmeeting.module.videoplayer.config;

/**
 * 播放器日志的事件标记
 */
public class LogConfig {
    /** 直播回放播放 */
    public static final String LIVE_BACK_PLAY = "live_back_play";
    /** 播放器播放（设音量等） */
    public static final String LIVE_XES_VIDEO_PLAY = "live_xes_video_play";
    /** 设置倍速 */
    public static final String PLAY_SET_SPEED = "play_set_speed";
}
