package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview;

/**
 * 播放视图把播放状态的变化告诉页面或控制条
 */
public interface OnStateChangeCallback {
    void onInitialized();

    void onPrepared();

    void onPaused();

    void onStarted();

    void onStopped();

    void onComplete();

    void onError(String msg);

    /**
     * @param max     总时长（毫秒）
     * @param current 当前位置（毫秒）
     */
    void onProgress(int max, int current);
}
