package com.evrirex.common.tasks;

import com.evrirex.common.business.EyeProtect;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化护眼模式（与平板适配），要读 AppBll 中的护眼开关
 */
public class InitEyeProtectTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitAppBllTask.class);
        return list;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        EyeProtect.getInstance().init(mContext);
    }
}
