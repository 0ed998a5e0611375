/*
 * Wraps ExoPlayer for audio playback behind a lazily created single instance shared across the
 * process. startWithSpeed builds a fresh SimpleExoPlayer for one path, applies speed and pitch,
 * seeks to a start position and prepares it. The callback overload then attaches a listener that
 * turns player state changes and errors into OnPlayCallback calls. The current player and the
 * callback sit in instance fields, so every start call replaces both for all users of the
 * singleton. playWhenReady is never set here, so playback is started by the caller through the
 * returned player.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class LisReadPlayerManager {
    /**
     * Holds the player built by the most recent startWithSpeed call and is overwritten on each
     * call.
     */
    private  SimpleExoPlayer mExoplayer;

    /**
     * The listener reads this field when each event fires rather than capturing the parameter.
     * Setting a new callback therefore also redirects events from listeners attached to earlier
     * players.
     */
    private  OnPlayCallback onPlayCallback;

    /**
     * Receives the events the listener forwards: idle, ready, ended and player errors. Buffering
     * is not forwarded.
     */
    public interface OnPlayCallback {
        void onIdle();

        void onReady(boolean playWhenReady);

        void onPlayError(ExoPlaybackException error);

        void onCompletion(boolean playWhenReady);
    }

    private LisReadPlayerManager() {

    }

    private static LisReadPlayerManager mInstance;

    /**
     * Creates the instance on first use, checking for null again inside the class lock so two
     * threads racing on the first call do not build two managers.
     */
    public static LisReadPlayerManager getmInstance() {
        if (mInstance == null) {
            synchronized (LisReadPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new LisReadPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * i is passed as the speed and i1 as the pitch of PlaybackParameters, so 1f, 1f plays
     * unchanged. position is given to seekTo, which ExoPlayer takes in milliseconds.
     */
    public  SimpleExoPlayer startWithSpeed(Context context, String path, float i, float i1, long position) {
        try {

            // A new player is created on every call; the field and the return value then refer to
            // it.
            mExoplayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                    "audio/mpeg");
            ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
            // The single extractor source is wrapped in a concatenating source, which is what gets
            // prepared below.
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            // A null path is prepared as an empty one, so the player reports the failure as a
            // playback error instead of staying unprepared.
            ExtractorMediaSource mediaSource = factory.createMediaSource(Uri.parse(path == null ? "" : path));
            concatenatingMediaSource.addMediaSource(mediaSource);
            mExoplayer.setPlaybackParameters(new PlaybackParameters(i, i1));
            // Seeking first and then preparing with resetPosition false keeps the requested start.
            // For example, position 5000 begins playback 5 seconds into the clip once it is
            // started.
            mExoplayer.seekTo(position);
            mExoplayer.prepare(concatenatingMediaSource, false, true);


        } catch (Exception e) {
            e.toString();
        }

        return mExoplayer;
    }

    public  SimpleExoPlayer startWithSpeed(Context context, String path, int position, OnPlayCallback callBack) {
       onPlayCallback = callBack;
        // The int position is widened to long, and speed and pitch are fixed at 1f.
        mExoplayer = startWithSpeed(context, path, 1f, 1f, position);


        // Each call attaches a new listener to the newly built player only; players from earlier
        // calls keep their own listeners.
        mExoplayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                 // STATE_BUFFERING has no case, so buffering produces no callback.
                 switch (playbackState) {
                    case Player.STATE_IDLE:
                        if (onPlayCallback != null) {
                            onPlayCallback.onIdle();
                        }
                        break;
                    case Player.STATE_READY:
                        if (onPlayCallback != null) {
                            onPlayCallback.onReady(playWhenReady);
                        }
                        break;
                    case Player.STATE_ENDED:
                        //playback finished
                        if (onPlayCallback != null) {
                            // playWhenReady is passed through so the callback can tell an
                            // automatic finish apart from an ended state reached while paused.
                            onPlayCallback.onCompletion(playWhenReady);
                        }
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (onPlayCallback != null) {
                    onPlayCallback.onPlayError(error);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        return mExoplayer;
    }


}
