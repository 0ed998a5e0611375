/*
 * Carries the three ids that getQuestion posts as stu_cou_id, plan_id and unique_id. The student
 * id is not stored here, because getQuestion reads it from the logged-in user.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

public class QuestionRequest {
    private String stuCourseId;
    private String planId;
    private String uniqueId;

    public String getStuCourseId() {
        return stuCourseId;
    }

    public void setStuCourseId(String stuCourseId) {
        this.stuCourseId = stuCourseId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
