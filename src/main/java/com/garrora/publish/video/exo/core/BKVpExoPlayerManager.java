/*
 * Wraps one ExoPlayer, built in the constructor, behind null-guarded calls. Every prepare overload
 * funnels into prepareMediaItem(List, int, long): URLs become MediaItems, the list is kept, items
 * are set on the player and the player is prepared. Playback, seeking, repeat, speed, audio and
 * listener calls forward straight to the player. release stops the debug helper, releases the
 * player and clears the kept list. After that the player field stays null, so every later call
 * does nothing or returns its fallback value.
 */
package com.garrora.publish.video.exo.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.exo.utils.BKVpExoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ----核心类---
 * ExoPlayer管理器
 *
 */
public class BKVpExoPlayerManager {
    /**
     * Log tag, taken from the runtime class so subclasses log under their own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Null before construction finishes and after release; every method checks it before use.
     */
    protected ExoPlayer exoPlayer;
    /**
     * Holds the very list given to prepareMediaItem, not a copy, so release's clear empties the
     * caller's list too.
     */
    private List<MediaItem> playMediaList;
    private boolean startAutoPlay;
    private int startItemIndex;
    private long startPosition; // 播放位置

    /**
     * Builds the player at once with the builder's default seek-back step.
     */
    public BKVpExoPlayerManager(Context context) {
        initializePlayer(context);
    }

    /**
     * A step of zero or less keeps the builder default, the same as the one-argument constructor.
     */
    public BKVpExoPlayerManager(Context context, long seekBackIncrementMillis) {
        initializePlayer(context, seekBackIncrementMillis);
    }

    /**
     * Passes -1 so the step check below fails and no seek-back increment is set.
     */
    private void initializePlayer(Context context) {
        initializePlayer(context, -1);
    }

    /**
     * 创建播放器，seekBackIncrementMillis 大于0时设置后退步长
     */
    private void initializePlayer(Context context, long seekBackIncrementMillis) {
        // The null check means a player is built at most once per instance; nothing rebuilds it
        // after release.
        if (context != null && exoPlayer == null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            if (seekBackIncrementMillis > 0) {
                builder.setSeekBackIncrementMs(seekBackIncrementMillis);
            }
            exoPlayer = builder.build();
            // This runs from the constructor, before setStartAutoPlay can be called, so
            // startAutoPlay is still false here and playback waits until playWhenReady is set
            // later.
            exoPlayer.setPlayWhenReady(startAutoPlay);
        }
    }

    public int getPlaybackState() {
        // Reports STATE_IDLE when there is no player, matching an unprepared player.
        return exoPlayer != null ? exoPlayer.getPlaybackState() : Player.STATE_IDLE;
    }

    public boolean isCurrentMediaItemLive() {
        return exoPlayer != null ? exoPlayer.isCurrentMediaItemLive() : false;
    }

    public List<MediaItem> getCurrentPlayList() {
        return playMediaList;
    }

    public boolean getPlayWhenReady() {
        return exoPlayer != null ? exoPlayer.getPlayWhenReady() : false;
    }

    public void prepare() {
        if (exoPlayer != null) {
            exoPlayer.prepare();
        }
    }

    public void prepare(String url) {
        // -1 equals C.INDEX_UNSET, so the chain ends in setMediaItems without a start index and
        // the start position 0 is ignored.
        prepare(url, -1);
    }

    public void prepare(String url, int startItemIndex) {
        prepare(url, startItemIndex, 0);
    }

    public void prepareMediaItem(List<MediaItem> mediaItems) {
        prepareMediaItem(mediaItems, -1);
    }

    public void prepareMediaItem(List<MediaItem> mediaItems, int startItemIndex) {
        prepareMediaItem(mediaItems, startItemIndex, 0);
    }

    public void prepare(String url, int startItemIndex, long startPosition) {
        // A null or empty URL is only logged; the player is left as it was.
        if (!TextUtils.isEmpty(url)) {
            List<String> paths = new ArrayList<>();
            paths.add(url);
            prepare(paths, startItemIndex, startPosition);
        } else {
            BookLogger.e(TAG, "prepare--player url is empty");
        }
    }

    public void prepare(final List<String> paths) {
        prepare(paths, -1);
    }

    public void prepare(final List<String> paths, final int startItemIndex) {
        prepare(paths, startItemIndex, 0);
    }

