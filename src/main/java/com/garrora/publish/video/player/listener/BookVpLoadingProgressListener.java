package com.garrora.publish.video.player.listener;

/**
 * Percent only here, while the common callback listener also passes speed in kb/s.
 */
public interface BookVpLoadingProgressListener {
    /**
     * onLoadingProgress
     * param percent - 百分比
     */
    void onLoadingProgress(int percent);
}
