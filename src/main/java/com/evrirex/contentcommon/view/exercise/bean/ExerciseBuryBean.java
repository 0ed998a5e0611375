package com.evrirex.contentcommon.view.exercise.bean;

import java.io.Serializable;

/**
 * 练习卡片埋点参数
 */
public class ExerciseBuryBean implements Serializable {
    private String broadcast_sheet_id;
    private String close_type;
    private String con_type;
    private String course_id;
    private String item_id;
    private String question_video_type;
    private String trigger_type;

    public String getBroadcast_sheet_id() {
        return broadcast_sheet_id;
    }

    public void setBroadcast_sheet_id(String broadcast_sheet_id) {
        this.broadcast_sheet_id = broadcast_sheet_id;
    }

    public String getClose_type() {
        return close_type;
    }

    public void setClose_type(String close_type) {
        this.close_type = close_type;
    }

    public void setCon_type(String con_type) {
        this.con_type = con_type;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getQuestion_video_type() {
        return question_video_type;
    }

    public void setQuestion_video_type(String question_video_type) {
        this.question_video_type = question_video_type;
    }

    public String getTrigger_type() {
        return trigger_type;
    }

    public void setTrigger_type(String trigger_type) {
        this.trigger_type = trigger_type;
    }
}
