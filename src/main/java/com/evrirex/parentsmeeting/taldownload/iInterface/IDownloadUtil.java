package com.evrirex.parentsmeeting.taldownload.iInterface;

import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

public interface IDownloadUtil {

    /**
     * Binds the task and the listener that receives its progress, so call this before start.
     */
    public IDownloadUtil setParams(AbsTask abstask, IDownloadListener listener);

    public void start();

    public void stop();

    public void cancel();

    public boolean isRunning();

    public long getFileSize();

    public long getCurrentLocation();

    public void setMaxSpeed(int maxSpeed);



}
