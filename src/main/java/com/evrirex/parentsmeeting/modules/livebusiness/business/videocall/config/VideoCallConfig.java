package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.config;

/**
 * 音视频配置
 */
public class VideoCallConfig {
    /**
     * 版本信息
     */
    public static final String VERSION = "2020-04-02 16:17";
    /**
     * 打印日志
     */
    public static final String TAG = "VideoCall";
    /**
     * 功能关闭状态
     */
    public static final int STATUS_OFF = 0x02;
    /**
     * 功能开启状态
     */
    public static final int STATUS_ON = 0x01;

    /**
     * 开启手势
     */
    public static final int STATUS_HANDNUM = 0x03;
    /**
     * 开启选择
     */
    public static final int STATUS_CHOOSE = 0x04;
    /**
     * 开启点赞
     */
    public static final int STATUS_THUMB_UP = 0x05;
    /**
     * 请求麦
     */
    public static final int STATUS_REQUEST_MIC = 0x06;
    /**
     * 放弃麦
     */
    public static final int STATUS_GIVEUP_MIC = 0x07;
    /**
     * 老师关闭手势
     */
    public static final int STATUS_TEACHER_QUIT = 0x08;
}
