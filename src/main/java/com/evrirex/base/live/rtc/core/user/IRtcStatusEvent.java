/*
 * Defines a fixed set of string constants for RTC status keys. Interface fields are implicitly
 * public, static and final, so the explicit modifiers change nothing. The values are compared as
 * plain strings, so editing one changes the key that every user of it must match.
 */
package com.evrirex.base.live.rtc.core.user;

public interface IRtcStatusEvent {
    final String DATA_BUS_KEY_RTC_STATUS_CH = "rtcStatusChange";
    final String STUDENT_ID = "stuId";
    final String HAS_CAMERA_CHANGE = "hasCameraChange";
    final String HAS_MIC_CHANGE = "hasMicChange";
    final String AUDIO_STATE_CHANGE = "audioStateChange";
    final String VIDEO_STATE_CHANGE = "videoStateChange";
    final String VIDEO_PREPARED_CHANGE = "videoPreparedChange";
    final String VIDEO_RENDERING_CHANGE = "videoRenderingChange";
    final String IS_JOINED_CHANGE = "isJoinedChange";
    final String DEVICE_OCCUPY_CAMERA_CHANGE = "deviceOccupyCameraChange";
    final String DEVICE_OCCUPY_MIKE_CHANGE = "deviceOccupyMikeChange";
    final String OLD_STATUS = "oldStatus";
    final String NEW_STATUS = "newStatus";
    final static String STREAM_STATUS_CHANGE = "streamStatusChange";
    final static String CHECK_FACE = "checkFace";
}
