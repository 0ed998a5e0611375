package com.garrora.publish.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * 观察者 的封装
 */
public abstract class ObserverWrapper<T> {
    /**
     * 优先级
     */
    int priority = 0;

    /**
     * 是否是粘性事件
     */
    boolean sticky = false;

    /**
     * 是否在ui线程执行
     */
    boolean uiThread = true;

    /**
     * observer, owner and sequence are never set by any constructor. They are filled in later
     * through package access.
     */
    Observer<ValueWrapper<T>> observer;

    LifecycleOwner owner;

    int sequence;

    /**
     * Defaults: priority 0, not sticky, delivered on the UI thread.
     */
    public ObserverWrapper() {

    }

    /**
     * 构造器
     *
     * @param priority 优先级
     */
    public ObserverWrapper(int priority) {
        // Not sticky, delivered on the UI thread.
        this(priority, false, true);
    }

    /**
     * 构造器
     *
     * @param sticky 是否是粘性事件
     */
    public ObserverWrapper(boolean sticky) {
        // Priority 0, delivered on the UI thread.
        this(sticky, true);
    }

    /**
     * 构造器
     *
     * @param sticky  是否是粘性事件
     * @param uiThread 是否在UI线程执行事件
     */
    public ObserverWrapper(boolean sticky, boolean uiThread) {
        this(0, sticky, uiThread);
    }

    /**
     * 构造器
     *
     * @param priority 优先级
     * @param sticky   是否是粘性事件
     */

    public ObserverWrapper(int priority, boolean sticky) {
        this(priority, sticky, true);
    }

    /**
     * 构造器
     *
     * @param priority 优先级
     * @param sticky   是否是粘性事件
     * @param uiThread 是否在UI线程执行事件
     */
    public ObserverWrapper(int priority, boolean sticky, boolean uiThread) {
        this.priority = priority;
        this.sticky = sticky;
        this.uiThread = uiThread;
    }

    /**
     * 数据发生了变化
     *
     * @param t 消息负载
     */
    public abstract void onChanged(T t);
}
