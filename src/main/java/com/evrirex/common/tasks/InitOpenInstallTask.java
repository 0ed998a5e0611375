/*
 * Initializes the OpenInstall SDK on the main thread with the task context, swallowing any
 * exception so startup continues.
 */
package com.evrirex.common.tasks;

import com.fm.openinstall.OpenInstall;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 初始化openInstall
 */
public class InitOpenInstallTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        try {
            //初始化SDK
            OpenInstall.init(mContext);

        } catch (Exception e) {

        }

    }

}
