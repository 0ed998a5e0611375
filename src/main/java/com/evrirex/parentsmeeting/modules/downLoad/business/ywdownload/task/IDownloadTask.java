package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;

/**
 * A download task: runs its handler chain and can be cancelled.
 */
public interface IDownloadTask {
    void start();

    void cancel();

    YwDownloadMsg.DownloadState getDownloadState();

    String getDownloadId();
}
