package com.evrirex.parentsmeeting.module.play.ui.widget;

/**
 * 跟随所在页面生命周期的播放器部件。
 */
public interface CtLiteracyClassDetailLifecycleObserver {
    void onCreate();

    void onResume();

    void onDestroy();
}
