/*
 * Holds one user's RTC state for a group tile: whether camera and mic are present, the user's
 * chosen audio and video, stream readiness, join and selection flags, and an optional
 * GroupHonorStudent profile. Profile getters fall back to fixed defaults when no student is set:
 * -1 for id, empty strings, 0 gold and energy, and not a robot. Tiles read and flip these flags
 * directly. The device setters return whether the value changed. reset restores every flag to its
 * initial value but keeps the student.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;

/**
 * 视频参数，覆盖设备对象
 */

public class UserRTCStatus {

    private GroupHonorStudent student;
    private boolean hasCamera = true;
    private boolean hasMic = true;
    private boolean enableVideo = true;
    private boolean enableAudio = true;
    /**
     * Stays -1 until written; Group3v3OtherItem writes 1 when audio is on and 0 when off.
     */
    private int userAudioState = -1;
    /**
     * Starts at -1 like userAudioState, and reset restores that value.
     */
    private int userVideoState = -1;
    /**
     * Whether the remote video stream is ready. Together with hasCamera, it chooses between video
     * or head and the connecting text in Group3v3OtherItem.
     */
    private boolean videoPrepared = false;
    private boolean audioPrepared = false;
    /**
     * Tiles for users who have not joined show the ufo layer instead of any video layer.
     */
    private boolean isJoined = false;
    private boolean choosed = false;
    private int volume = 100;


    public boolean hasCamera() {
        return hasCamera;
    }

    /**
     * 当前是否有摄像头（会实时变化）
     *
     * @param hasCamera
     * @return 值有变化是为true
     */
    public boolean setHasCamera(boolean hasCamera) {
        // Returns true only on an actual change. For example, with the current value true,
        // set(true) writes nothing and returns false, while set(false) writes and returns true.
        if (this.hasCamera != hasCamera) {
            this.hasCamera = hasCamera;
            return true;
        }
        return false;
    }

    public boolean hasMic() {
        return hasMic;
    }

    /**
     * 当前是否有麦克风（会实时变化）
     *
     * @param hasMic
     * @return 值有变化是为true
     */
    public boolean setHasMic(boolean hasMic) {
        if (this.hasMic != hasMic) {
            this.hasMic = hasMic;
            return true;
        }
        return false;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }


    public boolean isVideoPrepared() {
        return videoPrepared;
    }

    public void setVideoPrepared(boolean videoPrepared) {
        this.videoPrepared = videoPrepared;
    }

    public boolean isAudioPrepared() {
        return audioPrepared;
    }

    public void setAudioPrepared(boolean audioPrepared) {
        this.audioPrepared = audioPrepared;
    }


    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isRobot() {
        // The robot flag comes only from the student; with none attached, the user counts as not a
        // robot.
        if (student != null) {
            return student.isRobot();
        }
        return false;
    }

    public int getStuId() {
        if (student != null) {
            return student.getStuId();
        }
        return -1;
    }

    public String getStuName() {
        if (student != null) {
            return student.getStuName();
        }
        return "";
    }

    public String getEnName() {
        if (student != null) {
            return student.getEnName();
        }
        return "";
    }

    public String getIconUrl() {
        if (student != null) {
            return student.getIconUrl();
        }
        return "";
    }

    public int getGold() {
        if (student != null) {
            return student.getGold();
        }
        return 0;
    }

    public int getEnergy() {
        if (student != null) {
            return student.getEnergy();
        }
        return 0;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setGroupHonorStudent(GroupHonorStudent student) {
        this.student = student;
    }

    public int getUserAudioState() {
        return userAudioState;
    }

    public void setUserAudioState(int userAudioState) {
        this.userAudioState = userAudioState;
    }

    public int getUserVideoState() {
        return userVideoState;
    }

    public void setUserVideoState(int userVideoState) {
        this.userVideoState = userVideoState;
    }

    @Override
    public String toString() {
        return "UserRTCStatus{" +
                "student=" + student +
                ", hasCamera=" + hasCamera +
                ", hasMic=" + hasMic +
                ", enableVideo=" + enableVideo +
                ", enableAudio=" + enableAudio +
                ", userAudioState=" + userAudioState +
                ", userVideoState=" + userVideoState +
                ", videoPrepared=" + videoPrepared +
                ", audioPrepared=" + audioPrepared +
                ", isJoined=" + isJoined +
                ", choosed=" + choosed +
                ", volume=" + volume +
                '}';
    }

    /**
     * Sets the same values as the field initializers. student is not cleared, so the profile
     * getters still return the previous student's data.
     */
    public void reset() {
        hasCamera = true;
        hasMic = true;
        enableVideo = true;
        enableAudio = true;
        userAudioState = -1;
        userVideoState = -1;
        videoPrepared = false;
        audioPrepared = false;
        isJoined = false;
        choosed = false;
        volume = 100;
    }
}
