/*
 * Wraps one download task's chain of handlers. start() runs the first handler, and each report
 * from whichever handler is active is recorded here and then forwarded to the task callback
 * together with the task. The recorded handler is what cancel() targets, and the recorded message
 * is what getDownloadState() reads.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.TaskCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler.IHandler;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.task.IDownloadTask;

public class HandlerQueue {
    private IDownloadTask mDownloadTask;
    private IHandler mFirstHandler;
    private IHandler mCurrentHandler;
    private YwDownloadMsg mDownloadMsg;

    public HandlerQueue(IDownloadTask downloadTask, IHandler firstHandler) {
        mDownloadTask = downloadTask;
        mFirstHandler = firstHandler;
        mCurrentHandler = firstHandler;
    }

    public void start(TaskCallback callback) {
        mFirstHandler.start(new HandlerCallback() {
            @Override
            public void callback(IHandler handler, YwDownloadMsg msg) {
                // Remembering the handler that reported lets cancel() reach the step that is
                // currently running rather than the first one.
                mCurrentHandler = handler;
                mDownloadMsg = msg;
                callback.callback(mDownloadTask, msg);
            }
        });
    }

    public void cancel() {
        if (mCurrentHandler != null) {
            mCurrentHandler.cancel();
        }
    }

    public YwDownloadMsg.DownloadState getDownloadState() {
        if (mDownloadMsg != null) {
            return mDownloadMsg.downloadState;
        } else {
            // No report has arrived yet, for example before start() or before the first handler
            // has called back.
            return YwDownloadMsg.DownloadState.INIT;
        }
    }
}
