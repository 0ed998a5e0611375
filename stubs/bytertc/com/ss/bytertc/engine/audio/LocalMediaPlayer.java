// Stand-in for the byte RTC engine SDK: the player behind IMediaPlayer. It has no decoder, so it keeps the
// state machine (opened/playing/paused/stopped/failed), the volume and a position that runs with the clock,
// and reports each state change to the registered handler.
package com.ss.bytertc.engine.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.SystemClock;

import com.ss.bytertc.engine.IMediaPlayerEventHandler;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;

import java.io.File;

public class LocalMediaPlayer implements IMediaPlayer {
    private final int playerId;
    private final Handler handler;
    private IMediaPlayerEventHandler eventHandler;
    private PlayerState state = PlayerState.IDLE;
    private String filePath;
    private MediaPlayerConfig config;
    private int durationMs;
    private int volume = 100;
    private AudioMixingType volumeType;
    private long positionBaseMs;
    private long playStartedAt;

    public LocalMediaPlayer(int playerId, Handler handler) {
        this.playerId = playerId;
        this.handler = handler;
    }

    @Override
    public int open(String filePath, MediaPlayerConfig config) {
        this.filePath = filePath;
        this.config = config;
        positionBaseMs = config == null ? 0 : config.startPos;
        if (filePath == null || !new File(filePath).isFile()) {
            changeState(PlayerState.FAILED, PlayerError.INVALID_PATH);
            return -PlayerError.INVALID_PATH.value();
        }
        durationMs = readDuration(filePath);
        changeState(PlayerState.OPENED, PlayerError.OK);
        if (config != null && config.autoPlay) {
            return start();
        }
        return 0;
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    @Override
    public int start() {
        if (state == PlayerState.PLAYING) {
            return 0;
        }
        if (state != PlayerState.OPENED && state != PlayerState.PAUSED && state != PlayerState.STOPPED) {
            return -PlayerError.INVALID_STATE.value();
        }
        if (state == PlayerState.STOPPED) {
            positionBaseMs = 0;
        }
        playStartedAt = SystemClock.uptimeMillis();
        changeState(PlayerState.PLAYING, PlayerError.OK);
        return 0;
    }

    @Override
    public int stop() {
        if (state == PlayerState.IDLE || state == PlayerState.FAILED) {
            return -PlayerError.INVALID_STATE.value();
        }
        positionBaseMs = 0;
        changeState(PlayerState.STOPPED, PlayerError.OK);
        return 0;
    }

    @Override
    public int pause() {
        if (state != PlayerState.PLAYING) {
            return -PlayerError.INVALID_STATE.value();
        }
        positionBaseMs = getPosition();
        changeState(PlayerState.PAUSED, PlayerError.OK);
        return 0;
    }

    @Override
    public int resume() {
        if (state != PlayerState.PAUSED) {
            return -PlayerError.INVALID_STATE.value();
        }
        playStartedAt = SystemClock.uptimeMillis();
        changeState(PlayerState.PLAYING, PlayerError.OK);
        return 0;
    }

    @Override
    public int setVolume(int volume, AudioMixingType type) {
        if (volume < 0 || volume > 400) {
            return -1;
        }
        this.volume = volume;
        this.volumeType = type;
        return 0;
    }

    @Override
    public int getTotalDuration() {
        return state == PlayerState.IDLE || state == PlayerState.FAILED ? -1 : durationMs;
    }

    @Override
    public int getPosition() {
        if (state == PlayerState.IDLE || state == PlayerState.FAILED) {
            return -1;
        }
        long position = positionBaseMs;
        if (state == PlayerState.PLAYING) {
            position += SystemClock.uptimeMillis() - playStartedAt;
        }
        if (durationMs > 0 && position > durationMs) {
            position = durationMs;
        }
        return (int) position;
    }

    @Override
    public int setPosition(int position) {
        if (state == PlayerState.IDLE || state == PlayerState.FAILED) {
            return -PlayerError.INVALID_STATE.value();
        }
        if (position < 0 || (durationMs > 0 && position > durationMs)) {
            return -PlayerError.INVALID_POSITION.value();
        }
        positionBaseMs = position;
        playStartedAt = SystemClock.uptimeMillis();
        return 0;
    }

    @Override
    public int setEventHandler(IMediaPlayerEventHandler handler) {
        this.eventHandler = handler;
        return 0;
    }

    private void changeState(final PlayerState newState, final PlayerError error) {
        state = newState;
        final IMediaPlayerEventHandler target = eventHandler;
        if (target != null) {
            handler.post(() -> target.onMediaPlayerStateChanged(playerId, newState, error));
        }
    }
}
