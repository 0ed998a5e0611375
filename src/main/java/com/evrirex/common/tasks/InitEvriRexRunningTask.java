/*
 * Initializes shared runtime state at startup on the main thread, in any process, once
 * InitMMkvTask has run. It starts foreground and background tracking, sets up the running
 * environment and publishes a device UID as the "appUID" task parameter. It then reads a stored
 * privacy flag into AppConfig.privacyOk and turns HTTP logging on in AppMonitor and UnifyLog only
 * when that flag equals 2.
 */
package com.evrirex.common.tasks;

import android.app.Application;

import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InitEvriRexRunningTask extends Task {
    @Override
    public void run() {
        Application app = (Application) mContext;
        /*
         * 初始化activityManager 用于app 前后台状态改变的监听
         */
        ActivityManager.getInstance().init(app);
        // Each switch sends a debug analytics event tagged with the current process name, so
        // events from different processes can be told apart.
        ActivityManager.getInstance().registerAppFrontCallback(new ActivityManager.ActivityFrontBackCallback() {
            @Override
            public void onChange(boolean isFront) {
                UmsAgentManager.umsAgentDebug(mContext, "appFrontCallback",
                        Utils.getCurProcessName(mContext)+(isFront ? "进程：app切换到前台" : "进程 ：app切换到后台"));
            }
        });
        //项目运行环境
        EvriRexRunningEnvironment.init(ContextManager.getApplication(),AppConfig.DEBUG);

        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        // A fresh random UUID is passed as the default value, so a missing key still yields a
        // non-empty uid.
        String uid = shareDataManager.getString("app_device_id_uuid_process", UUID.randomUUID().toString(), 2);
        setParams("appUID",uid);

        // Only the value 2 counts as accepted: the default 0 or any other value leaves privacyOk
        // false, which also keeps both HTTP log switches below off.
        int has_show_privacy = shareDataManager.getInt("xes_app_privacy_look_up",0,2);
        AppConfig.privacyOk = has_show_privacy == 2;
        if (AppConfig.privacyOk) {
            AppConfig.privacyOk = true;
        }
        AppMonitor.getInstance().setXLogHttpLogOpen(AppConfig.privacyOk);
        UnifyLog.setOpenHttp(AppConfig.privacyOk);
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        // InitMMkvTask is declared as a prerequisite, so the scheduler runs it before run(), which
        // reads ShareDataManager.
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitMMkvTask.class);
        return tasks;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
