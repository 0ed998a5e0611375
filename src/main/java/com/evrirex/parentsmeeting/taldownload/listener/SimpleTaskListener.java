/*
 * Abstract adapter with empty task lifecycle callbacks, so a subclass overrides only the events it
 * handles and inherits no-ops for the rest.
 */
package com.evrirex.parentsmeeting.taldownload.listener;

import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

public abstract class SimpleTaskListener<TASK extends AbsTask> implements ITaskListener<TASK> {

    public void onPre(TASK task) {

    }

    public void onWait(TASK task){

    }

    public void onTaskStart(TASK task){

    }

    public void onTaskResume(TASK task) {

    }

    public void onTaskRunning(TASK task, String fIndex ,long fSize){
        
    }

    public void onTaskStop(TASK task) {

    }

    public void onTaskCancel(TASK task) {

    }

    public void onTaskFail(TASK task, String exception) {

    }

    public void onTaskComplete(TASK task) {

    }
}
