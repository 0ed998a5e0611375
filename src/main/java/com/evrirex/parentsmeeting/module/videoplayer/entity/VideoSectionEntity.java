package com.evrirex.parentsmeeting.module.videoplayer.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One section (a single video or live replay) of a video course chapter.
 */
public class VideoSectionEntity extends BaseEntity {
    public VideoChapterEntity mVideoChapterEntity;
    /** 是否文科 */
    public int isArts;

    /** 场次（视频节）ID */
    private String vSectionID;
    /** 场次名称 */
    private String vSectionName;
    /** 所属章节ID */
    private String vChapterID;
    /** 所属章节名称 */
    private String vChapterName;
    /** 课程ID */
    private String vCoursseID;
    /** 课程名称 */
    private String vCoursseName;
    /** 学生课程ID */
    private String vStuCourseID;
    private String vTradeId;
    /** 直播ID */
    private String vLiveId;
    /** 直播类型 */
    private int vLiveType;
    /** 直播时间（显示用） */
    private String vLiveVideoTime;
    /** 是否直播回放 */
    private int vIsLiveVideoPlay;
    /** 已上报的播放时长（秒） */
    private int vCourseSendPlayVideoTime;
    /** 下载后的本地路径 */
    private String vDownLoadPath;
    /** 视频大小（字节数的文字） */
    private String vSectionSize;
    /** 下载状态 */
    private int isVDownLoad;
    /** 是否标记删除 */
    private int isVDelete;
    private String chapterName;
    private String classId;
    private String teamId;
    /** 学段 */
    private String educationStage;
    /** 评价是否打开 */
    private int evaluateIsOpen;
    /** 看到多少比例后弹评价 */
    private double evaluateTimePer;
    /** 试卷地址 */
    private String examPaperUrl;
    /** 语音测评地址 */
    private String speechEvalUrl;
    private String studyUrl;
    private String studyOperateUrl;
    /** 视频网络地址 */
    private String videoWebPath;
    private String videoPath;
    private String hostPath;
    private String fileId;
    /** 加密信息 */
    private String encryptInfo;
    private String interactiveLog;
    /** 记录访问时间用的key */
    private String visitTimeKey;
    /** 显示名 */
    private String showName;
    private String stuCouId;
    private String logicChapterId;
    private String logicSectionId;
    private int planPattern;
    private int planVersion;
    private int status;
    /** 学习进度 */
    private String progress;
    /** 心跳间隔（秒） */
    private int hbTime;
    /** 已播放时长 */
    private long videoPlayedTime;
    /** 在列表中的位置 */
    private int currentRowPosition;
    private String haveTutor;
    private String isTutor;
    private String vteacherId;
    /** 主讲老师 */
    private String mainTeacherId;
    private String mainTeacherName;
    private String mainTeacherImg;
    /** 辅导老师 */
    private String tutorTeacherId;
    private String tutorTeacherName;
    private String tutorTeacherImg;
    /** 场次是否学完 */
    private boolean vSectionIsFinished;
    /** 是否补充场次 */
    private boolean additional;
    /** 是否已在本地核对过下载文件 */
    private boolean checkOnLocal;
    /** 场次的视频题 */
    private List<VideoQuestionEntity> lstVideoQuestion = new ArrayList<>();

    public String getvSectionID() {
        return vSectionID;
    }

    public void setvSectionID(String vSectionID) {
        this.vSectionID = vSectionID;
    }

    public String getvSectionName() {
        return vSectionName;
    }

    public void setvSectionName(String vSectionName) {
        this.vSectionName = vSectionName;
    }

    public String getvChapterID() {
        return vChapterID;
    }

    public void setvChapterID(String vChapterID) {
        this.vChapterID = vChapterID;
    }

    public String getvChapterName() {
        return vChapterName;
    }

    public void setvChapterName(String vChapterName) {
        this.vChapterName = vChapterName;
    }

    public String getvCoursseID() {
        return vCoursseID;
    }

