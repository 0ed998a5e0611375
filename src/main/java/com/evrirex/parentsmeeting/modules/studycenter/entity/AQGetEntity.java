/*
 * Carries eight string identifiers as a plain value holder with no behavior beyond its accessors.
 * Every getter and setter turns null into the empty string, so no getter returns null, whether a
 * field was never set or was set to null. Callers therefore cannot tell an absent identifier from
 * an empty one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

public class AQGetEntity {

    private String mcubeId;
    private String planId;
    private String stuCouId;
    private String catalogId;
    private String classId;
    private String courseId;
    private String gradeId;
    private String subjectId;

    /**
     * Returns "" rather than null for an unset id; a new instance gives "" here before setMcubeId
     * is ever called.
     */
    public String getMcubeId() {
        return mcubeId == null ? "" : mcubeId;
    }

    /**
     * Normalizing on write as well as on read means the field holds "" after setMcubeId(null), and
     * the same pattern repeats in each setter below.
     */
    public void setMcubeId(String mcubeId) {
        this.mcubeId = mcubeId == null ? "" : mcubeId;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId == null ? "" : planId;
    }

    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId == null ? "" : stuCouId;
    }

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public void setClassId(String classId) {
        this.classId = classId == null ? "" : classId;
    }

    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId == null ? "" : courseId;
    }

    public String getGradeId() {
        return gradeId == null ? "" : gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId == null ? "" : gradeId;
    }

    public String getSubjectId() {
        return subjectId == null ? "" : subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId == null ? "" : subjectId;
    }


}
