package com.evrirex.base.live.framework.interfaces;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * Gives access to the host's lifecycle: observers added here follow the live activity.
 */
public interface ILifecycle {

    void addObserver(LifecycleObserver observer);

    void removeObserver(LifecycleObserver observer);

    Lifecycle getLifecycleOwner();
}
