package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.IDownloadTask;

/**
 * Reports the state of a whole download task.
 */
public interface TaskCallback {
    void callback(IDownloadTask task, YwDownloadMsg msg);
}
