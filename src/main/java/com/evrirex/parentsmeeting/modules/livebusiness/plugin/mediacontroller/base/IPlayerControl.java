package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base;

/**
 * 手势层对播放器的操作。
 */
public interface IPlayerControl {
    void pause();

    void play();

    void seekTo(long timeMs);

    /** 播放则暂停，暂停则播放 */
    void togglePlayer();

    void stop();
}
