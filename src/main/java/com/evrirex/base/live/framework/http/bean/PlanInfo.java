/*
 * Holds the basic plan data for one live lesson: identity, start and end times, subject and grade,
 * mode, pattern and type codes. Most accessors are plain field reads and writes; two derive
 * values, getStuCouIdInt parsing the student course id string and getBizId mapping type to a bizId
 * code. The start time has two accessor pairs over one field, and the end time is reached through
 * EndTime accessors over etime. toString prints only the first group of fields.
 */
package com.evrirex.base.live.framework.http.bean;

import com.evrirex.lib.frameutils.string.XesConvertUtils;

/**
 * 直播间基础数据，拼装返回后的数据
 */
public class PlanInfo {

    private String id;//课程计划id
    private String name;//名称
    private int mode;//直播模式 0:实录, 1、2、直播
    private int pattern;//学习方式 1.小班 2.大班 3:家广
    /**
     * Read and written both by getSTime/setSTime and by getStime/setStime, so either pair changes
     * the same value.
     */
    private long stime;//上课时间
    /**
     * Exposed through getEndTime and setEndTime rather than accessors named after etime.
     */
    private long etime;//下课时间
    private String subjectIds;//学科意义
    private String subjectName;//学科名称
    private String gradeIds;//年级意义
    private String gradeName;//年级名称
    private String notice;
    private int creatorId;
    private int classLiveType;//2013 单词 3. 阅读 4.小留声机
    private int sortFlag;//1. 智能体验课
    private int type;//0:录播直播, 1、2、家广
    private int stuNumLevel;
    private int livePreviewEnable;
    private String liveTypeId;//1: 文理,2.小学.3.初中, 4.通用.6.新文理 5.企微
    private int subPattern;//1.体验
    private int batchId;//直播批次
    private int unitId;//课程单元ID
    /**
     * The stored value is not what callers get back: getBizId recomputes it from type on each
     * call.
     */
    private int bizId;//0:双路流，3:三分屏。2:四分屏
    /**
     * Exposed as isLiveRecord() and setLiveRecord(), following the boolean accessor naming.
     */
    private boolean isLiveRecord;
    private String stuCouId;//学生课程ID
    private int inspectStyleSwitch;
    private int outlineId;
    private int scene;//课程计划类型
    private int status;
    private int operation;

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    /**
     * Parses stuCouId into an int, passing 0 to XesConvertUtils.tryParseInt as the fallback value;
     * getStuCouId still returns the raw string.
     */
    public int getStuCouIdInt(){
        return XesConvertUtils.tryParseInt(stuCouId,0);
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /**
     * Same field as getStime below; the two differ only in capitalization.
     */
    public long getSTime() {
        return stime;
    }

    public void setSTime(long sTime) {
        this.stime = sTime;
    }

    public long getEndTime() {
        return etime;
    }

    public void setEndTime(long endTime) {
        this.etime = endTime;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeIds() {
        return gradeIds;
    }

    public void setGradeIds(String gradeIds) {
        this.gradeIds = gradeIds;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getSubPattern() {
        return subPattern;
    }

    public void setSubPattern(int subPattern) {
        this.subPattern = subPattern;
    }

    public boolean isLiveRecord() {
        return isLiveRecord;
    }

    public void setLiveRecord(boolean liveRecord) {
        isLiveRecord = liveRecord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Derives the code from type: type 3 gives 3, type 2 gives 2, and any other type, such as 0 or
     * 1, gives 0. The result is also written into the bizId field, so a value passed to setBizId
     * is replaced on the next call and only code reading the field directly sees it.
     */
    public int getBizId() {
        bizId = type;
        if (type == 3) {
            bizId = 3;
        } else if (type == 2) {
            bizId = 2;
        } else {
            bizId = 0;
        }
        return bizId;
    }

    /**
     * Whatever is stored here is overwritten by the next getBizId call, which recomputes from
     * type.
     */
    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Same field as getSTime above.
     */
    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getClassLiveType() {
        return classLiveType;
    }

    public void setClassLiveType(int classLiveType) {
        this.classLiveType = classLiveType;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public int getStuNumLevel() {
        return stuNumLevel;
    }

    public void setStuNumLevel(int stuNumLevel) {
        this.stuNumLevel = stuNumLevel;
    }

    public int getLivePreviewEnable() {
        return livePreviewEnable;
    }

    public void setLivePreviewEnable(int livePreviewEnable) {
        this.livePreviewEnable = livePreviewEnable;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public int getInspectStyleSwitch() {
        return inspectStyleSwitch;
    }

    public void setInspectStyleSwitch(int inspectStyleSwitch) {
        this.inspectStyleSwitch = inspectStyleSwitch;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * Prints the fields from id through liveTypeId; subPattern, batchId, unitId, bizId,
     * isLiveRecord, stuCouId, inspectStyleSwitch, outlineId, scene, status and operation are not
     * included.
     */
    @Override
    public String toString() {
        return "PlanInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", mode=" + mode +
                ", pattern=" + pattern +
                ", stime=" + stime +
                ", etime=" + etime +
                ", subjectIds='" + subjectIds + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", gradeIds='" + gradeIds + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", notice='" + notice + '\'' +
                ", creatorId=" + creatorId +
                ", classLiveType=" + classLiveType +
                ", sortFlag=" + sortFlag +
                ", type=" + type +
                ", stuNumLevel=" + stuNumLevel +
                ", livePreviewEnable=" + livePreviewEnable +
                ", liveTypeId='" + liveTypeId + '\'' +
                '}';
    }

}
