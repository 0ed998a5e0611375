/*
 * Callbacks an AudioPlayer sends about playback start and stop, keyed by player id.
 */
package com.garrora.publish.monkeybook.common.audio.player;

public interface AudioPlayerListen {

    void onStart();

    void onStop(String id);

    /**
     * 错误回调
     */
    void onError(String id, String error);
}
