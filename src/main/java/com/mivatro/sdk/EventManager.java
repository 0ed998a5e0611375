/*
 * Accepts events, durations and a register record, validates them, and hands EventRecords to an
 * EventDispatcher. The dispatcher runs on its own HandlerThread and is configured by SdkConfig.
 * registerLifecycleCallbacks attaches one LifecycleListener to the Application held by
 * ContextHolder. startEventLoop starts a separate thread that runs EventLoopTask against this
 * manager, which shares the dispatcher and the queue.
 */
package com.mivatro.sdk;

import android.app.Application;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 事件跟踪
 */
public class EventManager {

    private final Object lock = new Object();
    private final Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    final EventDispatcher dispatcher;
    /**
     * Holds at most one element.
     */
    final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>(1);

    public EventManager(SdkConfig config) {
        this.application = (Application) ContextHolder.getInstance().getContext();
        // The thread must be started before getLooper, which waits for the looper to be prepared.
        HandlerThread thread = new HandlerThread("EventsHandler");
        thread.start();
        dispatcher = new EventDispatcher(thread.getLooper(), config);
    }

    /**
     * Commas and semicolons are rejected because EventCache uses them as field and record
     * separators.
     */
    private boolean isValidName(String name) {
        return !TextUtils.isEmpty(name)
                && name.indexOf(',') < 0
                && name.indexOf(';') < 0;
    }

    /**
     * 注册生命周期回调
     */
    public void registerLifecycleCallbacks() {
        // The lock and the null check make this run at most once, even with concurrent callers.
        synchronized (lock) {
            if (lifecycleCallbacks != null) {
                return;
            }
            lifecycleCallbacks = new LifecycleListener(this);
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 手动调用使用时长
     */
    public void trackDuration(long duration) {
        // Durations below 1 are dropped silently.
        if (duration >= 1) {
            EventRecord event = EventRecord.newDuration(duration);
            // Marked sent before enqueueing, as trackRegister also does. Custom events from
            // trackEvent keep sent false.
            event.setSent(true);
            dispatcher.enqueue(event);
        }
    }

    /**
     * 手动调用事件追踪
     */
    public void trackEvent(String name, long value, Map<String, String> extras) {
        if (!isValidName(name)) {
            if (Logger2.enabled) {
                Logger2.logFormatted(Strings.event_name_invalid.text(), name);
            }
            return;
        }
        // More than 10 extras rejects the whole event, not just the surplus entries.
        if (extras != null && extras.size() > 10) {
            if (Logger2.enabled) {
                Logger2.log(Strings.event_extra_larger.text());
            }
            return;
        }

        EventRecord event = EventRecord.newEvent(name, value, extras);
        dispatcher.enqueue(event);
    }

    /**
     * 启动事件循环
     */
    public void startEventLoop() {
        // Each call starts another thread named "el".
        Thread thread = new Thread(new EventLoopTask(this));
        thread.setName("el");
        thread.start();
    }

    /**
     * 跟踪注册事件
     */
    public void trackRegister() {
        EventRecord event = EventRecord.newRegister();
        event.setSent(true);
        dispatcher.enqueue(event);
    }
}
