package com.evrirex.parentsmeeting.taldownload.iInterface;

import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.util.List;

/**
 * Adds whole-group progress and counts on top of the per-task callbacks.
 */
public interface ITaskGroupListener<TASK extends AbsTask> extends ITaskListener<TASK> {

    void onTaskGroupRunning(List<TASK> allTask, TASK nowTask, double percent, long groupCurrentSize, long groupTotalSize);

    void onTaskGroupComplete(List<TASK> groupTask);

    /**
     * 任务数统计
     * @param nowTask 当前任务
     * @param countPercent 任务数完成百分比
     * @param groupCurrentCount 当前任务数
     * @param groupTotalCount 总任务数
     * @param currPercent 当前任务完成百分比
     */
    void onTaskGroupCount(TASK nowTask, double countPercent, int groupCurrentCount,
                          int groupTotalCount, double currPercent, long groupCurrentProcess, long groupTotalSize);

    /**
     * Overload of ITaskListener.onTaskFail with a code; overriding one does not affect the other.
     */
    void onTaskFail(TASK abstask, int code, String error);

}
