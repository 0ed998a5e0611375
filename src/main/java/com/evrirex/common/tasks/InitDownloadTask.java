package com.evrirex.common.tasks;

import com.evrirex.common.download.DownloadHelper;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 建立课件下载客户端 DownloadHelper，之后的下载请求经它交给 DownloadService
 */
public class InitDownloadTask extends Task {

    @Override
    public void run() {
        DownloadHelper.getInstance(mContext);
    }
}
