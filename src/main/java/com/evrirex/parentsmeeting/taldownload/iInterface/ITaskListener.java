package com.evrirex.parentsmeeting.taldownload.iInterface;

import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

/**
 * Receives task state changes; SimpleTaskListener gives empty defaults for all of them.
 */
public interface ITaskListener<TASK extends AbsTask> {

    void onPre(TASK abstask);

    void onWait(TASK abstask);

    void onTaskStart(TASK abstask);

    void onTaskStop(TASK abstask);

    void onTaskCancel(TASK abstask);

    void onTaskFail(TASK abstask, String error);

    void onTaskComplete(TASK abstask);

    void onTaskRunning(TASK abstask, String nowProgress, long speed);

    void onTaskResume(TASK abstask);

}
