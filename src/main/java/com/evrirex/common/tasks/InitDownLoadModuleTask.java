package com.evrirex.common.tasks;

import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 初始化远程文件下载模块（配置文件、so 等经 LoadFileUtils 下载），并建好下载目录
 */
public class InitDownLoadModuleTask extends Task {

    @Override
    public void run() {
        LoadFileUtils.init();
        LoadFileUtils.getDownloadPath(mContext);
    }
}
