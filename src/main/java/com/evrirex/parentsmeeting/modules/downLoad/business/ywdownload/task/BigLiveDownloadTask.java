/*
 * Download task that builds its handler queue from the section and both managers through
 * HandlerQueueBuilder, then starts it with the task callback. If no queue can be built, it sends
 * an ERROR message to the callback instead.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task;

import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.HandlerQueueBuilder;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.TaskCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

public class BigLiveDownloadTask extends AbsTask {

    private DownLoadHttpManager mDownLoadHttpManager;
    private DownloadManager mDownloadManager;

    public BigLiveDownloadTask(VideoSection videoSection, DownLoadHttpManager downLoadHttpManager, DownloadManager downloadManager, TaskCallback callback) {
        super(videoSection, callback);
        this.mDownLoadHttpManager = downLoadHttpManager;
        this.mDownloadManager = downloadManager;
    }

    @Override
    public void start() {
        // The queue is built only on the first start that succeeds; later calls reuse the same
        // queue object rather than building a new one.
        if (mHandlerQueue == null)
            mHandlerQueue = HandlerQueueBuilder.buildQueue(this, mSection, mDownLoadHttpManager, mDownloadManager);
        // A null result from the builder is reported as ERROR with UNKNOWN_EXCEPTION and a first
        // argument of 0. mHandlerQueue stays null, so the next start tries to build it again.
        if (mHandlerQueue != null)
            mHandlerQueue.start(mCallback);
        else
            mCallback.callback(this, new YwDownloadMsg(0, YwDownloadMsg.DownloadState.ERROR, UnknownException.UNKNOWN_EXCEPTION));
    }
}
