package com.evrirex.parentsmeeting.modules.xesmall.course;

/**
 * Callbacks from a course detail banner video: playing progress (ms), completion, a play error, and
 * a request to scroll the page back to the top.
 */
public interface VideoProcessInterface {
    /**
     * 播放进行中
     */
    void onProcess(long current, long total);

    void onPlayComplete();

    void onScrollToTop();

    void onPlayError(int error);
}
