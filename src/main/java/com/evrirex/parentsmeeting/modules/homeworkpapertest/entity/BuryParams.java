/*
 * Serializable holder of seven string identifiers whose getters and setters each turn null into an
 * empty string, so readers never see null.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.io.Serializable;

/**
 * Serializable lets an instance travel as a single Bundle or Intent extra.
 */
public class BuryParams implements Serializable {
    private String classId;
    private String planId;
    private String catalogId;
    private String stuCouId;
    private String courseId;
    private String subjectId;
    private String businessType;

    /**
     * The setter already stores "" for null, so this check matters only while the field still
     * holds its default null; a fresh instance returns "" here.
     */
    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    /**
     * Passing null stores "", so a later getter returns "" rather than null.
     */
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

    public String getSubjectId() {
        return subjectId == null ? "" : subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId == null ? "" : subjectId;
    }

    public String getBusinessType() {
        return businessType == null ? "" : businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType == null ? "" : businessType;
    }
}
