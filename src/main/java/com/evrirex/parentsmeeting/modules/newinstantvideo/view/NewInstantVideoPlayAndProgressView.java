/*
 * A compound view with a play/pause button, a seek bar and two time labels that drives an
 * ExoPlayer for one audio clip and measures how much of it has been heard. A caller passes in a
 * player through one of the setPlayer overloads. That registers a listener whose state changes
 * refresh the labels, add up listened time at each end, and then either replay or rewind. While
 * playing, a PlayHandler polls the player position every 300 ms to move the seek bar. Position,
 * play state and duration are stored in shared data under keys built from the three ids on onStop
 * and read back on onResume, so setIds must come before those lifecycle calls.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager.JuniorAudioPlayerManager;

import java.lang.ref.WeakReference;

public class NewInstantVideoPlayAndProgressView extends LinearLayout {

    private static final String TAG = "yzl_PlayAndProgressView";
    private Context mContext;

    private OnClickPlayListener mOnClickPlayListener;
    /**
     * Reset to 1x by the first setPlayer overload and replaced by each playVoice argument; it is
     * reused when the button replays or when repeat mode restarts the clip.
     */
    private float mSpeed = SPEED1X;
    private static final float SPEED0_5X = 0.5f;
    private static final float SPEED1X = 1.0f;
    private static final float SPEED1_5X = 1.5f;
    private static final float SPEED2X = 2.0f;
    private static final float DEFAULT_PITCH  = 1.0f;

    /**
     * The view's own idea of play state: it picks the button icon through setmIsPlaying and gates
     * the PlayHandler loop, which stops rescheduling once this is false.
     */
    private boolean mIsPlaying;
    private TextView mTvPlayInMor;
    private SeekBar mSeekBarInMor;
    private TextView mTvDurInMor;
    private TextView mTvplayedDur;
    private ExoPlayer mPlayer;
    private PlayHandler mPlayHandler;

    private String stuId;
    private String taskId;
    private String textId;

    // 当前播放时长
    private long mCurPos;
    //播放结束时播放的当前时长
    private long mCurTotalTimeWhenPlayEnd;
    //进入界面时，缓存的播播放位置
    private long mOldPos;
    /**
     * Seek bar maximum in milliseconds, set through setMax, read from the cache on recovery, or
     * taken from the player when polling finds it non-positive.
     */
    private long mAudioDuration;
    /**
     * Set by onStop and cleared by justRecoverCacheData; while true the polling loop does not
     * reschedule itself.
     */
    private boolean mIsUnVisiable;
    private String mUrl;
    //是否重复播放
    private boolean mIsRepeat;

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Stores the player and url, resets speed to 1x and makes a fresh handler. In this overload
     * the duration label shows the full length, while the other overload shows the time remaining.
     * Each call adds one more listener to the given player.
     */
    public void setPlayer(ExoPlayer player, String url) {
        mPlayer = player;
        mSpeed = SPEED1X;
        mUrl = url;
        mPlayHandler = new PlayHandler(this);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering starts the polling loop, which keeps running only while mIsPlaying is
                // true and the view is visible.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (mPlayHandler == null) {
                            mPlayHandler = new PlayHandler(NewInstantVideoPlayAndProgressView.this);
                        }
                        mPlayHandler.sendEmptyMessage(0);
                        break;
                    case Player.STATE_READY:
                        // ExoPlayer reports a negative duration while the length is still unknown,
                        // so the label update is skipped until a real value arrives.
                        if (mPlayer.getDuration() < 0) {
                            return;
                        }
                        setSurplusTime(mPlayer.getDuration(), mTvDurInMor);
                        setSurplusTime(mCurPos, mTvplayedDur);
                        break;
                    case Player.STATE_ENDED:
                        // Counts the span from the restored position to the end on the first pass and
                        // the whole clip on later passes; a zero or negative span adds nothing.
                        long tempCurTotalTimeWhenPlayEnd = mPlayer.getDuration() - (mCurTotalTimeWhenPlayEnd > 0 ? 0 : mOldPos);
                        if (tempCurTotalTimeWhenPlayEnd > 0) {
                            mCurTotalTimeWhenPlayEnd += tempCurTotalTimeWhenPlayEnd;
                        }
                        // Labels are written before mCurPos is zeroed, so the played label shows
                        // where playback stopped.
                        setSurplusTime(mPlayer.getDuration(), mTvDurInMor);
                        setSurplusTime(mCurPos, mTvplayedDur);
                        setmIsPlaying(false);
                        // Zeroing mCurPos makes the playVoice call below start from the beginning.
                        mCurPos = 0;
                        setMax(mPlayer.getDuration());
                        // With repeat on, the clip replays at the current speed; otherwise
                        // backToStartStatus rewinds and pauses.
                        if (mIsRepeat) {
                            playVoice(mSpeed);
                        } else {
                            backToStartStatus();
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                    default:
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
            public void onPlayerError(PlaybackException error) {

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
    }

    /**
     * The ids form the suffix of every shared-data key. If unset, Java string concatenation puts
     * "null" into the keys.
     */
    public void setIds(String stuId, String taskId, String textId) {
        this.stuId = stuId;
        this.taskId = taskId;
        this.textId = textId;
    }

    // 累计播放时长
    public long getTotalPlayTimeWhenBackActivity() {
        // Example: restored at mOldPos 10000 and now at 25000 with no finished pass gives 15000; a
        // backward seek to 4000 gives abs(-6000) = 6000. After a 60000 ms clip ends once from
        // 10000, the end total is 50000, and replaying to 5000 returns 55000.
        long reusultPlayTime = mCurPos - mOldPos;
        if (mCurTotalTimeWhenPlayEnd > 0) {
            return mCurPos + mCurTotalTimeWhenPlayEnd;
        }
        return Math.abs(reusultPlayTime);
    }

    public long getOldPos() {
        return mOldPos;
    }

    public long getCurPos() {
        return mCurPos;
    }

    public NewInstantVideoPlayAndProgressView(Context context) {
        this(context, null);
    }

    public NewInstantVideoPlayAndProgressView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewInstantVideoPlayAndProgressView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated with attachToRoot true, so the child views are looked up inside this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.orator_view_play_and_progress, this, true);

        mTvPlayInMor = (TextView) view.findViewById(R.id.tv_play_in_newinstant);
        mSeekBarInMor = (SeekBar) view.findViewById(R.id.seek_bar_in_newinstant);
        mTvDurInMor = (TextView) view.findViewById(R.id.tv_duration_in_newinstant);
        mTvplayedDur = (TextView) view.findViewById(R.id.tv_duration_played_newinstant);

        // 获取自定义参数值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewInstantVideoPlayAndProgressView);
        // The is_playing attribute only picks the starting icon; it does not start playback.
        mIsPlaying = a.getBoolean(R.styleable.NewInstantVideoPlayAndProgressView_is_playing, false);

        mTvPlayInMor.setBackgroundResource(mIsPlaying ? R.drawable.xxyjj_bg_newinstant_pause_ic : R.drawable.xxyjj_bg_newinstant_play_ic);

        mTvPlayInMor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle decides from mIsPlaying, not from the player's own state.
                if (!isPalying()) {
                    playVoice(mSpeed);
                } else {
                    pauseVoice();
                }
                // The listener is called after the toggle, so it sees the new state.
                if (mOnClickPlayListener != null) {
                    mOnClickPlayListener.onClick();
                }
            }
        });

        mSeekBarInMor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // Progress is in milliseconds because setMax receives durations in ms. mCurPos
                    // is updated even with no player, so the next playVoice starts from the chosen
                    // point.
                    mPlayer.seekTo(seekBar.getProgress());
                }
                mCurPos = seekBar.getProgress();
            }
        });
        a.recycle();
    }

    /**
     * 设置倍速按钮监听
     */
    public static interface OnClickBeisuListener {
        public void onClick();
    }

    /**
     * 设置播放/暂停按钮监听
     */
    public static interface OnClickPlayListener {
        public void onClick();
    }

    public void setOnClickPlayBt(final OnClickPlayListener onClickPlayListener) {
        mOnClickPlayListener = onClickPlayListener;
    }

    /**
     * 播放音频
     *
     * @param speed 播放倍速
     */
    public void playVoice(float speed) {
        mSpeed = speed;
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        // Called on the handler's thread, this message is handled after playVoice returns, by
        // which time mIsPlaying has been set to true below.
        mPlayHandler.sendEmptyMessage(0);

        // The player is already set to play (playing or buffering): only the speed is reapplied
        // and it seeks to mCurPos.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            setmIsPlaying(true);
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
            return;
        }

        if (mPlayer != null) {
            // A saved position at or past the end restarts from 0. For example, 60000 with a 60000
            // duration becomes 0, and so does any position when mAudioDuration is still 0.
            if (mCurPos >= mAudioDuration) {
                mCurPos = 0;
            }
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
            mPlayer.setPlayWhenReady(true);
            setmIsPlaying(true);
        } else {
            if (mPlayer == null) {
                // With no player, one is obtained from JuniorAudioPlayerManager using the url
                // stored by setPlayer, the speed, the pitch and the start position.
                mPlayer = JuniorAudioPlayerManager.getInstance().startWithSpeed(mContext, mUrl, mSpeed, DEFAULT_PITCH, mCurPos);
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                mPlayer.setPlayWhenReady(true);
                setmIsPlaying(true);
                setMax(mAudioDuration);
            }
        }
    }

    /**
     * 暂停
     */
    public void pauseVoice() {
        if (mPlayer != null) {
            // The current position is saved before pausing, so the next playVoice resumes from it.
            mCurPos = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
            setmIsPlaying(false);
        }
    }

    public void setmIsPlaying(boolean mIsPlaying) {
        this.mIsPlaying = mIsPlaying;
        // The flag and the icon change together; the pause icon shows while playing.
        mTvPlayInMor.setBackgroundResource(mIsPlaying ? R.drawable.xxyjj_bg_newinstant_pause_ic : R.drawable.xxyjj_bg_newinstant_play_ic);
    }

    public boolean isPalying() {
        return mIsPlaying;
    }


    public void setSurplusTime(long time, TextView tvNeedTimeFormat) {
        // Negative times leave the label unchanged. Example: 125000 ms is 125 s, which shows as
        // "02:05". Minutes have no cap, so 6000000 shows as "100:00".
        if (time < 0) {
            return;
        }
        long totalSeconds = time / 1000;
        int minutes = (int) (totalSeconds / 60);
        String min = "" + minutes;
        int seconds = (int) (totalSeconds % 60);
        String sec = "" + seconds;
        StringBuilder builder = new StringBuilder();
        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(min).append(":");
        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(sec);
        tvNeedTimeFormat.setText(builder.toString());
    }

    public void setProgress(long progress) {
        // Cast to int; positions are milliseconds.
        mSeekBarInMor.setProgress((int) progress);
    }

    public void setMax(long max) {
        // Also records mAudioDuration, which playVoice uses both as the seek maximum and for the
        // end-of-clip clamp.
        mAudioDuration = max;
        mSeekBarInMor.setMax((int) max);
    }

    /**
     * Keeps the caller's speed instead of resetting it. Its listener matches the other overload
     * except that the duration label shows the time remaining.
     */
    public void setPlayer(final SimpleExoPlayer player, float speed, float pitch, String url) {
        mPlayer = player;
        mSpeed = speed;
        mUrl = url;
        mPlayHandler = new PlayHandler(this);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (mPlayHandler == null) {
                            mPlayHandler = new PlayHandler(NewInstantVideoPlayAndProgressView.this);
                        }
                        mPlayHandler.sendEmptyMessage(0);
                        break;
                    case Player.STATE_READY:
                        if (mPlayer.getDuration() < 0) {
                            return;
                        }
                        // Remaining time: for example 60000 - 15000 shows "00:45".
                        setSurplusTime(mPlayer.getDuration() - mCurPos, mTvDurInMor);
                        setSurplusTime(mCurPos, mTvplayedDur);
                        break;
                    case Player.STATE_ENDED:
                        long tempCurTotalTimeWhenPlayEnd = mPlayer.getDuration() - (mCurTotalTimeWhenPlayEnd > 0 ? 0 : mOldPos);
                        if (tempCurTotalTimeWhenPlayEnd > 0) {
                            mCurTotalTimeWhenPlayEnd += tempCurTotalTimeWhenPlayEnd;
                        }
                        setSurplusTime(mPlayer.getDuration() - mCurPos, mTvDurInMor);
                        setSurplusTime(mCurPos, mTvplayedDur);
                        setmIsPlaying(false);
                        mCurPos = 0;
                        setMax(mPlayer.getDuration());
                        if (mIsRepeat) {
                            playVoice(mSpeed);
                        } else {
                            backToStartStatus();
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                    default:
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
            public void onPlayerError(PlaybackException error) {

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
    }

    /**
     * Rewinds to 0 and refreshes the seek bar. pauseVoice then copies the player position back
     * into mCurPos and clears playWhenReady.
     */
    private void backToStartStatus() {
        setmIsPlaying(false);
        mCurPos = 0;
        setMax(mPlayer.getDuration());
        mPlayer.seekTo(mCurPos);
        setProgress(mCurPos);
        pauseVoice();
    }

    /**
     * Meant to be forwarded from the host's onResume so cached state is restored.
     */
    public void onResume() {
        recoverPlayerDataAndStatus();
    }

    public void onStop() {
        // Marking the view invisible first stops the polling loop even with no player. Playback is
        // paused without clearing mIsPlaying, so the saved status records that it was playing and
        // recovery restarts it.
        mIsUnVisiable = true;
        if (mPlayer == null) {
            return;
        }

        mPlayer.setPlayWhenReady(false);
        savePlayerStatus();
    }

    public void savePlayerStatus() {
        // The position comes from the seek bar, which polling and user seeks keep current, rather
        // than from the player.
        mCurPos = mSeekBarInMor.getProgress();
        ShareDataManager.getInstance().put("audio_url_position_key_newinstant" + stuId + "_" + taskId + "_" + textId, mCurPos, 2);
        ShareDataManager.getInstance().put("audio_url_play_status_key_newinstant" + stuId + "_" + taskId + "_" + textId, isPalying(), 2);
        // Duration is stored as 0 when there is no player.
        ShareDataManager.getInstance().put("audio_url_play_max_key_newinstant" + stuId + "_" + taskId + "_" + textId, mPlayer == null ? 0L : mPlayer.getDuration(), 2);
    }

    public void justRecoverCacheData() {
        mIsUnVisiable = false;
        // The restored position also becomes mOldPos, the baseline for
        // getTotalPlayTimeWhenBackActivity.
        mOldPos = mCurPos = ShareDataManager.getInstance().getLong("audio_url_position_key_newinstant"
                + stuId + "_" + taskId + "_" + textId, 0L, 2);
        // Defaults to true, so with no cached entry recovery treats the clip as playing and starts
        // it. The duration falls back to the restored position.
        mIsPlaying = ShareDataManager.getInstance().getBoolean("audio_url_play_status_key_newinstant" + stuId + "_" + taskId + "_" + textId, true, 2);
        mAudioDuration = ShareDataManager.getInstance().getLong("audio_url_play_max_key_newinstant" + stuId + "_" + taskId + "_" + textId, mCurPos, 2);
    }

    public void recoverPlayerDataAndStatus() {
        justRecoverCacheData();
        // Passes the current mIsRepeat so the repeat setting survives recovery.
        recoverPlayerStatus(mIsRepeat);
    }

    /**
     * Besides restoring the UI, this is the only place the repeat flag is set.
     */
    public void recoverPlayerStatus(boolean isRepeat) {
        mIsRepeat = isRepeat;
        setmIsPlaying(mIsPlaying);
        if (mIsPlaying) {
            // Needs mPlayHandler, which only exists after setPlayer or playVoice. Playback starts
            // 200 ms later, after the seek bar is restored.
            mPlayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgress(mCurPos);
                    setMax(mAudioDuration);
                    playVoice(mSpeed);
                }
            }, 200);
        } else {
            setMax(mAudioDuration);
            setProgress(mCurPos);
        }
        // The played label shows the restored position right away in both branches.
        setSurplusTime(mCurPos, mTvplayedDur);
    }

    public void relasePlayer() {
        // After release the field is nulled, so a later playVoice gets a new player from
        // JuniorAudioPlayerManager.
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Holds the view weakly so pending delayed messages do not keep it alive. Each tick copies the
     * player position into mCurPos, the seek bar and the played label, then reschedules itself.
     */
    static class PlayHandler extends Handler {
        WeakReference<NewInstantVideoPlayAndProgressView> weakReference;

        PlayHandler(NewInstantVideoPlayAndProgressView view) {
            weakReference = new WeakReference<NewInstantVideoPlayAndProgressView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            if (weakReference.get().mIsPlaying && !weakReference.get().mIsUnVisiable && weakReference.get().mPlayer != null) {
                weakReference.get().mCurPos = weakReference.get().mPlayer.getCurrentPosition();
                weakReference.get().setProgress(weakReference.get().mCurPos);
                // If the duration is still unknown when polling, it is taken from the player.
                if (weakReference.get().mAudioDuration <= 0) {
                    weakReference.get().mAudioDuration = weakReference.get().mPlayer.getDuration();
                }
                weakReference.get().setMax(weakReference.get().mAudioDuration);
                weakReference.get().setSurplusTime(weakReference.get().mPlayer.getCurrentPosition(), weakReference.get().mTvplayedDur);
                // The loop ends only when a tick finds the view not playing, not visible, or
                // without a player.
                sendEmptyMessageDelayed(0, 300);
            }
        }
    }
}
