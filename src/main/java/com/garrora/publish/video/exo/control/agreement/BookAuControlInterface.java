/*
 * Interface for an audio control view. The player side pushes state into it: duration, progress,
 * speed, play or pause, item transitions, repeat mode, loading, position jumps and errors. It also
 * hands back a listener, the repeat modes it offers, and a TextView for debug output. The Chinese
 * comments name each call.
 */
package com.garrora.publish.video.exo.control.agreement;

import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.listener.BookAuControlListener;

import java.util.List;

/**
 * 音频控制界面接口
 */
public interface BookAuControlInterface {
    // 释放资源
    void release();

    // 时长更新
    void onDurationUpdate(long duration);

    /**
     * Supplies the listener the control view reports its actions to.
     */
    void setBookAuControlListener(BookAuControlListener bookAuControlListener);

    // 进度更新
    void setProgressUpdate(long previousPlayPosition, long bufferedPosition, long duration);

    // 更新播放速率
    void updateSpeedMode(BookAuSpeedBean bookVpSpeedBean);

    // 更新暂停和播放状态
    void updatePlayPause(boolean isPlay);

    // 更新切换歌曲 【变化】
    void updateMediaItemTransition(int currentWindowIndex, boolean hasNextWindow, boolean hasPreviousWindow);

    // 更新当前循环模式
    void updateRepeatMode(BKRepeatModeBean bookVpRepeatModeBean);

    // 接口上设置显示loading
    void isShowLoading(boolean isShowLoading);

    // updatePositionDiscontinuity 更新进度
    void updatePositionDiscontinuity(MediaItem previousPositionMediaItem, int previousPositionWindowIndex,
                                     long previousPositionMs, MediaItem newPositionMediaItem,
                                     int reason, long newPositionMs);

    /**
     * Receives player errors wrapped in BKVpPlaybackException, whose getCode and getMsg fall back
     * to defaults when no ExoPlaybackException is held.
     */
    void onExoPlayError(BKVpPlaybackException error);

    // 获取循环模式列表
    List<BKRepeatModeBean> getRepeatModes();

    /**
     * Gives a TextView that fits BKVpExoPlayerManager.debugTvShowData, which only attaches to it
     * while it is visible.
     */
    TextView getDebugTextView();

}
