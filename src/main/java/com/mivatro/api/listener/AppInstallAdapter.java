package com.mivatro.api.listener;

import com.mivatro.api.model.AppData;

/**
 * 安装参数回调
 */
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
