/*
 * Connects an ExoPlayer-based audio player to a pluggable control view. Player callbacks from the
 * base classes update the BookAuControlInterface. Button events from that view come back through
 * BookAuControlListener, drive the player, and are then passed on to an optional
 * BookAuFunctionControlListener. Call setControlView before initParameter, because initParameter
 * reads the repeat modes from the view and then starts network watching. The view's repeat-mode
 * list is cached and stepped through as a ring via currentRepeatIndex. release runs the base
 * teardown, then releases the view and clears it.
 */
package com.garrora.publish.video.exo.audio;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.listener.BookAuControlListener;
import com.garrora.publish.video.exo.listener.BookAuFunctionControlListener;
import com.garrora.publish.video.exo.utils.BKRepeatModeUtil;

import java.util.List;

public class BkExoAuManager extends BkExoAuNetWorkManager implements BookAuControlListener {
    private final String TAG = getClass().getSimpleName();
    private BookAuControlInterface audioControlInterface;
    /**
     * Cached by setControlView and cycled by viewRepeatClick; initRepeatMode reads the list from
     * the view again instead of using this field.
     */
    private List<BKRepeatModeBean> repeatModeBeans;
    /**
     * Position in repeatModeBeans of the mode now shown; it starts at 0 to match the first entry
     * that initRepeatMode applies.
     */
    private int currentRepeatIndex = 0;
    /**
     * Last position forwarded to the view, used to drop progress ticks that repeat the same
     * position.
     */
    private long oldProgress;

    private BookAuFunctionControlListener mBookAuFunctionControlListener = null;

    public BkExoAuManager(Context context) {
        super(context);
    }

    /**
     * Registering this object as the view's listener is what routes its clicks to the view*
     * methods below; passing null leaves the previously cached repeat modes in place.
     */
    public void setControlView(BookAuControlInterface audioControlInterface) {
        this.audioControlInterface = audioControlInterface;
        if (audioControlInterface != null) {
            repeatModeBeans = this.audioControlInterface.getRepeatModes();
            this.audioControlInterface.setBookAuControlListener(this);
        }
    }

    /**
     * Without a control view, the repeat mode is left alone but network watching still starts.
     */
    public void initParameter() {
        initRepeatMode();
        netWorkStartWatch();
    }

    /**
     * Applies the first repeat mode to the player and shows it; a null or empty list, or a null
     * first entry, leaves the player's mode unchanged.
     */
    private void initRepeatMode() {
        if (audioControlInterface != null) {
            List<BKRepeatModeBean> repeatModeBeans = audioControlInterface.getRepeatModes();
            if (repeatModeBeans != null && !repeatModeBeans.isEmpty()) {
                BKRepeatModeBean repeatModeBean = repeatModeBeans.get(0);
                if (repeatModeBean != null) {
                    setRepeatMode(repeatModeBean.mode);
                    audioControlInterface.updateRepeatMode(repeatModeBean);
                }
            }
        }
    }

    public void setBookAuFunctionControlListener(BookAuFunctionControlListener mBookAuFunctionControlListener) {
        this.mBookAuFunctionControlListener = mBookAuFunctionControlListener;
    }

    @Override
    protected void onUpdateMediaItemTransition(MediaItem mediaItem, int mediaItemTransitionReason) {
        super.onUpdateMediaItemTransition(mediaItem, mediaItemTransitionReason);
        if(audioControlInterface != null){
            // Runs after the base class has handled the transition, so the index and the
            // first/last flags describe the item just reached.
            audioControlInterface.updateMediaItemTransition(getCurrentMediaItemIndex(),isFirstMediaItem(),isLastMediaItem());
        }
    }

