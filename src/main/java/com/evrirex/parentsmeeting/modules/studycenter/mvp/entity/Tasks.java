/*
 * Groups the task slots of a study response: three single StudyTaskInfo slots, a list of StudyTask
 * items and a list of StudyTaskInfo items. Each slot has a plain getter and setter with no
 * defaults, so an unset slot or list reads as null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

public class Tasks {
    //直播  听课
    private StudyTaskInfo liveTask;
    //课后  练习
    private StudyTaskInfo afterTask;
    //伴读任务
    private StudyTaskInfo accompanyReadTask;
    /**
     * The only slot typed StudyTask rather than StudyTaskInfo; it has no comment of its own and
     * can be null when unset.
     */
    private List<StudyTask> otherTask;
    //统一任务
    private List<StudyTaskInfo> unityTask;

    public StudyTaskInfo getLiveTask() {
        return liveTask;
    }

    public void setLiveTask(StudyTaskInfo liveTask) {
        this.liveTask = liveTask;
    }

    public StudyTaskInfo getAfterTask() {
        return afterTask;
    }

    public void setAfterTask(StudyTaskInfo afterTask) {
        this.afterTask = afterTask;
    }

    public List<StudyTask> getOtherTask() {
        return otherTask;
    }

    public void setOtherTask(List<StudyTask> otherTask) {
        this.otherTask = otherTask;
    }

    public StudyTaskInfo getAccompanyReadTask() {
        return accompanyReadTask;
    }

    public void setAccompanyReadTask(StudyTaskInfo accompanyReadTask) {
        this.accompanyReadTask = accompanyReadTask;
    }

    public List<StudyTaskInfo> getUnityTask() {
        return unityTask;
    }

    public void setUnityTask(List<StudyTaskInfo> unityTask) {
        this.unityTask = unityTask;
    }
}
