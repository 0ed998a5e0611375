/*
 * Callback contract for AudioPlayer: duration when prepared, periodic position ticks, one end code
 * per stop reason, and an optional no-op error hook.
 */
package com.evrirex.parentsmeeting.module.audio;

public abstract class AudioPlayerListening {
    public abstract void prepared(int duration);

    /**
     * @param playCompleteType 0:播放完成，1：手动暂停 2:其他播放操作 3：异步播放播放结束 4:异步播放手动点击暂停  5:已经有其他在播放，先暂停其他的 6：释放播放器
     */
    public abstract void playComplete(int playCompleteType);

    public void onError(int what, int code) {
    }

    public abstract void currentDuration(int position, int duration);
}
