/*
 * Launch task that collects app-open business configurations and initializes each one that reports
 * a non-null config, in any process, after the running and device-info tasks. In the main process,
 * a live log config is loaded by reflection at once when the stored privacy value equals 2.
 * Otherwise its loading and a second init pass are queued on InitPrivacyTask's runnable list. In a
 * process whose name contains "unity", a different config class is loaded instead.
 */
package com.evrirex.parentsmeeting.LaunchTasks;

import android.text.TextUtils;

import com.evrirex.common.base.AppUpBusiConfigInterface;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.tasks.InitDeviceinfoTask;
import com.evrirex.common.tasks.InitPrivacyTask;
import com.evrirex.common.tasks.InitEvriRexRunningTask;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class InitAppOpenBusiTask extends Task {
    /**
     * Shared static list. Nothing here removes entries, so each appOpenBusiInit call walks every
     * entry added so far.
     */
    public static List<AppUpBusiConfigInterface> appUpbusiConfigs = new ArrayList<>();

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> task = new ArrayList<>();
        task.add(InitEvriRexRunningTask.class);
        task.add(InitDeviceinfoTask.class);
        return task;
    }

    @Override
    public void run() {
        String processName = Utils.getCurProcessName(mContext);
        if (mIsMainProcess) {
            int currentIndex = ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2",
                    0,
                    2);
            if (currentIndex == 2) {
                try {
                    // A failed lookup, instantiation or cast is printed and skipped, and run()
                    // still goes on to appOpenBusiInit.
                    addBusiInitInterface((AppUpBusiConfigInterface) Class.forName("com.evrirex.base.live.framework.liveLog.LiveApmLogAppUpConfig").newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            addBusiInitInterface((AppUpBusiConfigInterface) Class.forName("com.evrirex.base.live.framework.liveLog.LiveApmLogAppUpConfig").newInstance());
                            appOpenBusiInit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Only queued here, so the appOpenBusiInit call below runs without this config.
                // The queued runnable adds it and then walks the whole list again.
                InitPrivacyTask.runnables.add(r);
            }
        } else {
            if (!TextUtils.isEmpty(processName) && processName.contains("unity")) {
                try {
                    addBusiInitInterface((AppUpBusiConfigInterface) Class.forName("com.evrirex.parentsmeeting.modules.livevideo.liveLog.LiveApmLogAppUpConfig").newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        appOpenBusiInit();
    }

    @Override
    public boolean onlyInMainProcess() {
        // Returning false lets the task run outside the main process, which the "unity" branch
        // depends on.
        return false;
    }


    public static void addBusiInitInterface(AppUpBusiConfigInterface appUpBusiConfigInterface) {
        if (appUpbusiConfigs == null) {
            appUpbusiConfigs = new ArrayList<>();
        }
        appUpbusiConfigs.add(appUpBusiConfigInterface);
    }

    public void appOpenBusiInit() {
        for (int i = 0; i < appUpbusiConfigs.size(); i++) {
            // Entries with a null config are skipped. An exception from init is logged and
            // reported, and the loop still continues with the remaining entries.
            if (appUpbusiConfigs.get(i).getConfig()!= null) {
                try {
                    appUpbusiConfigs.get(i).init();
                } catch (Exception e) {
                    LoggerFactory.getLogger("InitAppOpenBusiTask").e("appOpenBusiInit",e);
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
    }
}
