/*
 * Holds work that must wait for privacy consent and releases it once consent is stored. Other code
 * adds Runnables to the static runnables queue. On each run, on the main thread, a stored flag
 * equal to 2 triggers the APMS provider callback, runs the queued Runnables in order and empties
 * the queue. Any other flag value leaves the queue untouched for a later run.
 */
package com.evrirex.common.tasks;

import android.util.Log;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

public class InitPrivacyTask extends Task {
    String TAG = "InitPrivacyTask";
    /**
     * Static and shared across callers. Entries stay here until a run sees the privacy flag at 2.
     */
    public static ArrayList<Runnable> runnables = new ArrayList<>();
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitMMkvTask.class);
        tasks.add(InitEvriRexRunningTask.class);
        return tasks;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        initPrivacyTask();
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }


    private void initPrivacyTask() {
        // Only a stored value of 2 counts as accepted, and the default of 0 keeps the queue
        // waiting.
        int has_privacy = ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0, 2);
        Log.d(TAG, "initPrivacyTask:privacy=" + has_privacy + ",runnables=" + runnables.size());
        if (has_privacy == 2) {
            // The provider may not exist in this process, so it is notified only when set.
            if(APMSInitializeProvider.wxapmsInitializeProvider != null){
                APMSInitializeProvider.wxapmsInitializeProvider.onPrivacyOK();
            }
            // The size is read again on each pass, so a Runnable added by another Runnable during
            // the loop also runs before clear().
            for (int i = 0; i < runnables.size(); i++) {
                runnables.get(i).run();
            }
            runnables.clear();
        }
    }
}
