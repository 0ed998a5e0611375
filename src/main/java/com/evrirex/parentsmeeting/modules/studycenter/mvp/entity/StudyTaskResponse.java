/*
 * Holds one study-task response as plain fields: a cover point string, a list of Headline items,
 * the task data as a StudyInfo, a count string for text, and an ABTest string. Each getter returns
 * its field as stored, so unset values read as null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

public class StudyTaskResponse {
    //背后图片

    private String coverPoint;
    //提醒挂件
    private List<Headline> headline;
    //学习任务
    private StudyInfo tasks;
    //后面接任务还有几个（用于文案）
    private String notFinishTasks;
    /**
     * The only field named in capitals; its accessors are getABTest and setABTest.
     */
    private  String ABTest;

    public String getCoverPoint() {
        return coverPoint;
    }

    public void setCoverPoint(String coverPoint) {
        this.coverPoint = coverPoint;
    }

    public List<Headline> getHeadline() {
        return headline;
    }

    public void setHeadline(List<Headline> headline) {
        this.headline = headline;
    }

    public StudyInfo getTasks() {
        return tasks;
    }

    public void setTasks(StudyInfo tasks) {
        this.tasks = tasks;
    }

    public String getNotFinishTasks() {
        return notFinishTasks;
    }

    public void setNotFinishTasks(String notFinishTasks) {
        this.notFinishTasks = notFinishTasks;
    }

    public String getABTest(){
        return  ABTest;
    }

    public void setABTest(String ABTest){
        this.ABTest=ABTest;
    }
}
