/*
 * Single-method hook that a task is given through setTaskCallBack.
 */
package com.garrora.publish.framework.launchTask.task;

public interface TaskCallBack  {
    void call();
}
