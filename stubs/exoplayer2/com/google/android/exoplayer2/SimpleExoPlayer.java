// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): SimpleExoPlayer, a player that renders nothing. It keeps its media items, listeners, play-when-ready, position, repeat mode, speed and volume, and moves IDLE -> BUFFERING -> READY -> ENDED on a clock, telling its listeners. A remote (http/https) item fails as with no network; a local file plays for the duration MediaMetadataRetriever reports.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private interface Event {
        void send(Player.EventListener listener);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<Player.EventListener>();
    private final List<MediaItem> mediaItems = new ArrayList<MediaItem>();
    private final Map<String, Long> durations = new HashMap<String, Long>();
    private final LoadControl loadControl;
    private final long seekBackIncrementMs;
    private final long seekForwardIncrementMs;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean handleAudioBecomingNoisy;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private Object videoOutput;
    private PlaybackException playerError;
    private int currentIndex;
    private long basePositionMs;
    private long baseRealtimeMs;
    private boolean released;
    private final Runnable endOfItem = new Runnable() {
        @Override
        public void run() {
            onItemEnded();
        }
    };

    SimpleExoPlayer(ExoPlayer.Builder builder) {
        this.loadControl = builder.loadControl;
        this.seekBackIncrementMs = builder.seekBackIncrementMs;
        this.seekForwardIncrementMs = builder.seekForwardIncrementMs;
    }

    // ------------------------------------------------------------------ listeners

    @Override
    public void addListener(Player.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    private void send(Event event) {
        for (Player.EventListener listener : listeners) {
            event.send(listener);
        }
    }

    private void sendEvents(int... events) {
        final Player.Events set = new Player.Events(events);
        send(l -> l.onEvents(this, set));
    }

    // ------------------------------------------------------------------ playlist

    @Override
    public void setMediaItems(List<MediaItem> items) {
        setMediaItems(items, 0, 0);
    }

    @Override
    public void setMediaItems(List<MediaItem> items, int startIndex, long startPositionMs) {
        cancelEnd();
        mediaItems.clear();
        mediaItems.addAll(items);
        currentIndex = startIndex < 0 || startIndex >= Math.max(1, items.size()) ? 0 : startIndex;
        basePositionMs = startPositionMs == C.TIME_UNSET ? 0 : Math.max(0, startPositionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        final Timeline timeline = getCurrentTimeline();
        send(l -> l.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        final MediaItem current = getCurrentMediaItem();
        send(l -> l.onMediaItemTransition(current, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        sendEvents(EVENT_TIMELINE_CHANGED, EVENT_MEDIA_ITEM_TRANSITION);
        if (playbackState != STATE_IDLE) {
            prepareCurrent();
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        List<MediaItem> items = new ArrayList<MediaItem>();
        items.add(mediaItem);
        setMediaItems(items);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        mediaItems.add(mediaItem);
        final Timeline timeline = getCurrentTimeline();
        send(l -> l.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
        sendEvents(EVENT_TIMELINE_CHANGED);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaItems(mediaSource.getMediaItems());
        if (mediaSource instanceof LoopingMediaSource && ((LoopingMediaSource) mediaSource).isEndless()) {
            setRepeatMode(REPEAT_MODE_ALL);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        setMediaSource(mediaSource);
        prepare();
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        long keepPosition = getCurrentPosition();
        int keepIndex = currentIndex;
        setMediaSource(mediaSource);
        if (!resetPosition && keepIndex < mediaItems.size()) {
            currentIndex = keepIndex;
            basePositionMs = keepPosition;
        }
        prepare();
    }

    @Override
    public int getMediaItemCount() {
        return mediaItems.size();
    }

    @Override
    public MediaItem getMediaItemAt(int index) {
        return mediaItems.get(index);
    }

    @Override
    public Timeline getCurrentTimeline() {
        return new Timeline(mediaItems);
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return currentIndex;
    }

    @Override
    public int getCurrentWindowIndex() {
        return currentIndex;
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return currentIndex < mediaItems.size() ? mediaItems.get(currentIndex) : null;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return false;
    }

    // ------------------------------------------------------------------ states

    @Override
    public void prepare() {
        if (released) {
            return;
        }
        playerError = null;
        if (mediaItems.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        prepareCurrent();
    }

    private void prepareCurrent() {
        cancelEnd();
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released || playbackState != STATE_BUFFERING) {
                    return;
                }
                try {
                    loadDuration(getCurrentMediaItem());
                } catch (IOException e) {
                    fail(ExoPlaybackException.createForSource(e, e instanceof java.io.FileNotFoundException
                            ? PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
                            : PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
                    return;
                }
                if (loadControl != null) {
                    loadControl.onPrepared();
                }
                baseRealtimeMs = SystemClock.elapsedRealtime();
                send(l -> l.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY));
                send(l -> l.onTracksInfoChanged(TracksInfo.EMPTY));
                setState(STATE_READY);
            }
        });
    }

    /** Finds the item's duration: a local file through MediaMetadataRetriever; a remote one cannot be reached here. */
    private void loadDuration(MediaItem item) throws IOException {
        Uri uri = item == null || item.localConfiguration == null ? null : item.localConfiguration.uri;
        if (uri == null) {
            throw new IOException("no uri");
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "rtmp".equals(scheme)) {
            throw new IOException("Unable to connect to " + uri);
        }
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        if ((scheme == null || "file".equals(scheme)) && !new File(path).exists()) {
            throw new java.io.FileNotFoundException(path);
        }
        if (durations.containsKey(uri.toString())) {
            return;
        }
        long duration = C.TIME_UNSET;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            duration = C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing held
            }
        }
        durations.put(uri.toString(), duration);
    }

    private void fail(final ExoPlaybackException error) {
        cancelEnd();
        playerError = error;
        setState(STATE_IDLE);
        send(l -> l.onPlayerErrorChanged(error));
        send(l -> l.onPlayerError((PlaybackException) error));
        sendEvents(EVENT_PLAYER_ERROR);
    }

    private void setState(final int state) {
        if (state == playbackState) {
            return;
        }
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playbackState = state;
        send(l -> l.onPlayerStateChanged(playWhenReady, state));
        send(l -> l.onPlaybackStateChanged(state));
        send(l -> l.onIsLoadingChanged(state == STATE_BUFFERING));
        final boolean playing = isPlaying();
        if (playing != wasPlaying) {
            send(l -> l.onIsPlayingChanged(playing));
            sendEvents(EVENT_PLAYBACK_STATE_CHANGED, EVENT_IS_LOADING_CHANGED, EVENT_IS_PLAYING_CHANGED);
        } else {
            sendEvents(EVENT_PLAYBACK_STATE_CHANGED, EVENT_IS_LOADING_CHANGED);
        }
        scheduleEnd();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public PlaybackException getPlayerError() {
        return playerError;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        final int state = playbackState;
        send(l -> l.onPlayerStateChanged(playWhenReady, state));
        send(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        final boolean playing = isPlaying();
        if (playing != wasPlaying) {
            send(l -> l.onIsPlayingChanged(playing));
            sendEvents(EVENT_PLAY_WHEN_READY_CHANGED, EVENT_IS_PLAYING_CHANGED);
        } else {
            sendEvents(EVENT_PLAY_WHEN_READY_CHANGED);
        }
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public boolean isLoading() {
        return playbackState == STATE_BUFFERING;
    }

    @Override
    public void stop() {
        cancelEnd();
        basePositionMs = getCurrentPosition();
        if (loadControl != null) {
            loadControl.onStopped();
        }
        setState(STATE_IDLE);
    }

    /** reset also drops the media items and the position. */
    @Override
    public void stop(boolean reset) {
        stop();
        if (reset) {
            mediaItems.clear();
            currentIndex = 0;
            basePositionMs = 0;
            final Timeline timeline = getCurrentTimeline();
            send(l -> l.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED));
            sendEvents(EVENT_TIMELINE_CHANGED);
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        cancelEnd();
        if (loadControl != null) {
            loadControl.onReleased();
        }
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    // ------------------------------------------------------------------ clock

    private long durationOf(MediaItem item) {
        if (item == null || item.localConfiguration == null) {
            return C.TIME_UNSET;
        }
        Long d = durations.get(item.localConfiguration.uri.toString());
        return d == null ? C.TIME_UNSET : d;
    }

    @Override
    public long getDuration() {
        return durationOf(getCurrentMediaItem());
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isPlaying()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * playbackParameters.speed);
        }
        long duration = getDuration();
        return duration != C.TIME_UNSET ? Math.min(position, duration) : position;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        return playbackState == STATE_READY && duration != C.TIME_UNSET ? duration : getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    private void cancelEnd() {
        handler.removeCallbacks(endOfItem);
    }

    private void scheduleEnd() {
        cancelEnd();
        long duration = getDuration();
        if (isPlaying() && duration != C.TIME_UNSET) {
            long remaining = (long) ((duration - getCurrentPosition()) / playbackParameters.speed);
            handler.postDelayed(endOfItem, Math.max(0, remaining));
        }
    }

    private void onItemEnded() {
        if (repeatMode == REPEAT_MODE_ONE) {
            moveTo(currentIndex, 0, DISCONTINUITY_REASON_AUTO_TRANSITION, MEDIA_ITEM_TRANSITION_REASON_REPEAT);
        } else if (currentIndex + 1 < mediaItems.size()) {
            moveTo(currentIndex + 1, 0, DISCONTINUITY_REASON_AUTO_TRANSITION, MEDIA_ITEM_TRANSITION_REASON_AUTO);
        } else if (repeatMode == REPEAT_MODE_ALL && !mediaItems.isEmpty()) {
            moveTo(0, 0, DISCONTINUITY_REASON_AUTO_TRANSITION, MEDIA_ITEM_TRANSITION_REASON_REPEAT);
        } else {
            basePositionMs = getDuration();
            setState(STATE_ENDED);
        }
    }

    private void moveTo(int index, long positionMs, final int discontinuityReason, final int transitionReason) {
        final PositionInfo oldPosition = positionInfo();
        boolean itemChanged = index != currentIndex;
        currentIndex = index;
        basePositionMs = Math.max(0, positionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        final PositionInfo newPosition = positionInfo();
        send(l -> l.onPositionDiscontinuity(oldPosition, newPosition, discontinuityReason));
        if (itemChanged || transitionReason == MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            final MediaItem item = getCurrentMediaItem();
            send(l -> l.onMediaItemTransition(item, transitionReason));
            sendEvents(EVENT_POSITION_DISCONTINUITY, EVENT_MEDIA_ITEM_TRANSITION);
        } else {
            sendEvents(EVENT_POSITION_DISCONTINUITY);
        }
        if (discontinuityReason == DISCONTINUITY_REASON_SEEK) {
            send(l -> l.onSeekProcessed());
        }
        if (playbackState == STATE_IDLE) {
            return;
        }
        if (itemChanged || playbackState == STATE_ENDED) {
            prepareCurrent();
        } else {
            scheduleEnd();
        }
    }

    private PositionInfo positionInfo() {
        MediaItem item = getCurrentMediaItem();
        long position = getCurrentPosition();
        return new PositionInfo(item == null ? null : item.mediaId, item, currentIndex, position, position);
    }

    // ------------------------------------------------------------------ seeking

    @Override
    public void seekTo(long positionMs) {
        seekTo(currentIndex, positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItemIndex < 0 || (!mediaItems.isEmpty() && mediaItemIndex >= mediaItems.size())) {
            return;
        }
        moveTo(mediaItemIndex, positionMs == C.TIME_UNSET ? 0 : positionMs, DISCONTINUITY_REASON_SEEK,
                MEDIA_ITEM_TRANSITION_REASON_SEEK);
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(currentIndex, 0);
    }

    @Override
    public void seekBack() {
        seekTo(Math.max(0, getCurrentPosition() - seekBackIncrementMs));
    }

    @Override
    public void seekForward() {
        long target = getCurrentPosition() + seekForwardIncrementMs;
        long duration = getDuration();
        seekTo(duration != C.TIME_UNSET ? Math.min(target, duration) : target);
    }

    @Override
    public long getSeekBackIncrement() {
        return seekBackIncrementMs;
    }

    @Override
    public long getSeekForwardIncrement() {
        return seekForwardIncrementMs;
    }

    private int nextIndex() {
        if (currentIndex + 1 < mediaItems.size()) {
            return currentIndex + 1;
        }
        return repeatMode == REPEAT_MODE_ALL && !mediaItems.isEmpty() ? 0 : C.INDEX_UNSET;
    }

    @Override
    public void seekToPrevious() {
        if (currentIndex > 0 && getCurrentPosition() <= 3000) {
            seekTo(currentIndex - 1, 0);
        } else {
            seekTo(0);
        }
    }

    @Override
    public void seekToNext() {
        seekToNextMediaItem();
    }

    @Override
    public void seekToNextMediaItem() {
        int next = nextIndex();
        if (next != C.INDEX_UNSET) {
            seekTo(next, 0);
        }
    }

    // ------------------------------------------------------------------ settings

    @Override
    public void setRepeatMode(final int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            send(l -> l.onRepeatModeChanged(repeatMode));
            sendEvents(EVENT_REPEAT_MODE_CHANGED);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlaybackParameters(final PlaybackParameters playbackParameters) {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        final PlaybackParameters p = this.playbackParameters;
        send(l -> l.onPlaybackParametersChanged(p));
        sendEvents(EVENT_PLAYBACK_PARAMETERS_CHANGED);
        scheduleEnd();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setVolume(final float volume) {
        float v = Math.max(0f, Math.min(1f, volume));
        if (v != this.volume) {
            this.volume = v;
            send(l -> {
                if (l instanceof Player.Listener) {
                    ((Player.Listener) l).onVolumeChanged(v);
                }
            });
            sendEvents(EVENT_VOLUME_CHANGED);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        videoOutput = surface;
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        videoOutput = surfaceHolder;
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoOutput = surfaceView;
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        videoOutput = textureView;
    }

    @Override
    public void clearVideoSurface() {
        videoOutput = null;
    }
}
