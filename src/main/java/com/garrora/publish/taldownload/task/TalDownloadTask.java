/*
 * A concrete download task over a DownloadEntity. Its constructor binds an outgoing handler to the
 * shared background looper, with TaskHandlerCallback as the callback, and gives a new
 * DownloadListener this task and that handler.
 */
package com.garrora.publish.taldownload.task;

import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.listener.DownloadListener;

/**
 * 下载任务
 */
public class TalDownloadTask extends AbsTask<DownloadEntity> {

    public TalDownloadTask(DownloadEntity entity) {
        super(entity);
        // Blocks until the background looper thread has published its looper.
        Looper myLooper = OutHandlerManager.getInstance().getMyLooper();
        mOutHandler = new Handler(myLooper, TaskHandlerCallback.getInstance());
        mListener = new DownloadListener();
        mListener.setParams(this, mOutHandler);
    }

    @Override
    public String getFilePath() {
        // Unlike the base method, this reads the entity without a null check, so the task needs a
        // non-null entity.
        return mEntity.getFilePath();
    }

    public String getTempPath() {
        return mEntity.getTempPath();
    }

    @Override
    public int getTaskType() {
        return 1;
    }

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

        /**
         * Builds with whatever entity was supplied, including null if none was set.
         */
        public TalDownloadTask build() {
            return new TalDownloadTask(taskEntity);

        }
    }


}
