package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.util.List;

/**
 * Course card of the inquiry result page: the course, its teacher, background images and lives.
 */
public class InquiryCourseCardEntity {
    private String cardTitle;
    private String courseId;
    private String courseName;
    private String teacherName;
    private String teacherAvatar;
    private String teacherSchool;
    private String bgImgUrl1;
    private String bgImgUrl2;
    private List<InquiryCourseLiveEntity> liveList;

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherSchool() {
        return teacherSchool;
    }

    public void setTeacherSchool(String teacherSchool) {
        this.teacherSchool = teacherSchool;
    }

    public String getBgImgUrl1() {
        return bgImgUrl1;
    }

    public void setBgImgUrl1(String bgImgUrl1) {
        this.bgImgUrl1 = bgImgUrl1;
    }

    public String getBgImgUrl2() {
        return bgImgUrl2;
    }

    public void setBgImgUrl2(String bgImgUrl2) {
        this.bgImgUrl2 = bgImgUrl2;
    }

    public List<InquiryCourseLiveEntity> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<InquiryCourseLiveEntity> liveList) {
        this.liveList = liveList;
    }


}
