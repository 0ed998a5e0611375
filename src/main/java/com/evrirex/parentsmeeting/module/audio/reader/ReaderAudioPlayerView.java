/*
 * Plays one audio URL through an ExoPlayer and shows it as a play/pause button, a seek bar,
 * elapsed and total time labels, and a spinning icon while loading. The constructor inflates the
 * layout, builds the spin animation and the player, and wires the button and seek bar. setAudioUrl
 * prepares the media, and playVoice and pauseVoice keep mCurPos, mIsPlaying and the seek bar in
 * step. The player listener swaps the button for the spinner during buffering, sets the seek bar
 * range once the duration is known, and resets to zero at the end. While playing and visible,
 * PlayHandler polls the position every 300 ms. The host calls onResume, onStop and releasePlayer
 * from its lifecycle.
 */
package com.evrirex.parentsmeeting.module.audio.reader;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.audio.R;

import java.lang.ref.WeakReference;

public class ReaderAudioPlayerView extends ConstraintLayout {
    private static final String TAG = "ReaderAudioPlayerView";

    /**
     * Play/pause button; its selected state is true while playing and false while paused.
     */
    private ImageView mTvPlayInMor;
    private SeekBar mSeekBarInMor;
    private TextView mTvDurInMor;
    private Context mContext;
    private TextView mTvplayedDur;
    private ImageView ivPlayerLoading;
    /**
     * Last known playback position in ms, and where playVoice resumes; pauseVoice, the end of a
     * seek drag and each poll tick update it, and the end of playback resets it to 0.
     */
    private long mCurPos;
    private long mOldPos;

    private ObjectAnimator circleAnim;

    /**
     * True after a pause by the button or by setEnable(false), so onResume will not restart
     * playback on its own.
     */
    private boolean manualPause;
    /**
     * True while the user drags the seek bar; poll ticks then leave the thumb and elapsed label
     * alone so they don't jump back under the finger.
     */
    private boolean isTracking;

    /**
     * Duration in ms as last passed to setMax; playVoice compares mCurPos with it to wrap back to
     * the start.
     */
    private long mAudioDuration;
    /**
     * UI-side playing flag; the listener, setmIsPlaying and the poll handler all read or write it.
     */
    private boolean mIsPlaying;
    private ExoPlayer mPlayer;
    private String mUrl;
    private float mSpeed = 1;
    private PlayHandler mPlayHandler;
    /**
     * Set by onStop and cleared by onResume; while set, the next poll tick ends the polling chain.
     */
    private boolean mIsUnVisiable;

    private OnClickPlayListener mOnClickPlayListener;

    private static final float DEFAULT_PITCH = 1.f;

