package com.evrirex.parentsmeeting.modules.studycenter.entity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of one unit of an excellent-English course (CourseInfoHttpResponseParser.parseExcellentDetail), with the states of the course menu (adjust, change plan, return; 1 is on) and the message shown instead.
 */
public class UnitDetailEntity {
    private String courseId;
    private String stuCourseId;
    private String oldCourseId;
    private String unitName;
    private List<PlanDetail> planLists;
    private int adjustStatus;
    private int changePlanStatus;
    private int returnCourseStatus;
    private String msgInfo;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public String getOldCourseId() {
        return oldCourseId;
    }

    public void setOldCourseId(String oldCourseId) {
        this.oldCourseId = oldCourseId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<PlanDetail> getPlanLists() {
        return planLists;
    }

    public void setPlanLists(List<PlanDetail> planLists) {
        this.planLists = planLists;
    }

    public int getAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(int adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    public int getChangePlanStatus() {
        return changePlanStatus;
    }

    public void setChangePlanStatus(int changePlanStatus) {
        this.changePlanStatus = changePlanStatus;
    }

    public int getReturnCourseStatus() {
        return returnCourseStatus;
    }

    public void setReturnCourseStatus(int returnCourseStatus) {
        this.returnCourseStatus = returnCourseStatus;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * A plan of the unit: ids, name, day and time, status, flags, teachers and per-task study states. The outline id is read through getOutlineId and getOutLineId alike; name, end_commit_time and homeworkState are filled from a homework state when the row is drawn.
     */
    public static class PlanDetail {
        private String planId;
        private String originPlanId;
        private String courseId;
        private String stuCourseId;
        private String classId;
        private String catalogId;
        private String outlineId;
        private String planName;
        private String planDay;
        private String planTime;
        private String status;
        private String isBuy;
        private String isDel;
        private int isChangePlan;
        private int isTest;
        private String isForeignName;
        private TeacherInfos teacherInfos;
        private List<StudyStat> studyStats;
        private String name;
        private String end_commit_time;
        private int homeworkState;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getOriginPlanId() {
            return originPlanId;
        }

        public void setOriginPlanId(String originPlanId) {
            this.originPlanId = originPlanId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getStuCourseId() {
            return stuCourseId;
        }

        public void setStuCourseId(String stuCourseId) {
            this.stuCourseId = stuCourseId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getOutlineId() {
            return outlineId;
        }

        public String getOutLineId() {
            return outlineId;
        }

        public void setOutlineId(String outlineId) {
            this.outlineId = outlineId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanDay() {
            return planDay;
        }

        public void setPlanDay(String planDay) {
            this.planDay = planDay;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public int getIsChangePlan() {
            return isChangePlan;
        }

        public void setIsChangePlan(int isChangePlan) {
            this.isChangePlan = isChangePlan;
        }

        public int getIsTest() {
            return isTest;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public String getIsForeignName() {
            return isForeignName;
        }

        public void setIsForeignName(String isForeignName) {
            this.isForeignName = isForeignName;
        }

        public TeacherInfos getTeacherInfos() {
            return teacherInfos;
        }

        public void setTeacherInfos(TeacherInfos teacherInfos) {
            this.teacherInfos = teacherInfos;
        }

        public List<StudyStat> getStudyStats() {
            return studyStats;
        }

        public void setStudyStats(List<StudyStat> studyStats) {
            this.studyStats = studyStats;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_commit_time() {
            return end_commit_time;
        }

        public void setEnd_commit_time(String end_commit_time) {
            this.end_commit_time = end_commit_time;
        }

        public int getHomeworkState() {
            return homeworkState;
        }

        public void setHomeworkState(int homeworkState) {
            this.homeworkState = homeworkState;
        }
    }

    /**
     * The teachers of a plan: the lecturers and the tutors.
     */
    public static class TeacherInfos {
        private List<MasterTec> teacher;
        private List<CoachTec> counselor;

        public List<MasterTec> getTeacher() {
            return teacher;
        }

        public void setTeacher(List<MasterTec> teacher) {
            this.teacher = teacher;
        }

        public List<CoachTec> getCounselor() {
            return counselor;
        }

        public void setCounselor(List<CoachTec> counselor) {
            this.counselor = counselor;
        }
    }

    /**
     * A lecturer of a plan: the head image.
     */
    public static class MasterTec {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A tutor of a plan: type (7 is the exclusive tutor) and head image.
     */
    public static class CoachTec {
        private int type;
        private String img;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * The study state of one task of a plan: a task with sub-entries (dataInfo) shows those, any other shows itself; homework and attendance come as JSON.
     */
    public static class StudyStat {
        private int type;
        private int status;
        private String name;
        private String statusName;
        private String url;
        private String reportType;
        private String reportPublishTime;
        private String videoId;
        private List<ChapterStatusDetailEntity> dataInfo;
        private JSONObject homeworkInfo;
        private JSONObject kqInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getReportPublishTime() {
            return reportPublishTime;
        }

        public void setReportPublishTime(String reportPublishTime) {
            this.reportPublishTime = reportPublishTime;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public List<ChapterStatusDetailEntity> getDataInfo() {
            return dataInfo;
        }

        public void setDataInfo(List<ChapterStatusDetailEntity> dataInfo) {
            this.dataInfo = dataInfo;
        }

        public JSONObject getHomeworkInfo() {
            return homeworkInfo;
        }

        public void setHomeworkInfo(JSONObject homeworkInfo) {
            this.homeworkInfo = homeworkInfo;
        }

        public JSONObject getKqInfo() {
            return kqInfo;
        }

        public void setKqInfo(JSONObject kqInfo) {
            this.kqInfo = kqInfo;
        }
    }
}
