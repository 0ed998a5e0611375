/*
 * Makes a LifecycleRegistry that copies the lifecycle of an owner it observes, so a driver can
 * expose its own Lifecycle. Each annotated callback takes the event it receives and passes it to
 * handleLifecycleEvent. The registry's state therefore tracks the observed owner's state, once
 * this object is added as that owner's observer.
 */
package com.evrirex.base.live.framework.plugin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle of a driver that mirrors the events of the owner it observes.
 */
public class DriverLifecycle extends LifecycleRegistry implements LifecycleObserver {


    private String driverTag;


    private String TAG = "DriverLifecycle";

    /**
     * Package-private, so only classes in this package create it. The provider is the owner this
     * registry reports to its own observers.
     */
    DriverLifecycle(String driverTag, LifecycleOwner provider) {
        super(provider);
        this.driverTag = driverTag;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate(LifecycleOwner owner) {
        // Moving the registry to the same state notifies its own observers in turn.
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onLifecycleStart(LifecycleOwner owner) {
        handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume(LifecycleOwner owner) {
        handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause(LifecycleOwner owner) {
        handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onLifecycleStop(LifecycleOwner owner) {
        handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        // After this call the registry is DESTROYED and dispatches no further events.
        handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);


    }


}
