package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The optional parameters of the unfinished-task page (its JSON extra): the task type to show
 * first, by name and id.
 */
public class UnfinishedParams {
    private String taskName;
    private String taskId;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
