package com.evrirex.parentsmeeting.modules.freecourse.entity;

import com.evrirex.common.base.BaseEntity;

/**
 * 一节直播体验课：课程、讲次、老师、直播时间、状态、预约人数和直播人数
 */
public class LiveExpeEntity extends BaseEntity {
    private String courseId;
    private String planId;
    private String courseName;
    private int status;
    private String liveImgUrl;
    private String teacher;
    private String name;
    private String day;
    private String liveStartDay;
    private String start_time;
    private String end_time;
    private String reservationNum;
    private String liveNum;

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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLiveStartDay() {
        return liveStartDay;
    }

    public void setLiveStartDay(String liveStartDay) {
        this.liveStartDay = liveStartDay;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getReservationNum() {
        return reservationNum;
    }

    public void setReservationNum(String reservationNum) {
        this.reservationNum = reservationNum;
    }

    public String getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(String liveNum) {
        this.liveNum = liveNum;
    }
}