    public void setvCoursseID(String vCoursseID) {
        this.vCoursseID = vCoursseID;
    }

    public String getvCoursseName() {
        return vCoursseName;
    }

    public void setvCoursseName(String vCoursseName) {
        this.vCoursseName = vCoursseName;
    }

    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    public String getvTradeId() {
        return vTradeId;
    }

    public void setvTradeId(String vTradeId) {
        this.vTradeId = vTradeId;
    }

    public String getvLiveId() {
        return vLiveId;
    }

    public void setvLiveId(String vLiveId) {
        this.vLiveId = vLiveId;
    }

    public int getvLiveType() {
        return vLiveType;
    }

    public void setvLiveType(int vLiveType) {
        this.vLiveType = vLiveType;
    }

    public String getvLiveVideoTime() {
        return vLiveVideoTime;
    }

    public void setvLiveVideoTime(String vLiveVideoTime) {
        this.vLiveVideoTime = vLiveVideoTime;
    }

    public int getvIsLiveVideoPlay() {
        return vIsLiveVideoPlay;
    }

    public void setvIsLiveVideoPlay(int vIsLiveVideoPlay) {
        this.vIsLiveVideoPlay = vIsLiveVideoPlay;
    }

    public int getvCourseSendPlayVideoTime() {
        return vCourseSendPlayVideoTime;
    }

    public void setvCourseSendPlayVideoTime(int vCourseSendPlayVideoTime) {
        this.vCourseSendPlayVideoTime = vCourseSendPlayVideoTime;
    }

    public String getvDownLoadPath() {
        return vDownLoadPath;
    }

    public void setvDownLoadPath(String vDownLoadPath) {
        this.vDownLoadPath = vDownLoadPath;
    }

    public String getvSectionSize() {
        return vSectionSize;
    }

    public void setvSectionSize(String vSectionSize) {
        this.vSectionSize = vSectionSize;
    }

    public int getIsVDownLoad() {
        return isVDownLoad;
    }

    public void setIsVDownLoad(int isVDownLoad) {
        this.isVDownLoad = isVDownLoad;
    }

