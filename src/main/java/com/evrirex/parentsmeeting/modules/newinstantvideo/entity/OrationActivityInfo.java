package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 演讲任务所属的活动：活动 id 与名称（上传时以 activity_id / activity_name 回传）
 */
public class OrationActivityInfo {
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("activity_name")
    private String activityName;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
