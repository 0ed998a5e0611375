/*
 * Wraps an ExoPlayer that plays single-file media through a cache-backed data source and forwards
 * its events to one ExoPlayEventCallback. initPlayer must run first: it builds the load control,
 * the cache and network data chain, the player and its listener. Until then, and after release,
 * player is null, so each control method does nothing and each getter returns 0 or false.
 * setDataSource only builds a MediaSource, prepareSync hands it to the player, and start and pause
 * toggle playWhenReady. The listeners read playEventCallback when each event fires, so the
 * callback can be set before or after initPlayer.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.exo;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo.ExoCache;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;

public class ExoPlayManager {

    private static final String TAG = "ExoPlayManager";

    private Context context;
    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;
    private ExoPlayer player;
    private DataSource.Factory dataFactory;
    private CacheDataSource.Factory cacheFactory;
    private MediaSource.Factory mediaFactory;
    private MediaSource mediaSource;
    private Player.Listener videoListener;
    private ExoPlayEventCallback playEventCallback;

    public ExoPlayManager() {
        context = ContextManager.getContext();
    }

    public void setPlayEventCallback(ExoPlayEventCallback playEventCallback) {
        this.playEventCallback = playEventCallback;
    }

    public void initPlayer() {
        // The player calls its load control's onPrepared when it is prepared with a source, so
        // this subclass reports preparation to the callback.
        loadControl = new DefaultLoadControl() {
            @Override
            public void onPrepared() {
                super.onPrepared();
                if (playEventCallback != null) {
                    playEventCallback.onPrepared();
                }
            }
        };
        renderersFactory = new DefaultRenderersFactory(context);
        trackSelector = new DefaultTrackSelector();
        dataFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "happyExplore"));
        // Reads go to ExoCache's shared cache first, and misses fall through to dataFactory.
        cacheFactory = new CacheDataSource.Factory();
        cacheFactory.setCache(ExoCache.getCache());
        cacheFactory.setUpstreamDataSourceFactory(dataFactory);
        player = new ExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context))
                .setLoadControl(loadControl)
                .build();
        // Progressive sources cover single-container files, and every read goes through the cache
        // factory.
        mediaFactory = new ProgressiveMediaSource.Factory(cacheFactory);
        videoListener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                Log.d(TAG, "onVideoSizeChanged() called with: width = [" + videoSize.width + "], height = ["
                        + videoSize.height + "]");
                if (playEventCallback != null) {
                    playEventCallback.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.d(TAG, "onRenderedFirstFrame() called");
                if (playEventCallback != null) {
                    playEventCallback.onRenderedFirstFrame();
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                Log.d(TAG, "onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = ["
                        + state + "]");
                if (playEventCallback != null) {
                    playEventCallback.onStateChanged(playWhenReady, state);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // The error is serialized to JSON and logged to analytics even when no callback is
                // set.
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "orator_player",
                        JsonUtil.toJson(error));
                if (playEventCallback != null) {
                    if (error instanceof ExoPlaybackException) {
                        ExoPlaybackException playerError = (ExoPlaybackException) error;
                        String errorMessage = "";
                        // The type selects the matching cause getter, so the getter always agrees
                        // with the type. For example, TYPE_SOURCE reports the message of the
                        // source's IOException. Any other type leaves the message empty.
                        switch (playerError.type) {
                            case ExoPlaybackException.TYPE_SOURCE:
                                errorMessage = playerError.getSourceException().getMessage();
                                break;
                            case ExoPlaybackException.TYPE_RENDERER:
                                errorMessage = playerError.getRendererException().getMessage();
                                break;
                            case ExoPlaybackException.TYPE_UNEXPECTED:
                                errorMessage = playerError.getUnexpectedException().getMessage();
                                break;
                            default:
                                break;
                        }
                        playEventCallback.onError(playerError.type, errorMessage);
                    } else {
                        // Errors that are not ExoPlaybackException are reported with code 0 and
                        // ExoPlayer's error code name.
                        playEventCallback.onError(0, error.getErrorCodeName());
                    }
                }
            }
        };
        player.addListener(videoListener);
        // The new player scales video to fit, does not start on its own and does not repeat.
        // Playback begins only after start().
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        player.setPlayWhenReady(false);
        setLooping(false);
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(holder);
        }
    }

    /**
     * If building the source throws, the exception is logged and swallowed, and mediaSource keeps
     * its previous value, which may be null.
     */
    public void setDataSource(String path) {
        try {
            mediaSource = mediaFactory.createMediaSource(MediaItem.fromUri(path));
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "player-setDataSource-exception",
                    e.getMessage());
        }
    }

    public void prepareSync() {
        if (mediaSource != null && player != null) {
            // prepare returns at once and loading goes on in the background. Readiness arrives
            // later through onPrepared and the state callbacks.
            player.prepare(mediaSource);
        }
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        } else {
            // ExoPlayer returns C.TIME_UNSET while the duration is still unknown.
            return player.getDuration();
        }
    }

    public long getPosition() {
        if (player == null) {
            return 0;
        } else {
            return player.getContentPosition();
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * This is true once initPlayer has run and until release. It does not mean the media is ready.
     */
    public boolean isReady() {
        return player != null;
    }

    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void reset() {
        if (player != null) {
            // stop(true) also clears the player's media and position. A new prepareSync is needed
            // before playback.
            player.stop(true);
        }
    }

    public void release() {
        if (player != null) {
            // The listener is removed before release so no late events reach the callback. Nulling
            // player makes every later call a no-op until initPlayer runs again.
            player.removeListener(videoListener);
            player.release();
            player = null;
        }
    }

    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        } else {
            int state = player.getPlaybackState();
            // This counts as playing only when play is requested and the player is buffering or
            // ready. Idle and ended always give false.
            switch (state) {
                case Player.STATE_BUFFERING:
                case Player.STATE_READY:
                    return player.getPlayWhenReady();
                default:
                    return false;
            }
        }
    }

}
