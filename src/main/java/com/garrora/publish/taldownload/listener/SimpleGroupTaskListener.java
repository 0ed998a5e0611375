/*
 * Adapter that implements every ITaskGroupListener and ITaskListener callback with an empty body,
 * so a subclass overrides only the events it needs. It is abstract although it declares no
 * abstract method, so it can only be used through a subclass.
 */
package com.garrora.publish.taldownload.listener;

import com.garrora.publish.taldownload.iInterface.ITaskGroupListener;
import com.garrora.publish.taldownload.task.AbsTask;

import java.util.List;

public abstract class SimpleGroupTaskListener<TASK extends AbsTask> implements ITaskGroupListener<TASK> {
    /**
     * Group-wide byte progress; discarded unless overridden.
     */
    @Override
    public void onTaskGroupRunning(List<TASK> allTask, TASK nowTask, double percent, long groupCurrentSize, long groupTotalSize) {

    }

    @Override
    public void onTaskGroupComplete(List<TASK> groupTask) {

    }

    /**
     * Count-based group progress together with the current task's percent; discarded unless
     * overridden.
     */
    @Override
    public void onTaskGroupCount(TASK nowTask, double countPercent, int groupCurrentCount, int groupTotalCount, double currPercent, long groupCurrentProcess, long groupTotalSize) {

    }

    /**
     * Overload with a code, separate from the two-argument onTaskFail below; overriding one does
     * not route calls to the other.
     */
    @Override
    public void onTaskFail(TASK abstask, int code, String error) {

    }

    @Override
    public void onPre(TASK abstask) {

    }

    @Override
    public void onWait(TASK abstask) {

    }

    @Override
    public void onTaskStart(TASK abstask) {

    }


    @Override
    public void onTaskStop(TASK abstask) {

    }

    @Override
    public void onTaskCancel(TASK abstask) {

    }

    @Override
    public void onTaskFail(TASK abstask, String error) {

    }

    @Override
    public void onTaskComplete(TASK abstask) {

    }


    @Override
    public void onTaskRunning(TASK abstask, String nowProgress, long speed) {

    }

    @Override
    public void onTaskResume(TASK abstask) {

    }

}
