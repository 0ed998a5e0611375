package com.evrirex.component.cloud.listener;

/**
 * 上传任务状态回调，供上传队列调度使用
 */
public interface XesCloudTaskListener {
    void onReady();

    void onStart();

    void onComplete();
}
