package com.evrirex.common.network;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppRemoteConfig;
import com.evrirex.common.entity.AppNetWorkConfigRemoteInfo;
import com.evrirex.common.logerhelper.LogConfig;

/**
 * 网络配置：默认值，读到下载的远程配置文件后换成远程的值
 */
public class NetWorkConfig {

    public static AppNetWorkConfigRemoteInfo configInfo = new AppNetWorkConfigRemoteInfo();

    /**
     * 从下载的 xrsAppRemoteConfig.txt 读取网络配置；文件不存在或解析失败时保留当前配置
     */
    public static AppNetWorkConfigRemoteInfo getNetWorkConfigRemoteInfo() {
        AppRemoteConfig remoteConfig = LogConfig.readRemoteConfig(BaseApplication.getContext(), LogConfig.APP_REMOTE_CONFIG_FILE, AppRemoteConfig.class);
        if (remoteConfig != null && remoteConfig.netWorkConfigRemoteInfo != null) {
            configInfo = remoteConfig.netWorkConfigRemoteInfo;
        }
        return configInfo;
    }
}
