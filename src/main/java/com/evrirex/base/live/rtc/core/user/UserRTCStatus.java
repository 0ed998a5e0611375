/*
 * Wraps a UserRTCStatusAbs and forwards every overridden call to it, so several wrappers built
 * around the same base read and write one set of state. The no-argument constructor gives the
 * wrapper its own private UserRTCStatusImpl, while the other constructor shares the base passed
 * in. Its only logic of its own is the two derived open checks, and any change notification comes
 * from the base, carrying the base's class rather than the wrapper's.
 */
package com.evrirex.base.live.rtc.core.user;

/**
 * 学生的媒体属性
 *
 */
public class UserRTCStatus extends UserRTCStatusAbs {
    /**
     * The delegate where all state lives. It is package-private, so code and subclasses in this
     * package can reach it directly.
     */
    UserRTCStatusAbs userRTCStatusBase;

    public UserRTCStatus() {
        userRTCStatusBase = new UserRTCStatusImpl();
    }

    /**
     * StatusCenter looks up a constructor with exactly this signature by reflection. Any subclass
     * it builds must declare a public one with the same parameter and pass it here.
     */
    public UserRTCStatus(UserRTCStatusAbs userRTCStatusBase) {
        this.userRTCStatusBase = userRTCStatusBase;
    }

    @Override
    public void setStreamStatus(boolean eanble, boolean isVideo) {
        userRTCStatusBase.setStreamStatus(eanble, isVideo);
    }

    @Override
    public boolean getStreamStatus(boolean isVideo) {
        return userRTCStatusBase.getStreamStatus(isVideo);
    }

    @Override
    public long getVideoStartTime() {
        return userRTCStatusBase.getVideoStartTime();
    }

    @Override
    public boolean isBackstage() {
        return userRTCStatusBase.isBackstage();
    }

    @Override
    public void setBackstage(boolean isBackstage) {
        userRTCStatusBase.setBackstage(isBackstage);
    }

    @Override
    public boolean hasCamera() {
        return userRTCStatusBase.hasCamera();
    }

    /**
     * Returns true only when the base value actually changed, as UserRTCStatusImpl does.
     */
    @Override
    public boolean setHasCamera(boolean hasOrNot) {
        return userRTCStatusBase.setHasCamera(hasOrNot);
    }

    @Override
    public boolean hasMic() {
        return userRTCStatusBase.hasMic();
    }

    @Override
    public boolean setHasMic(boolean hasOrNot) {
        return userRTCStatusBase.setHasMic(hasOrNot);
    }

    @Override
    public boolean isCameraOccupy() {
        return userRTCStatusBase.isCameraOccupy();
    }

    @Override
    public void setCameraOccupy(boolean occupy) {
        userRTCStatusBase.setCameraOccupy(occupy);
    }

    @Override
    public int getVolume() {
        return userRTCStatusBase.getVolume();
    }

    /**
     * Deprecated setters still forward and still change the shared state seen by every wrapper of
     * this base.
     */
    @Deprecated
    @Override
    public void setVolume(int volume) {
        userRTCStatusBase.setVolume(volume);
    }

    @Override
    public boolean isVideoPrepared() {
        return userRTCStatusBase.isVideoPrepared();
    }

    @Deprecated
    @Override
    public void setVideoPrepared(boolean videoPrepared) {
        userRTCStatusBase.setVideoPrepared(videoPrepared);
    }

    @Override
    public boolean isVideoRendering() {
        return userRTCStatusBase.isVideoRendering();
    }

    @Override
    public void setVideoRendering(boolean videoRendering) {
        userRTCStatusBase.setVideoRendering(videoRendering);
    }

    @Override
    public boolean isAudioPrepared() {
        return userRTCStatusBase.isAudioPrepared();
    }

    @Deprecated
    @Override
    public void setAudioPrepared(boolean audioPrepared) {
        userRTCStatusBase.setAudioPrepared(audioPrepared);
    }

    @Override
    public boolean isChoosed() {
        return userRTCStatusBase.isChoosed();
    }

    @Override
    public void setChoosed(boolean choosed) {
        userRTCStatusBase.setChoosed(choosed);
    }

