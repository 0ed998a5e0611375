/*
 * Wraps a BKVpExoPlayerManager as an audio playlist player. The constructor builds the manager
 * with music audio attributes and registers an inner Player.Listener. The prepare overloads that
 * take URLs load the list and start a periodic progress poll, and the navigation methods move
 * between entries by stopping the manager and preparing it again at a chosen index. The playing
 * entry's position is kept in currentMediaItemIndex, which only the player's media item transition
 * callback writes, so navigation reads it but never sets it. Player events are logged and passed
 * to empty protected hooks that a subclass overrides, and release stops the poll, detaches the
 * listener and releases the manager.
 */
package com.garrora.publish.video.exo.audio;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.exo.core.BKVpExoPlayerManager;
import com.garrora.publish.video.exo.utils.BKRepeatModeUtil;
import com.garrora.publish.video.exo.utils.BookAuProgressHelper;

import java.util.List;

public class BKExoAudioPlayer {

    /**
     * Uses the runtime class, so log lines written from a subclass carry the subclass's simple
     * name rather than this class's.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Held until release sets it to null; init builds the player only when it is non-null.
     */
    protected Context context;
    /**
     * Created and registered on the manager in init and removed in release; it is kept in a field
     * so the same instance can be removed.
     */
    private BKExoAudioPlayerListener audioPlayerListener;
    /**
     * Created lazily by startProgressTimer and set back to null by stopProgressTimer, so a new
     * helper is built after each stop.
     */
    private BookAuProgressHelper progressHelper;
    /**
     * Stays null when the constructor gets a null context; each public method checks it and then
     * does nothing or returns a default value.
     */
    private BKVpExoPlayerManager playerManager;
    /**
     * Index of the playing entry in the manager's playlist. It starts at 0 and is written only by
     * onUpdateMediaItemTransition, after the player reports a transition.
     */
    private int currentMediaItemIndex = 0;

    public BKExoAudioPlayer(Context context) {
        this.context = context;
        init();
    }

    /**
     * Builds the manager, gives it music-type audio attributes and attaches the listener. Because
     * this runs in the constructor, the listener is in place before any prepare call, so the first
     * media item transition can reach currentMediaItemIndex.
     */
    private void init() {
        if(context!=null){
            playerManager = new BKVpExoPlayerManager(context, 15000L);
            AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
            audioBuilder.setContentType(C.CONTENT_TYPE_MUSIC);
            playerManager.setAudioAttributes(audioBuilder.build(), true);
            audioPlayerListener = new BKExoAudioPlayerListener();
            playerManager.addListener(audioPlayerListener);
        }
    }

    /**
     * Forwards to the manager only while the view is visible, so a hidden or null debug view is
     * left untouched.
     */
    public void debugTvShowData(TextView debugTextView){
        if(playerManager!=null && debugTextView != null){
            if(debugTextView.getVisibility() == View.VISIBLE){
                playerManager.debugTvShowData(debugTextView);
            }
        }
    }

    /**
     * Prepares whatever the manager already holds; unlike the overloads that take URLs, it does
     * not start the progress poll.
     */
    public void prepare() {
        if (playerManager != null) {
            playerManager.prepare();
        }
    }

    /**
     * Sets the auto-play flag before handing over the URLs, so the flag is in place when
     * preparation starts, and then starts or restarts the progress poll.
     */
    public void prepare(List<String> playUrls, boolean isStartPlay) {
        if (playerManager != null) {
            playerManager.setStartAutoPlay(isStartPlay);
            playerManager.prepare(playUrls);
            startProgressTimer();
        }
    }

    /**
     * Same as the two-argument prepare but asks the manager to start at index; the index is passed
     * on without a range check here, and currentMediaItemIndex follows only once the transition is
     * reported.
     */
    public void prepare(List<String> playUrls, boolean isStartPlay, int index) {
        if (playerManager != null) {
            playerManager.setStartAutoPlay(isStartPlay);
            playerManager.prepare(playUrls, index);
            startProgressTimer();
        }
    }

