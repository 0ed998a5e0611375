package com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.exo;

/**
 * ExoPlayManager 把播放器事件转给它的使用者（播放视图）
 */
public interface ExoPlayEventCallback {
    void onPrepared();

    /**
     * @param errorType 播放器错误类型，未知时为 0
     * @param msg       错误说明
     */
    void onError(int errorType, Object msg);

    void onVideoSizeChanged(int width, int height);

    void onRenderedFirstFrame();

    void onStateChanged(boolean playWhenReady, int playbackState);
}
