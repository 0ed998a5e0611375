package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import java.util.List;

/**
 * The unit list of an excellent English course: the course and student course, the unit being studied, the list position to scroll to, the units and the course's operation menu.
 */
public class UnitListEntity {
    private String courseId;
    private String courseName;
    private String stuCourseId;
    private String currentUnitId;
    private String position;
    private List<OutLines> outlineUnits;
    private List<OpFunctionEntity> opFunctionEntities;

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

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public String getCurrentUnitId() {
        return currentUnitId;
    }

    public void setCurrentUnitId(String currentUnitId) {
        this.currentUnitId = currentUnitId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<OutLines> getOutlineUnits() {
        return outlineUnits;
    }

    public void setOutlineUnits(List<OutLines> outlineUnits) {
        this.outlineUnits = outlineUnits;
    }

    public List<OpFunctionEntity> getOpFunctionEntities() {
        return opFunctionEntities;
    }

    public void setOpFunctionEntities(List<OpFunctionEntity> opFunctionEntities) {
        this.opFunctionEntities = opFunctionEntities;
    }

    /**
     * One unit: its id, name and state (1 open), with the state's text.
     */
    public static class OutLines {
        private String unitId;
        private String unitName;
        private int unitStatus;
        private String unitStatusName;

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

    }
}
