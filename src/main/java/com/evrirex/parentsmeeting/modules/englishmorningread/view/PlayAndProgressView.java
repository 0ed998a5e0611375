/*
 * Shows a play/pause button, a seek bar measured in milliseconds and a remaining-time label for
 * one ExoPlayer audio track, and keeps them in step with the player. The four-argument setPlayer
 * attaches a listener whose state callbacks start the PlayHandler polling loop. That loop copies
 * the player position into mCurPos and the seek bar every 300 ms while mIsPlaying is set, the view
 * is visible and a player exists. playVoice and pauseVoice move playback between the stored
 * position mCurPos and the player. onStop and onResume save and restore position, play status and
 * duration in ShareDataManager under keys built from the ids given to setIds, so setIds has to run
 * first, and listening time is measured from mOldPos plus lengths added each time playback ends.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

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
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.manager.EnglishPlayerManager;

import java.lang.ref.WeakReference;

/**
 * Description:播放进度条
 */
public class PlayAndProgressView extends LinearLayout {
    private static final String TAG = "dev_PlayAndProgressView";

    /**
     * Drives the button icon and gates PlayHandler polling; onStop leaves it unchanged, so the
     * saved status records whether audio was playing when the page was left.
     */
    private boolean mIsPlaying;
    /**
     * 0.5倍速
     */
    private static final float SPEED0_5X = 0.5f;
    /**
     * 1倍速
     */
    private static final float SPEED1X = 1.0f;
    /**
     * 1.5倍速
     */
    private static final float SPEED1_5X = 1.5f;
    /**
     * 2倍速
     */
    private static final float SPEED2X = 2.0f;

    /**
     * 音频播放时长
     */
    private long mAudioDuration;
    /**
     * 当次播放结束后总时长
     */
    private long mCurTotalTimeWhenPlayEnd;
    /**
     * 当前播放的地点
     */
    private long mCurPos;
    /**
     * 最后一次关掉页面时的时间点
     */
    private long mOldPos;
    /**
     * 是否循环播放
     */
    private boolean mIsRepeat;
    /**
     * 页面是否不可见
     */
    private boolean mIsUnVisiable;
    private Context mContext;
    /**
     * Playback rate passed to PlaybackParameters in playVoice; kept between calls so a tap on the
     * play button reuses the last speed.
     */
    private float mSpeed = SPEED1X;
    private String mUrl;

    public ExoPlayer getPlayer() {
        return mPlayer;
    }
    /**
     * 播放器
     */
    private ExoPlayer mPlayer;
    private static final float DEFAULT_PITCH = 1.0f;
    /**
     * Both its progress and its max are in milliseconds, so its progress can be passed straight to
     * seekTo.
     */
    private SeekBar mSeekBarInMor;
    private TextView mTvDurInMor;

    private TextView mTvPlayInMor;
    /**
     * Created lazily by playVoice, the buffering callback and recoverPlayerStatus, and created
     * anew by the four-argument setPlayer.
     */
    private PlayHandler mPlayHandler;
    private String textId;
    private String stuId;
    private String taskId;

    /**
     * Only stores the rate; it reaches the player at the next playVoice.
     */
    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    /**
     * Stores the player and resets the speed to 1x but registers no listener, unlike the
     * four-argument overload, so end-of-run time accounting and repeat run only for players given
     * to that overload.
     */
    public void setPlayer(SimpleExoPlayer player, String url) {
        this.mPlayer = player;
        this.mSpeed = SPEED1X;
        this.mUrl = url;
    }

    /**
     * These ids form the suffix of every ShareDataManager key, so saved state is kept per student,
     * task and text; ids left unset appear in the keys as the text null.
     */
    public void setIds(String stuId, String taskId, String textId) {
        this.stuId = stuId;
        this.taskId = taskId;
        this.textId = textId;
    }

    /**
     * 返回页面时可能的总时长
     */
    public long getTotalPlayTimeWhenBackActivity(){
        // Before any run has ended, the time is the distance moved from the restored position,
        // e.g. mOldPos 10000 and mCurPos 25000 give 15000 ms, and abs keeps a backward seek
        // positive; once a run has ended, the accumulated total plus the position in the current
        // run is used, e.g. 40000 + 5000 = 45000.
        long totalPlayerTime = mCurPos - mOldPos;
        if(mCurTotalTimeWhenPlayEnd > 0){
            totalPlayerTime = mCurPos + mCurTotalTimeWhenPlayEnd;
        }else{
            totalPlayerTime = Math.abs(totalPlayerTime);
        }
        return totalPlayerTime;
    }

    public long getOldPos() {
        return mOldPos;
    }

    public long getCurPos(){
        return mCurPos;
    }

