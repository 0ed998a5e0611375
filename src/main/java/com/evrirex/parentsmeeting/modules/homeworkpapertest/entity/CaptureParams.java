package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 拍照提交（作业、学习笔记、打卡）页面收到的 JSON 参数（extrakey_jsonparam）
 */
public class CaptureParams {
    private String stuId;
    private String stuCouId;
    private String courseId;
    private String businessType;
    private String maxImgNum;
    private String taskTitle;
    private String taskContent;
    private String habit_task_id;
    private String item_id;
    private String creator_id;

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getMaxImgNum() {
        return maxImgNum;
    }

    public void setMaxImgNum(String maxImgNum) {
        this.maxImgNum = maxImgNum;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getHabit_task_id() {
        return habit_task_id;
    }

    public void setHabit_task_id(String habit_task_id) {
        this.habit_task_id = habit_task_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
}
