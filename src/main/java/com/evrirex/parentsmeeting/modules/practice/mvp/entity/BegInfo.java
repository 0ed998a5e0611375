/*
 * Holds three string identifiers (chatpter, course and student course) with plain getters and
 * setters. Nothing is validated, so any field stays null until it is set.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

public class BegInfo {

    private String chatpterId;
    private String courseId;
    private String stuCourseId;

    public String getChatpterId() {
        return chatpterId;
    }

    public void setChatpterId(String chatpterId) {
        this.chatpterId = chatpterId;
    }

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
}
