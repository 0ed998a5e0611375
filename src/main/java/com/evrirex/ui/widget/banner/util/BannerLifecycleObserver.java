package com.evrirex.ui.widget.banner.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * <pre>
 *     desc   : 实现 {@link LifecycleObserver}
 * </pre>
 */
public interface BannerLifecycleObserver extends LifecycleObserver {

    /**
     * Called when destroyed.
     *
     * @param owner The component.
     */
    void onDestroy(@NonNull LifecycleOwner owner);

    /**
     * Called when started.
     *
     * @param owner The component.
     */
    void onStart(@NonNull LifecycleOwner owner);

    /**
     * Called when stopped.
     *
     * @param owner The component.
     */
    void onStop(@NonNull LifecycleOwner owner);
}
