package com.garrora.publish.bus;

import androidx.lifecycle.LifecycleOwner;

/**
 * LiveData的封装
 */
public interface LiveDataWrapper<T> {
    /**
     * 设置值
     *
     * @param value 值
     */
    void setValue(T value);

    /**
     * 发送值
     *
     * @param value The new value
     */
    void post(T value);
    /**
     * Delivers the value only to observers inside this process. Nothing is sent to other
     * processes.
     */
    void postToCurrentProcess(T value);
    /**
     * Sticky form of postToCurrentProcess. It also stays in this process only.
     */
    void postStickyToCurrentProcess(T value);
    /**
     * Clears the sticky value in this process only.
     */
    void resetStickyToCurrentProcess();

    /**
     * 观察粘性事件
     *
     * @param owner    owner
     * @param observer observer
     */
    void observeSticky(LifecycleOwner owner, ObserverWrapper<T> observer);

    /**
     * Adds the given observer within the lifespan of the given owner.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    void observe(LifecycleOwner owner, ObserverWrapper<T> observer);

    /**
     * Adds the given observer without a LifecycleOwner. Call {@link #removeObserver(ObserverWrapper)}
     * to stop listening.
     *
     * @param observer The observer that will receive the events
     */
    void observeForever(ObserverWrapper<T> observer);

    /**
     * Removes the given observer from the observers list.
     *
     * @param observer The Observer to receive events.
     */
    void removeObserver(final ObserverWrapper<T> observer);

    /**
     * Removes all observers that are tied to the given {@link LifecycleOwner}.
     *
     * @param owner The {@code LifecycleOwner} scope for the observers to be removed.
     */
    void removeObservers(final LifecycleOwner owner);

    /**
     * Returns the current value.
     *
     * @return the current value
     */
    T getValue();

    /**
     * Clears the sticky value. resetStickyToCurrentProcess is the form limited to this process.
     */
    void resetSticky();

    /**
     * Returns true if this LiveData has observers.
     *
     * @return true if this LiveData has observers
     */
    boolean hasObservers();

    /**
     * Returns true if this LiveData has active observers.
     *
     * @return true if this LiveData has active observers
     */
    boolean hasActiveObservers();

}
