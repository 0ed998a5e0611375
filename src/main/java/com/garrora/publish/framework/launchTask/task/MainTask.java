/*
 * Base for tasks that always report they must run on the main thread.
 */
package com.garrora.publish.framework.launchTask.task;

public abstract class MainTask extends Task {
    /**
     * 在主线程运行。
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
