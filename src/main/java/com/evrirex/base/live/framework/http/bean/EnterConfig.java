/*
 * Holds the room-entry configuration for a live session: irc identities and rooms, video stream
 * addresses and file ids at several qualities, playback progress and display settings. The Gson
 * SerializedName annotation shows the class is filled from JSON, with the key "urls" landing in
 * urlConfig. Most accessors are plain field reads and writes with no validation, so unset
 * references stay null and numbers stay 0. EnterConfigProxy wraps an instance and adds defaults
 * and derived values on top of these raw fields.
 */
package com.evrirex.base.live.framework.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnterConfig {

    private String ircNick;
    private String duration;
    private EnterXeslide xeslide;
    private DramaInfo dramaInfo;
    private String waterMark;
    private int preClassGameType;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose the concrete type
     * and Gson builds an ArrayList for it.
     */
    private ArrayList<String> videoPath;
    private String videoFile;

    private String appId;
    private String appKey;
    private String stuIrcId;
    /**
     * A list of room names, while teamIrcRooms below is a single string;
     * EnterConfigProxy.getIrcRoomsJson turns this list into JSON array text.
     */
    private List<String> ircRooms;
    private int ircUseKV;
    private String teamIrcRooms;
    private Reseeding reseeding;
    private String mainTeacherVideo;
    private String counselorTeacherVideo;
    private String mainTeacherVideoSD;
    private String counselorTeacherVideoSD;
    /**
     * This boolean flag and the thirdVideoLive object further down are separate fields; setting
     * one never changes the other.
     */
    private boolean isThirdVideoLive;

    private int skinType;
    private int ircSwitch;
    private String followType;

    /**
     * Kept as text, not a boolean, so callers compare the string themselves.
     */
    private String tutorIsRtc;
    private String beforeClassFileId;
    private String afterClassFileId;

    private String fileId;
    private String fileIdSD;
    private String fileIdHD;
    private String fileResolution;
    /**
     * Stored as text; EnterConfigProxy.getProtocol parses it to an int and returns 0 when it is
     * null or empty.
     */
    private String protocol;
    private int videoContentMode;

    /**
     * The JSON key "urls" is read into this field; renaming the field keeps parsing working, but
     * changing the annotation value means the key is no longer matched and urlConfig stays null.
     */
    @SerializedName("urls")
    private UrlConfig urlConfig;
    private String teacherIrcId;
    private String counselorIrcId;

    private int playProgress;
    private long leftTime;
    private boolean isFinishCourse = true;
    private ThirdVideoLive thirdVideoLive;

    /**
     * Reads preClassGameType although the getter is named getPreGameType and the setter
     * setPreClassGameType, so a search for one name does not find the other.
     */
    public int getPreGameType() {
        return preClassGameType;
    }

    public void setPreClassGameType(int preClassGameType) {
        this.preClassGameType = preClassGameType;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIrcNick() {
        return ircNick;
    }

    public void setIrcNick(String ircNick) {
        this.ircNick = ircNick;
    }

    public int getIrcUseKV() {
        return ircUseKV;
    }

    public void setIrcUseKV(int ircUseKV) {
        this.ircUseKV = ircUseKV;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this config as well.
     */
    public ArrayList<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(ArrayList<String> videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Has no setter; its value only arrives through deserialization.
     */
    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    public EnterXeslide getXeslide() {
        return xeslide;
    }

    public void setXeslide(EnterXeslide xeslide) {
        this.xeslide = xeslide;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getStuIrcId() {
        return stuIrcId;
    }

    public void setStuIrcId(String stuIrcId) {
        this.stuIrcId = stuIrcId;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes rooms changes this config.
     */
    public List<String> getIrcRooms() {
        return ircRooms;
    }

    public void setIrcRooms(List<String> ircRooms) {
        this.ircRooms = ircRooms;
    }

    public String getTutorIsRtc() {
        return tutorIsRtc;
    }

    public void setTutorIsRtc(String tutorIsRtc) {
        this.tutorIsRtc = tutorIsRtc;
    }

    public String getBeforeClassFileId() {
        return beforeClassFileId;
    }

    public void setBeforeClassFileId(String beforeClassFileId) {
        this.beforeClassFileId = beforeClassFileId;
    }

    public String getAfterClassFileId() {
        return afterClassFileId;
    }

    public void setAfterClassFileId(String afterClassFileId) {
        this.afterClassFileId = afterClassFileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileIdSD() {
        return fileIdSD;
    }

    public void setFileIdSD(String fileIdSD) {
        this.fileIdSD = fileIdSD;
    }

    public String getFileIdHD() {
        return fileIdHD;
    }

    public void setFileIdHD(String fileIdHD) {
        this.fileIdHD = fileIdHD;
    }

    public String getFileResolution() {
        return fileResolution;
    }

    public void setFileResolution(String fileResolution) {
        this.fileResolution = fileResolution;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getVideoContentMode() {
        return videoContentMode;
    }

    public void setVideoContentMode(int videoContentMode) {
        this.videoContentMode = videoContentMode;
    }

    public Reseeding getReseeding() {
        return reseeding;
    }

    public void setReseeding(Reseeding reseeding) {
        this.reseeding = reseeding;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public void setUrlConfig(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
    }

    public String getMainTeacherVideo() {
        return mainTeacherVideo;
    }

    public void setMainTeacherVideo(String mainTeacherVideo) {
        this.mainTeacherVideo = mainTeacherVideo;
    }

    public String getCounselorTeacherVideo() {
        return counselorTeacherVideo;
    }

    public void setCounselorTeacherVideo(String counselorTeacherVideo) {
        this.counselorTeacherVideo = counselorTeacherVideo;
    }

    public String getMainTeacherVideoSD() {
        return mainTeacherVideoSD;
    }

    public void setMainTeacherVideoSD(String mainTeacherVideoSD) {
        this.mainTeacherVideoSD = mainTeacherVideoSD;
    }

    public String getCounselorTeacherVideoSD() {
        return counselorTeacherVideoSD;
    }

    public void setCounselorTeacherVideoSD(String counselorTeacherVideoSD) {
        this.counselorTeacherVideoSD = counselorTeacherVideoSD;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getIrcSwitch() {
        return ircSwitch;
    }

    public void setIrcSwitch(int ircSwitch) {
        this.ircSwitch = ircSwitch;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getTeacherIrcId() {
        return teacherIrcId;
    }

    public void setTeacherIrcId(String teacherIrcId) {
        this.teacherIrcId = teacherIrcId;
    }

    public String getCounselorIrcId() {
        return counselorIrcId;
    }

    public void setCounselorIrcId(String counselorIrcId) {
        this.counselorIrcId = counselorIrcId;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public boolean isFinishCourse() {
        return true;
    }

    public void setFinishCourse(boolean finishCourse) {
        isFinishCourse = finishCourse;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getTeamIrcRooms() {
        return teamIrcRooms;
    }

    public void setTeamIrcRooms(String teamIrcRooms) {
        this.teamIrcRooms = teamIrcRooms;
    }

    public ThirdVideoLive getThirdVideoLive() {
        return thirdVideoLive;
    }

    /**
     * This overload takes the ThirdVideoLive object; the one below with the same name takes a
     * boolean. A literal null argument resolves here, because a boolean parameter cannot accept
     * null.
     */
    public void setThirdVideoLive(ThirdVideoLive thirdVideoLive) {
        this.thirdVideoLive = thirdVideoLive;
    }

    public boolean isThirdVideoLive() {
        return isThirdVideoLive;
    }

    /**
     * Sets only the isThirdVideoLive flag; the thirdVideoLive object is untouched.
     */
    public void setThirdVideoLive(boolean thirdVideoLive) {
        isThirdVideoLive = thirdVideoLive;
    }

    /**
     * strategyType has no setter, so it is filled only by deserialization; the field is declared
     * below this getter, which Java allows.
     */
    public int getStrategyType() {
        return strategyType;
    }

    private int strategyType;


    /**
     * Prints only part of the fields: ircNick, video paths and files, watermark, duration, play
     * progress, left time, teacher and counselor irc ids, SD and HD file ids and several others
     * are absent, so log output built from it does not show them.
     */
    @Override
    public String toString() {
        return "EnterConfig{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", stuIrcId='" + stuIrcId + '\'' +
                ", ircRooms=" + ircRooms +
                ", videoContentMode=" + videoContentMode +
                ", reseeding=" + reseeding +
                ", mainTeacherVideo='" + mainTeacherVideo + '\'' +
                ", counselorTeacherVideo='" + counselorTeacherVideo + '\'' +
                ", mainTeacherVideoSD='" + mainTeacherVideoSD + '\'' +
                ", courselorTeacherVideoSD='" + counselorTeacherVideoSD + '\'' +
                ", skinType=" + skinType +
                ", ircSwitch=" + ircSwitch +
                ", followType='" + followType + '\'' +
                ", tutorIsRtc='" + tutorIsRtc + '\'' +
                ", beforeClassFileId='" + beforeClassFileId + '\'' +
                ", afterClassFileId='" + afterClassFileId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", protocol=" + protocol +
                ", urlConfig=" + urlConfig +
                '}';
    }
}
