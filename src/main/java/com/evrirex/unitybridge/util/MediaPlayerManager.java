/*
 * Plays sounds by key, from either a raw resource or a URL, with one MediaPlayer per key kept in a
 * map. Every play and release is queued on one single-thread executor, so the map and the players
 * are set up in submission order on that thread. Playback starts from the prepared listener after
 * prepareAsync. A finished resource sound either queues itself again or releases its key, while a
 * finished URL sound posts the caller's callback to the main thread. Exceptions are printed, and
 * player errors are treated as handled.
 */
package com.evrirex.unitybridge.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one MediaPlayer per key. All player work runs on a single background thread, so callers never
 * wait on prepare or release.
 */
public class MediaPlayerManager {

    /**
     * Accessed only inside tasks on the single executor thread, including calls made from the
     * completion listeners, which queue new tasks, so accesses never overlap.
     */
    private HashMap<String, MediaPlayer> mMediaPlayers = new HashMap<>();
    private ExecutorService executorService;

    private static final class InstanceHolder {
        private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    }

    private MediaPlayerManager() {
        // With one thread, a release submitted after a play always runs after that play's setup.
        executorService = Executors.newSingleThreadExecutor();
    }

    public static MediaPlayerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An existing player for the key is stopped if playing and then reset to idle before it gets a
     * new source. With audioRes 0 the key's player is left idle and nothing plays.
     */
    public void playAudio(final String keyPlayer, final int audioRes, final boolean isLoop) {
        executorService.submit(() -> {
            MediaPlayer mMediaPlayer = mMediaPlayers.get(keyPlayer);
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayers.put(keyPlayer, mMediaPlayer);
            } else {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
            }
            if (audioRes == 0) {
                return;
            }

            try {
                AssetFileDescriptor afd = ContextManager.getContext().getResources().openRawResourceFd(audioRes);
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor can be closed once setDataSource has taken it.
                afd.close();
                mMediaPlayer.setOnPreparedListener(mp -> {
                    try {
                        if (mp != null && !mp.isPlaying()) {
                            mp.start();
                        }
                    } catch (IllegalStateException e) {
                    }
                });
                // Looping works by queuing a fresh playAudio, which resets and re-prepares the
                // same player. A non-looping sound releases its key and removes it from the map.
                mMediaPlayer.setOnCompletionListener(mp -> {
                    if (isLoop) {
                        playAudio(keyPlayer, audioRes, isLoop);
                    } else {
                        release(keyPlayer);
                    }
                });
                // Returning true marks the error as handled, so no completion callback follows.
                // The player stays in the map until its key is played or released again.
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> true);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The existing player is reset without being stopped first. An empty URL returns after the
     * reset and leaves an idle player mapped. The player is not released on completion; it stays
     * for reuse until release is called.
     */
    public void playAudio(final String keyPlayer, final String audioUrl, final CallBack callBack) {
        executorService.submit(() -> {
            MediaPlayer mMediaPlayer = mMediaPlayers.get(keyPlayer);
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayers.put(keyPlayer, mMediaPlayer);
            } else {
                mMediaPlayer.reset();
            }

            try {
                if (TextUtils.isEmpty(audioUrl)) {
                    return;
                }
                mMediaPlayer.setDataSource(audioUrl);
                mMediaPlayer.setOnPreparedListener(mp -> {
                    try {
                        if (mp != null && !mp.isPlaying()) {
                            mp.start();
                        }
                    } catch (IllegalStateException e) {
                    }
                });
                mMediaPlayer.setOnCompletionListener(mp -> {
                    if (callBack != null) {
                        // Posted through AppMainHandler, so onCompletion runs on the main thread,
                        // not the executor.
                        AppMainHandler.post(() -> {
                            callBack.onCompletion();
                        });
                    }
                });
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> true);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public interface CallBack {

        void onCompletion();
    }

    /**
     * Stops the player if playing, releases it and removes the key; an unknown key does nothing.
     * Because it is queued, it takes effect after earlier queued plays.
     */
    public void release(final String keyPlayer) {
        executorService.submit(() -> {
            try {
                MediaPlayer mMediaPlayer = mMediaPlayers.get(keyPlayer);
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mMediaPlayer.release();
                    mMediaPlayers.remove(keyPlayer);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

}
