/*
 * Holds one user's media state in plain fields and serves as the base that StatusCenter shares
 * among all status views of a uid. Several setters compare the old and new value and call
 * UserRtcStatusChEventBridge only on a real change, passing getClass(), the student id and both
 * values. The field is assigned before that call. reset returns most fields to their starting
 * values without firing any notification.
 */
package com.evrirex.base.live.rtc.core.user;

import android.os.SystemClock;

import com.evrirex.lib.log.XesLog;

/**
 * 学生的媒体属性
 *
 */
public class UserRTCStatusImpl extends UserRTCStatusAbs {
    /**
     * Starts at -1 until set. isRobot treats only 0 as special, so the unset value does not count
     * as a robot.
     */
    private int stuId = -1;
    private boolean isBackstage;//是否后台
    /**
     * Camera and mic are assumed present until told otherwise, and reset restores true.
     */
    private boolean hasCamera = true;
    private boolean hasMic = true;
    private boolean cameraOccupy = false;
    private int userAudioState = AUDIO_STATE_NONE;
    private int userVideoState = VIDEO_STATE_NONE;
    private int userStickerState = VIDEO_STATE_NONE;
    /**
     * Starts at -1, which is distinct from the TEACHERMUTE codes 0 and 1. Protected so subclasses
     * can read it directly.
     */
    protected int teacherMuteAudio = -1;
    protected int teacherMuteVideo = -1;
    private boolean videoPrepared = false;
    private boolean videoRendering = false;
    private boolean audioPrepared = false;
    private boolean deviceOccupyCamera = false;
    private boolean deviceOccupyMike = false;
    private boolean isJoined = false;
    private boolean choosed = false;
    /**
     * Stream flags for video and audio, read and written through getStreamStatus and
     * setStreamStatus. reset does not touch them.
     */
    private boolean isPushV;
    private boolean isPushA;
    private boolean isMonitor = false;
    private int volume = 100;

    /**
     * Holds SystemClock.elapsedRealtime() at the last change of the video stream flag, on or off.
     * It is 0 until the first change.
     */
    private long startVideoTime;
    private boolean isSyncStatus = false;//是否是同步状态

    @Override
    public void setStreamStatus(boolean enable, boolean isVideo) {
        if (isVideo) {
            if (isPushV != enable) {
                isPushV = enable;
                startVideoTime = SystemClock.elapsedRealtime();
                XesLog.dt("UserRTCStatusImpl", "setStreamStatus:stuId=" + stuId + ",enable=" + enable);
                UserRtcStatusChEventBridge.streamStatusChange(getClass(), stuId);
            }
        } else {
            isPushA = enable;
        }
    }

    @Override
    public long getVideoStartTime() {
        return startVideoTime;
    }

    @Override
    public boolean getStreamStatus(boolean isVideo) {
        return isVideo ? isPushV : isPushA;
    }

    @Override
    public boolean isBackstage() {
        return isBackstage;
    }

    @Override
    public void setBackstage(boolean isBackstage) {
        this.isBackstage = isBackstage;
    }

    @Override
    public boolean hasCamera() {
        return hasCamera;
    }

