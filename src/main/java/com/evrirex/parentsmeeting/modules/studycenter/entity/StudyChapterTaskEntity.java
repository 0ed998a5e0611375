package com.evrirex.parentsmeeting.modules.studycenter.entity;

import org.json.JSONObject;
import java.util.ArrayList;

/**
 * One chapter (plan) of a course in the study centre: its ids, name, time and teachers, the study items of the chapter with their states, the homework, report, live and mail states, and the flags the plan-change pages keep (selected, frozen, view type).
 */
public class StudyChapterTaskEntity {
    private String courseId;
    private String vStuCourseID;
    private String vChapterID;
    private String oldPlanId;
    private String chapterName;
    private String catalogId;
    private String classId;
    private String outLineId;
    private String planOrder;
    private int planType;
    private String vLiveVideoTime;
    private String teacherName;
    private String passTestId;
    private String voiceTestId;
    private int isBuy;
    private int isDel;
    private int isTest;
    private int is_upset_plan;
    private int viewType;
    private int courseCategory;
    private int btnStatus;
    private int liveStatus;
    private int homeworkStatus;
    private int homeworkDeadLineStatus;
    private String homeworkDeadLineMsg;
    private int reportStatus;
    private String studyReportUrl;
    private int mailStatus;
    private String expressCompanyName;
    private String expressNum;
    private String orderNum;
    private String taskTip;
    private JSONObject homeWorkInfoJson;
    private boolean beFrozen;
    private boolean changePlan;
    private boolean select;
    private boolean beforeFirstStartDay;
    private QuizInfo quizInfo;
    private ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities;
    private ArrayList<StudyCourseTaskEntity.TeacherEntity> counselorEntities;
    private ArrayList<ChapterStatusDetailEntity> statusDetailEntitys;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getvStuCourseID() {
        return vStuCourseID;
    }

    public void setvStuCourseID(String vStuCourseID) {
        this.vStuCourseID = vStuCourseID;
    }

    public String getvChapterID() {
        return vChapterID;
    }

    public void setvChapterID(String vChapterID) {
        this.vChapterID = vChapterID;
    }

    public String getOldPlanId() {
        return oldPlanId;
    }

    public void setOldPlanId(String oldPlanId) {
        this.oldPlanId = oldPlanId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public String getPlanOrder() {
        return planOrder;
    }

    public void setPlanOrder(String planOrder) {
        this.planOrder = planOrder;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public String getvLiveVideoTime() {
        return vLiveVideoTime;
    }

    public void setvLiveVideoTime(String vLiveVideoTime) {
        this.vLiveVideoTime = vLiveVideoTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPassTestId() {
        return passTestId;
    }

    public void setPassTestId(String passTestId) {
        this.passTestId = passTestId;
    }

    public String getVoiceTestId() {
        return voiceTestId;
    }

    public void setVoiceTestId(String voiceTestId) {
        this.voiceTestId = voiceTestId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getIs_upset_plan() {
        return is_upset_plan;
    }

    public void setIs_upset_plan(int is_upset_plan) {
        this.is_upset_plan = is_upset_plan;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(int courseCategory) {
        this.courseCategory = courseCategory;
    }

    public int getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public int getHomeworkDeadLineStatus() {
        return homeworkDeadLineStatus;
    }

    public void setHomeworkDeadLineStatus(int homeworkDeadLineStatus) {
        this.homeworkDeadLineStatus = homeworkDeadLineStatus;
    }

    public String getHomeworkDeadLineMsg() {
        return homeworkDeadLineMsg;
    }

    public void setHomeworkDeadLineMsg(String homeworkDeadLineMsg) {
        this.homeworkDeadLineMsg = homeworkDeadLineMsg;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getStudyReportUrl() {
        return studyReportUrl;
    }

    public void setStudyReportUrl(String studyReportUrl) {
        this.studyReportUrl = studyReportUrl;
    }

    public int getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(int mailStatus) {
        this.mailStatus = mailStatus;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTaskTip() {
        return taskTip;
    }

    public void setTaskTip(String taskTip) {
        this.taskTip = taskTip;
    }

    public JSONObject getHomeWorkInfoJson() {
        return homeWorkInfoJson;
    }

    public void setHomeWorkInfoJson(JSONObject homeWorkInfoJson) {
        this.homeWorkInfoJson = homeWorkInfoJson;
    }

    public boolean isBeFrozen() {
        return beFrozen;
    }

    public void setBeFrozen(boolean beFrozen) {
        this.beFrozen = beFrozen;
    }

    public boolean isChangePlan() {
        return changePlan;
    }

    public void setChangePlan(boolean changePlan) {
        this.changePlan = changePlan;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isBeforeFirstStartDay() {
        return beforeFirstStartDay;
    }

    public void setBeforeFirstStartDay(boolean beforeFirstStartDay) {
        this.beforeFirstStartDay = beforeFirstStartDay;
    }

    public QuizInfo getQuizInfo() {
        return quizInfo;
    }

    public void setQuizInfo(QuizInfo quizInfo) {
        this.quizInfo = quizInfo;
    }

    public ArrayList<StudyCourseTaskEntity.TeacherEntity> getTeacherEntities() {
        return teacherEntities;
    }

    public void setTeacherEntities(ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities) {
        this.teacherEntities = teacherEntities;
    }

    public ArrayList<StudyCourseTaskEntity.TeacherEntity> getCounselorEntities() {
        return counselorEntities;
    }

    public void setCounselorEntities(ArrayList<StudyCourseTaskEntity.TeacherEntity> counselorEntities) {
        this.counselorEntities = counselorEntities;
    }

    /** The answer's "finished": the state of the chapter now. */
    private int nowCurrentChapterStatus;

    public void setNowCurrentChapterStatus(int nowCurrentChapterStatus) {
        this.nowCurrentChapterStatus = nowCurrentChapterStatus;
    }

    public ArrayList<ChapterStatusDetailEntity> getStatusDetailEntitys() {
        return statusDetailEntitys;
    }

    public void setStatusDetailEntitys(ArrayList<ChapterStatusDetailEntity> statusDetailEntitys) {
        this.statusDetailEntitys = statusDetailEntitys;
    }

    /**
     * The quiz of a chapter: its name, end date and the study items it holds.
     */
    public static class QuizInfo {

        public String quizName;
        public String quizEndDate;
        public long quizEndTimestamp;
        public ArrayList<ChapterStatusDetailEntity> status = new ArrayList<>();
    }
}
