/*
 * Holds integer codes for video play, pause, next, next-plan and retry events. The values are
 * consecutive, so each event has its own code.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer;

/**
 * 播放器事件管理
 **/
public class EventMgr {
    /**视屏播放*/
    public static final int EVENT_MSG_VIDEO_PLAY = 0x1307;
    /**视屏暂停*/
    public static final int EVENT_MSG_VIDEO_PAUSE = 0x1308;
    /**视屏下一个*/
    public static final int EVENT_MSG_VIDEO_NEXT = 0x1309;
    /**视屏重新计划*/
    public static final int EVENT_MSG_VIDEO_NEXT_PLAN = 0x130A;
    public static final int EVENT_MSG_VIDEO_RETRY = 0x130B;
}
