package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一篇背诵的内容与所属课程：标题、正文（及原文）、音频、配图、是否有框架模式，以及学生、课程、课次、任务和文章 id
 * Serializable，因为它随 Bundle 在背诵的几个页面间传递
 */
public class EnglishReadRctHelpEntity implements Serializable {

    private String stuId;
    private String stuCouId;
    private String courseId;
    private String planId;
    private String taskId;
    private String textId;
    private String title;
    private String body;
    private String originalBody;
    private String audio;
    private int hasFrame;
    private List<String> mImageUrls;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOriginalBody() {
        return originalBody;
    }

    public void setOriginalBody(String originalBody) {
        this.originalBody = originalBody;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getHasFrame() {
        return hasFrame;
    }

    public void setHasFrame(int hasFrame) {
        this.hasFrame = hasFrame;
    }

    public List<String> getmImageUrls() {
        return mImageUrls;
    }

    public void setmImageUrls(List<String> mImageUrls) {
        this.mImageUrls = mImageUrls;
    }
}
