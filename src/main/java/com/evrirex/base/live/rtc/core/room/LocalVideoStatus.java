/*
 * Contract for callbacks that turn local video on or off as a whole.
 */
package com.evrirex.base.live.rtc.core.room;

/**
 * 整体是否开启本地 视频
 */
public interface LocalVideoStatus {
    void enableLocalVideo(boolean enable);
}