    /**
     * Entries that are null or empty are dropped, but each media id keeps the original index. For
     * example, ["a", "", "b"] gives ids a_0 and b_2 in a list of two, so startItemIndex counts
     * positions in the filtered list, not in paths. A URL that repeats still gets distinct ids.
     */
    public void prepare(final List<String> paths, final int startItemIndex, final long startPosition) {
        if (paths != null && !paths.isEmpty()) {
            List<MediaItem> mediaItemList = new ArrayList<>();

            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                if (!TextUtils.isEmpty(path)) {
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(path)
                            .setMediaId(path + "_" + i)
                            .build();
                    mediaItemList.add(mediaItem);
                }
            }
            prepareMediaItem(BKVpExoUtil.checkMedias(mediaItemList), startItemIndex, startPosition);
        } else {
            BookLogger.e(TAG, "prepare--player url is empty");
        }
    }

    public void prepareMediaItem(List<MediaItem> mediaItems, int startItemIndex, long startPosition) {
        if (mediaItems != null && !mediaItems.isEmpty()) {
            // Only C.INDEX_UNSET means "no start given"; any other index is passed to the player
            // unchecked.
            boolean haveStartPosition = startItemIndex != C.INDEX_UNSET;
            if (exoPlayer != null) {
                // The list is stored before the player gets it, so getCurrentPlayList returns this
                // same object.
                playMediaList = mediaItems;

                BookLogger.e(TAG, "prepare--player startItemIndex== " + startItemIndex);
                if (haveStartPosition) {
                    exoPlayer.setMediaItems(mediaItems, startItemIndex, startPosition);
                } else {
                    exoPlayer.setMediaItems(mediaItems);
                }

                // Preparing starts loading; whether sound starts then depends on playWhenReady,
                // set through setStartAutoPlay.
                exoPlayer.prepare();
            } else {
                BookLogger.e(TAG, "prepare--player is null");
            }

        } else {
            BookLogger.e(TAG, "prepare--player url is error media");
        }
    }

    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    public long getContentBufferedPosition() {
        return exoPlayer != null ? exoPlayer.getContentBufferedPosition() : 0;
    }

    public long getBufferedPosition() {
        return exoPlayer != null ? exoPlayer.getBufferedPosition() : 0;
    }

    public long getDuration() {
        return exoPlayer != null ? exoPlayer.getDuration() : 0;
    }

    /**
     * Applies the flag to the live player at once, as well as storing it.
     */
    public void setStartAutoPlay(boolean startAutoPlay) {
        this.startAutoPlay = startAutoPlay;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(startAutoPlay);
        }
    }

    public void startPlay() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    public void seekTo(long positionMs) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(positionMs);
        }
    }

    public void seekTo(int mediaItemIndex, long positionMs) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(mediaItemIndex, positionMs);
        }
    }

    public void seekForward() {
        if (exoPlayer != null) {
            exoPlayer.seekForward();
        }
    }

    public long getSeekForwardIncrement() {
        // -1 marks "no player" and cannot be mistaken for a real increment.
        return exoPlayer != null ? exoPlayer.getSeekForwardIncrement() : -1;
    }

    public void seekBack() {
        if (exoPlayer != null) {
            exoPlayer.seekBack();
        }
    }

    public long getSeekBackIncrement() {
        return exoPlayer != null ? exoPlayer.getSeekBackIncrement() : -1;
    }

    public void seekToNext() {
        if (exoPlayer != null) {
            exoPlayer.seekToNext();
        }
    }

    public void seekToNextMediaItem() {
        if (exoPlayer != null) {
            exoPlayer.seekToNextMediaItem();
        }
    }

    public void seekToPrevious() {
        if (exoPlayer != null) {
            exoPlayer.seekToPrevious();
        }
    }

    public void setRepeatMode(int repeatMode) {
        if (exoPlayer != null) {
            exoPlayer.setRepeatMode(repeatMode);
        }
    }

    public int getRepeatMode() {
        // 0 with no player is the value of Player.REPEAT_MODE_OFF.
        return exoPlayer != null ? exoPlayer.getRepeatMode() : 0;
    }

    public void setPlaybackParameters(float speed) {
        // Pitch 1f keeps the pitch unchanged, so 1.5f plays at one and a half times speed with
        // normal pitch.
        setPlaybackParameters(speed, 1f);
    }

    public void setPlaybackParameters(float speed, float pitch) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, pitch));
        }
    }

    public void getPlaybackParameters() {
        if (exoPlayer != null) {
            exoPlayer.getPlaybackParameters();
        }
    }

    /**
     * Null when there is no player or the player has no current item.
     */
    public MediaItem getCurrentMediaItem() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentMediaItem();
        }
        return null;
    }

    /**
     * With handleAudioFocus true, ExoPlayer requests and reacts to audio focus itself.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        if (exoPlayer != null) {
            exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus);
        }
    }

    /**
     * When true, ExoPlayer pauses when audio output turns noisy, as when headphones are unplugged.
     */
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        if (exoPlayer != null) {
            exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
        }
    }

    /**
     * A listener added while the player is null is dropped without notice, so listeners must be
     * added before release.
     */
    public void addListener(Player.Listener listener) {
        if (exoPlayer != null) {
            exoPlayer.addListener(listener);
        }
    }

    public void removeListener(Player.Listener listener) {
        if (exoPlayer != null) {
            exoPlayer.removeListener(listener);
        }
    }

    /**
     * At most one helper is live; it keeps reading from the player until stopped.
     */
    private DebugTextViewHelper debugTextViewHelper;

    /**
     * Hidden or null views are skipped. Any previous helper is stopped first so two helpers never
     * write to views at once.
     */
    public void debugTvShowData(TextView view) {
        if (exoPlayer != null && view != null && view.getVisibility() == View.VISIBLE) {
            if (debugTextViewHelper != null) {
                debugTextViewHelper.stop();
            }
            debugTextViewHelper = new DebugTextViewHelper(exoPlayer, view);
            debugTextViewHelper.start();
        }
    }

    public void release() {
        // The helper is stopped before the player is released because it keeps reading player
        // state.
        if (debugTextViewHelper != null) {
            debugTextViewHelper.stop();
            debugTextViewHelper = null;
        }

        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }

        // Clearing here also empties the list object the caller handed to prepareMediaItem.
        if (playMediaList != null) {
            playMediaList.clear();
            playMediaList = null;
        }
    }
}
