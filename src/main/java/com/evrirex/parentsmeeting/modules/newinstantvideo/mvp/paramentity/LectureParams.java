package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity;

/**
 * 讲座页参数（JSON 传递）：场次编号、场次序号与名称、任务编号
 */
public class LectureParams extends MainParams {
    private String planId;
    private String planSort;
    private String planName;
    private String planSortName;
    private String taskId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanSort() {
        return planSort;
    }

    public void setPlanSort(String planSort) {
        this.planSort = planSort;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanSortName() {
        return planSortName;
    }

    public void setPlanSortName(String planSortName) {
        this.planSortName = planSortName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