    @Override
    protected void onExoPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        super.onExoPositionDiscontinuity(oldPosition, newPosition, reason);
        if(audioControlInterface != null){
            // Flattens both PositionInfo objects into item, index and position, old values first.
            audioControlInterface.updatePositionDiscontinuity(oldPosition.mediaItem,oldPosition.mediaItemIndex,oldPosition.positionMs,newPosition.mediaItem,newPosition.mediaItemIndex,newPosition.positionMs);
        }
    }


    @Override
    protected void updatePlayState() {
        super.updatePlayState();
        // The states are only logged here; the only visible effect is the loading flag below.
        int playbackState = getPlaybackState();
        switch (playbackState) {
            case Player.STATE_IDLE:
                BookLogger.e(TAG,"updatePlayState---playbackState---STATE_IDLE");
                BookLogger.e(TAG,"updatePlayState---currentPosition== "+getCurrentMediaItemIndex());
                break;
            case Player.STATE_BUFFERING:
                BookLogger.e(TAG,"updatePlayState---playbackState---STATE_BUFFERING");
                BookLogger.e(TAG,"updatePlayState---currentPosition== "+getCurrentMediaItemIndex());
                break;
            case Player.STATE_READY:
                BookLogger.e(TAG,"updatePlayState---playbackState---STATE_READY");
                BookLogger.e(TAG,"updatePlayState---currentPosition== "+getCurrentMediaItemIndex());
                break;
            case Player.STATE_ENDED:
                BookLogger.e(TAG,"updatePlayState---playbackState---STATE_ENDED");
                BookLogger.e(TAG,"updatePlayState---currentPosition== "+getCurrentMediaItemIndex());
                break;
            default:
                break;
        }
        if (audioControlInterface != null) {
            // The loader shows only while buffering; idle, ready and ended all hide it.
            audioControlInterface.isShowLoading(playbackState == Player.STATE_BUFFERING);
        }
    }

    public boolean playStateIsIdle(){return getPlaybackState()==Player.STATE_IDLE;}

    @Override
    protected void updatePlayPauseButton() {
        super.updatePlayPauseButton();

        if (audioControlInterface != null) {
            audioControlInterface.updatePlayPause(isPauseState());
        }
    }


    @Override
    protected void onProgressUpdate(final long currentPos, long bufferedPosition, long videoDuration) {
        super.onProgressUpdate(currentPos, bufferedPosition, videoDuration);
        // Forwards only when the position has moved since the last forwarded tick and the duration
        // is positive; two ticks at 5000 ms while paused reach the view once, and an unknown
        // (negative) duration is skipped.
        if (oldProgress != currentPos && videoDuration > 0) {
            oldProgress = currentPos;
            if (audioControlInterface != null) {
                audioControlInterface.setProgressUpdate(currentPos, bufferedPosition, videoDuration);
            }
        }
    }

    @Override
    protected void onDurationUpdate(final long duration) {
        super.onDurationUpdate(duration);
        if (audioControlInterface != null) {
            audioControlInterface.onDurationUpdate(duration);
        }
    }

    @Override
    protected void onExoPlayerError(PlaybackException error) {
        super.onExoPlayerError(error);
        // Only ExoPlaybackException is wrapped and passed to the view; other PlaybackException
        // types reach only the base handler.
        if (error != null && error instanceof ExoPlaybackException) {
            if (audioControlInterface != null) {
                audioControlInterface.onExoPlayError(new BKVpPlaybackException((ExoPlaybackException) error));
            }
        }
    }

    /**
     * Does nothing when there is no view or debug TextView; when shown, the TextView is handed to
     * the base debugTvShowData.
     */
    public void setDebugTvShowData(boolean debugTvShowData) {
        if (audioControlInterface != null && audioControlInterface.getDebugTextView() != null) {
            if (debugTvShowData) {
                audioControlInterface.getDebugTextView().setVisibility(View.VISIBLE);
                debugTvShowData(audioControlInterface.getDebugTextView());
            } else {
                audioControlInterface.getDebugTextView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release() {
        // After the base teardown, the view is released and cleared, so the null checks in every
        // later callback skip it.
        super.release();
        if (audioControlInterface != null) {
            audioControlInterface.release();
            audioControlInterface = null;
        }
    }

    @Override
    public boolean isFirstMediaItem() {
        return super.isFirstMediaItem();
    }

    @Override
    public boolean isLastMediaItem() {
        return super.isLastMediaItem();
    }

    @Override
    public boolean is4GConnected() {
        return super.is4GConnected();
    }

    /**
     * Exposes the base class's same-day mobile-data consent check under the interface's method
     * name.
     */
    @Override
    public boolean isAgree4G() {
        return super.isAgress4G();
    }

    @Override
    public void viewPlayPauseClick() {
        // Resuming depends on the state: an idle player must be prepared first, and an ended one
        // seeks to the current item's default position (C.TIME_UNSET) so playback restarts instead
        // of staying at the end. The function listener gets true for play and false for pause.
        if (isPauseState()) {
            int state = getPlaybackState();
            if (state == Player.STATE_IDLE) {
                prepare();
            } else if (state == Player.STATE_ENDED) {
                seekToCurrentItem(C.TIME_UNSET);
            }
            startPlay();
            if (mBookAuFunctionControlListener != null) {
                mBookAuFunctionControlListener.viewPlayPauseClick(true);
            }
        } else {
            pause();
            if (mBookAuFunctionControlListener != null) {
                mBookAuFunctionControlListener.viewPlayPauseClick(false);
            }
        }

    }


    @Override
    public void viewSeekToPrevious() {
        seekToPrevious();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekToPrevious();
        }
    }

    @Override
    public void viewSeekToNext() {
        seekToNext();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekToNext();
        }
    }

    @Override
    public void viewSeekForward() {
        seekForward();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekForward();
        }
    }

    @Override
    public void viewSeekBack() {
        seekBack();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekBack();
        }
    }

    @Override
    public void viewSeekFirst() {
        seekToFirst();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekToNext();
        }
    }

    @Override
    public void viewSeekLast() {
        seekToLast();
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewSeekToNext();
        }
    }

    /**
     * Start and change of a drag do nothing, so the player is not moved while the user drags.
     */
    @Override
    public void viewSeekProgressStart(int seekBarProgress) {
    }

    @Override
    public void viewSeekProgressChanged(int seekBarProgress) {
    }

    @Override
    public void viewSeekProgressEnd(int seekBarProgress) {
        // The seek bar value is passed to seek unchanged.
        seek(seekBarProgress);
    }

    /**
     * Empty or missing modes return before anything is notified.
     */
    @Override
    public void viewRepeatClick() {
        if (repeatModeBeans == null || repeatModeBeans.isEmpty()) {
            return;
        }
        // Wraps around the ring: with three modes and the index at 2, the next index is 0.
        int nextIndex = currentRepeatIndex + 1;
        if (nextIndex > repeatModeBeans.size() - 1) {
            nextIndex = 0;
        }
        BKRepeatModeBean repeatModeBean = repeatModeBeans.get(nextIndex);
        if (repeatModeBean != null) {
            // The player gets the mode after BKRepeatModeUtil maps it with the last-item flag, so
            // it can differ from bean.mode, while the view shows the bean itself; a null entry
            // leaves the index unchanged, so the next click tries that entry again.
            setRepeatExoMode(BKRepeatModeUtil.getNextRepeatMode(repeatModeBean.mode, isLastMediaItem()));
            currentRepeatIndex = nextIndex;
            if (audioControlInterface != null) {
                audioControlInterface.updateRepeatMode(repeatModeBean);
            }
        }
        // Notified even when the chosen entry was null.
        if (mBookAuFunctionControlListener != null) {
            mBookAuFunctionControlListener.viewRepeatClick();
        }
    }

    public void setPlaybackParameters(BookAuSpeedBean speedBean) {
        // Rejects a null bean and any speed that is not above zero, leaving the current speed and
        // the view as they are.
        if (speedBean == null || !(speedBean.speedNum > 0)) {
            return;
        }
        setAudioPlaybackParameters(speedBean.speedNum);
        if (audioControlInterface != null) {
            audioControlInterface.updateSpeedMode(speedBean);
        }
    }

    /**
     * Only the player's repeat mode changes; currentRepeatIndex and the view keep showing the
     * stored mode.
     */
    public void setLastMediaItemRepeatToOff() {
        // The bounds check covers an index left over from a longer list cached by an earlier
        // setControlView.
        if (repeatModeBeans == null || repeatModeBeans.isEmpty() || currentRepeatIndex >= repeatModeBeans.size()) {
            return;
        }

        BKRepeatModeBean repeatModeBean = repeatModeBeans.get(currentRepeatIndex);
        if (repeatModeBean != null) {
            // Applies only when the stored mode value is 4 and the player is on the last item; the
            // mode then becomes 0.
            if (repeatModeBean.mode == 4 && isLastMediaItem()) {
                setRepeatMode(0);
            }
        }
    }


}
