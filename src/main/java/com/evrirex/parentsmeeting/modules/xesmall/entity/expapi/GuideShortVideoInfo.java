package com.evrirex.parentsmeeting.modules.xesmall.entity.expapi;

/**
 * The guide short video (URL_GET_GUIDE_SHORT_VIDEO_INFO): the video, the live or lecture it leads to
 * (type 3 is a lecture, with lectureStatus), the follow/join flags (1 yes, 0 no), the button texts
 * and the course shop keywords it recommends.
 */
public class GuideShortVideoInfo {
    private String id;
    private String relationId;
    private String teacherId;
    private String locationUrl;
    private String lectureListUrl;
    private String lectureName;
    private String liveName;
    private String liveDescribe;
    private String liveTime;
    private String videoUrl;
    private String buttonInfo;
    private String mallButtonInfo;
    private String mallSearchKeywords;
    private String gotoCourseId;
    private int type;
    private int lectureStatus;
    private int isFollow;
    private int isJoinLive;
    private int isRecommendCourse;
    private int isShowLectureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public String getLectureListUrl() {
        return lectureListUrl;
    }

    public void setLectureListUrl(String lectureListUrl) {
        this.lectureListUrl = lectureListUrl;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveDescribe() {
        return liveDescribe;
    }

    public void setLiveDescribe(String liveDescribe) {
        this.liveDescribe = liveDescribe;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(String buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public String getMallButtonInfo() {
        return mallButtonInfo;
    }

    public void setMallButtonInfo(String mallButtonInfo) {
        this.mallButtonInfo = mallButtonInfo;
    }

    public String getMallSearchKeywords() {
        return mallSearchKeywords;
    }

    public void setMallSearchKeywords(String mallSearchKeywords) {
        this.mallSearchKeywords = mallSearchKeywords;
    }

    public String getGotoCourseId() {
        return gotoCourseId;
    }

    public void setGotoCourseId(String gotoCourseId) {
        this.gotoCourseId = gotoCourseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLectureStatus() {
        return lectureStatus;
    }

    public void setLectureStatus(int lectureStatus) {
        this.lectureStatus = lectureStatus;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsJoinLive() {
        return isJoinLive;
    }

    public void setIsJoinLive(int isJoinLive) {
        this.isJoinLive = isJoinLive;
    }

    public int getIsRecommendCourse() {
        return isRecommendCourse;
    }

    public void setIsRecommendCourse(int isRecommendCourse) {
        this.isRecommendCourse = isRecommendCourse;
    }

    public int getIsShowLectureList() {
        return isShowLectureList;
    }

    public void setIsShowLectureList(int isShowLectureList) {
        this.isShowLectureList = isShowLectureList;
    }
}