    private static final float SPEED1X = 1;
    private static final float SPEED2X = 2;
    private static final float SPEED0_5X = 0.5f;
    private static final float SPEED1_5X = 1.5f;

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Runs from the constructor, so mPlayer and mPlayHandler exist before any play or pause call.
     */
    public void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext);

        mPlayer = new ExoPlayer.Builder(mContext)
                .setTrackSelector(trackSelector).build();
        mPlayHandler = new PlayHandler(this);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only READY with playWhenReady counts as playing; on the switch from not playing,
                // the button is selected and the first poll tick is sent. Every other combination
                // counts as not playing.
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    manualPause = false;
                    if (!mIsPlaying) {
                        // Player just starts
                        mTvPlayInMor.setSelected(true);
                        // Starts the polling chain, since each handled tick schedules the next
                        // one.
                        mPlayHandler.sendEmptyMessage(0);
                    }
                    mIsPlaying = true;
                } else {
                    if (mIsPlaying) {
                        // Player just pauses
                        mTvPlayInMor.setSelected(false);
                    }
                    mIsPlaying = false;
                }
                /**
                 * PlaybackState状态转移流程如下：
                 * 1、开始播放前：STATE_IDLE
                 * 2、开始播放时：STATE_BUFFERING -> STATE_READY
                 * 3、暂停播放时：STATE_READY
                 * 4、暂停缓冲时：STATE_BUFFERING -> STATE_READY
                 * 5、播放完成时：STATE_ENDED
                 */
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Loger.d(TAG, "playWhenReady=" + playWhenReady + " playbackState=STATE_IDLE");
                        stopLoading();
                        break;
                    case Player.STATE_BUFFERING:
                        Loger.d(TAG, "playWhenReady=" + playWhenReady + " playbackState=STATE_BUFFERING");
                        startLoading();
                        break;
                    case Player.STATE_READY:
                        Loger.d(TAG, "playWhenReady=" + playWhenReady + " playbackState=STATE_READY");
                        stopLoading();
                        // ExoPlayer reports an unknown duration as a negative value; returning
                        // here skips the range and label update until a real duration arrives.
                        if (mPlayer.getDuration() < 0){
                            return;
                        }
                        setMax(mPlayer.getDuration());
                        // Total time is rounded to the nearest second (ceil true), while elapsed
                        // time is truncated.
                        setSurplusTime(mPlayer.getDuration(), mTvDurInMor, true);
                        setSurplusTime(mCurPos, mTvplayedDur);
                        break;
                    case Player.STATE_ENDED:
                        stopLoading();
                        Loger.d(TAG, "playWhenReady=" + playWhenReady + " playbackState=STATE_ENDED");
                        setmIsPlaying(false);
                        // Resetting to 0 makes the next playVoice start from the beginning.
                        mCurPos = 0;
                        setSurplusTime(mCurPos, mTvplayedDur);
                        setProgress(mCurPos);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                error.printStackTrace();
                Loger.d(TAG, "onPlayerError=");
                XesToastUtils.showToastCenterWithDuration("播放错误，请稍后重试", R.drawable.audio_shape_mid_toast_bg, 0);
                // Makes the next playVoice rebuild and prepare the media source before playing.
                playerNeedsPrepare = true;
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }
        });
    }

    public long getOldPos() {
        return mOldPos;
    }

    public long getCurPos() {
        return mCurPos;
    }

    public ReaderAudioPlayerView(Context context) {
        this(context, null);
    }

    public ReaderAudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_audio_reader_progress_player, this, true);
        mTvPlayInMor = (ImageView) view.findViewById(R.id.iv_audio_reader_player_play);
        ivPlayerLoading = (ImageView) view.findViewById(R.id.iv_audio_reader_player_loading);
        mSeekBarInMor = (SeekBar) view.findViewById(R.id.sb_audio_reader_player_seek_bar);
        mTvDurInMor = (TextView) view.findViewById(R.id.tv_audio_reader_player_duration);
        mTvplayedDur = (TextView) view.findViewById(R.id.tv_audio_reader_player_time);
        mTvDurInMor.setTextColor(context.getColor(R.color.COLOR_999999));
        mTvplayedDur.setTextColor(context.getColor(R.color.COLOR_999999));
        initAnimator();
        initPlayer();
        mTvPlayInMor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // While disabled, a click only shows the toast and changes no state.
                if (!mEnable) {
                    XesToastUtils.showToastCenterWithDuration(ContextManager.getContext().getString(R.string.audio_reader_recording_toast), R.drawable.audio_shape_mid_toast_bg, 0);
                    return;
                }
                if (mOnClickPlayListener != null){
                    // The listener gets the state the click is about to switch to: true means
                    // playback will start.
                    mOnClickPlayListener.onClick(!isPalying());
                }
                if (!isPalying()) {
                    playVoice();
                    manualPause = false;
                } else {
                    pauseVoice();
                    manualPause = true;
                }
                // After the first click, onResume may resume playback automatically.
                if (isFirstPlay) {
                    isFirstPlay = false;
                }
            }
        });
        mSeekBarInMor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the elapsed label here; poll ticks set it themselves.
                if (fromUser) {
                    setSurplusTime(progress, mTvplayedDur);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
                // Not playing while playWhenReady is true happens while buffering with play
                // requested; dragging then cancels the play request.
                if (!isPalying() && mPlayer.getPlayWhenReady()){
                    mPlayer.setPlayWhenReady(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                if (mPlayer != null) {
                    // Seek bar progress is in ms because its max is the duration in ms, so the
                    // value goes straight to seekTo.
                    mPlayer.seekTo(seekBar.getProgress());
                    setSurplusTime(seekBar.getProgress(), mTvplayedDur);
                }
                // Saved so a later playVoice resumes from where the thumb was dropped.
                mCurPos = seekBar.getProgress();
            }
        });
        mSeekBarInMor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the bar can't be dragged while disabled;
                // the toast fires only on release, once per gesture.
                if (!mEnable) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        XesToastUtils.showToastCenterWithDuration(ContextManager.getContext().getString(R.string.audio_reader_recording_toast), R.drawable.audio_shape_mid_toast_bg, 0);
                    }
                    return true;
                }
                // Returning false lets the SeekBar handle the touch normally.
                return false;
            }
        });
    }

    private void initAnimator() {
        // One full turn per second, repeated until stopLoading cancels it.
        circleAnim = ObjectAnimator.ofFloat(ivPlayerLoading, "rotation", 0f, 360f);
        circleAnim.setDuration(1000);
        circleAnim.setRepeatMode(ValueAnimator.RESTART);
        circleAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void startLoading() {
        Loger.d(TAG, "startLoading");
        // The seek bar is disabled and the button hidden while buffering; stopLoading reverses
        // both.
        mSeekBarInMor.setEnabled(false);
        mTvPlayInMor.setVisibility(INVISIBLE);
        ivPlayerLoading.setVisibility(VISIBLE);
        if (circleAnim != null && !circleAnim.isRunning()) {
            circleAnim.start();
        }
    }

    private void stopLoading() {
        Loger.d(TAG, "stopLoading");
        mSeekBarInMor.setEnabled(true);
        mTvPlayInMor.setVisibility(VISIBLE);
        ivPlayerLoading.setVisibility(GONE);
        if (circleAnim != null && circleAnim.isRunning()) {
            circleAnim.cancel();
        }
    }

    public void setOnClickPlayListener(final OnClickPlayListener onClickPlayListener) {
        this.mOnClickPlayListener = onClickPlayListener;
    }

    public void setAudioUrl(String url) {
        mUrl = url;
        // An active playback is stopped before the new source is prepared.
        if (mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() == Player.STATE_READY) {
            mPlayer.stop();
        }
        prepareResource();
    }

    private void prepareResource() {
        // With an empty URL nothing is prepared and playerNeedsPrepare keeps its value.
        if (TextUtils.isEmpty(mUrl)) {
            Log.w(TAG, "加载资源失败");
            return;
        }

        // The second argument is the user-agent string sent with HTTP requests.
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(mContext, "audio/mpeg");
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

        MediaSource mediaSource = new ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(mUrl));

        concatenatingMediaSource.addMediaSource(mediaSource);
        // Prepare starts loading, but playback waits until playWhenReady is set.
        mPlayer.prepare(concatenatingMediaSource);
        playerNeedsPrepare = false;
    }

    /**
     * True until the first button click; before that, onResume never auto-plays.
     */
    private boolean isFirstPlay = true;
    /**
     * Starts true and is set again by onPlayerError; prepareResource clears it after a prepare.
     */
    private boolean playerNeedsPrepare = true;

    /**
     * Both branches seek to mCurPos and refresh the seek bar. Only the second sets playWhenReady
     * and wraps the position: with mAudioDuration 60000 and mCurPos 60000, playback restarts at 0.
     * If the duration is still 0, any position wraps to 0.
     */
    public void playVoice() {
        if (playerNeedsPrepare) {
            prepareResource();
        }
        // Play was already requested, so this only resyncs position and UI.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            setmIsPlaying(true);
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
        } else if (mPlayer != null) {
            if (mCurPos >= mAudioDuration) {
                mCurPos = 0;
            }
            mPlayer.setPlayWhenReady(true);
            setmIsPlaying(true);
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
        }
        // Sends the stopVoice broadcast each time playback is started here.
        mContext.sendBroadcast(new Intent("android.intent.action.stopVoice"));
        // Sends an extra poll tick; the handler drops it unless mIsPlaying is true.
        mPlayHandler.sendEmptyMessage(0);

    }



    public void pauseVoice() {
        if (mPlayer != null) {
            // The position is saved before pausing so playVoice resumes from the same spot.
            mCurPos = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
            setmIsPlaying(false);
        }
    }

    /**
     * Keeps the flag and the button's selected state together.
     */
    public void setmIsPlaying(boolean mIsPlaying) {
        this.mIsPlaying = mIsPlaying;
        mTvPlayInMor.setSelected(mIsPlaying);
    }

    public boolean isPalying() {
        return mIsPlaying;
    }


    public void setSurplusTime(long time, TextView tvNeedTimeFormat) {
        setSurplusTime(time, tvNeedTimeFormat, false);
    }

    /**
     * Formats milliseconds as mm:ss and ignores negative input. Minutes come from the seconds
     * after any rounding. With ceil, the seconds are rounded: 125600 ms gives "02:06" with ceil and
     * "02:05" without.
     */
    public void setSurplusTime(long time, TextView tvNeedTimeFormat, boolean ceil) {
        if (time < 0){
            return;
        }
        long seconds = time / 1000;

        if (ceil){
            seconds = Math.round(time / 1000f);
        }
        int min = (int) (seconds / 60);
        int sec = (int) (seconds % 60);
        tvNeedTimeFormat.setText(String.format("%02d:%02d", min, sec));
    }


    public void setProgress(long progress) {
        // Progress is in ms and is cast to int for the SeekBar.
        mSeekBarInMor.setProgress((int) progress);
    }

    /**
     * Also records the duration, which the poll handler and playVoice read.
     */
    public void setMax(long max) {
        mAudioDuration = max;
        mSeekBarInMor.setMax((int) max);
    }

    private void backToStartStatus() {
        setmIsPlaying(false);
        mCurPos = 0;
        setMax(mPlayer.getDuration());
        mPlayer.seekTo(mCurPos);
        setProgress(mCurPos);
        pauseVoice();
    }

    /**
     * Clears the invisible flag, then auto-plays only after a first click and when the last pause
     * was not manual.
     */
    public void onResume() {
        mIsUnVisiable = false;
        if (mPlayer == null) {
            return;
        }
        if (isFirstPlay) {
            return;
        }
        if (manualPause) {
            return;
        }
        playVoice();
    }

    private boolean mEnable = true;

    /**
     * Disabling pauses any playback and counts as a manual pause so onResume won't restart it;
     * enabling clears manualPause but does not start playback.
     */
    public void setEnable(boolean enable) {
        this.mEnable = enable;
        if (!mEnable) {
            if (isPalying()) {
                pauseVoice();
            }
        }
        manualPause = !enable;
    }

    public void onStop() {
        // Once set, the flag makes PlayHandler drop its next tick, so progress polling stops.
        // onResume clears it.
        mIsUnVisiable = true;
        if (mPlayer == null) {
            return;
        }
        // Only the play request is dropped; the listener then sees playWhenReady false and clears
        // mIsPlaying, while mCurPos keeps the last polled position.
        mPlayer.setPlayWhenReady(false);
    }

    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            // After release the field is nulled; the poll handler and the null checks here and in
            // play and pause rely on that.
            mPlayer.release();
            mPlayer = null;
        }
        if (circleAnim != null && circleAnim.isRunning()) {
            circleAnim.cancel();
            // The animator is nulled only when it was running at release.
            circleAnim = null;
        }
        if (mPlayHandler != null) {
            // Drops pending poll ticks so none run after the player is released.
            mPlayHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Holds the view weakly so queued messages don't keep it from being collected.
     */
    static class PlayHandler extends Handler {
        WeakReference<ReaderAudioPlayerView> weakReference;

        PlayHandler(ReaderAudioPlayerView teamPlayerPass) {
            weakReference = new WeakReference<>(teamPlayerPass);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each early return ends polling, because the next tick is scheduled only at the end;
            // playVoice or the listener starts it again.
            if (weakReference.get() == null) {
                return;
            }
            if (!weakReference.get().mIsPlaying) {
                return;
            }
            if (weakReference.get().mIsUnVisiable) {
                return;
            }
            if (weakReference.get().mPlayer == null) {
                return;
            }
            weakReference.get().mCurPos = weakReference.get().mPlayer.getCurrentPosition();
            // Fills the duration from the player when not yet known; it may still be negative
            // until the player knows it.
            if (weakReference.get().mAudioDuration <= 0) {
                weakReference.get().mAudioDuration = weakReference.get().mPlayer.getDuration();
            }
            weakReference.get().setMax(weakReference.get().mAudioDuration);
            // Position is stored every tick, but the bar and label are left alone while the user
            // drags.
            if (!weakReference.get().isTracking) {
                weakReference.get().setProgress(weakReference.get().mCurPos);
                weakReference.get().setSurplusTime(weakReference.get().mPlayer.getCurrentPosition(), weakReference.get().mTvplayedDur);
            }
            // Polls again in 300 ms.
            sendEmptyMessageDelayed(0, 300);
        }

    }

    /**
     * start is true when the click is about to start playback and false when it will pause.
     */
    public interface OnClickPlayListener {
        void onClick(boolean start);
    }


    public interface OnClickBeisuListener {

        void onClick();
    }


}
