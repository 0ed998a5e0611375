/*
 * Request body for finishing a reading task. The outer object holds course, student, plan and
 * business ids. The nested TaskSubmitRequest goes under the key "taskBanduFinishReq". Fields
 * without an annotation use their own names as JSON keys.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

import com.google.gson.annotations.SerializedName;

public class ReadSubmitRequestEntry {

    /**
     * The key uses "Bandu" with a lowercase d; changing its case would stop the server from
     * finding the nested object.
     */
    @SerializedName(value = "taskBanduFinishReq")
    private TaskSubmitRequest submitRequest;

    // 课程 ID
    private int courseId;

    // 学生课程 ID
    private String stuCouId;

    // 业务 ID
    private int bizId;

    // 学生 ID
    private int stuId;

    // 计划 ID
    private int planId;

    // 业务类型
    private int businessType;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public TaskSubmitRequest getSubmitRequest() {
        return submitRequest;
    }

    public void setSubmitRequest(TaskSubmitRequest submitRequest) {
        this.submitRequest = submitRequest;
    }

    /**
     * Task-level fields sent inside "taskBanduFinishReq"; ints left unset are sent as 0 and isGame
     * as false.
     */
    public static class TaskSubmitRequest {
        // 任务 ID
        private String taskId;

        // 预习计划ID
        private int previewPlanId;

        // 是否是最后一个任务
        private int isLastTask;

        // 任务类型
        private int taskType;

        // 是否是游戏内容
        private boolean isGame;

        public boolean isGame() {
            return isGame;
        }

        public void setGame(boolean game) {
            isGame = game;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public int getPreviewPlanId() {
            return previewPlanId;
        }

        public void setPreviewPlanId(int previewPlanId) {
            this.previewPlanId = previewPlanId;
        }

        public int getIsLastTask() {
            return isLastTask;
        }

        public void setIsLastTask(int isLastTask) {
            this.isLastTask = isLastTask;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
