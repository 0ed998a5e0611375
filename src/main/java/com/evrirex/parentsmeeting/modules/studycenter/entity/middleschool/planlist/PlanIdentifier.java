package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

/**
 * Names a plan card of the precision-learning list (its plan id and card type) and, once a task
 * of it is opened, that task (task type and unique id); sent with the page jump and used to find
 * the card to refresh on return.
 */
public class PlanIdentifier {
    private String planId;
    private int type;
    private int taskType;
    private String taskUniqId;

    public PlanIdentifier(String planId, int type) {
        this.planId = planId;
        this.type = type;
    }

    public String getPlanId() {
        return planId;
    }

    public int getType() {
        return type;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskUniqId() {
        return taskUniqId;
    }

    public void setTaskUniqId(String taskUniqId) {
        this.taskUniqId = taskUniqId;
    }
}