    /**
     * Starts or resumes through the manager; it does not start the progress poll, which only the
     * URL-taking prepare overloads start.
     */
    public void startPlay() {
        if (playerManager != null) {
            playerManager.startPlay();
        }
    }

    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    /**
     * Stops the manager but leaves the progress poll running; only stopProgressTimer and release
     * end it.
     */
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    /**
     * Null when there is no context.
     */
    public BKVpExoPlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * Reports Player.STATE_IDLE when there is no manager, the same state a player that was never
     * prepared is in.
     */
    public int getPlaybackState() {
        if (playerManager != null) {
            return playerManager.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    public boolean isCurrentMediaItemLive() {
        if (playerManager != null) {
            return playerManager.isCurrentMediaItemLive();
        }
        return false;
    }

    /**
     * Reflects the last transition the player reported, not the index most recently requested
     * through selectMediaItem or the seek methods.
     */
    public int getCurrentMediaItemIndex() {
        return currentMediaItemIndex;
    }

    /**
     * Decided from the tracked index alone, without reading the playlist, so it is true before any
     * playlist has been loaded.
     */
    public boolean isFirstMediaItem(){
        return (currentMediaItemIndex ==0);
    }

    /**
     * True when the tracked index is at or past the final entry: a list of 4 with index 3 gives 3
     * >= 3. With a null or empty playlist it uses the same test as isFirstMediaItem, and without a
     * manager it returns false.
     */
    public boolean isLastMediaItem(){
        if (playerManager == null) {
            return false;
        }
        List<MediaItem> mediaItems = playerManager.getCurrentPlayList();
        if(mediaItems!=null && !playerManager.getCurrentPlayList().isEmpty()){
            return (currentMediaItemIndex >= playerManager.getCurrentPlayList().size()-1);
        }
        return currentMediaItemIndex ==0;
    }

    /**
     * Seeks inside the current entry; the position goes straight to the manager and the entry
     * index is unchanged.
     */
    public void seek(long position) {
        if (playerManager != null) {
            playerManager.seekTo(position);
        }
    }

    /**
     * Forward and back seeks go through the manager's own methods; neither this one nor seekBack
     * changes currentMediaItemIndex.
     */
    protected void seekForward(){
        if(playerManager!=null){
            playerManager.seekForward();
        }
    }

    protected void seekBack(){
        if(playerManager!=null){
            playerManager.seekBack();
        }
    }

    /**
     * Takes a mode in this module's own numbering and converts it with
     * BKRepeatModeUtil.bkModeToBkMode before passing it on; setRepeatExoMode skips the conversion
     * for callers that already hold a player constant.
     */
    public void setRepeatMode(int mode) {
        BookLogger.e(TAG,"setRepeatMode");
        if (playerManager != null) {
            int exoMode = BKRepeatModeUtil.bkModeToBkMode(mode);
            BookLogger.e(TAG,"setRepeatMode--exoMode== "+exoMode);
            playerManager.setRepeatMode(exoMode);
        }
    }

    public void setRepeatExoMode(int exoMode) {
        BookLogger.e(TAG,"setRepeatMode");
        if (playerManager != null) {
            BookLogger.e(TAG,"setRepeatMode--exoMode== "+exoMode);
            playerManager.setRepeatMode(exoMode);
        }
    }

    /**
     * Converts the manager's mode back with BKRepeatModeUtil.exoToBkMode; without a manager it
     * returns Player.REPEAT_MODE_OFF with no conversion.
     */
    public int getRepeatMode() {
        if (playerManager != null) {
            int exoMode = playerManager.getRepeatMode();
            return BKRepeatModeUtil.exoToBkMode(exoMode);
        }
        return Player.REPEAT_MODE_OFF;
    }

    /**
     * Always asks for auto-play; seekToNext, seekToPrevious and seekToPosition all select entries
     * through here.
     */
    public boolean selectMediaItem(int index) {
        return selectMediaItemWithAutoPlay(index, true);
    }

    /**
     * Returns false, leaving playback as it is, for a missing or empty playlist or any index
     * outside 0..size-1. Otherwise it stops the player, sets the auto-play flag and prepares the
     * same list again from index. For a list of 3, index 3 or -1 returns false, and index 2
     * restarts at the last entry.
     */
    public boolean selectMediaItemWithAutoPlay(int index, boolean isStartPlay) {
        BookLogger.e(TAG, "selectMediaItem");
        BookLogger.e(TAG, "selectMediaItem--selectIndex== " + index);
        boolean selectSuccess = false;
        if (playerManager != null) {
            List<MediaItem> list = playerManager.getCurrentPlayList();
            if (list != null && !list.isEmpty() && index >= 0 && index < list.size()) {
                // The stop and the auto-play flag come before prepareMediaItem, so the new
                // preparation starts from a stopped player with the requested flag.
                playerManager.stop();
                playerManager.setStartAutoPlay(isStartPlay);
                playerManager.prepareMediaItem(list, index);
                // True means the request was issued; currentMediaItemIndex changes only when the
                // resulting transition is reported.
                selectSuccess = true;
            }
        }
        BookLogger.e(TAG, "selectMediaItem--selectSuccess== " + selectSuccess);
        return selectSuccess;
    }

    /**
     * Moves to the entry after the tracked index. Past the end it wraps to 0 only when
     * getRepeatMode equals Player.REPEAT_MODE_ALL and isLastMediaItem agrees, and otherwise does
     * nothing. With 3 entries and index 1 it selects 2; with index 2 it selects 0 under repeat-all
     * and nothing otherwise.
     */
    public void seekToNext() {
        if (playerManager != null) {
            BookLogger.e(TAG, "seekToNext--currentMediaItemIndex--front== " + currentMediaItemIndex);
            int toItemIndex = currentMediaItemIndex + 1;
            List<MediaItem> list = playerManager.getCurrentPlayList();
            if (list == null) {
                return;
            }
            if (!list.isEmpty() && toItemIndex >= 0 && toItemIndex < list.size()) {
                selectMediaItem(toItemIndex);
            } else if (getRepeatMode() == Player.REPEAT_MODE_ALL && isLastMediaItem()) {
                selectMediaItem(0);
            }
            BookLogger.e(TAG, "seekToNext--toItemIndex== " + toItemIndex);
            // The after value can still equal the before value, because the index is updated by
            // the transition callback, not by selectMediaItem.
            BookLogger.e(TAG, "seekToNext--currentMediaItemIndex--after== " + currentMediaItemIndex);
        }
    }

    /**
     * Mirror of seekToNext: from the first entry it wraps to the last, at size-1, only under
     * repeat-all. With 3 entries and index 0 it selects 2 under repeat-all; with index 1 it
     * selects 0.
     */
    public void seekToPrevious() {
        if (playerManager != null) {
            BookLogger.e(TAG, "seekToPrevious--currentMediaItemIndex--front== " + currentMediaItemIndex);
            int toItemIndex = currentMediaItemIndex - 1;
            List<MediaItem> list = playerManager.getCurrentPlayList();
            if (list == null) {
                return;
            }
            if (!list.isEmpty() && toItemIndex >= 0 && toItemIndex < list.size()) {
                selectMediaItem(toItemIndex);
            } else if (getRepeatMode() == Player.REPEAT_MODE_ALL && isFirstMediaItem()) {
                selectMediaItem(list.size()-1);
            }
            BookLogger.e(TAG, "seekToPrevious--toItemIndex== " + toItemIndex);
            BookLogger.e(TAG, "seekToPrevious--currentMediaItemIndex--after== " + currentMediaItemIndex);
        }
    }

    public void seekToFirst() {
        seekToPosition(0);
    }

    /**
     * A null or empty playlist leaves playback unchanged; otherwise the last index is size-1 and
     * is selected through seekToPosition.
     */
    public void seekToLast() {
        if (playerManager != null) {
            List<MediaItem> list = playerManager.getCurrentPlayList();
            if(list!=null && list.size()>0){
                seekToPosition(list.size()-1);
            }
        }
    }

    /**
     * Jumps to an absolute playlist index; any index outside 0..size-1 is ignored without an error
     * or a return value.
     */
    public void seekToPosition(int toPosition) {
        if (playerManager != null) {
            BookLogger.e(TAG, "seekToPosition--currentMediaItemIndex--front== " + currentMediaItemIndex);
            int toItemIndex = toPosition;
            List<MediaItem> list = playerManager.getCurrentPlayList();
            if (list != null && !list.isEmpty() && toItemIndex >= 0 && toItemIndex < list.size()) {
                selectMediaItem(toItemIndex);
            }
            BookLogger.e(TAG, "seekToPosition--toItemIndex== " + toItemIndex);
            BookLogger.e(TAG, "seekToPosition--currentMediaItemIndex--after== " + currentMediaItemIndex);
        }
    }

    /**
     * Pairs the tracked index with positionMs, so it targets the entry the player last reported,
     * which can differ from one that was requested but has not yet been transitioned to.
     */
    protected void seekToCurrentItem(long positionMs) {
        if (playerManager != null) {
            playerManager.seekTo(currentMediaItemIndex, positionMs);
        }
    }

    public void setErrorAutomaticToNext(boolean isErrorAutomaticToNext) {
    }

    /**
     * Passed straight to the manager, with no state kept here.
     */
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        if (playerManager != null) {
            playerManager.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);
        }
    }

