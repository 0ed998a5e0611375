package com.evrirex.common.tasks;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建 AppBll（注册网络监听等）并载入应用信息
 */
public class InitAppBllTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitEvriRexRunningTask.class);
        return c;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        AppBll.getInstance().getAppInfoEntity();
    }
}