    public void setIsVDelete(int isVDelete) {
        this.isVDelete = isVDelete;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getEducationStage() {
        return educationStage;
    }

    public void setEducationStage(String educationStage) {
        this.educationStage = educationStage;
    }

    public int getEvaluateIsOpen() {
        return evaluateIsOpen;
    }

    public void setEvaluateIsOpen(int evaluateIsOpen) {
        this.evaluateIsOpen = evaluateIsOpen;
    }

    public double getEvaluateTimePer() {
        return evaluateTimePer;
    }

    public void setEvaluateTimePer(double evaluateTimePer) {
        this.evaluateTimePer = evaluateTimePer;
    }

    public String getExamPaperUrl() {
        return examPaperUrl;
    }

    public void setExamPaperUrl(String examPaperUrl) {
        this.examPaperUrl = examPaperUrl;
    }

    public String getSpeechEvalUrl() {
        return speechEvalUrl;
    }

    public void setSpeechEvalUrl(String speechEvalUrl) {
        this.speechEvalUrl = speechEvalUrl;
    }

    public String getStudyUrl() {
        return studyUrl;
    }

    public void setStudyUrl(String studyUrl) {
        this.studyUrl = studyUrl;
    }

    public String getStudyOperateUrl() {
        return studyOperateUrl;
    }

    public void setStudyOperateUrl(String studyOperateUrl) {
        this.studyOperateUrl = studyOperateUrl;
    }

    public String getVideoWebPath() {
        return videoWebPath;
    }

    public void setVideoWebPath(String videoWebPath) {
        this.videoWebPath = videoWebPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getHostPath() {
        return hostPath;
    }

    public void setHostPath(String hostPath) {
        this.hostPath = hostPath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getEncryptInfo() {
        return encryptInfo;
    }

    public void setEncryptInfo(String encryptInfo) {
        this.encryptInfo = encryptInfo;
    }

    public String getInteractiveLog() {
        return interactiveLog;
    }

    public void setInteractiveLog(String interactiveLog) {
        this.interactiveLog = interactiveLog;
    }

    public String getVisitTimeKey() {
        return visitTimeKey;
    }

    public void setVisitTimeKey(String visitTimeKey) {
        this.visitTimeKey = visitTimeKey;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getLogicChapterId() {
        return logicChapterId;
    }

    public void setLogicChapterId(String logicChapterId) {
        this.logicChapterId = logicChapterId;
    }

    public String getLogicSectionId() {
        return logicSectionId;
    }

    public void setLogicSectionId(String logicSectionId) {
        this.logicSectionId = logicSectionId;
    }

    public int getPlanPattern() {
        return planPattern;
    }

    public void setPlanPattern(int planPattern) {
        this.planPattern = planPattern;
    }

    public int getPlanVersion() {
        return planVersion;
    }

    public void setPlanVersion(int planVersion) {
        this.planVersion = planVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getHbTime() {
        return hbTime;
    }

    public void setHbTime(int hbTime) {
        this.hbTime = hbTime;
    }

    public long getVideoPlayedTime() {
        return videoPlayedTime;
    }

    public void setVideoPlayedTime(long videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
    }

    public int getCurrentRowPosition() {
        return currentRowPosition;
    }

    public void setCurrentRowPosition(int currentRowPosition) {
        this.currentRowPosition = currentRowPosition;
    }

    public String getHaveTutor() {
        return haveTutor;
    }

    public void setHaveTutor(String haveTutor) {
        this.haveTutor = haveTutor;
    }

    public String getIsTutor() {
        return isTutor;
    }

    public void setIsTutor(String isTutor) {
        this.isTutor = isTutor;
    }

    public String getVteacherId() {
        return vteacherId;
    }

    public void setVteacherId(String vteacherId) {
        this.vteacherId = vteacherId;
    }

    public String getMainTeacherId() {
        return mainTeacherId;
    }

    public void setMainTeacherId(String mainTeacherId) {
        this.mainTeacherId = mainTeacherId;
    }

    public String getMainTeacherName() {
        return mainTeacherName;
    }

    public void setMainTeacherName(String mainTeacherName) {
        this.mainTeacherName = mainTeacherName;
    }

    public String getMainTeacherImg() {
        return mainTeacherImg;
    }

    public void setMainTeacherImg(String mainTeacherImg) {
        this.mainTeacherImg = mainTeacherImg;
    }

    public String getTutorTeacherId() {
        return tutorTeacherId;
    }

    public void setTutorTeacherId(String tutorTeacherId) {
        this.tutorTeacherId = tutorTeacherId;
    }

    public String getTutorTeacherName() {
        return tutorTeacherName;
    }

    public void setTutorTeacherName(String tutorTeacherName) {
        this.tutorTeacherName = tutorTeacherName;
    }

    public String getTutorTeacherImg() {
        return tutorTeacherImg;
    }

    public void setTutorTeacherImg(String tutorTeacherImg) {
        this.tutorTeacherImg = tutorTeacherImg;
    }

    public boolean isvSectionIsFinished() {
        return vSectionIsFinished;
    }

    public void setvSectionIsFinished(boolean vSectionIsFinished) {
        this.vSectionIsFinished = vSectionIsFinished;
    }

    public boolean isAdditional() {
        return additional;
    }

    public void setAdditional(boolean additional) {
        this.additional = additional;
    }

    public boolean isCheckOnLocal() {
        return checkOnLocal;
    }

    public void setIsCheckOnLocal(boolean checkOnLocal) {
        this.checkOnLocal = checkOnLocal;
    }

    public List<VideoQuestionEntity> getLstVideoQuestion() {
        return lstVideoQuestion;
    }

    public void setLstVideoQuestionEntity(List<VideoQuestionEntity> lstVideoQuestion) {
        this.lstVideoQuestion = lstVideoQuestion;
    }
}
