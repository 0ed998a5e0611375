/*
 * Carries string identifiers for a middle-school plan-list entry: a code, course, plan,
 * student-course and subject ids, and a `from` source. It has plain accessors and a toString that
 * lists every field.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool;

public class MiddleSchoolPlanListEnterEntity {

    /**
     * code : 1000
     * courseId : c147954
     * planId : 13571
     * stuCouId : 147954
     * subjectId : 1
     */

    private String code;
    /**
     * Every id is kept as a String, so no numeric parsing or validation happens in this class.
     */
    private String courseId;
    private String planId;
    private String stuCouId;
    private String subjectId;
    /**
     * Source value; its setter sits after toString but behaves like the other setters.
     */
    private String from;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Each field is printed inside single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "MiddleSchoolPlanListEnterEntity{" +
                "code='" + code + '\'' +
                ", courseId='" + courseId + '\'' +
                ", planId='" + planId + '\'' +
                ", stuCouId='" + stuCouId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", from='" + from + '\'' +
                '}';
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
