/*
 * Declares the full set of getters and setters for one user's media state, plus the integer codes
 * used by the audio and video state fields. UserRTCStatusImpl stores the values and UserRTCStatus
 * forwards to another instance, so either can stand wherever this type is expected.
 */
package com.evrirex.base.live.rtc.core.user;

/**
 * 学生的媒体属性
 *
 */
public abstract class UserRTCStatusAbs {
    /**
     * Audio and video states share one scheme: -1 means not yet set, 0 closed and 1 open.
     * UserRTCStatusImpl starts both at -1.
     */
    public final static int AUDIO_STATE_CLOSED = 0;
    public final static int AUDIO_STATE_OPEN = 1;
    public final static int AUDIO_STATE_NONE = -1;
    public final static int VIDEO_STATE_CLOSED = 0;
    public final static int VIDEO_STATE_OPEN = 1;
    public final static int VIDEO_STATE_NONE = -1;
    /**
     * Unlike the state codes above, these two are not final, so any code can reassign them at
     * runtime.
     */
    public static int TEACHERMUTEAUDIO_DISENABLE = 0;
    public static int TEACHERMUTEAUDIO_ENABLE = 1;

    /**
     * isVideo selects which of the two stream flags this pair of methods reads or writes.
     */
    public abstract void setStreamStatus(boolean eanble, boolean isVideo);

    public abstract boolean getStreamStatus(boolean isVideo);

    public abstract long getVideoStartTime();

    public abstract boolean isBackstage();

    public abstract void setBackstage(boolean isBackstage);

    public abstract boolean hasCamera();

    /**
     * The boolean result reports whether the stored value changed. In UserRTCStatusImpl, a call
     * with the current value returns false and fires nothing.
     */
    public abstract boolean setHasCamera(boolean hasOrNot);

    public abstract boolean hasMic();

    public abstract boolean setHasMic(boolean hasOrNot);

    public abstract boolean isCameraOccupy();

    public abstract void setCameraOccupy(boolean occupy);

    public abstract int getVolume();

    @Deprecated
    public abstract void setVolume(int volume);

    public abstract boolean isVideoPrepared();

    @Deprecated
    public abstract void setVideoPrepared(boolean videoPrepared);

    public abstract boolean isVideoRendering();

    public abstract void setVideoRendering(boolean videoRendering);

    public abstract boolean isAudioPrepared();

    @Deprecated
    public abstract void setAudioPrepared(boolean audioPrepared);

    public abstract boolean isChoosed();

    public abstract void setChoosed(boolean choosed);

    public abstract boolean isRobot();

    public abstract int getStuId();

    public abstract void setStuId(int stuId);

    public abstract boolean isMonitor();

    public abstract void setMonitor(boolean monitor);

    public abstract boolean isJoined();

    @Deprecated
    public abstract void setJoined(boolean joined);

    /**
     * 该状态为合成流状态，原始流的状态
     */
    public abstract int getUserAudioState();

    /**
     * 该状态为合成流状态，原始流的状态
     */
    public abstract void setUserAudioState(int userAudioState);

    public abstract int getUserStickerState();

    public abstract void setUserStickerState(int userStickerState);

    /**
     * 该状态为合成流状态，原始流的状态
     */
    public abstract int getUserVideoState();

    /**
     * 该状态为合成流状态，原始流的状态
     */
    public abstract void setUserVideoState(int userVideoState);

    public abstract int getTeacherMuteAudio();

    public abstract void setTeacherMuteAudio(final int teacherMuteAudio);

    public abstract int getTeacherMuteVideo();

    public abstract void setTeacherMuteVideo(int teacherMuteVideo);

    public abstract boolean isSyncStatus();

    public abstract void setSyncStatus(boolean isSyncStatus);

    public abstract boolean isDeviceOccupyCamera();

    public abstract void setDeviceOccupyCamera(boolean occupy);

    public abstract boolean isDeviceOccupyMike();

    public abstract void setDeviceOccupyMike(boolean occupy);

    /**
     * In UserRTCStatusImpl, this restores most fields to their defaults but keeps the student id.
     */
    public abstract void reset();
}