    public PlayAndProgressView(Context context) {
        this(context, null);
    }

    public PlayAndProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnClickPlayListener mOnClickPlayListener;

    public void setOnClickPlayBt(OnClickPlayListener playBt) {
        this.mOnClickPlayListener = playBt;
    }

    /**
     * 播放的语音
     */
    public void playVoice(float speed) {
        // When called on the handler's thread, message 0 is handled after this method returns, by
        // which point mIsPlaying is already true, so the polling loop starts.
        mSpeed = speed;
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        mPlayHandler.sendEmptyMessage(0);
        // Three cases: the player already wants to play, so only speed and position are reapplied;
        // a player exists but is paused, so it resumes from mCurPos; or there is no player, so
        // EnglishPlayerManager builds one from mUrl starting at mCurPos.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            //只用改变当前进度
            EngMorReadConstant.logger.i("正在播放中，只改变当前进度mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
            setmIsPlaying(true);
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
        } else {
            //重新开始播放
            if (mPlayer != null) {
                // A position at or past the end restarts from 0; while the duration is still
                // unknown (0), any stored position is reset to 0 as well.
                if(mCurPos >= mAudioDuration){
                    EngMorReadConstant.logger.i("已经播放到最后，重新开始播放mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                    mCurPos = 0;
                }
                EngMorReadConstant.logger.i("播放器初始化完成，从断点处开始播放mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                setMax(mAudioDuration);
                mPlayer.setPlayWhenReady(true);
                setmIsPlaying(true);
            } else {
                EngMorReadConstant.logger.i("播放器还未初始化，重新初始化 mCurPos = " + mCurPos + "--mAudioDuration = " + mAudioDuration);
                mPlayer = EnglishPlayerManager.getmInstance().startWithSpeed(mContext, mUrl, mSpeed, DEFAULT_PITCH, mCurPos);
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                mPlayer.setPlayWhenReady(true);
                setmIsPlaying(true);
                setMax(mAudioDuration);
            }
        }
    }

    /**
     * 播放状态改为停止
     */
    public void pauseVoice() {
        if (mPlayer != null) {
            // The position is captured before pausing so the next playVoice resumes from it; with
            // mIsPlaying false, the polling loop stops at its next message.
            mCurPos = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
            setmIsPlaying(false);
        }
    }

    /**
     * 设置播放暂停状态
     */
    public void setmIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        mTvPlayInMor.setBackgroundResource(isPlaying ? R.drawable.bg_en_read_pause_ic : R.drawable.bg_en_read_play_ic);
    }

    public boolean isPalying() {
        return mIsPlaying;
    }


    /**
     * 更新剩余时间显示
     */
    public void setSurplusTime(long surplusTime) {
        EngMorReadConstant.logger.i("onPlayerStateChanged：surplusTime before = " + surplusTime);
        // Negative values, such as an unknown duration reported by ExoPlayer minus the position,
        // are ignored and leave the label as it was.
        if (surplusTime < 0) {
            return;
        }
        // Milliseconds are truncated to whole seconds and each part is padded to two digits, e.g.
        // 125400 gives 125 s, which is 2 min 5 s and shows as 02:05; minutes never wrap into
        // hours, so 3700 s shows as 61:40.
        int surplusTimeSec = (int) (surplusTime / 1000);
        int minute = surplusTimeSec / 60;
        String min = minute + "";
        String sec;
        int second = surplusTimeSec % 60;
        sec = second + "";
        if (minute < 10) {
            min = 0 + min;
        }
        if (second < 10) {
            sec = 0 + sec;
        }
        mTvDurInMor.setText(min + ":" + sec);
        EngMorReadConstant.logger.i("onPlayerStateChanged：surplusTime after = " + min + ":" + sec);
    }

    /**
     * 更新播放进度
     */
    public void setProgress(long progress) {
        // The long is narrowed to int because the seek bar counts in int milliseconds.
        mSeekBarInMor.setProgress((int) progress);
    }

    /**
     * 设置音频时长及进度条最大值
     */
    public void setMax(long max) {
        // Also stores the duration, which playVoice, PlayHandler and the remaining-time label
        // read.
        this.mAudioDuration = max;
        mSeekBarInMor.setMax((int) max);
    }

    public PlayAndProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_and_progress, this, true);
        mTvPlayInMor = view.findViewById(R.id.tv_play_in_morning);
        mSeekBarInMor = view.findViewById(R.id.seek_bar_in_morning);
        mTvDurInMor = view.findViewById(R.id.tv_duration_in_morning);
        // The is_playing attribute only sets the initial flag and icon; the array is recycled once
        // the listeners are in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayAndProgressView);
        mIsPlaying = typedArray.getBoolean(R.styleable.PlayAndProgressView_is_playing, false);
        mTvPlayInMor.setBackgroundResource(mIsPlaying ? R.drawable.bg_en_read_pause_ic : R.drawable.bg_en_read_play_ic);
        mTvPlayInMor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on mIsPlaying rather than on the player state, and notifies the listener
                // only after the play or pause has been applied.
                if (!isPalying()) {
                    //未播放状态，点击开始播放
                    playVoice(mSpeed);
                } else {
                    pauseVoice();
                }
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
                // The seek bar works in milliseconds, so its progress is the target position;
                // mCurPos is updated even with no player, so the next playVoice starts there.
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                }
                mCurPos = seekBar.getProgress();
                EngMorReadConstant.logger.i("onStopTrackingTouch/" + seekBar.getProgress() + "/" + mCurPos);
            }
        });
        typedArray.recycle();


    }


    /**
     * 初始化播放器
     *
     * @param player
     * @param speed
     * @param url
     */
    public void setPlayer(final ExoPlayer player, float speed, float defaultPitch, String url) {
        this.mPlayer = player;
        mSpeed = speed;
        mUrl = url;
        // Replaces any earlier handler so polling messages go to one tied to this view.
        mPlayHandler = new PlayHandler(this);
        this.mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                EngMorReadConstant.logger.i("onPlayerStateChanged：播放回调 " + playWhenReady + " : " + playbackState + " mPlayer.getDuration() = " + mPlayer.getDuration());
                /**
                 * 播放状态
                 * Player.STATE_IDLE      初始状态
                 * Player.STATE_BUFFERING 加载中状态
                 * Player.STATE_READY     可以开始播放的状态
                 * Player.STATE_ENDED     播放结束的状态
                 */
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        EngMorReadConstant.logger.i("准备播放" + "mPlayer.getDuration() = " + mPlayer.getDuration());
                        if (mPlayHandler == null) {
                            mPlayHandler = new PlayHandler(PlayAndProgressView.this);
                        }
                        // Buffering starts the polling loop again, so progress resumes as data
                        // arrives.
                        mPlayHandler.sendEmptyMessage(0);
                        break;
                    case Player.STATE_ENDED:
                        // Time spent in this run, measured from the position restored on return on the
                        // first run and from 0 on later runs. Only positive amounts are added to the total.
                        long durWhenPlayEnd = mPlayer.getDuration() - (mCurTotalTimeWhenPlayEnd > 0 ? 0 : mOldPos);
                        EngMorReadConstant.logger.i("听力当次播放结束，所花时长 = " + durWhenPlayEnd + " 累加时长前mCurTotalTimeWhenPlayEnd = " + mCurTotalTimeWhenPlayEnd);
                        // Example: a duration of 60000 and mOldPos of 20000 add 40000 on the first
                        // end, and each later end adds the full 60000.
                        if(durWhenPlayEnd > 0){
                            mCurTotalTimeWhenPlayEnd += durWhenPlayEnd;
                        }
                        EngMorReadConstant.logger.i("累加时长后mCurTotalTimeWhenPlayEnd =  " + mCurTotalTimeWhenPlayEnd);

                        //播放结束要显示剩余时间
                        setSurplusTime(mPlayer.getDuration() - mCurPos);
                        // The remaining time is shown before mCurPos is reset, so it reflects
                        // where this run stopped; resetting mCurPos to 0 makes the next play start
                        // from the beginning.
                        setmIsPlaying(false);
                        mCurPos = 0;
                        setMax(mPlayer.getDuration());

                        // With repeat on, playVoice starts again from 0 at the current speed;
                        // otherwise the view stays in its reset, paused state.
                        if (mIsRepeat) {
                            EngMorReadConstant.logger.i("循环播放");
                            playVoice(mSpeed);
                        } else {
                            EngMorReadConstant.logger.i("不循环播放");
                            setmIsPlaying(false);
                            mCurPos = 0;
                            setMax(mPlayer.getDuration());
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        // ExoPlayer reports an unknown duration as a negative value, so the label
                        // is updated only once the duration is known.
                        if (mPlayer.getDuration() < 0) {
                            return;
                        }
                        setSurplusTime(mPlayer.getDuration() - mCurPos);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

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

            @Override
            public void onTimelineChanged(Timeline timline, int reason) {

            }
        });
    }

    public void onResume() {
        recoverPlayerDataAndStatus();
    }

    public void onStop() {
        // The view is marked hidden first so the polling loop stops, then playback pauses;
        // mIsPlaying is left as it was, so the saved status tells onResume whether to restart.
        mIsUnVisiable = true;
        if (mPlayer == null) {
            return;
        }
        mPlayer.setPlayWhenReady(false);
        savePlayerStatus();
    }

    public void savePlayerStatus() {
        //取当前进度
        long curPos = mSeekBarInMor.getProgress();

        // The position comes from the seek bar, which the polling loop and drags keep current,
        // rather than from the player.
        mCurPos = curPos;
        ShareDataManager.getInstance().put("audio_url_position_key" + stuId + "_" + taskId + "_" + textId, curPos, 2);
        ShareDataManager.getInstance().put("audio_url_play_status_key" + stuId + "_" + taskId + "_" + textId, isPalying(), 2);
        // The duration is stored as 0 when no player exists.
        ShareDataManager.getInstance().put("audio_url_play_max_key" + stuId + "_" + taskId + "_" + textId, mPlayer == null ? 0L : mPlayer.getDuration(), 2);
    }

    /**
     * 只是恢复数据
     */
    public void justRecoverCacheData() {
        // Clearing the hidden flag lets PlayHandler poll again.
        mIsUnVisiable = false;
        // Defaults when nothing was saved: position 0, status playing, and a duration equal to the
        // restored position.
        long curPos = ShareDataManager.getInstance().getLong("audio_url_position_key" + stuId + "_" + taskId + "_" + textId, 0, 2);
        // The restored position also becomes mOldPos, the baseline for
        // getTotalPlayTimeWhenBackActivity and for the first end-of-run amount.
        mOldPos = this.mCurPos = curPos;
        mIsPlaying = ShareDataManager.getInstance().getBoolean("audio_url_play_status_key" + stuId + "_" + taskId + "_" + textId, true, 2);
        mAudioDuration = ShareDataManager.getInstance().getLong("audio_url_play_max_key" + stuId + "_" + taskId + "_" + textId, this.mCurPos, 2);
    }

    //恢复播放器数据和状态
    public void recoverPlayerDataAndStatus() {
        justRecoverCacheData();
        // Passes the current repeat flag, so resuming keeps the repeat setting.
        recoverPlayerStatus(mIsRepeat);
    }

    //恢复播放器状态
    public void recoverPlayerStatus(boolean mIsRepeat) {
        // The parameter shadows the field and replaces the repeat setting.
        this.mIsRepeat = mIsRepeat;
        setmIsPlaying(mIsPlaying);
        if (mIsPlaying) {
            if (mPlayHandler == null) {
                mPlayHandler = new PlayHandler(this);
            }
            // Playback restarts 200 ms later, from the restored position and with the restored
            // duration.
            mPlayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EngMorReadConstant.logger.i("延迟了0.5秒播放");
                    setProgress(mCurPos);
                    setMax(mAudioDuration);
                    playVoice(mSpeed);
                }
            }, 200);
        } else {
            setMax(mAudioDuration);
            setProgress(mCurPos);
        }
        // Shown at once from the restored values, e.g. 60000 − 20000 gives 00:40.
        setSurplusTime(mAudioDuration - mCurPos);
    }

    /**
     * After release the field is null, so a later playVoice asks EnglishPlayerManager for a new
     * player.
     */
    public void relasePlayer() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Holds the view weakly so that queued messages do not keep a destroyed view alive.
     */
    static class PlayHandler extends Handler {
        WeakReference<PlayAndProgressView> weakReference;

        PlayHandler(PlayAndProgressView playAndProgressView) {
            this.weakReference = new WeakReference<>(playAndProgressView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ends the 300 ms chain when the view is gone, paused or hidden, or has no player; a
            // later playVoice or buffering callback starts it again.
            if (weakReference.get() == null || !weakReference.get().mIsPlaying
                    || weakReference.get().mIsUnVisiable || weakReference.get().mPlayer == null) {
                return;
            }
            weakReference.get().mCurPos = weakReference.get().mPlayer.getCurrentPosition();
            weakReference.get().setProgress(weakReference.get().mCurPos);
            // The duration is read from the player only while none is known, so a duration
            // restored from storage is kept.
            if (weakReference.get().mAudioDuration <= 0) {
                weakReference.get().mAudioDuration = weakReference.get().mPlayer.getDuration();
            }
            weakReference.get().setMax(weakReference.get().mAudioDuration);
            weakReference.get().setSurplusTime(weakReference.get().mAudioDuration - weakReference.get().mPlayer.getCurrentPosition());
            // Each handled message posts exactly one successor, which keeps the loop going.
            sendEmptyMessageDelayed(0, 300);
        }
    }

    public interface OnClickBeisuListener {
        void onClick();
    }

    /**
     * Called after each tap on the play button, once the play or pause has been applied.
     */
    public interface OnClickPlayListener {
        void onClick();
    }

}
