package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The study tasks of a page of days (StudyTaskResponse.tasks, read with Gson): the lessons, the first and last day of the page (the dates of the next pull and load-more), the position to scroll to and the tip shown when empty.
 */
public class StudyInfo {
    private List<StudyDetailInfo> list;
    private String startDay;
    private String endDay;
    private String position;
    private String tips;

    public List<StudyDetailInfo> getList() {
        return list;
    }

    public void setList(List<StudyDetailInfo> list) {
        this.list = list;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