    @Override
    public boolean isRobot() {
        return userRTCStatusBase.isRobot();
    }

    @Override
    public int getStuId() {
        return userRTCStatusBase.getStuId();
    }

    /**
     * stuId lives in the base, so setting it through one wrapper changes the id seen by every
     * wrapper sharing that base.
     */
    @Override
    public void setStuId(int stuId) {
        userRTCStatusBase.setStuId(stuId);
    }

    @Override
    public boolean isMonitor() {
        return userRTCStatusBase.isMonitor();
    }

    @Override
    public void setMonitor(boolean monitor) {
        userRTCStatusBase.setMonitor(monitor);
    }

    @Override
    public boolean isJoined() {
        return userRTCStatusBase.isJoined();
    }

    /**
     * Still forwards. In UserRTCStatusImpl, a change of value also fires the joined-change
     * notification.
     */
    @Deprecated
    @Override
    public void setJoined(boolean joined) {
        userRTCStatusBase.setJoined(joined);
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public int getUserAudioState() {
        return userRTCStatusBase.getUserAudioState();
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public void setUserAudioState(int userAudioState) {
        userRTCStatusBase.setUserAudioState(userAudioState);
    }

    @Override
    public int getUserStickerState() {
        return userRTCStatusBase.getUserStickerState();
    }

    @Override
    public void setUserStickerState(int userStickerState) {
        userRTCStatusBase.setUserStickerState(userStickerState);
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public int getUserVideoState() {
        return userRTCStatusBase.getUserVideoState();
    }

    /**
     * Anything other than VIDEO_STATE_CLOSED counts as open, so the unset VIDEO_STATE_NONE also
     * returns true. For example, states -1 and 1 give true and 0 gives false.
     */
    public boolean isVideoOpen() {
        return getUserVideoState() != UserRTCStatusAbs.VIDEO_STATE_CLOSED;
    }

    /**
     * Same rule for audio: AUDIO_STATE_NONE (-1) and AUDIO_STATE_OPEN (1) give true, and
     * AUDIO_STATE_CLOSED (0) gives false.
     */
    public boolean isAudioOpen() {
        return getUserAudioState() != UserRTCStatusAbs.AUDIO_STATE_CLOSED;
    }

    /**
     * 该状态为合成流状态，原始流的状态
     */
    @Override
    public void setUserVideoState(int userVideoState) {
        userRTCStatusBase.setUserVideoState(userVideoState);
    }

    @Override
    public int getTeacherMuteAudio() {
        return userRTCStatusBase.getTeacherMuteAudio();
    }

    @Override
    public void setTeacherMuteAudio(final int teacherMuteAudio) {
        userRTCStatusBase.setTeacherMuteAudio(teacherMuteAudio);
    }

    @Override
    public int getTeacherMuteVideo() {
        return userRTCStatusBase.getTeacherMuteVideo();
    }

    @Override
    public void setTeacherMuteVideo(int teacherMuteVideo) {
        userRTCStatusBase.setTeacherMuteVideo(teacherMuteVideo);
    }

    /**
     * Prints the base's text, so the label is whatever the base's toString writes, not this
     * wrapper's class.
     */
    @Override
    public String toString() {
        return userRTCStatusBase.toString();
    }

    @Override
    public boolean isSyncStatus() {
        return userRTCStatusBase.isSyncStatus();
    }

    @Override
    public void setSyncStatus(boolean isSyncStatus) {
        userRTCStatusBase.setSyncStatus(isSyncStatus);
    }

    @Override
    public boolean isDeviceOccupyCamera() {
        return userRTCStatusBase.isDeviceOccupyCamera();
    }

    @Override
    public void setDeviceOccupyCamera(boolean occupy) {
        userRTCStatusBase.setDeviceOccupyCamera(occupy);
    }

    @Override
    public boolean isDeviceOccupyMike() {
        return userRTCStatusBase.isDeviceOccupyMike();
    }

    @Override
    public void setDeviceOccupyMike(boolean occupy) {
        userRTCStatusBase.setDeviceOccupyMike(occupy);
    }

    /**
     * Resets the shared base, so every wrapper around it sees the defaults at once.
     */
    @Override
    public void reset() {
        userRTCStatusBase.reset();
    }
}
