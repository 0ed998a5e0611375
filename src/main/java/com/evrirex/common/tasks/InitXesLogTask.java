package com.evrirex.common.tasks;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.newlog.XesLogConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化 XesLog：打开输出，调试包带上线程名。日志目录由 InitXutilsTask 设置，所以排在它之后
 */
public class InitXesLogTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> list = new ArrayList<>();
        list.add(InitXutilsTask.class);
        return list;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        XesLogConfig config = XesLog.getConfig();
        config.setEnable(true);
        config.setIncludeThread(AppConfig.DEBUG);
        XesLog.it("InitXesLogTask", "XesLog inited, path:" + XesLog.getLogFilePath());
    }
}
