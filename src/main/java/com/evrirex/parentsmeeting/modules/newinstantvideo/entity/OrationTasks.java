/*
 * Gson-mapped task list for a course: title status and index, treasure box details, activity info,
 * course ID, maximum plan count, video element switches and the list of OrationTask. Besides its
 * accessors, it counts all tasks, counts finished ones (recorde status 1) and tells whether a
 * plan's task has been recorded. A null list counts as empty throughout.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrationTasks {
    @SerializedName("title_status")
    private String titleStatus;
    @SerializedName("title_index")
    private String titleIndex;
    @SerializedName("box_detail")
    private OrationTreasure boxDetail;
    @SerializedName("activity_info")
    private OrationActivityInfo activityInfo;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("max_plan_num")
    private int maxPlanNum;

    public int getMaxPlanNum() {
        return maxPlanNum;
    }

    public void setMaxPlanNum(int maxPlanNum) {
        this.maxPlanNum = maxPlanNum;
    }

    public OrationTreasure getBoxDetail() {
        return boxDetail;
    }

    public void setBoxDetail(OrationTreasure boxDetail) {
        this.boxDetail = boxDetail;
    }

    public OrationActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(OrationActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<OrationTask> getList() {
        return list;
    }

    public void setList(List<OrationTask> list) {
        this.list = list;
    }

    /**
     * Declared below its accessors, but mapped from "list" like the other annotated fields; its
     * position in the class makes no difference to Gson.
     */
    @SerializedName("list")
    private List<OrationTask> list;

    public int getTaskNum() {
        return list == null ? 0 : list.size();
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(String titleIndex) {
        this.titleIndex = titleIndex;
    }

    public String getTitleStatus() {
        return titleStatus;
    }

    public void setTitleStatus(String titleStatus) {
        this.titleStatus = titleStatus;
    }

    @SerializedName("video_element_switch")
    private OratorPlayElementSwitch videoElementSwitch;
    public OratorPlayElementSwitch getVideoElementSwitch() {
        return videoElementSwitch;
    }

    public void setVideoElementSwitch(OratorPlayElementSwitch videoElementSwitch) {
        this.videoElementSwitch = videoElementSwitch;
    }

    public int getFinishedTaskNum() {
        int finished = 0;
        // Only recorde status 1 counts as finished; every other status is skipped.
        if (list != null) {
            for (OrationTask task : list) {
                if (task.getRecordeStatus() == 1) {
                    finished++;
                }
            }
        }
        return finished;
    }

    /**
     * Only the first task with this plan ID is checked. For example, two tasks for plan 7 with
     * statuses 0 and then 1 give false, because the loop stops at the first. An unknown plan ID
     * also gives false.
     */
    public boolean isTaskHasRecorded(int planId){
        boolean result = false;
        if (list != null && list.size() != 0) {
            for(OrationTask task : list){
                if(task.getPlanId() == planId){
                    if(task.getRecordeStatus() == 1){
                        result = true;
                    }
                    break;
                }
            }
        }
        return result;
    }


}
