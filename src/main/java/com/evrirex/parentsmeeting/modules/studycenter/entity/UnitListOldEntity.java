package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.List;

/**
 * The unit list of an older excellent-English course (CourseInfoHttpResponseParser): the course, its units and the current unit, and the states of the course menu (adjust, change plan, records, delay, return; 1 is on) with the message shown instead.
 */
public class UnitListOldEntity {
    private String courseId;
    private String stuCourseId;
    private String courseName;
    private String oldCourseId;
    private String currentUnitId;
    private String currentLastendDate;
    private List<OutLines> outlineUnits;
    private int adjustStatus;
    private int changePlanStatus;
    private int existRecord;
    private int delayCourseStatus;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getOldCourseId() {
        return oldCourseId;
    }

    public void setOldCourseId(String oldCourseId) {
        this.oldCourseId = oldCourseId;
    }

    public String getCurrentUnitId() {
        return currentUnitId;
    }

    public void setCurrentUnitId(String currentUnitId) {
        this.currentUnitId = currentUnitId;
    }

    public String getCurrentLastendDate() {
        return currentLastendDate;
    }

    public void setCurrentLastendDate(String currentLastendDate) {
        this.currentLastendDate = currentLastendDate;
    }

    public List<OutLines> getOutlineUnits() {
        return outlineUnits;
    }

    public void setOutlineUnits(List<OutLines> outlineUnits) {
        this.outlineUnits = outlineUnits;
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

    public int getExistRecord() {
        return existRecord;
    }

    public void setExistRecord(int existRecord) {
        this.existRecord = existRecord;
    }

    public int getDelayCourseStatus() {
        return delayCourseStatus;
    }

    public void setDelayCourseStatus(int delayCourseStatus) {
        this.delayCourseStatus = delayCourseStatus;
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
     * A unit of the course: its id, name, state (1 is drawn red) and index.
     */
    public static class OutLines {
        private String unitId;
        private String unitName;
        private int unitStatus;
        private String unitStatusName;
        private int nonInx;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getUnitStatus() {
            return unitStatus;
        }

        public void setUnitStatus(int unitStatus) {
            this.unitStatus = unitStatus;
        }

        public String getUnitStatusName() {
            return unitStatusName;
        }

        public void setUnitStatusName(String unitStatusName) {
            this.unitStatusName = unitStatusName;
        }

        public int getNonInx() {
            return nonInx;
        }

        public void setNonInx(int nonInx) {
            this.nonInx = nonInx;
        }
    }
}
