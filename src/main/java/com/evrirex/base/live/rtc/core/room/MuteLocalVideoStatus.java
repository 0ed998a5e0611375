package com.evrirex.base.live.rtc.core.room;

/**
 * Registered through IRtcRoom.addMuteLocalVideoStatus. A true value means local video is muted.
 */
public interface MuteLocalVideoStatus {
    // LocalVideoMuted, true 关闭, false 开启
    void muteLocalVideo(boolean mute);
}
