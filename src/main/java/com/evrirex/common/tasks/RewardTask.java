/*
 * Startup task that listens for push custom messages of type 7 and passes each message title to
 * TaskRewardManager.handlePush, so reward pushes are handled once the startup graph reaches this
 * task.
 */
package com.evrirex.common.tasks;

import com.evrirex.common.dialog.taskreward.TaskRewardManager;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs only in the main process, off the main thread, and after InitEvriRexRunningTask has
 * finished.
 */
public class RewardTask extends Task {

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        // A fresh list on each call, naming the single prerequisite task.
        List<Class<? extends Task>> dependsTasks = new ArrayList<>();
        dependsTasks.add(InitEvriRexRunningTask.class);
        return dependsTasks;
    }

    @Override
    public void run() {
        XesPushManager.getInstance().registerCustomMessageListener(7, new XesPushManager.OnCustomMessageListener() {
            @Override
            public void onReceiveCustomMessage(String title) {
                TaskRewardManager.getInstance().handlePush(title);
            }
        });
    }
}