    @Override
    public boolean setHasCamera(boolean hasOrNot) {
        // The new value differs from the old, so !hasOrNot is exactly the previous value passed as
        // old. For example, going from true to false sends old true and new false, and returns
        // true.
        if (this.hasCamera != hasOrNot) {
            this.hasCamera = hasOrNot;
            UserRtcStatusChEventBridge.hasCameraChange(getClass(), stuId, !hasOrNot, hasOrNot);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasMic() {
        return hasMic;
    }

    @Override
    public boolean setHasMic(boolean hasOrNot) {
        // Same scheme as setHasCamera, for the mic flag.
        if (this.hasMic != hasOrNot) {
            this.hasMic = hasOrNot;
            UserRtcStatusChEventBridge.hasMicChange(getClass(), stuId, !hasOrNot, hasOrNot);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCameraOccupy() {
        return cameraOccupy;
    }

    @Override
    public void setCameraOccupy(boolean occupy) {
        cameraOccupy = occupy;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Deprecated
    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public boolean isVideoPrepared() {
        return videoPrepared;
    }

    @Deprecated
    @Override
    public void setVideoPrepared(boolean videoPrepared) {
        // The old value is kept before overwriting so that the notification can carry both.
        boolean pre = this.videoPrepared;
        this.videoPrepared = videoPrepared;
        if (pre != videoPrepared) {
            UserRtcStatusChEventBridge.videoPreparedChange(getClass(), stuId, pre, videoPrepared);
        }
    }

    @Override
    public boolean isVideoRendering() {
        return videoRendering;
    }

    @Override
    public void setVideoRendering(boolean videoPrepared) {
        boolean pre = this.videoRendering;
        this.videoRendering = videoPrepared;
        if (pre != videoPrepared) {
            UserRtcStatusChEventBridge.videoRenderingChange(getClass(), stuId, pre, videoPrepared);
        }
    }

    @Override
    public boolean isAudioPrepared() {
        return audioPrepared;
    }

    @Deprecated
    @Override
    public void setAudioPrepared(boolean audioPrepared) {
        this.audioPrepared = audioPrepared;
    }

    @Override
    public boolean isChoosed() {
        return choosed;
    }

    @Override
    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public boolean isRobot() {
        // Only stuId 0 counts as a robot, so the starting -1 gives false.
        return stuId == 0;
    }

    @Override
    public int getStuId() {
        return stuId;
    }

    @Override
    public void setStuId(int stuId) {
        // Fires nothing, so the new id only appears in later notifications.
        this.stuId = stuId;
    }

    @Override
    public boolean isMonitor() {
        return isMonitor;
    }

    @Override
    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    @Override
    public boolean isJoined() {
        return isJoined;
    }

    @Deprecated
    @Override
    public void setJoined(boolean joined) {
        boolean old = isJoined;
        isJoined = joined;
        if (old != joined) {
            UserRtcStatusChEventBridge.isJoinedChange(getClass(), stuId, old, isJoined);
        }
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public int getUserAudioState() {
        return userAudioState;
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public void setUserAudioState(int userAudioState) {
        // Accepts any int. A change from the starting -1 to 1 notifies with old -1 and new 1,
        // while storing the same code again is silent.
        int pre = this.userAudioState;
        this.userAudioState = userAudioState;
        if (pre != userAudioState) {
            UserRtcStatusChEventBridge.audioChange(getClass(), stuId, pre, userAudioState);
        }
    }

    @Override
    public int getUserStickerState() {
        return userStickerState;
    }

    @Override
    public void setUserStickerState(int userStickerState) {
        // Unlike the audio and video states, the sticker state is stored without notification, and
        // reset leaves it as is.
        this.userStickerState = userStickerState;
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public int getUserVideoState() {
        return userVideoState;
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public void setUserVideoState(int userVideoState) {
        int pre = this.userVideoState;
        this.userVideoState = userVideoState;
        if (pre != userVideoState) {
            UserRtcStatusChEventBridge.videoChange(getClass(), stuId,pre, userVideoState);
        }
    }

    @Override
    public int getTeacherMuteAudio() {
        return teacherMuteAudio;
    }

    @Override
    public void setTeacherMuteAudio(final int teacherMuteAudio) {
        // Stored silently; reset puts it back to -1.
        this.teacherMuteAudio = teacherMuteAudio;
    }

    @Override
    public int getTeacherMuteVideo() {
        return teacherMuteVideo;
    }

    @Override
    public void setTeacherMuteVideo(int teacherMuteVideo) {
        this.teacherMuteVideo = teacherMuteVideo;
    }

    @Override
    public boolean isDeviceOccupyCamera() {
        return deviceOccupyCamera;
    }

    @Override
    public void setDeviceOccupyCamera(boolean occupy) {
        boolean pre = deviceOccupyCamera;
        deviceOccupyCamera = occupy;
        if (pre != occupy) {
            // The old value is passed as a boolean but the new one as 1 or 0, so a change from
            // false to true sends false and 1.
            UserRtcStatusChEventBridge.deviceOccupyCameraChange(getClass(), stuId, pre, occupy ? 1 : 0);
        }
    }

    @Override
    public boolean isDeviceOccupyMike() {
        return deviceOccupyMike;
    }

    @Override
    public void setDeviceOccupyMike(boolean occupy) {
        boolean pre = deviceOccupyMike;
        deviceOccupyMike = occupy;
        if (pre != occupy) {
            // Same mixed form as the camera case: old as a boolean, new as 1 or 0.
            UserRtcStatusChEventBridge.deviceOccupyMikeChange(getClass(), stuId, pre, occupy ? 1 : 0);
        }
    }

    @Override
    public String toString() {
        // Leaves out isBackstage, cameraOccupy, the sticker state, both device-occupy flags, the
        // stream flags and the video start time.
        return "UserRTCStatus{" +
                "stuId=" + stuId +
                ", hasCamera=" + hasCamera +
                ", hasMic=" + hasMic +
                ", userAudioState=" + userAudioState +
                ", userVideoState=" + userVideoState +
                ", teacherMuteAudio=" + teacherMuteAudio +
                ", teacherMuteVideo=" + teacherMuteVideo +
                ", videoPrepared=" + videoPrepared +
                ", videoRendering=" + videoRendering +
                ", audioPrepared=" + audioPrepared +
                ", isJoined=" + isJoined +
                ", choosed=" + choosed +
                ", isMonitor=" + isMonitor +
                ", volume=" + volume +
                ", isSyncStatus=" + isSyncStatus +
                '}';
    }

    @Override
    public boolean isSyncStatus() {
        return isSyncStatus;
    }

    @Override
    public void setSyncStatus(boolean isSyncStatus) {
        this.isSyncStatus = isSyncStatus;
    }

    @Override
    public void reset() {
        // Fields not listed here keep their values, among them stuId, isBackstage, isMonitor,
        // cameraOccupy, the device-occupy flags, the stream flags and the sticker state. No
        // notification fires, even when a state was open.
        hasCamera = true;
        hasMic = true;
        userAudioState = AUDIO_STATE_NONE;
        userVideoState = VIDEO_STATE_NONE;
        teacherMuteAudio = -1;
        teacherMuteVideo = -1;
        videoPrepared = false;
        videoRendering = false;
        audioPrepared = false;
        isJoined = false;
        choosed = false;
        isSyncStatus = false;
        volume = 100;
    }
}
