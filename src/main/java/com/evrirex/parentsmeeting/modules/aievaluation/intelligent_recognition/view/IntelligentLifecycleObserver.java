package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * 评测页面跟随宿主的生命周期：创建、回到前台、销毁（由 IntelligentLifecycleObserver_LifecycleAdapter 分发）
 */
public interface IntelligentLifecycleObserver extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
