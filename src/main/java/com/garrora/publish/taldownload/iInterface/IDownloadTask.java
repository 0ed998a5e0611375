package com.garrora.publish.taldownload.iInterface;

import java.util.concurrent.Callable;

/**
 * 在线程池中执行的下载线程任务（请求下载信息、分块下载）
 */
public interface IDownloadTask extends Callable<IDownloadTask> {

    String getThreadName();

    int getThreadId();

    void stop();

    void cancel();

    void destroy();

    boolean isDestroy();

    void breakTask();

    boolean isBreak();

    boolean checkBlock();

    void setMaxSpeed(int maxSpeed);

    boolean isLive();

    boolean isThreadComplete();
}