    /**
     * Only a positive speed is forwarded; zero, negative and NaN values fail the speed > 0 test
     * and are ignored.
     */
    protected void setAudioPlaybackParameters(float speed) {
        if (playerManager != null && speed > 0) {
            playerManager.setPlaybackParameters(speed);
        }
    }

    /**
     * Reuses one helper and stops its earlier run before starting a new one, so each prepare
     * restarts the poll. Each tick reads the position, buffered position and duration from the
     * manager and passes them to onProgressUpdate.
     */
    protected void startProgressTimer() {
        if (progressHelper == null) {
            progressHelper = new BookAuProgressHelper();
        }
        progressHelper.stopProgressPlay();
        progressHelper.start(500L, new BookAuProgressHelper.BookAuProgressHelperListener() {
            @Override
            public void onRun() {
                if (playerManager != null) {
                    long position = playerManager.getCurrentPosition();
                    long buffered = playerManager.getContentBufferedPosition();
                    long duration = playerManager.getDuration();
                    onProgressUpdate(position, buffered, duration);
                }
            }
        });
    }

    /**
     * Called from onEvents after a timeline change or position discontinuity; a negative duration
     * is not forwarded, so onDurationUpdate only receives values of 0 or more.
     */
    private void updateTimeline() {
        if (playerManager != null) {
            long duration = playerManager.getDuration();
            if (duration >= 0) {
                onDurationUpdate(duration);
            }
        }
    }

