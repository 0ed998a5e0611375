/*
 * Session state for a reading plan: the plan identifiers, an ordered list of chapter tasks, and
 * the index of the current task. CourseWareOption reads PlanInfo to build its requests. It also
 * compares currentIndex with the list's last position to flag the final task. The list is stored
 * and returned by reference, so changes made through getTaskList are seen by anyone sharing this
 * object.
 */
package com.evrirex.parentsmeeting.modules.readpartner.data;

import com.evrirex.parentsmeeting.modules.readpartner.event.ExicEvent;

import java.util.ArrayList;

public class ReadPartnerData {

    /**
     * Position in taskList of the current task. CourseWareOption treats size() - 1 as the last
     * task: with three tasks, index 2 is sent as isLast = 1.
     */
    private int currentIndex;
    /**
     * Tasks in play order; nothing here checks for null, so callers that read size() need a
     * non-null list.
     */
    private ArrayList<ChapterItem> taskList;
    private PlanInfo planInfo;

    public ReadPartnerData(int currentIndex, ArrayList<ChapterItem> taskList, PlanInfo planInfo) {
        this.currentIndex = currentIndex;
        this.taskList = taskList;
        this.planInfo = planInfo;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ArrayList<ChapterItem> getTaskList() {
        return taskList;
    }

    public void setTaskList(ArrayList<ChapterItem> taskList) {
        this.taskList = taskList;
    }


    /**
     * Plan-wide identifiers shared by every task; CourseWareOption copies all five values into its
     * fetch and finish request bodies.
     */
    public static class PlanInfo {

        private int courseId;
        // 学生课程ID
        private String stuCouId;
        private boolean isGame;
        private int planId;
        /**
         * Sent both when fetching course ware and inside the finish request.
         */
        private int previewPlanId;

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

        public boolean isGame() {
            return isGame;
        }

        public void setGame(boolean game) {
            isGame = game;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getPreviewPlanId() {
            return previewPlanId;
        }

        public void setPreviewPlanId(int previewPlanId) {
            this.previewPlanId = previewPlanId;
        }
    }

    /**
     * One task of the plan; taskId is sent as cubeId when course ware is fetched and as taskId
     * when it is finished, and taskType is echoed in the finish request.
     */
    public static class ChapterItem {

        // 类型 1=绘本 2=课件 3=晨读内容 4=解锁牌子
        private int taskType;
        // 任务时候file id
        private String taskId;
        // 任务文件
        private String taskUrl;
        // 任务名称
        private String taskName;
        // 任务封面
        private String taskIcon;

        /**
         * Honour result kept as an ExicEvent so the repeat flag and honour list stay together; it
         * is null until set.
         */
        private ExicEvent honourData;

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

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public String getTaskUrl() {
            return taskUrl;
        }

        public void setTaskUrl(String taskUrl) {
            this.taskUrl = taskUrl;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public ExicEvent getHonourData() {
            return honourData;
        }

        public void setHonourData(ExicEvent honourData) {
            this.honourData = honourData;
        }
    }
}
