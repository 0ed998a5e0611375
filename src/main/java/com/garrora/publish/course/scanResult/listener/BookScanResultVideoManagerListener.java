/*
 * Declares the callbacks a scan-result video view raises to its host: screen-mode switches, first
 * frame, errors, completion and declined playback.
 */
package com.garrora.publish.course.scanResult.listener;

public interface BookScanResultVideoManagerListener {


    /**
     * 回退到竖屏
     */
    void OnBackClick();

    /**
     * 回到全屏
     */
    void onToFull();

    /**
     * 回到竖屏
     */
    void onToSmall();

    /**
     * 加载首帧
     */
    void getFirstFrame();

    /**
     * 视频播放出错
     */
    void onErrorClick();

    /**
     * 播放完成
     */
    void onCompletion();


    void onTipBackClick();
    /**
     * 取消播放
     */
    void OnDisagress4G();
}
