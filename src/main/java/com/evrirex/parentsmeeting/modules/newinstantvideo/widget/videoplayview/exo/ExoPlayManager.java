/*
 * Wraps one ExoPlayer instance: initPlayer builds the player together with a cache-backed
 * progressive media factory, setDataSource turns a URL into a MediaSource, and prepareSync hands
 * that source to the player. initPlayer must run first, because setDataSource needs mediaFactory
 * and every playback method does nothing while player is null. A single Player.Listener relays
 * video size, first frame, state and error events to the ExoPlayEventCallback. release detaches
 * the listener and nulls player, so initPlayer must run again before further use.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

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
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;

public class ExoPlayManager {

    private static final String TAG = "ExoPlayManager";

    private Context context;

    /**
     * Built in initPlayer; only loadControl, the cache chain, mediaFactory, player and
     * videoListener feed the running player.
     */
    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private DataSource.Factory dataFactory;
    private CacheDataSource.Factory cacheFactory;
    private MediaSource.Factory mediaFactory;
    private MediaSource mediaSource;
    private TrackSelector trackSelector;
    private ExoPlayer player;
    private Player.Listener videoListener;
    private ExoPlayEventCallback playEventCallback;

    public ExoPlayManager() {
        context = ContextManager.getContext();
    }

    public void setPlayEventCallback(ExoPlayEventCallback eventCallback) {
        playEventCallback = eventCallback;
    }

    public void initPlayer() {
        // 关键缓冲控制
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
        // 选择器初始化
        trackSelector = new DefaultTrackSelector();
        // 媒体数据格式工具初始化
        dataFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "orator"));
        // 缓存数据工厂
        cacheFactory = new CacheDataSource.Factory();
        // Reads come from the shared ExoCache when data is present; otherwise they go through
        // dataFactory.
        cacheFactory.setCache(ExoCache.getCache());
        cacheFactory.setUpstreamDataSourceFactory(dataFactory);
        // The player gets its own DefaultTrackSelector(context) and the overridden loadControl, so
        // onPrepared above fires for this player.
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(new DefaultTrackSelector(context))
                .setLoadControl(loadControl)
                .build();
        // 媒体格式流
        mediaFactory = new ProgressiveMediaSource.Factory(cacheFactory);
        // Each handler checks playEventCallback for null, so the callback may be set before or
        // after initPlayer.
        videoListener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Log.d(TAG, "onVideoSizeChanged() called with: width = [" + videoSize.width + "], height = [" + videoSize.height + "]");
                if (playEventCallback != null)
                    playEventCallback.onVideoSizeChanged(videoSize.width, videoSize.height);
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.d(TAG, "onRenderedFirstFrame() called");
                if (playEventCallback != null) playEventCallback.onRenderedFirstFrame();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.d(TAG, "onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");
                if (playEventCallback != null) {
                    playEventCallback.onStateChanged(playWhenReady, playbackState);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Every error is sent to analytics as JSON before the callback check, so it is
                // recorded even when no callback is set.
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "orator_player", JsonUtil.toJson(error));
                if (playEventCallback != null) {
                    // The message comes from the cause that matches the type; any other type
                    // leaves it as the empty string.
                    if (error instanceof ExoPlaybackException) {
                        ExoPlaybackException exoError = (ExoPlaybackException) error;
                        String message = "";
                        switch (exoError.type) {
                            case ExoPlaybackException.TYPE_SOURCE:
                                message = exoError.getSourceException().getMessage();
                                break;
                            case ExoPlaybackException.TYPE_RENDERER:
                                message = exoError.getRendererException().getMessage();
                                break;
                            case ExoPlaybackException.TYPE_UNEXPECTED:
                                message = exoError.getUnexpectedException().getMessage();
                                break;
                        }
                        playEventCallback.onError(exoError.type, message);
                    } else {
                        // A PlaybackException that is not an ExoPlaybackException is reported as
                        // type 0 with its error code name.
                        playEventCallback.onError(0, error.getErrorCodeName());
                    }
                }
            }
        };
        player.addListener(videoListener);
        // Starts paused with repeat off, so nothing plays until start(); setLooping is called
        // after player exists, so it takes effect.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        player.setPlayWhenReady(false);
        setLooping(false);
    }

    public void setSurface(Surface surface){
        if (player != null) player.setVideoSurface(surface);
    }

    public void setSurfaceHolder(SurfaceHolder holder){
        if (player != null) player.setVideoSurfaceHolder(holder);
    }

    /**
     * Only builds the source; nothing loads until prepareSync. If this throws, for example because
     * initPlayer has not run and mediaFactory is null, the message goes to analytics and
     * mediaSource keeps its previous value.
     */
    public void setDataSource(String url) {
        try {
            MediaItem mediaItem = MediaItem.fromUri(url);
            mediaSource = mediaFactory.createMediaSource(mediaItem);
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "player-setDataSource-exception", e.getMessage());
        }
    }

    /**
     * player.prepare returns at once; readiness arrives later through onPlayerStateChanged and the
     * load control's onPrepared.
     */
    public void prepareSync() {
        if (mediaSource != null && player != null) {
            player.prepare(mediaSource);
        }
    }

    /**
     * Milliseconds; 0 when there is no player, and C.TIME_UNSET from ExoPlayer while the duration
     * is still unknown.
     */
    public long getDuration() {
        if (player != null) return player.getDuration();
        return 0;
    }

    public long getPosition() {
        if (player != null) return player.getContentPosition();
        return 0;
    }

    public void setLooping(boolean isLooping) {
        if (player != null) player.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    /**
     * Only tells whether a player object exists, not whether media is ready to play.
     */
    public boolean isReady(){
        return player != null;
    }

    public void start() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * stop(true) also resets the player's position and media, so prepareSync must run before
     * playing again.
     */
    public void reset() {
        if (player != null) player.stop(true);
    }

    public void release() {
        if (player != null) {
            // The listener is removed before release so no events reach the callback from a
            // released player.
            player.removeListener(videoListener);
            player.release();
            player = null;
        }
    }

    public void seekTo(long time) {
        if (player != null) player.seekTo(time);
    }

    /**
     * Counts buffering with play requested as playing. For example, STATE_BUFFERING with
     * playWhenReady true gives true, while STATE_READY while paused gives false.
     */
    public boolean isPlaying() {
        if (player == null) return false;
        int playbackState = player.getPlaybackState();
        switch (playbackState) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return player.getPlayWhenReady();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }
}
