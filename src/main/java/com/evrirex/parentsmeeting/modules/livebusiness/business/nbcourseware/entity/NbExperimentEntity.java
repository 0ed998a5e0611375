/*
 * Carries one experiment's parameters between the drivers and NbCourseWareBll as a plain mutable
 * bean, with a getter and setter per field and no validation. The drivers fill the type, the
 * package, page, interaction and courseware ids, the live id and the planned start time. In live
 * mode they also fill the first resource id. Fields such as the token, URLs, name and answer state
 * keep Java defaults (null, 0, false) until a setter is called.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity;

/**
 * 纳笔实验实体
 */
public class NbExperimentEntity {

    /** 学生pid */
    private String pid;
    /** 3020基础pid**/
    private String resourceId;
    /** 实验类型 0 考试 1 自由 */
    private int experiType;
    /** 教师端 整場id 1培训 2测试 3直播 4回放 */
    private int bizId;
    /** 课程表id  planId和livePlanid任选其一  */
    private int planId;
    /**
     * Live id copied from the live info by both drivers.
     */
    private String liveId;
    /**   planId和livePlanid任选其一 */
    private long planSTime;

    /** 科目    chinese:语文  english:英语  math:数学  physics:物理  chemistry:化学  biology:生物  extra: */
    private String subjectId;
    /** 年级     junior:初中 senior:高中 */
    private String gradeId;
    /** 实验课件包id */
    private int packageId;
    /** 课件页码 多页数据用；分割 */
    private String pageIds;
    /** 课件交互id */
    private String interactId;
    /** 课件id */
    private int coursewareId;
    /** 完成状态 */
    private int isAnswer;
    /** 纳笔实验 也就是 试验名称 id  */
    private int experimentId;
    /**  实验名称 */
    private String experimentName;
    /**  nb_token 纳笔实验必填参数 */
    private String nbToken;
    /**  实验地址 */
    private String experimentUrl;
    /**  结果页地址 */
    private  String resultUrl;
    /**  回看 ，true则答一题 false则不答一题 直播不传,默认false */
    private boolean isPlayback;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Only the live driver sets this, and it keeps the first id of a comma-separated list; the
     * playback driver leaves it unset.
     */
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Values correspond to NB_EXPERITYPE_EXAM and NB_EXPERITYPE_FREE in NbConifg.
     */
    public int getExperitype() {
        return experiType;
    }

    public void setExperitype(int experitype) {
        this.experiType = experitype;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * Stored unsplit, exactly as received.
     */
    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    /**
     * Filled from interactionId during playback and from interactId in live payloads.
     */
    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public void setExperimentName(String experimentName) {
        this.experimentName = experimentName;
    }

    public String getNbToken() {
        return nbToken;
    }

    public void setNbToken(String nbToken) {
        this.nbToken = nbToken;
    }

    public String getExperimentUrl() {
        return experimentUrl;
    }

    public void setExperimentUrl(String experimentUrl) {
        this.experimentUrl = experimentUrl;
    }

    /**
     * Defaults to false; the drivers pass playback mode to NbCourseWareBll's constructor instead
     * of setting this.
     */
    public boolean isPlayback() {
        return isPlayback;
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }

    public int getExperimentId() {
        return experimentId;
    }

    public void setExperimentId(int experimentId) {
        this.experimentId = experimentId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Copied from the live info's getsTime() by both drivers.
     */
    public long getPlanSTime() {
        return planSTime;
    }

    public void setPlanSTime(long planSTime) {
        this.planSTime = planSTime;
    }
}