    /**
     * Empty hooks for subclasses. onProgressUpdate runs on each poll tick, onDurationUpdate after
     * timeline changes, updatePlayState on playback state changes, and updatePlayPauseButton on
     * state or play-when-ready changes.
     */
    protected void onProgressUpdate(long position, long buffered, long duration) {}

    protected void onDurationUpdate(long newDuration) {}

    protected void updatePlayState() {}

    protected void updatePlayPauseButton() {}

    /**
     * Keeps currentMediaItemIndex in step with the player by looking up the reported item in the
     * current playlist with indexOf. If two entries are equal, the first one's index is taken, and
     * an item not found in the list (index -1) keeps the old value. A null item or a missing or
     * empty playlist also leaves it unchanged.
     */
    protected void onUpdateMediaItemTransition(MediaItem mediaItem, int reason) {
        BookLogger.e(TAG, "onUpdateMediaItemTransition");
        BookLogger.e(TAG, "onUpdateMediaItemTransition--reason== " + reason);
        BookLogger.e(TAG, "onUpdateMediaItemTransition--mediaItem== " + mediaItem);
        if (playerManager != null) {
            if (mediaItem != null && reason != Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {//重复播放同一项时不更新索引
                BookLogger.e(TAG, "onUpdateMediaItemTransition--mediaItem.mediaId== " + mediaItem.mediaId);
                List<MediaItem> playList = playerManager.getCurrentPlayList();
                if (playList != null && !playList.isEmpty()) {
                    int index = playList.indexOf(mediaItem);
                    if (index >= 0) {
                        currentMediaItemIndex = index;
                    }
                    BookLogger.e(TAG, "onUpdateMediaItemTransition--index== " + index);
                }
            }
            BookLogger.e(TAG, "onUpdateMediaItemTransition--currentMediaItemIndex== " + currentMediaItemIndex);
        }
    }

    /**
     * Only logs both positions; the index is not updated here and reason is not used.
     */
    protected void onExoPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        BookLogger.e(TAG, "onExoPositionDiscontinuity--oldPosition--positionMs==        " + oldPosition.positionMs);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--oldPosition--contentPositionMs== " + oldPosition.contentPositionMs);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--oldPosition--mediaItem==         " + oldPosition.mediaItem);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--oldPosition--mediaItemIndex==    " + oldPosition.mediaItemIndex);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--newPosition--positionMs==        " + newPosition.positionMs);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--newPosition--contentPositionMs== " + newPosition.contentPositionMs);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--newPosition--mediaItem==         " + newPosition.mediaItem);
        BookLogger.e(TAG, "onExoPositionDiscontinuity--newPosition--mediaItemIndex==    " + newPosition.mediaItemIndex);
    }

    /**
     * Logs the error and, for an ExoPlaybackException, its code, type, code name and message;
     * playback is not retried or advanced here.
     */
    protected void onExoPlayerError(PlaybackException error) {
        BookLogger.e(TAG, "onPlayerError");
        BookLogger.e(TAG, "onPlayerError--error== " + error);
        if (error instanceof ExoPlaybackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) error;
            BookLogger.e(TAG, "onPlayerError--ExoPlaybackException--errorCode== " + exoPlaybackException.errorCode);
            BookLogger.e(TAG, "onPlayerError--ExoPlaybackException--type== " + exoPlaybackException.type);
            BookLogger.e(TAG, "onPlayerError--ExoPlaybackException--getErrorCodeName== " + exoPlaybackException.getErrorCodeName());
            BookLogger.e(TAG, "onPlayerError--ExoPlaybackException--getMessage== " + exoPlaybackException.getMessage());
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach the outer player's protected methods.
     * Most callbacks only call the default method and log their arguments. onMediaItemTransition,
     * onPlayerError, onPositionDiscontinuity and onEvents forward to the outer class.
     */
    public class BKExoAudioPlayerListener implements Player.Listener {

        @Override public void onTimelineChanged(Timeline timeline, int reason) { Player.Listener.super.onTimelineChanged(timeline, reason);BookLogger.e(TAG, "onTimelineChanged"); BookLogger.e(TAG, "onTimelineChanged--timeline== " + timeline); BookLogger.e(TAG, "onTimelineChanged--reason== " + reason);}

        /**
         * The only path that updates currentMediaItemIndex.
         */
        @Override public void onMediaItemTransition(MediaItem mediaItem, int reason) {Player.Listener.super.onMediaItemTransition(mediaItem, reason); onUpdateMediaItemTransition(mediaItem, reason);}

        @Override public void onTracksInfoChanged(TracksInfo tracksInfo) {Player.Listener.super.onTracksInfoChanged(tracksInfo);BookLogger.e(TAG, "onTracksInfoChanged");BookLogger.e(TAG, "onTracksInfoChanged--TracksInfo== " + tracksInfo);
            for (TracksInfo.TrackGroupInfo trackGroupInfo : tracksInfo.getTrackGroupInfos()) {
                @C.TrackType int  trackType =trackGroupInfo.getTrackType();
                boolean  isSelected=trackGroupInfo.isSelected();
                boolean  isSupported =trackGroupInfo.isSupported();
                TrackGroup  trackGroup=trackGroupInfo.getTrackGroup();
                for (int i = 0; i < trackGroup.length; i++) {
                    boolean  isTrackSupported =trackGroupInfo.isTrackSupported(i);
                    boolean  isTrackSelected  =trackGroupInfo.isTrackSelected(i);
                    Format   format           =trackGroup.getFormat(i);
                }
            }
        }

        @Override public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {Player.Listener.super.onMediaMetadataChanged(mediaMetadata); BookLogger.e(TAG, "onMediaMetadataChanged"); BookLogger.e(TAG, "onMediaMetadataChanged--mediaMetadata== " + mediaMetadata);}

        @Override public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata); BookLogger.e(TAG, "onPlaylistMetadataChanged"); BookLogger.e(TAG, "onPlaylistMetadataChanged--mediaMetadata== " + mediaMetadata);}

        @Override public void onAvailableCommandsChanged(Player.Commands availableCommands) {Player.Listener.super.onAvailableCommandsChanged(availableCommands);BookLogger.e(TAG, "onAvailableCommandsChanged");BookLogger.e(TAG, "onAvailableCommandsChanged--availableCommands== " + availableCommands);}

        @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {Player.Listener.super.onTrackSelectionParametersChanged(parameters);BookLogger.e(TAG, "onTrackSelectionParametersChanged");BookLogger.e(TAG, "onTrackSelectionParametersChanged--parameters== " + parameters);}

        @Override public void onIsLoadingChanged(boolean isLoading) {Player.Listener.super.onIsLoadingChanged(isLoading);BookLogger.e(TAG, "onIsLoadingChanged");BookLogger.e(TAG, "onIsLoadingChanged--isLoading== " + isLoading);}

        @Override public void onPlaybackStateChanged(int playbackState) {Player.Listener.super.onPlaybackStateChanged(playbackState);BookLogger.e(TAG, "onPlaybackStateChanged");BookLogger.e(TAG, "onPlaybackStateChanged--playbackState== " + playbackState);}

        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);BookLogger.e(TAG, "onPlayWhenReadyChanged");BookLogger.e(TAG, "onPlayWhenReadyChanged--playWhenReady== " + playWhenReady);BookLogger.e(TAG, "onPlayWhenReadyChanged--reason== " + reason);}

        @Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);BookLogger.e(TAG, "onPlaybackSuppressionReasonChanged");BookLogger.e(TAG, "onPlaybackSuppressionReasonChanged--playbackSuppressionReason== " + playbackSuppressionReason);}

        @Override public void onIsPlayingChanged(boolean isPlaying) {Player.Listener.super.onIsPlayingChanged(isPlaying);BookLogger.e(TAG, "onIsPlayingChanged");BookLogger.e(TAG, "onIsPlayingChanged--isPlaying== " + isPlaying);}

        @Override public void onRepeatModeChanged(int repeatMode) {Player.Listener.super.onRepeatModeChanged(repeatMode);BookLogger.e(TAG, "onRepeatModeChanged");BookLogger.e(TAG, "onRepeatModeChanged--repeatMode== " + repeatMode);}

        @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);BookLogger.e(TAG, "onShuffleModeEnabledChanged");BookLogger.e(TAG, "onShuffleModeEnabledChanged--shuffleModeEnabled== " + shuffleModeEnabled);}

        @Override public void onPlayerError(PlaybackException error) { Player.Listener.super.onPlayerError(error);onExoPlayerError(error);}

        @Override public void onPlayerErrorChanged(PlaybackException error) {Player.Listener.super.onPlayerErrorChanged(error);BookLogger.e(TAG, "onPlayerErrorChanged");BookLogger.e(TAG, "onPlayerErrorChanged--error== " + error);}

        @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);onExoPositionDiscontinuity(oldPosition, newPosition, reason);}

        @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {Player.Listener.super.onPlaybackParametersChanged(playbackParameters);BookLogger.e(TAG, "onPlaybackParametersChanged");BookLogger.e(TAG, "onPlaybackParametersChanged--playbackParameters== " + playbackParameters);}

        @Override public void onSeekBackIncrementChanged(long seekBackIncrementMs) {Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);BookLogger.e(TAG, "onSeekBackIncrementChanged");BookLogger.e(TAG, "onSeekBackIncrementChanged--seekBackIncrementMs== " + seekBackIncrementMs);}

        @Override public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);BookLogger.e(TAG, "onSeekForwardIncrementChanged");BookLogger.e(TAG, "onSeekForwardIncrementChanged--seekForwardIncrementMs== " + seekForwardIncrementMs);}

        @Override public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);BookLogger.e(TAG, "onMaxSeekToPreviousPositionChanged");BookLogger.e(TAG, "onMaxSeekToPreviousPositionChanged--maxSeekToPreviousPositionMs== " + maxSeekToPreviousPositionMs);}

        @Override public void onAudioSessionIdChanged(int audioSessionId) {Player.Listener.super.onAudioSessionIdChanged(audioSessionId);BookLogger.e(TAG, "onAudioSessionIdChanged");BookLogger.e(TAG, "onAudioSessionIdChanged--audioSessionId== " + audioSessionId);}

        @Override public void onAudioAttributesChanged(AudioAttributes audioAttributes) {Player.Listener.super.onAudioAttributesChanged(audioAttributes);BookLogger.e(TAG, "onAudioAttributesChanged");BookLogger.e(TAG, "onAudioAttributesChanged--audioAttributes== " + audioAttributes);}

        @Override public void onVolumeChanged(float volume) {Player.Listener.super.onVolumeChanged(volume);BookLogger.e(TAG, "onVolumeChanged");BookLogger.e(TAG, "onVolumeChanged--volume== " + volume);}

        @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);BookLogger.e(TAG, "onSkipSilenceEnabledChanged");BookLogger.e(TAG, "onSkipSilenceEnabledChanged--skipSilenceEnabled== " + skipSilenceEnabled);}

        @Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) {Player.Listener.super.onDeviceInfoChanged(deviceInfo);BookLogger.e(TAG, "onDeviceInfoChanged");BookLogger.e(TAG, "onDeviceInfoChanged--deviceInfo== " + deviceInfo);}

        @Override public void onDeviceVolumeChanged(int volume, boolean muted) {Player.Listener.super.onDeviceVolumeChanged(volume, muted);BookLogger.e(TAG, "onDeviceVolumeChanged");BookLogger.e(TAG, "onDeviceVolumeChanged--volume== " + volume);BookLogger.e(TAG, "onDeviceVolumeChanged--muted== " + muted);}

        @Override public void onVideoSizeChanged(VideoSize videoSize) {Player.Listener.super.onVideoSizeChanged(videoSize);BookLogger.e(TAG, "onVideoSizeChanged");BookLogger.e(TAG, "onVideoSizeChanged--videoSize== " + videoSize);}

        @Override public void onSurfaceSizeChanged(int width, int height) {Player.Listener.super.onSurfaceSizeChanged(width, height);BookLogger.e(TAG, "onSurfaceSizeChanged");BookLogger.e(TAG, "onSurfaceSizeChanged--width== " + width);BookLogger.e(TAG, "onSurfaceSizeChanged--height== " + height);}

        @Override public void onRenderedFirstFrame() {Player.Listener.super.onRenderedFirstFrame();BookLogger.e(TAG, "onRenderedFirstFrame");}

        /**
         * Logs each cue when the list is non-empty; an empty list logs only the method name.
         */
        @Override public void onCues(List<Cue> cues) {Player.Listener.super.onCues(cues);BookLogger.e(TAG, "onCues");if(cues.size()>0){for(Cue cue : cues){BookLogger.e(TAG, "onCues--cue--item== " + cue);}}}

        @Override public void onMetadata(Metadata metadata) {Player.Listener.super.onMetadata(metadata);BookLogger.e(TAG, "onMetadata");BookLogger.e(TAG, "onMetadata--metadata== " + metadata);}

        /**
         * The first three checks drive the subclass hooks and are independent, so several hooks
         * can fire for one batch. A batch with both a playback state change and a timeline change
         * calls updateTimeline, updatePlayPauseButton and updatePlayState.
         */
        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
            BookLogger.e(TAG, "onEvents");
            // Either event triggers a duration refresh through updateTimeline.
            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                updateTimeline();
            }
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                updatePlayPauseButton();
            }
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                updatePlayState();
            }
            // This else-if chain only logs, and it logs just the first listed event present in the
            // batch. A batch holding a timeline change and a state change logs only
            // EVENT_TIMELINE_CHANGED.
            if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_TIMELINE_CHANGED");
            } else if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_MEDIA_ITEM_TRANSITION");
            } else if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_TRACKS_CHANGED");
            } else if (events.contains(Player.EVENT_IS_LOADING_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_IS_LOADING_CHANGED");
            } else if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAYBACK_STATE_CHANGED");
            } else if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAY_WHEN_READY_CHANGED");
            } else if (events.contains(Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED");
            } else if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_IS_PLAYING_CHANGED");
            } else if (events.contains(Player.EVENT_REPEAT_MODE_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_REPEAT_MODE_CHANGED");
            } else if (events.contains(Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_SHUFFLE_MODE_ENABLED_CHANGED");
            } else if (events.contains(Player.EVENT_PLAYER_ERROR)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAYER_ERROR");
            } else if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_POSITION_DISCONTINUITY");
            } else if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAYBACK_PARAMETERS_CHANGED");
            } else if (events.contains(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_AVAILABLE_COMMANDS_CHANGED");
            } else if (events.contains(Player.EVENT_MEDIA_METADATA_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_MEDIA_METADATA_CHANGED");
            } else if (events.contains(Player.EVENT_PLAYLIST_METADATA_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_PLAYLIST_METADATA_CHANGED");
            } else if (events.contains(Player.EVENT_SEEK_BACK_INCREMENT_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_SEEK_BACK_INCREMENT_CHANGED");
            } else if (events.contains(Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_SEEK_FORWARD_INCREMENT_CHANGED");
            } else if (events.contains(Player.EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED");
            } else if (events.contains(Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_TRACK_SELECTION_PARAMETERS_CHANGED");
            } else if (events.contains(Player.EVENT_AUDIO_ATTRIBUTES_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_AUDIO_ATTRIBUTES_CHANGED");
            } else if (events.contains(Player.EVENT_AUDIO_SESSION_ID)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_AUDIO_SESSION_ID");
            } else if (events.contains(Player.EVENT_VOLUME_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_VOLUME_CHANGED");
            } else if (events.contains(Player.EVENT_SKIP_SILENCE_ENABLED_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_SKIP_SILENCE_ENABLED_CHANGED");
            } else if (events.contains(Player.EVENT_SURFACE_SIZE_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_SURFACE_SIZE_CHANGED");
            } else if (events.contains(Player.EVENT_VIDEO_SIZE_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_VIDEO_SIZE_CHANGED");
            } else if (events.contains(Player.EVENT_RENDERED_FIRST_FRAME)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_RENDERED_FIRST_FRAME");
            } else if (events.contains(Player.EVENT_CUES)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_CUES");
            } else if (events.contains(Player.EVENT_METADATA)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_METADATA");
            } else if (events.contains(Player.EVENT_DEVICE_INFO_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_DEVICE_INFO_CHANGED");
            } else if (events.contains(Player.EVENT_DEVICE_VOLUME_CHANGED)) {
                BookLogger.e(TAG, "onEvents---events---EVENT_DEVICE_VOLUME_CHANGED");
            }
        }
    }

    /**
     * True when idle, ended, or not set to play when ready, so buffering with playWhenReady set
     * counts as not paused. Without a manager it returns false, while getPlaybackState reports
     * idle.
     */
    public boolean isPauseState() {
        if (playerManager != null) {
            return playerManager.getPlaybackState() == Player.STATE_IDLE
                    || playerManager.getPlaybackState() == Player.STATE_ENDED
                    || !playerManager.getPlayWhenReady();
        }
        return false;
    }

    /**
     * Sets the helper to null as well as stopping it, so the next startProgressTimer builds a new
     * one.
     */
    protected void stopProgressTimer() {
        if (progressHelper != null) {
            progressHelper.stopProgressPlay();
            progressHelper = null;
        }
    }

    /**
     * Stops the poll before the player, so its ticks stop reading from the manager, and removes
     * the listener before releasing the manager, so later callbacks no longer reach the hooks. The
     * context is cleared even when no manager was built.
     */
    public void release() {
        if (playerManager != null) {
            stopProgressTimer();
            playerManager.stop();
            playerManager.removeListener(audioPlayerListener);
            audioPlayerListener = null;
            playerManager.release();
        }
        context = null;
    }



}
