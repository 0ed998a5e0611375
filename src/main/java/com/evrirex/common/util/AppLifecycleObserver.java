package com.evrirex.common.util;

/**
 * 应用前后台切换的观察者
 */
public interface AppLifecycleObserver {
    /**
     * 应用回到前台
     */
    void onAppInForeground();

    /**
     * 应用进入后台
     */
    void onAppInBackground();
}
