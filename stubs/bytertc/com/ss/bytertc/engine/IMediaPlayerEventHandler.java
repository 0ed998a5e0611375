// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.IMediaPlayerEventHandler): player callbacks.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;

public interface IMediaPlayerEventHandler {
    void onMediaPlayerStateChanged(int playerId, PlayerState state, PlayerError error);

    void onMediaPlayerPlayingProgress(int playerId, long progress);
}
