package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The filter of the course list: the subjects and course states to choose from, whether the student has a course ("0" none), the tips and action shown then, and the type.
 */
public class CourseConfigResponse {
    private List<Card> subject;
    private List<Card> couStatus;
    private String hasCourse;
    private String tips;
    private String type;
    private Action action;

    public List<Card> getSubject() {
        return subject;
    }

    public void setSubject(List<Card> subject) {
        this.subject = subject;
    }

    public List<Card> getCouStatus() {
        return couStatus;
    }

    public void setCouStatus(List<Card> couStatus) {
        this.couStatus = couStatus;
    }

    public String getHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(String hasCourse) {
        this.hasCourse = hasCourse;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

}
