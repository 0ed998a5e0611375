// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): Player, the player interface, its constants, listeners and event sets.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM = 5;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;

    int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    int EVENT_TIMELINE_CHANGED = 0;
    int EVENT_MEDIA_ITEM_TRANSITION = 1;
    int EVENT_TRACKS_CHANGED = 2;
    int EVENT_IS_LOADING_CHANGED = 3;
    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED = 6;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_REPEAT_MODE_CHANGED = 8;
    int EVENT_SHUFFLE_MODE_ENABLED_CHANGED = 9;
    int EVENT_PLAYER_ERROR = 10;
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_PLAYBACK_PARAMETERS_CHANGED = 12;
    int EVENT_AVAILABLE_COMMANDS_CHANGED = 13;
    int EVENT_MEDIA_METADATA_CHANGED = 14;
    int EVENT_PLAYLIST_METADATA_CHANGED = 15;
    int EVENT_SEEK_BACK_INCREMENT_CHANGED = 16;
    int EVENT_SEEK_FORWARD_INCREMENT_CHANGED = 17;
    int EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED = 18;
    int EVENT_TRACK_SELECTION_PARAMETERS_CHANGED = 19;
    int EVENT_AUDIO_ATTRIBUTES_CHANGED = 20;
    int EVENT_AUDIO_SESSION_ID = 21;
    int EVENT_VOLUME_CHANGED = 22;
    int EVENT_SKIP_SILENCE_ENABLED_CHANGED = 23;
    int EVENT_SURFACE_SIZE_CHANGED = 24;
    int EVENT_VIDEO_SIZE_CHANGED = 25;
    int EVENT_RENDERED_FIRST_FRAME = 26;
    int EVENT_CUES = 27;
    int EVENT_METADATA = 28;
    int EVENT_DEVICE_INFO_CHANGED = 29;
    int EVENT_DEVICE_VOLUME_CHANGED = 30;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface RepeatMode {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface TimelineChangeReason {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface DiscontinuityReason {
    }

    /** A set of the EVENT_ constants that changed together. */
    final class Events {
        private final Set<Integer> events = new HashSet<Integer>();

        public Events(int... events) {
            for (int e : events) {
                this.events.add(e);
            }
        }

        public boolean contains(int event) {
            return events.contains(event);
        }

        public boolean containsAny(int... events) {
            for (int e : events) {
                if (this.events.contains(e)) {
                    return true;
                }
            }
            return false;
        }

        public int size() {
            return events.size();
        }

        @Override
        public String toString() {
            return "Events" + events;
        }
    }

    /** The commands the player accepts. */
    final class Commands {
        public static final Commands EMPTY = new Commands();
        private final Set<Integer> commands = new HashSet<Integer>();

        public Commands(int... commands) {
            for (int c : commands) {
                this.commands.add(c);
            }
        }

        public boolean contains(int command) {
            return commands.contains(command);
        }

        @Override
        public String toString() {
            return "Commands" + commands;
        }
    }

    /** Where the player was or is: item, index and position. */
    final class PositionInfo {
        public final Object windowUid;
        public final MediaItem mediaItem;
        public final int mediaItemIndex;
        public final long positionMs;
        public final long contentPositionMs;

        public PositionInfo(Object windowUid, MediaItem mediaItem, int mediaItemIndex, long positionMs, long contentPositionMs) {
            this.windowUid = windowUid;
            this.mediaItem = mediaItem;
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
        }

        @Override
        public String toString() {
            return "PositionInfo(" + mediaItemIndex + ", " + positionMs + ")";
        }
    }

    /** The listener of older callers: every method has an empty default. */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onTracksInfoChanged(TracksInfo tracksInfo) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
            onLoadingChanged(isLoading);
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        /** Hands an ExoPlaybackException on to onPlayerError(ExoPlaybackException) for older callers. */
        default void onPlayerError(PlaybackException error) {
            if (error instanceof ExoPlaybackException) {
                onPlayerError((ExoPlaybackException) error);
            }
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
            onPositionDiscontinuity(reason);
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        }

        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        default void onSeekProcessed() {
        }

        default void onEvents(Player player, Events events) {
        }
    }

    /** The listener of newer callers: adds audio, video, text and device events. */
    interface Listener extends EventListener {
        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(List<Cue> cues) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItems(List<MediaItem> mediaItems);

    void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

    void setMediaItem(MediaItem mediaItem);

    void addMediaItem(MediaItem mediaItem);

    int getMediaItemCount();

    MediaItem getMediaItemAt(int index);

    void prepare();

    int getPlaybackState();

    PlaybackException getPlayerError();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    boolean isLoading();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    void seekToDefaultPosition();

    void seekBack();

    void seekForward();

    long getSeekBackIncrement();

    long getSeekForwardIncrement();

    void seekToPrevious();

    void seekToNext();

    void seekToNextMediaItem();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    void stop();

    void release();

    Timeline getCurrentTimeline();

    int getCurrentMediaItemIndex();

    int getCurrentWindowIndex();

    MediaItem getCurrentMediaItem();

    boolean isCurrentMediaItemLive();

    long getDuration();

    long getCurrentPosition();

    long getContentPosition();

    long getBufferedPosition();

    long getContentBufferedPosition();

    void setVolume(float volume);

    float getVolume();

    VideoSize getVideoSize();
}
