package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.io.Serializable;

/**
 * The answer of a plan change check: status 1 means both plans were read; the old plan is the
 * present one, the new plan the one to move to.
 */
public class AdjustCoursePlanEntity implements Serializable {
    private int status;
    private int type;
    private String msg;
    private StudyChapterTaskEntity oldPlanEntity;
    private StudyChapterTaskEntity newPlanEntity;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StudyChapterTaskEntity getOldPlanEntity() {
        return oldPlanEntity;
    }

    public void setOldPlanEntity(StudyChapterTaskEntity oldPlanEntity) {
        this.oldPlanEntity = oldPlanEntity;
    }

    public StudyChapterTaskEntity getNewPlanEntity() {
        return newPlanEntity;
    }

    public void setNewPlanEntity(StudyChapterTaskEntity newPlanEntity) {
        this.newPlanEntity = newPlanEntity;
    }
}
