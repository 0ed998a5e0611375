package com.garrora.publish.bus;

import android.content.Context;

/**
 * 多进程，接口
 */
public interface MultiProcess {
    /**
     * Key under which the payload travels in a message between processes.
     */
    String MSG_DATA = "MSG_DATA";
    /**
     * Message codes for post, sticky post and sticky reset. They must stay distinct and match on
     * both sides of the process boundary.
     */
    int MSG_ON_POST = 5;
    int MSG_ON_POST_STICKY = 6;
    int MSG_ON_RESET_STICKY = 7;

    /**
     * 是否已经绑定
     *
     * @return true 已经绑定，false未绑定
     */
    boolean isBound();

    /**
     * 包名
     *
     * @return 包名
     */
    String pkgName();

    /**
     * 支持多进程
     *
     * @param application 应用全局变量
     */
    void support(Context application);

    /**
     * 发送 事件
     *
     * @param event 事件
     * @param obj   消息内容
     * @param <T>   消息内容 格式
     */
    <T> void postToProcessManager(EventWrapper event, T obj);

    /**
     * 重置 event
     *
     * @param event 要重置的事件
     */
    void resetSticky(EventWrapper event);


    /**
     * 尝试停止运行
     */
    void stopSupport();
}
