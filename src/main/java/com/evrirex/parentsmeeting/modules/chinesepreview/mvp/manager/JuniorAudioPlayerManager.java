/*
 * Builds ExoPlayer instances that play a single audio URL at a chosen speed and pitch, and keeps
 * the most recently built one in a field of a lazily created shared instance. The four-argument
 * overload builds and prepares the player. The callback overload calls it at normal speed and
 * pitch, then attaches a listener that turns idle, ready and ended state changes and playback
 * errors into OnPlayCallback calls. Nothing here calls play or setPlayWhenReady, and nothing
 * releases a player.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * 音频播放模块管理类
 */
public class JuniorAudioPlayerManager {

    private static JuniorAudioPlayerManager mInstance = null;

    public static JuniorAudioPlayerManager getInstance() {
        if (mInstance == null) {
            mInstance = new JuniorAudioPlayerManager();
        }
        return mInstance;
    }

    /**
     * Holds the player from the latest startWithSpeed call; each call replaces it with a newly
     * built instance.
     */
    private ExoPlayer mExoplayer;

    private JuniorAudioPlayerManager() {

    }

    /**
     * Builds a new player, wraps the URL in a progressive source inside a concatenating source,
     * applies speed and pitch, seeks to curPos in milliseconds and prepares it. Any exception is
     * logged and the field is returned as it stands. If building itself throws, that is the
     * previous player, or null on first use.
     */
    public ExoPlayer startWithSpeed(Context mContext, final String playCorrectVoiceUrl, float speed, float pitch, long curPos) {
        try {
            mExoplayer = new ExoPlayer.Builder(mContext)
                    .setTrackSelector(new DefaultTrackSelector(mContext))
                    .build();

            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mContext, "audio/mpeg");
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            // A null URL is prepared as an empty one, so the player reports the failure as a
            // playback error instead of staying unprepared.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(playCorrectVoiceUrl == null ? "" : playCorrectVoiceUrl));
            concatenatingMediaSource.addMediaSource(mediaSource);
            mExoplayer.setPlaybackParameters(new PlaybackParameters(speed, pitch));
            // The seek is issued before prepare, so loading starts from curPos rather than from
            // the beginning.
            mExoplayer.seekTo(curPos);
            // Prepare the player with the source.
            mExoplayer.prepare(concatenatingMediaSource);
        } catch (Exception e) {
            Log.e("JuniorAudioPlayerManager", "startWithSpeed failed", e);
        }
        return mExoplayer;
    }

    /**
     * Runs the four-argument overload with speed and pitch 1, then registers a listener on
     * whatever player came back. The early null return only happens when no player has ever been
     * built.
     */
    public ExoPlayer startWithSpeed(Context mContext, String playCorrectVoiceUrl, long curPos, OnPlayCallback playerCallback) {
        mExoplayer = startWithSpeed(mContext, playCorrectVoiceUrl, 1f, 1f, curPos);
        if (mExoplayer == null) {
            return null;
        }
        mExoplayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only idle, ready and ended are forwarded, each passing playWhenReady unchanged.
                // Buffering and any other state fall through the switch with no callback.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        if (playerCallback != null) {
                            playerCallback.onIdle(playWhenReady);
                        }
                        break;
                    case Player.STATE_READY:
                        if (playerCallback != null) {
                            playerCallback.onReady(playWhenReady);
                        }
                        break;
                    case Player.STATE_ENDED:
                        if (playerCallback != null) {
                            playerCallback.onCompletion(playWhenReady);
                        }
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (playerCallback != null) {
                    playerCallback.onPlayError(error);
                }
            }

            // The remaining overrides have empty bodies, so those events reach no callback.
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }
        });
        return mExoplayer;
    }

    /**
     * Receives the forwarded player events. A null callback is allowed, because every forward
     * checks for it first.
     */
    public interface OnPlayCallback {

        void onIdle(boolean playWhenReady);

        void onReady(boolean playWhenReady);

        void onCompletion(boolean playWhenReady);

        void onPlayError(PlaybackException error);
    }
}
