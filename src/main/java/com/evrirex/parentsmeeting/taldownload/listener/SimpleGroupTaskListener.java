/*
 * Abstract adapter that gives empty bodies to the task-group listener callbacks, so a subclass
 * overrides only the single-task or whole-group events it cares about. The group callbacks receive
 * running totals such as the summed percent and sizes, or the current and total task counts, and
 * ignore them unless overridden.
 */
package com.evrirex.parentsmeeting.taldownload.listener;

import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskGroupListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.util.List;

public abstract class SimpleGroupTaskListener<TASK extends AbsTask> implements ITaskGroupListener<TASK> {

    @Override
    public void onPre(TASK task) {
    }

    @Override
    public void onWait(TASK task) {
    }

    @Override
    public void onTaskStart(TASK task) {
    }

    @Override
    public void onTaskResume(TASK task) {
    }

    @Override
    public void onTaskRunning(TASK task, String fIndex, long fSize) {
    }

    @Override
    public void onTaskGroupRunning(List<TASK> taskGroup, TASK currTask, double sumPercent, long sumSize, long sumTotalSize
    ) {

    }
    @Override
    public void onTaskGroupCount(TASK currTask, double sumPercent, int groupCurrentCount, int groupTotalCount, double percent,long fSize ,long totalSize) {

    }

    @Override
    public void onTaskStop(TASK task) {
    }

    @Override
    public void onTaskCancel(TASK task) {
    }

    @Override
    public void onTaskFail(TASK task, String exception) {
    }

    /**
     * Failure overload that also carries a retry count; like the other onTaskFail, it does nothing
     * unless overridden.
     */
    @Override
    public void onTaskFail(TASK task, int retryCount, String exception) {

    }

    @Override
    public void onTaskComplete(TASK task) {
    }

    @Override
    public void onTaskGroupComplete(List<TASK> taskGroup) {
    }

}
