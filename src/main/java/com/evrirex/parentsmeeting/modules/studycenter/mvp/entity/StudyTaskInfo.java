package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * A group of tasks of a plan (live, after-class, reading...): its title and state, and its tasks as one list or split into standard and other tasks.
 */
public class StudyTaskInfo {
    private String title;
    private String taskIcon;
    private int taskType;
    private int status;
    private String statusName;
    private String hidden;
    private String finish;
    private String total;
    private List<StudyTask> list;
    private List<StudyTask> standard;
    private List<StudyTask> other;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<StudyTask> getList() {
        return list;
    }

    public void setList(List<StudyTask> list) {
        this.list = list;
    }

    public List<StudyTask> getStandard() {
        return standard;
    }

    public void setStandard(List<StudyTask> standard) {
        this.standard = standard;
    }

    public List<StudyTask> getOther() {
        return other;
    }

    public void setOther(List<StudyTask> other) {
        this.other = other;
    }

}
