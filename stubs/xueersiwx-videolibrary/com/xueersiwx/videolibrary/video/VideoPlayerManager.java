// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.video;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.xueersiwx.videolibrary.listener.VideoInfoListener;
import com.xueersiwx.videolibrary.listener.VideoWindowListener;
import com.xueersiwx.videolibrary.widget.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a player view, a media source builder and listeners to one ExoPlayer; built with
 * {@link Builder}. The player is created when playback starts and released in onDestroy.
 */
public class VideoPlayerManager {
    protected final Context context;
    protected final int type;
    protected final VideoPlayerView playerView;
    protected final MediaSourceBuilder mediaSourceBuilder;
    private final List<VideoWindowListener> windowListeners;
    private final List<VideoInfoListener> infoListeners;
    private SimpleExoPlayer player;
    private boolean resumePlay;
    private boolean startReported;
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    protected VideoPlayerManager(Builder builder) {
        this.type = builder.type;
        this.playerView = builder.playerView;
        this.context = builder.playerView.getContext();
        this.mediaSourceBuilder = builder.mediaSourceBuilder;
        this.windowListeners = new ArrayList<>(builder.windowListeners);
        this.infoListeners = new ArrayList<>(builder.infoListeners);
    }

    private final Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            for (VideoInfoListener l : infoListeners) {
                l.onLoadingChanged();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (VideoInfoListener l : infoListeners) {
                l.isPlaying(isPlaying);
            }
            if (isPlaying && !startReported) {
                startReported = true;
                long position = player == null ? 0 : player.getCurrentPosition();
                for (VideoInfoListener l : infoListeners) {
                    l.onPlayStart(position);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                for (VideoInfoListener l : infoListeners) {
                    l.onPlayEnd();
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (VideoInfoListener l : infoListeners) {
                l.onPlayerError(error);
            }
        }
    };

    /** Prepares the builder's current media source and starts playing it. */
    protected void play() {
        MediaSource source = mediaSourceBuilder == null ? null : mediaSourceBuilder.getMediaSource();
        if (source == null) {
            return;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.addListener(eventListener);
        }
        startReported = false;
        player.prepare(source);
        for (VideoWindowListener l : windowListeners) {
            l.onCurrentIndex(player.getCurrentMediaItemIndex(), player.getMediaItemCount());
        }
        player.setPlayWhenReady(true);
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void onResume() {
        if (player != null && resumePlay) {
            player.setPlayWhenReady(true);
        }
        resumePlay = false;
    }

    public void onPause() {
        if (player != null) {
            resumePlay = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.removeListener(eventListener);
            player.release();
            player = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null) {
            orientation = newConfig.orientation;
        }
    }

    public static class Builder {
        private final int type;
        private final VideoPlayerView playerView;
        private MediaSourceBuilder mediaSourceBuilder;
        private final List<VideoWindowListener> windowListeners = new ArrayList<>();
        private final List<VideoInfoListener> infoListeners = new ArrayList<>();

        public Builder(int type, VideoPlayerView playerView) {
            this.type = type;
            this.playerView = playerView;
        }

        public Builder setDataSource(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Builder addOnWindowListener(VideoWindowListener listener) {
            windowListeners.add(listener);
            return this;
        }

        public Builder addVideoInfoListener(VideoInfoListener listener) {
            infoListeners.add(listener);
            return this;
        }

        /** Playback here starts only when asked, so every type builds a {@link ManualPlayer}. */
        public VideoPlayerManager create() {
            return new ManualPlayer(this);
        }
    }
}
