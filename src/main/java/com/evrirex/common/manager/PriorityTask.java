/*
 * Base class for queued popups. compareTo orders tasks by ascending priority number for PopupMgr's
 * queue, and run shows the popup, which must later call PopupMgr.executeNextTask.
 */
package com.evrirex.common.manager;

/**
 * 弹窗优先级任务
 */
public abstract class PriorityTask implements Comparable<PriorityTask> {
    public static final String TAG = PriorityTask.class.getSimpleName();
    private int priority;

    public PriorityTask(int priority){
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo( PriorityTask priorityTask) {
        return this.priority - priorityTask.priority;
    }
    public abstract void run();
    public abstract void onPostRun();
}
