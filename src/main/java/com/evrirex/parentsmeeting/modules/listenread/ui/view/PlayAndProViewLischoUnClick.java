/*
 * A LinearLayout that shows playback progress of an ExoPlayer audio track on a seek bar, with
 * elapsed and total time labels in mm:ss. The bar consumes every touch, so it moves only from
 * code: PlayHandler polls the player every 300 ms and copies the position into mCurPos, the bar
 * and the elapsed label. playVoice starts or resumes playback from mCurPos at a given speed and
 * creates a player through LisReadPlayerManager when none is set. The listener attached by the
 * four-argument setPlayer sets the bar maximum once the player is ready and adds up finished plays
 * when playback ends. onStop pauses the player and saves position, play flag and duration under
 * keys built from the three ids.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;

import java.lang.ref.WeakReference;

/**
 * @功能: 播放器控制界面
 */

public class PlayAndProViewLischoUnClick extends LinearLayout {

    private static final String TAG = "yzl_PlayAndProgressView";
    private static final float SPEED0_5X = 0.5f;
    private static final float SPEED1X = 1.0f;
    private static final float SPEED1_5X = 1.5f;
    private static final float SPEED2X = 2.0f;
    private static final float DEFAULT_PITCH = 1.0f;
    /**
     * Playback speed passed to PlaybackParameters with a fixed pitch of 1.0; the two-argument
     * setPlayer resets it to 1.0.
     */
    private float mSpeed = 1.0f;
    /** 包过贯穿全部场景的总时间 */
    private long mCurTotalTimeWhenPlayEnd;

    private TextView mTvPlayInMor;

    private SeekBar mSeekBarInMor;

    private TextView mTvCountTime;

    /** 总时长 */
    private TextView tvTotalTime;

    /** 是否重复播放 */
    private boolean mIsRepeat;
    /**
     * Drives the 300 ms polling loop; playVoice and the buffering callback create it lazily, and
     * the four-argument setPlayer always replaces it.
     */
    private PlayHandler mPlayHandler;

    /**
     * Set to null by stopVoice and relasePlayer; playVoice then builds a new one through
     * LisReadPlayerManager.
     */
    private SimpleExoPlayer mPlayer;

    private String mUrl;

    private String stuId;
    private String taskId;
    private String textId;
    private long mAudioDuration;
    /**
     * Playback position in milliseconds, the shared value between polling, seeking, saving and
     * resuming; it is reset to 0 at the end of playback and by stopVoice.
     */
    private long mCurPos;
    private long mOldPos;

    private OnClickPlayListener mOnClickPlayListener;
    /**
     * Read only from the is_playing layout attribute; recoverPlayerStatus uses it to choose
     * between resuming playback and only restoring the bar.
     */
    private boolean mIsPlaying;
    private Context mContext;


    public PlayAndProViewLischoUnClick(Context context) {
        this(context, null);
    }

    public PlayAndProViewLischoUnClick(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAndProViewLischoUnClick(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot set to true, inflate returns this layout, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_and_progress_unclick, this, true);
        mTvPlayInMor = view.findViewById(R.id.tv_play_in_morning);

        mSeekBarInMor = view.findViewById(R.id.seek_bar_in_morning);
        mTvCountTime = view.findViewById(R.id.tv_count_time);
        tvTotalTime = view.findViewById(R.id.tv_total_time);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayAndProViewLischo);

        mIsPlaying = typedArray.getBoolean(R.styleable.PlayAndProViewLischo_is_playing, false);

