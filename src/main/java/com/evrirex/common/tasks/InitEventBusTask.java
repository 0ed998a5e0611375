package com.evrirex.common.tasks;

import com.evrirex.lib.framework.launchTask.task.Task;

import org.greenrobot.eventbus.EventBus;

/**
 * 把应用级的事件订阅者（如 Application）注册到 EventBus
 */
public class InitEventBusTask extends Task {
    private final Object subscriber;

    public InitEventBusTask(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
