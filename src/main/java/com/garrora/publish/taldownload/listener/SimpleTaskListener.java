/*
 * Adapter that gives every ITaskListener callback an empty body, so a subclass overrides only the
 * events it cares about; being abstract, it is used only through a subclass.
 */
package com.garrora.publish.taldownload.listener;

import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.task.AbsTask;

public abstract class SimpleTaskListener<TASK extends AbsTask> implements ITaskListener<TASK> {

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


    /**
     * Receives the progress text and speed; ignored by default.
     */
    @Override
    public void onTaskRunning(TASK abstask, String nowProgress, long speed) {

    }

    @Override
    public void onTaskResume(TASK abstask) {

    }

}
