package com.evrirex.base.live.framework.callback;

/**
 * Follows the player: the position while playing and the last SEI time.
 */
public interface PlayerTimeCallBack {

    void onPlaying(long currentPosition, long duration);

    void onSeiCurrent(long currentSei);
}
