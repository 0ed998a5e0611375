// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.audio.IMediaPlayer): the engine's music/file player.
package com.ss.bytertc.engine.audio;

import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;

public interface IMediaPlayer {
    int open(String filePath, MediaPlayerConfig config);

    int start();

    int stop();

    int pause();

    int resume();

    int setVolume(int volume, AudioMixingType type);

    int getTotalDuration();

    int getPosition();

    int setPosition(int position);

    int setEventHandler(IMediaPlayerEventHandler handler);
}
