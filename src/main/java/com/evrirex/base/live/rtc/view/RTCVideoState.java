package com.evrirex.base.live.rtc.view;

/**
 * updateRTCVideoState yields only some of these values; the rest arrive through changeVideoState.
 */
public enum RTCVideoState {
    NO_STUDENT,//无人
    AI,//ai学员
    FLUENT,//画面卡顿
    CONNECTING,//连接中
    CONNECTED,//已连接
    RENDERING,//正在显示
    NO_VIDEO,//学员摄像头未开启
    TEACHER_MUTE,//老师静音
    CAMERA_ERROR,//学员摄像头调用失败
    OFFLINE,//不在线
    CHOOSE,
    LINK_MIC,
    NEXT_CHOOSE,
    READY_SPEECH,//准备发表,
    BACKSTAGE,
}
