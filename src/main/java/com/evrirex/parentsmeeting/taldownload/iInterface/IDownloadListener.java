package com.evrirex.parentsmeeting.taldownload.iInterface;

import android.os.Handler;

import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

public interface IDownloadListener {
    /**
     * Call before any other callback; DownloadListener takes the task's entity here and holds the
     * handler only through a soft reference.
     */
    IDownloadListener setParams(AbsTask abstask, Handler outHandler);

    void onPre();

    void onStart(long startLocation);

    void onResume(long resumeLocation);

    void onProgress(long currentLocation);

    void onStop(long stopLocation);

    void onComplete();

    void onCancel();

    /**
     * DownloadListener stores this flag on the task as its retry flag.
     */
    void onFail(boolean needRetry, String error);

    void setAbsEntity(AbsEntity entity);
}
