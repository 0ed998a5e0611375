package com.evrirex.common.tasks;

import com.evrirex.common.http.AlHttpDns;
import com.evrirex.common.network.NetWorkConfig;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 读取网络配置并建立 http dns 解析器；解析配置的网络拉取在同意隐私后由启动页调用 initConfig
 */
public class InitHttpDnsTask extends Task {

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        NetWorkConfig.getNetWorkConfigRemoteInfo();
        AlHttpDns.getInstance();
    }
}
