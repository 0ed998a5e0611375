package com.evrirex.parentsmeeting.modules.publiclive.entity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One public (open) live course of the list and detail pages: ids, names, teacher, images, share
 * data, schedule, counts, playback, the series it belongs to and its status (1 not reserved,
 * 2 reserved, 3 live now, 4 ended with playback, 5 finished).
 */
public class PublicLiveCourseEntity {
    private int id;
    private String courseId;
    private String courseName;
    private String creatorId;
    private String fliterGrade;
    private String fliterSubject;
    private long gotoClassTime;
    private String imageUrl;
    private String bigImageUrl;
    private String activeUrl;
    private String instructions;
    private String isBelongToSeries;
    private String isExistPlayback;
    private int isNeedLogin;
    private int liveNum;
    private int liveRoomType;
    private String liveType;
    private List<VideoQuestionEntity> lstVideoQuestion;
    private String notice;
    private String officialAccount;
    private String onlineNums;
    private String playBackUrl;
    private String radioType;
    private String reservationNum;
    private String scheduleTime;
    private int sendPlayVideoTime;
    private String seriesId;
    private String shareImg;
    private String shareUrl;
    private int status;
    private String streamTimes;
    private String studyreportUrl;
    private String teacherDescriptionUrl;
    private String teacherHeadUrl;
    private String teacherId;
    private String teacherName;
    private String topCover;
    private int totalSize;
    private int visitNum;
    /** Heads of users who reserved / watched */
    private ArrayList<String> userImgList = new ArrayList<>();

    /** The button text of a status; "" for an unknown one. */
    public static String getStatusName(int status) {
        switch (status) {
            case 1:
                return "预约";
            case 2:
                return "已预约";
            case 3:
                return "进入直播";
            case 4:
                return "观看回放";
            case 5:
                return "已结束";
            default:
                return "";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getFliterGrade() {
        return fliterGrade;
    }

    public void setFliterGrade(String fliterGrade) {
        this.fliterGrade = fliterGrade;
    }

    public String getFliterSubject() {
        return fliterSubject;
    }

    public void setFliterSubject(String fliterSubject) {
        this.fliterSubject = fliterSubject;
    }

    public long getGotoClassTime() {
        return gotoClassTime;
    }

    public void setGotoClassTime(long gotoClassTime) {
        this.gotoClassTime = gotoClassTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getIsBelongToSeries() {
        return isBelongToSeries;
    }

    public void setIsBelongToSeries(String isBelongToSeries) {
        this.isBelongToSeries = isBelongToSeries;
    }

    public String getIsExistPlayback() {
        return isExistPlayback;
    }

    public void setIsExistPlayback(String isExistPlayback) {
        this.isExistPlayback = isExistPlayback;
    }

    public int getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public List<VideoQuestionEntity> getLstVideoQuestion() {
        return lstVideoQuestion;
    }

    public void setLstVideoQuestion(List<VideoQuestionEntity> lstVideoQuestion) {
        this.lstVideoQuestion = lstVideoQuestion;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOfficialAccount() {
        return officialAccount;
    }

    public void setOfficialAccount(String officialAccount) {
        this.officialAccount = officialAccount;
    }

    public String getOnlineNums() {
        return onlineNums;
    }

    public void setOnlineNums(String onlineNums) {
        this.onlineNums = onlineNums;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public String getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(String reservationNum) {
        this.reservationNum = reservationNum;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public int getSendPlayVideoTime() {
        return sendPlayVideoTime;
    }

    public void setSendPlayVideoTime(int sendPlayVideoTime) {
        this.sendPlayVideoTime = sendPlayVideoTime;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStreamTimes() {
        return streamTimes;
    }

    public void setStreamTimes(String streamTimes) {
        this.streamTimes = streamTimes;
    }

    public String getStudyreportUrl() {
        return studyreportUrl;
    }

    public void setStudyreportUrl(String studyreportUrl) {
        this.studyreportUrl = studyreportUrl;
    }

    public String getTeacherDescriptionUrl() {
        return teacherDescriptionUrl;
    }

    public void setTeacherDescriptionUrl(String teacherDescriptionUrl) {
        this.teacherDescriptionUrl = teacherDescriptionUrl;
    }

    public String getTeacherHeadUrl() {
        return teacherHeadUrl;
    }

    public void setTeacherHeadUrl(String teacherHeadUrl) {
        this.teacherHeadUrl = teacherHeadUrl;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTopCover() {
        return topCover;
    }

    public void setTopCover(String topCover) {
        this.topCover = topCover;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public ArrayList<String> getUserImgList() {
        return userImgList;
    }
}
