package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 成长档案中的一讲：场次名称、是否选中（0 未选中）与录制状态（1 已录）；可复制出一份改选中状态
 */
public class OratorOrationRecord implements Cloneable {
    private String planSortName;
    private int selected;
    private int status;
    // the lecture's keys: the record is handed to OrationLectureActivity as its LectureParams JSON
    private String planId;
    private String planSort;
    private String planName;
    private String taskId;

    public String getPlanSortName() {
        return planSortName;
    }

    public void setPlanSortName(String planSortName) {
        this.planSortName = planSortName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public OratorOrationRecord clone() {
        try {
            return (OratorOrationRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
