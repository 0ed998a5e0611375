package com.evrirex.common.tasks;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化崩溃上报等第三方服务（各进程都需要）
 */
public class InitXrsCrashReportTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitEvriRexRunningTask.class);
        return c;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        AppBll.initThirdService();
    }
}
