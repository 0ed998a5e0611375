package com.garrora.publish.video.exo.listener;

import com.garrora.publish.video.exo.core.BKVpPlaybackException;

/**
 * 音频控制栏向页面的回调：倍速、播放列表、移动网络确认、切换曲目、进度和播放错误
 */
public interface BookAuControlExternalListener {

    /** 点击倍速按钮 */
    void viewSpeedClick();

    /** 移动网络下需要用户同意后才能播放 */
    void onClickViewNeedAgree4G();

    /** 点击播放列表，页面没有列表时不处理 */
    default void onClickPlayList() {
    }

    /**
     * 播放的曲目切换
     */
    void updateMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem);

    /**
     * 播放位置不连续（切换曲目或 seek）
     */
    void updateMediaItemPositionDiscontinuity(int oldMediaItemIndex, long oldMediaPosition, int newMediaItemIndex, long newMediaPosition);

    /** 播放进度更新（毫秒），页面不需要时不处理 */
    default void onProgressUpdate(long position, long bufferedPosition, long duration) {
    }

    void onPlayError(BKVpPlaybackException exception);
}