        // Returning true consumes every touch before the SeekBar handles it, so the user cannot
        // drag the bar and progress changes only through setProgress.
        mSeekBarInMor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mSeekBarInMor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ListenReadConfig.logger.i("onProgressChanged/" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ListenReadConfig.logger.i("onStartTrackingTouch/" + seekBar.getProgress());
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress works as milliseconds because setMax sets the bar maximum to the
                // duration in milliseconds.
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
                mCurPos = seekBar.getProgress();
                ListenReadConfig.logger.i("onStopTrackingTouch/" + seekBar.getProgress() + "/" + mCurPos);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        typedArray.recycle();
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Stores the player without adding a state listener or a handler, unlike the four-argument
     * overload.
     */
    public void setPlayer(SimpleExoPlayer mPlayer, String url) {
        this.mPlayer = mPlayer;
        mSpeed = 1.0f;
        mUrl = url;
    }

    public void setIds(String stuId, String taskId, String textId) {
        this.stuId = stuId;
        this.taskId = taskId;
        this.textId = textId;
    }

    /** 获得当次打开到返回贯穿全场景的总用时 = mCurPos + mCurTotalTimeWhenPlayEnd */
    public long getTotalPlayTimeWhenBackActivity() {
        long currentOpenTime = mCurPos - mOldPos;
        // Once at least one finished play has been added, the result is the current position plus
        // that total; e.g. 60000 added and mCurPos 15000 give 75000.
        if (mCurTotalTimeWhenPlayEnd > 0) {
            return mCurPos + mCurTotalTimeWhenPlayEnd;
        }
        // 保证不会为负数
        return Math.abs(currentOpenTime);
    }

    public long getOldPos() {
        return mOldPos;
    }

    public long getCurPos() {
        return mCurPos;
    }

    public void setOnClickPlayBt(OnClickPlayListener listener, String testxxxx) {
        mOnClickPlayListener = listener;
    }

    public interface OnClickPlayListener {
        void onClick();
    }

    public interface OnClickBeisuListener {
        void onClick();
    }

    /**
     * 按指定倍速播放
     */
    public void playVoice(float speed) {
        // Clearing mIsUnVisiable lets the polling loop keep going after savePlayerStatus has
        // stopped it.
        mSpeed = speed;
        mIsUnVisiable = false;
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(PlayAndProViewLischoUnClick.this);
        }
        mPlayHandler.sendEmptyMessage(0);

        // While already playing, only the speed is applied again and the player is moved back to
        // the last polled position.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            ListenReadConfig.logger.i("正在播放中，只改变当前进度mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
        } else {
            if (mPlayer != null) {
                // Playback restarts from the beginning once it has reached the end; e.g. mCurPos
                // 30000 and mAudioDuration 30000 set mCurPos to 0.
                if (mCurPos >= mAudioDuration) {
                    ListenReadConfig.logger.i("已经播放到最后，重新开始播放mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                    mCurPos = 0;
                }
                ListenReadConfig.logger.i("播放器初始化完成，从断点处开始播放mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                setMax(mAudioDuration);
                mPlayer.setPlayWhenReady(true);
            } else {
                if (mPlayer == null) {
                    ListenReadConfig.logger.i("播放器还未初始化，重新初始化 mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                    // The manager starts a player at mCurPos, and the four-argument setPlayer
                    // attaches the state listener and a new handler to it.
                    setPlayer(LisReadPlayerManager.getmInstance().startWithSpeed(mContext, mUrl, mSpeed, DEFAULT_PITCH, mCurPos), mSpeed, DEFAULT_PITCH, mUrl);
                    mPlayer.seekTo(mCurPos);
                    setProgress(mCurPos);
                    mPlayer.setPlayWhenReady(true);
                    setMax(mAudioDuration);
                }
            }
        }
    }

    public boolean isPalying() {
        return mIsPlaying;
    }

    /**
     * Drops partial seconds and does not wrap minutes at 60: 125999 ms gives 125 s, shown as
     * "02:05", and 3700000 ms gives "61:40".
     */
    public void setSurplusTime(TextView view, long time) {//剩余时间
        long seconds = time / 1000;
        int min = (int) (seconds / 60);
        int sec = (int) (seconds % 60);
        view.setText((min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec));
    }

    public void setProgress(long progress) {
        // SeekBar takes an int, so the millisecond value is cast.
        mSeekBarInMor.setProgress((int) progress);
    }

    public void setMax(long audioDuration) {
        // Also records the duration that the handler and playVoice use, and refreshes the
        // total-time label.
        mAudioDuration = audioDuration;
        mSeekBarInMor.setMax((int) audioDuration);
        setSurplusTime(tvTotalTime, audioDuration);
    }

    public void setPlayer(SimpleExoPlayer player, float speed, float pitch, String url) {
        mPlayer = player;
        mSpeed = speed;
        mUrl = url;
        mPlayHandler = new PlayHandler(PlayAndProViewLischoUnClick.this);
        // Each call adds one more listener to the given player.
        mPlayer.addListener(new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The callback can still fire after stopVoice or relasePlayer have set the field
                // to null.
                if (mPlayer == null) {
                    return;
                }
                ListenReadConfig.logger.i("onPlayerStateChanged：播放回调 " + playWhenReady + " : " + playbackState
                        + " mPlayer.getDuration() = " + mPlayer.getDuration() + ":" + mPlayer.getContentPosition());
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        ListenReadConfig.logger.i("准备播放mPlayer.getDuration() = " + mPlayer.getDuration());
                        if (mPlayHandler == null) {
                            mPlayHandler = new PlayHandler(PlayAndProViewLischoUnClick.this);
                        }
                        // Buffering restarts the polling loop so the bar keeps up once playback
                        // goes on.
                        mPlayHandler.sendEmptyMessage(0);
                        break;
                    case Player.STATE_READY:
                        // ExoPlayer reports a negative duration while it is unknown, so the
                        // maximum is only set once a real length is available.
                        if (mPlayer.getDuration() < 0) {
                            return;
                        }
                        setSurplusTime(mTvCountTime, mCurPos);
                        setMax(mPlayer.getDuration());
                        break;
                    case Player.STATE_ENDED:
                        // 每次播放结束，记录这次全程时长 += 结束时刻-开始时刻
                        long currentPlayedTime = mPlayer.getDuration() - (mCurTotalTimeWhenPlayEnd > 0 ? 0 : mOldPos);
                        ListenReadConfig.logger.i("听力当次播放结束，所花时长 = " + currentPlayedTime
                                + " 累加时长前mCurTotalTimeWhenPlayEnd = " + mCurTotalTimeWhenPlayEnd);
                        if (currentPlayedTime > 0) {
                            mCurTotalTimeWhenPlayEnd += currentPlayedTime;
                        }
                        ListenReadConfig.logger.i("累加时长后mCurTotalTimeWhenPlayEnd =  " + mCurTotalTimeWhenPlayEnd);

                        // The elapsed label shows the last polled position before mCurPos is reset
                        // to 0.
                        setSurplusTime(mTvCountTime, mCurPos);
                        mCurPos = 0;
                        setMax(mPlayer.getDuration());
                        if (mIsRepeat) {
                            ListenReadConfig.logger.i("循环播放");
                            // mCurPos is already 0, so playVoice plays again from the start of the
                            // track.
                            playVoice(mSpeed);
                        } else {
                            ListenReadConfig.logger.i("不循环播放");
                            mCurPos = 0;
                            setMax(mPlayer.getDuration());
                        }
                        break;
                }
            }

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
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    public void onStop() {
        savePlayerStatus();
    }

    /**
     * When true, PlayHandler stops scheduling its next poll; savePlayerStatus sets it and
     * playVoice clears it.
     */
    private boolean mIsUnVisiable;

    /**
     * Set before the null check so PlayHandler stops polling even with no player. playVoice clears
     * it again.
     */
    private void savePlayerStatus() {
        mIsUnVisiable = true;
        if (mPlayer == null) {
            return;
        }
        // The bar holds the position from the last poll, so it is saved instead of a fresh query
        // to the player.
        mCurPos = (long) mSeekBarInMor.getProgress();
        mPlayer.setPlayWhenReady(false);
        // Each key joins a prefix with stuId, taskId and textId in that order, so setIds must be
        // called first for the saved values to belong to the right item.
        ShareDataManager.getInstance().put("audio_url_position_key" + stuId + "_" + taskId + "_" + textId, mCurPos, ShareDataManager.SHAREDATA_NOT_CLEAR);
        ShareDataManager.getInstance().put("audio_url_play_status_key" + stuId + "_" + taskId + "_" + textId, isPalying(), ShareDataManager.SHAREDATA_NOT_CLEAR);
        ShareDataManager.getInstance().put("audio_url_play_max_key" + stuId + "_" + taskId + "_" + textId, mPlayer.getDuration(), ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    public void recoverPlayerStatus(boolean isRepeat) {
        // The repeat flag is read by the ended state callback to decide whether to play again.
        mIsRepeat = isRepeat;
        if (mIsPlaying) {
            // If mIsPlaying is true but no handler exists yet, nothing is posted and only the
            // elapsed label below is updated.
            if (mPlayHandler != null) {
                mPlayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ListenReadConfig.logger.i("延迟了0.5秒播放");
                        setProgress(mCurPos);
                        setMax(mAudioDuration);
                        playVoice(mSpeed);
                    }
                }, 0);
            }
        } else {
            setMax(mAudioDuration);
            setProgress(mCurPos);
        }
        setSurplusTime(mTvCountTime, mCurPos);
    }

    /**
     * Rewinds to 0 before releasing, so the next playVoice builds a new player that starts at the
     * beginning.
     */
    public void stopVoice() {
        if (mPlayer != null) {
            mCurPos = 0;
            mPlayer.setPlayWhenReady(false);
            mPlayer.seekTo(0);
            setProgress(mCurPos);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Unlike stopVoice, keeps mCurPos, so a later playVoice resumes from the last position on a
     * new player.
     */
    public void relasePlayer() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** 静态内部类防止内存泄露 */
    static class PlayHandler extends Handler {
        /**
         * The view is held weakly, so pending delayed messages do not keep it alive.
         */
        WeakReference<PlayAndProViewLischoUnClick> weakReference;

        PlayHandler(PlayAndProViewLischoUnClick playAndProViewLischo) {
            weakReference = new WeakReference<>(playAndProViewLischo);
        }

        @Override
        public void handleMessage(Message msg) {
            // The loop ends once the view is gone, marked invisible or without a player; otherwise
            // it schedules itself again after 300 ms.
            if (weakReference.get() != null && !weakReference.get().mIsUnVisiable && weakReference.get().mPlayer != null) {
                weakReference.get().mCurPos = weakReference.get().mPlayer.getCurrentPosition();
                weakReference.get().setProgress(weakReference.get().mCurPos);
                // The duration is read from the player only while none is known yet.
                if (weakReference.get().mAudioDuration <= 0) {
                    weakReference.get().mAudioDuration = weakReference.get().mPlayer.getDuration();
                }
                weakReference.get().setMax(weakReference.get().mAudioDuration);
                weakReference.get().setSurplusTime(weakReference.get().mTvCountTime, weakReference.get().mPlayer.getCurrentPosition());
                sendEmptyMessageDelayed(0, 300);
            } else {
                ListenReadConfig.logger.i("print_the player_timer_is_stop");
            }
        }
    }
}
