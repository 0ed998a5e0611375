package com.evrirex.common.observer;

/**
 * 播放时长变化：播放中每满一秒回调 accumulateSecond，播放状态切换（开始、暂停、结束）时回调 onStatusChange
 */
public interface OnPlayedDurationChangedListener {
    void accumulateSecond();

    void onStatusChange();
}
