package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import java.io.Serializable;

/**
 * Description : 课程详情接口的课程信息（courseMsg）
 */
public class CourseDetailCourseMsg implements Serializable {
    /** 报名校验类型 */
    private int checkType;
    private String courseId;
    private String classId;
    private String gradeId;
    /** 分组id，没有时为 -1 */
    private int groupId;
    private String subjectId;
    /** 活动id */
    private String promotionId;
    /** 活动类型 */
    private int promotionType;
    /** 课程标题 */
    private String courseTitle;
    /** 副标题 */
    private String courseSubTitle;
    /** 课程类型 */
    private int courseType;
    /** 课程 H5 地址 */
    private String courseTouchUrl;
    /** 入学测地址 */
    private String examPath;
    /** 售卖状态 */
    private int saleStatus;
    /** 续报信息 */
    private String renewalInfo;
    /** 是否免费课 */
    private boolean freeCourse;
    /** 是否通过入学测 */
    private int isPassExam;
    private String batchIds;

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseTouchUrl() {
        return courseTouchUrl;
    }

    public void setCourseTouchUrl(String courseTouchUrl) {
        this.courseTouchUrl = courseTouchUrl;
    }

    public String getExamPath() {
        return examPath;
    }

    public void setExamPath(String examPath) {
        this.examPath = examPath;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getRenewalInfo() {
        return renewalInfo;
    }

    public void setRenewalInfo(String renewalInfo) {
        this.renewalInfo = renewalInfo;
    }

    public boolean isFreeCourse() {
        return freeCourse;
    }

    public void setFreeCourse(boolean freeCourse) {
        this.freeCourse = freeCourse;
    }

    public int getIsPassExam() {
        return isPassExam;
    }

    public void setIsPassExam(int isPassExam) {
        this.isPassExam = isPassExam;
    }

    public String getBatchIds() {
        return batchIds;
    }

    public void setBatchIds(String batchIds) {
        this.batchIds = batchIds;
    }

    /**
     * 是否通过入学测
     */
    public boolean isPassExam() {
        return isPassExam == 1;
    }

    /**
     * 不可报名：售卖状态 5 以下，以及 6、8、9、12（与课程详情的售卖状态同一套编码）
     */
    public boolean isUnable() {
        return saleStatus < 5 || saleStatus == 6 || saleStatus == 8 || saleStatus == 9
                || saleStatus == 12;
    }

    /**
     * 可以报名
     */
    public boolean isSignUpNow() {
        return saleStatus == 5;
    }

    /**
     * 预售交定金阶段
     */
    public boolean isPreSaleEarnest() {
        return saleStatus == 10;
    }

    /**
     * 需随时入学测
     */
    public boolean isPreExamAllTime() {
        return saleStatus == 16;
    }
}
