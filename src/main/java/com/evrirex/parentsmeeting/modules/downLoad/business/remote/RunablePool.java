package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

/**
 * A segment download task for the thread pool of OfflineM3u8. The method tells which flow queued
 * it (it shows in the task's toString); a task left over from a pause is queued again with a new
 * method.
 */
public interface RunablePool extends Runnable {
    RunablePool setMethod(String method);
}
