/*
 * A download task whose status messages go to a Handler on the shared background looper, where the
 * TaskHandlerCallback singleton handles them. The constructor wires up the DownloadListener that
 * start relies on.
 */
package com.evrirex.parentsmeeting.taldownload.task;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.listener.DownloadListener;

/**
 * @功能描述 下载任务
 */
public class TalDownloadTask extends AbsTask<DownloadEntity> {
    public static class Builder {
        DownloadEntity taskEntity;

        public Builder() {

        }

        public Builder(DownloadEntity taskEntity) {
            this.taskEntity = taskEntity;
        }

        public void setTaskEntity(DownloadEntity taskEntity) {
            this.taskEntity = taskEntity;
        }

        public TalDownloadTask build() {
            return new TalDownloadTask(taskEntity);
        }
    }

    public TalDownloadTask(DownloadEntity entity) {
        super(entity);

        // Blocks until the background message thread has published its looper, so building a task
        // may wait briefly on that thread.
        Looper looper = OutHandlerManager.getInstance().getMyLooper();
        mOutHandler = new Handler(looper, TaskHandlerCallback.getInstance());
        mListener = new DownloadListener();
        // The listener receives both the task and the out-handler, so its status messages reach
        // TaskHandlerCallback on the shared looper.
        mListener.setParams(this, mOutHandler);
    }

    @Override
    public String getFilePath() {
        // Overrides the base version without its null check, so a null entity throws here instead
        // of returning an empty string.
        return mEntity.getFilePath();
    }

    public String getTempPath() {
        return mEntity.getTempPath();
    }

    @Override
    public int getTaskType() {
        return 1;
    }
}
