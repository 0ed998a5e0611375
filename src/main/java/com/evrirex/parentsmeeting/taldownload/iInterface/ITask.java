package com.evrirex.parentsmeeting.taldownload.iInterface;

/**
 * 任务接口
 */
public interface ITask {
    /**
     * Values for the type argument of start, stop and cancel, and for getTaskType.
     */
    int DOWNLOAD = 1;
    int UPLOAD = 2;

    void start();

    void start(int type);

    void stop();

    void stop(int type);

    void cancel();

    void cancel(int type);

    boolean isRunning();

    boolean isNeedRetry();

    boolean isCancel();

    boolean isStop();

    void setState(int state);

    int getState();

    String getKey();

    String getTaskName();

    int getTaskType();

    boolean isWifiDownload();

    Object getExpand(String key);

    void setMaxSpeed(int maxSpeed);

    /**
     * Smaller values run first; see ITaskPriority.
     */
    int getPriority();

    /**
     * One of the ITaskSchedulerType constants.
     */
    int getSchedulerType();

}
