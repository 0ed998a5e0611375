package com.evrirex.parentsmeeting.modules.happyexplore.video;

/**
 * 探索视频播放控制器通知页面：开始播放与播放完成
 */
public interface OnExploreVideoPlayListener {
    void onPlayStart();

    void onPlayComplete();
}
