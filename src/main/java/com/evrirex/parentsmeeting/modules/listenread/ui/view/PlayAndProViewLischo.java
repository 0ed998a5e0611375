/*
 * Drives a compact audio player UI made of a play button, a seek bar, elapsed and total time
 * labels, and an answer label with a frame animation, all bound to an ExoPlayer. Clicks on the
 * button or the answer label toggle between playVoice and pauseVoice. A PlayHandler polls the
 * player every 300 ms while playing and copies its position into the seek bar and labels.
 * Listeners added to the player handle buffering, ready and ended states, and can loop playback.
 * Position, speed and duration live in fields, so savePlayerStatus can persist them to
 * ShareDataManager under keys built from setIds, and recoverPlayerStatus can redraw or resume from
 * them.
 */
package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.listenread.R;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.LisReadPlayerManager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import static com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig.logger;

/**
* 基于Exoplayer的播放进度和progree控件
*/
public class PlayAndProViewLischo extends LinearLayout {
    private static final String TAG = "yzl_PlayAndProgressView";
    /**
     * Message what value that relasePlayer sends to mark a stop request. handleMessage treats
     * every other value (the code sends 0) as a progress tick.
     */
    private static int STOPTIMEPLAYER = 100;

    public TextView mTvPlayInMor;
    public SeekBar mSeekBarInMor;
    public TextView mTvCountTime;
    private TextView tvTotalTime;
    public LinearLayout tv_play_view_1;
    public LinearLayout tv_play_view_2;
    public TextView answerAudioText;
    private TextView tvTotalTime2;
    private TextView tvAnswerTag;

    /**
     * Set true by savePlayerStatus and relasePlayer and false by playVoice. While it is true,
     * PlayHandler drops every message, so progress polling stops.
     */
    public boolean mIsUnVisiable;

    //播放起始位置
    private long mOldPos;
    //当前播放的位置用于重新恢复时使用,保存毫秒
    private long mCurPos;
    //用于保存播放结束时累计的时长
    private long mCurTotalTimeWhenPlayEnd;
    /**
     * Created lazily by playVoice, relasePlayer and the state listener. The four-argument
     * setPlayer replaces it outright.
     */
    private PlayHandler mPlayHandler;
    private OnClickPlayListener mOnClickPlayListener;

    /**
     * 播放器
     */
    private SimpleExoPlayer mPlayer;
    /**
     * 是否正在播放
     */
    public boolean mIsPlaying;
    /**
     * 总播放时间
     */
    private long mAudioDuration;
    /**
     * 录音播放的唯一网址，文件地址
     */
    private String mUrl;
    /**
     * 播放速率
     */
    private float mSpeed = 1.0f;

    /**
     * 倍速的常量
     */
    private static final float SPEED1_5X = 1.5f;
    private static final float SPEED2X = 2.0f;
    private static final float SPEED0_5X = 0.5f;
    private static final float SPEED1X = 1.0f;

    private static final float DEFAULT_PITCH = 1.0f;

    private String stuId;
    private String taskId;
    private String textId;
    private Context mContext;
    /**
     * Set only by recoverPlayerStatus. The state listener added in the four-argument setPlayer
     * reads it when playback ends, to decide whether to restart.
     */
    private boolean mIsRepeat;


    /**
     * 点击播放开始或暂停的回调
     */
    public interface OnClickPlayListener {
        void onClick(boolean isPlaying, PlayAndProViewLischo view);
    }

    public interface OnClickBeisuListener {
        void onClick();
    }

    /**
     * The right-hand compound drawable of answerAudioText. The answer label's click handler starts
     * it, and stopAnim stops it and rewinds it.
     */
    AnimationDrawable animationDrawable;

    public PlayAndProViewLischo(Context context) {
        this(context, null);
    }

    public PlayAndProViewLischo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnClickPlayBt(OnClickPlayListener onClickPlayBt) {
        mOnClickPlayListener = onClickPlayBt;
    }

    public PlayAndProViewLischo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_and_progress_lisread, this, true);
        mTvPlayInMor = (TextView) view.findViewById(R.id.tv_play_in_morning);
        mSeekBarInMor = (SeekBar) view.findViewById(R.id.seek_bar_in_morning);
        mTvCountTime = (TextView) view.findViewById(R.id.tv_count_time);
        tvTotalTime = (TextView) view.findViewById(R.id.tv_total_time);
        tv_play_view_1 = (LinearLayout) view.findViewById(R.id.tv_play_view_1);
        tv_play_view_2 = (LinearLayout) view.findViewById(R.id.tv_play_view_2);
        tv_play_view_1.setVisibility(VISIBLE);
        tv_play_view_2.setVisibility(GONE);
        answerAudioText =(TextView)view.findViewById(R.id.answer_audio);
        tvTotalTime2 = (TextView) view.findViewById(R.id.tv_total_time2);
        tvAnswerTag = (TextView) view.findViewById(R.id.tv_my_answer_tag);
        //获取语音后的动画
        animationDrawable = (AnimationDrawable) answerAudioText.getCompoundDrawables()[2];

        // The is_playing attribute only chooses the first button background. ct_little_play is
        // shown while playing and ct_little_pasue while paused, the same mapping that
        // setmIsPlaying uses.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayAndProViewLischo);
        mIsPlaying = typedArray.getBoolean(R.styleable.PlayAndProViewLischo_is_playing, false);
        mTvPlayInMor.setBackgroundResource(mIsPlaying ? R.drawable.ct_little_play : R.drawable.ct_little_pasue);
        //设置初始的SeeKBar的 thumb
        int progress = mSeekBarInMor.getProgress();
        if (progress == 0 || progress == 100) {
            Drawable dr = getResources().getDrawable(R.drawable.point);
            mSeekBarInMor.setThumb(dr);
        } else {
            Drawable dr = getResources().getDrawable(R.drawable.find_tingkou_jindu_icon_normal3x);
            mSeekBarInMor.setThumb(dr);
        }

        // throttleFirst passes the first tap and ignores further taps for 200 ms, so a quick
        // double tap cannot toggle twice. The listener runs before the toggle, so it receives the
        // state from before the click: isPlaying true means this click will pause.
        RxView.clicks(mTvPlayInMor)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        logger.i("rxview_click:mTvPlayInMor");
                        if (mOnClickPlayListener != null) {
                            mOnClickPlayListener.onClick(isPalying(), PlayAndProViewLischo.this);
                        }
                        if (!isPalying()) {
                            playVoice(mSpeed);
                            Drawable dr1 = getResources().getDrawable(R.drawable.point);
                            mSeekBarInMor.setThumb(dr1);
                        } else {
                            pauseVoice();
                        }
                    }
                });
        // Does the same toggle as the play button, and also starts the label animation before
        // playing or stops it after pausing.
        RxView.clicks(answerAudioText)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        logger.i("rxview_click:mTvPlayInMor");
                        if (mOnClickPlayListener != null) {
                            mOnClickPlayListener.onClick(isPalying(), PlayAndProViewLischo.this);
                        }
                        //当播放为false时
                        if (!isPalying()) {
                            animationDrawable.start();
                            playVoice(mSpeed);
                        } else {
                            pauseVoice();
                            stopAnim();
                        }
                    }
                });

        //为SeekBar设置进度监听事件
        mSeekBarInMor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * 拖动条进度改变的时候调用
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                logger.i("onProgressChanged/" + progress);
            }

            /**
             * 拖动条开始拖动的时候调用
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logger.i("onStartTrackingTouch/" + seekBar.getProgress());
            }

            /**
             * 拖动条停止拖动的时候调用
             */
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
            // setMax sets the seek bar's max to the duration in milliseconds, so its progress is
            // already a millisecond position that seekTo can take directly. mCurPos is updated
            // even with no player, so a later playVoice starts from the dragged point.
            if (mPlayer != null) {
                mPlayer.seekTo(seekBar.getProgress());
            }
            mCurPos = seekBar.getProgress();
            logger.i("onStopTrackingTouch/" + seekBar.getProgress() + "/" + mCurPos);
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        typedArray.recycle();
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    /**
     * Unlike the four-argument overload, this resets the speed to 1.0 and registers no state
     * listener. Buffering, duration and end-of-audio handling therefore come only from whatever
     * playVoice adds.
     */
    public void setPlayer(SimpleExoPlayer mPlayer, String url) {
        this.mPlayer = mPlayer;
        this.mSpeed = 1.0f;
        this.mUrl = url;
    }

    //添加记录的IDs
    public void setIds(String stuid, String taskid, String textid) {
        stuId = stuid;
        taskId = taskid;
        textId = textid;
    }

    /**
     * 计算上次退出页面之后至退出这次页面切换到后台之间过程所利用时长
     */
    public long getTotalPlayTimeWhenBackActivity() {
        long tempTimeSpend = mCurPos - mOldPos;
        if (mCurTotalTimeWhenPlayEnd > 0) {
            return mCurPos + mCurTotalTimeWhenPlayEnd;
        }
        return Math.abs(tempTimeSpend);
    }

    public long getOldPos() {
        return mOldPos;
    }

    public long getCurPos() {
        return mCurPos;
    }

    /**
     * 播放录音
     */
    public void playVoice(float speed) {
        this.mSpeed = speed;
        mIsUnVisiable = false;
        // Message 0 starts the polling loop. It is queued on the handler's looper and handled
        // after this method returns, by which point setmIsPlaying(true) below has set the flag
        // that handleMessage requires.
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        mPlayHandler.sendEmptyMessage(0);
        // When the player is already playing, it only applies the speed and seeks. A position at
        // or past the duration is rewound to 0 first, so a finished track restarts instead of
        // seeking to its end.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) { //播放中
            logger.i("正在播放中，只改变当前进度" + "mCurPos = " + mCurPos + "--" + "mAudioDuration = " + mAudioDuration);
            //判断当前进度是否已经播放到最后
            if (mCurPos >= mAudioDuration) {
                logger.i("已经播放到最后，重新开始播放" + "mCurPos = " + mCurPos + "--" + "mAudioDuration = " + mAudioDuration);
                //如果已经播放到最后，那么就重新开始播放
                mCurPos = 0;
                stopAnim();
            }

            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
            setmIsPlaying(true);
            return;
        } else if (mPlayer != null) { //被暂停
            if (mCurPos >= mAudioDuration) {
                mCurPos = 0;
            }
            mPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, DEFAULT_PITCH));
            mPlayer.seekTo(mCurPos);
            setProgress(mCurPos);
            setMax(mAudioDuration);
            mPlayer.setPlayWhenReady(true);
            setmIsPlaying(true);
            return;
        } else {//第一次进来的时候
            // The player is built through LisReadPlayerManager from mUrl, the speed and the saved
            // position, so mUrl must be set beforehand. The other branches return early, so only
            // this creation path adds the listener below.
            if (mPlayer == null) {
                logger.i("播放器还未初始化，重新初始化" + " mCurPos = " + mCurPos + "--" + "mAudioDuration = " + mAudioDuration);
                mPlayer = LisReadPlayerManager.getmInstance().startWithSpeed(mContext, mUrl, this.mSpeed, DEFAULT_PITCH, mCurPos);
                mPlayer.seekTo(mCurPos);
                setProgress(mCurPos);
                mPlayer.setPlayWhenReady(true);
                setMax(mAudioDuration);
                setmIsPlaying(true);
            }
        }



        //播放器添加监听事件
        mPlayer.addListener(new com.google.android.exoplayer2.Player.EventListener() {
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
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    mCurPos = 0;
                    setmIsPlaying(false);
                    mTvPlayInMor.setBackgroundResource(R.drawable.ct_little_pasue);
                    //以下当音频播放结束后停止动画
                    stopAnim();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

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
     * Converts milliseconds to mm:ss and treats negative input as 0. Example: 125400 ms becomes
     * 125 s, then 2 min 5 s, then "02:05". Minutes are padded only below 10, so 100 minutes or
     * more print three digits.
     */
    public void setSurplusTime(TextView textView, long pos) {
        if (pos < 0) {
            pos = 0;
        }
        pos = pos / 1000;//统一移动3下
        int minutes = (int) (pos / 60);
        String minutesStr = minutes + "";
        int seconds = (int) (pos % 60);
        String secondsStr = seconds + "";
        if (minutes < 10) {//证明分钟数小于10
            minutesStr = "0" + minutes;
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        }
        if (textView != null) {
            textView.setText(minutesStr + ":" + secondsStr);
        }
    }

    /**
     * Writes whole seconds followed by an apostrophe. Example: 125400 ms is shown as "125'".
     * Anything under one second clears the text, because the division leaves pos at 0.
     */
    public void setSurplusTime2(TextView textView, long pos) {
        if (pos < 0) {
            pos = 0;
        }
        pos = pos / 1000;//统一移动3下
        int minutes = (int) (pos / 60);
        String minutesStr = minutes + "";
        int seconds = (int) (pos % 60);
        String secondsStr = seconds + "";
        if (minutes < 10) {//证明分钟数小于10
            minutesStr = "0" + minutes;
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        }
        if (textView != null) {
            if(pos!=0){
                textView.setText(pos + "'");
            }else{
                textView.setText("");
            }
        }
    }

    /**
     * 设置播放进度
     */
    public void setProgress(long process) {
        // Positions are milliseconds cast to int, which matches the int max that setMax gives the
        // seek bar.
        mSeekBarInMor.setProgress((int) process);
    }

    /**
     * 获取播放进度
     */
    public long getProgress() {
        return mSeekBarInMor.getProgress();
    }

    /**
     * 设置最大播放时间
     */
    public void setMax(long max) {
        // Stores the duration that playVoice's end-of-track check and the poller compare against.
        // It then updates the seek bar range and both total-time labels, in the mm:ss and seconds
        // formats.
        this.mAudioDuration = max;
        mSeekBarInMor.setMax((int) max);
        setSurplusTime(tvTotalTime, max);
        setSurplusTime2(tvTotalTime2, max);
    }

    /**
     * @param plyer 播放器
     * @param play  播放速率
     */
    public void setPlayer(SimpleExoPlayer plyer, float play, float pause, String url) {
        // Stores the player, speed and url without checking them. mPlayer.addListener below fails
        // if plyer is null.
        mPlayer = plyer;
        mSpeed = play;
        mUrl = url;
        // An empty url hides the answer label and its duration and shows the tag view instead.
        if (TextUtils.isEmpty(mUrl)) {
            answerAudioText.setVisibility(GONE);
            tvTotalTime2.setVisibility(GONE);
            tvAnswerTag.setVisibility(VISIBLE);
        }else{
            tvAnswerTag.setVisibility(GONE);
        }

        mPlayHandler = new PlayHandler(this);

        // Registers the listener that keeps duration and end-of-track bookkeeping for this view.
        // Each call of this method adds another listener to the player it is given.
        mPlayer.addListener(new Player.EventListener() {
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
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // Buffering starts the polling loop, so the seek bar follows the player once
                    // playback begins.
                    case Player.STATE_BUFFERING:
                        logger.i("准备播放mPlayer.getDuration() = " + mPlayer.getDuration());
                        if (mPlayHandler == null) {
                            mPlayHandler = new PlayHandler(PlayAndProViewLischo.this);
                        }
                        mPlayHandler.sendEmptyMessage(0);
                        break;
                    case Player.STATE_READY:
                        // ExoPlayer reports a negative duration while the length is unknown.
                        // Returning here keeps the seek bar max from being set to a negative
                        // value.
                        if(mPlayer.getDuration()<0){//没有获取到时长时，不进行转换
                            return;
                        }
                        setSurplusTime(mTvCountTime, mCurPos);
                        setMax(mPlayer.getDuration());
                        break;
                    case Player.STATE_ENDED:
                        // The first play-through to end subtracts the start position, and later
                        // ones count the whole duration. Example: duration 60000 and mOldPos 0 add
                        // 60000. A second finish adds another 60000, for a total of 120000.
                        long tempTimeSpend = mPlayer.getDuration() - (mCurTotalTimeWhenPlayEnd > 0 ? 0 : mOldPos);
                        logger.i("听力当次播放结束，所花时长 = " + tempTimeSpend + " " + "累加时长前mCurTotalTimeWhenPlayEnd = " + mCurTotalTimeWhenPlayEnd);
                        if (tempTimeSpend > 0) {
                            mCurTotalTimeWhenPlayEnd = mCurTotalTimeWhenPlayEnd + tempTimeSpend;
                        }

                        logger.i("累加时长后mCurTotalTimeWhenPlayEnd =  " + mCurTotalTimeWhenPlayEnd);
                        // The elapsed label shows mCurPos as it stood at the end, before it is
                        // reset to 0 on the next line.
                        setSurplusTime(mTvCountTime, mCurPos);
                        mCurPos = 0;
                        setMax(mPlayer.getDuration());
                        // With repeat on, mCurPos is already 0, so playVoice seeks to the start
                        // and plays again. The break skips the rewind-and-pause steps that follow.
                        if(mIsRepeat){
                            logger.i("循环播放");
                            playVoice(mSpeed);
                            break;
                        }else{
                            logger.i("不循环播放");
                            setMax(mPlayer.getDuration());
                        }
                        // Without repeat, the player is rewound and paused, so the next click
                        // starts from 0.
                        setmIsPlaying(false);
                        mPlayer.seekTo(0);
                        mPlayer.setPlayWhenReady(false);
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
            public void onPlayerError(ExoPlaybackException error) {
                logger.e("print_ExoPlaybackException" + error.getMessage());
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

    public void onStop() {
        savePlayerStatus();
    }

    /**
     * Marks the view hidden so polling stops, then saves its state. The position comes from the
     * seek bar, which holds the last value the poller or a drag wrote there. mIsPlaying is not
     * cleared, so the saved play status records whether audio was playing at the moment of
     * stopping.
     */
    private void savePlayerStatus() {
        mIsUnVisiable = true;
        if (mPlayer == null) {
            return;
        }
        //记录当前播放位置
        mCurPos = mSeekBarInMor.getProgress();

        mPlayer.setPlayWhenReady(false);
        //把当前播放的位置、状态以及总时长保存下来

        ShareDataManager.getInstance().put("audio_url_position_key" + stuId + "_" + taskId + "_" + textId, mCurPos, ShareDataManager.SHAREDATA_NOT_CLEAR);

        ShareDataManager.getInstance().put("audio_url_play_status_key" + stuId + "_" + taskId + "_" + textId, isPalying(), ShareDataManager.SHAREDATA_NOT_CLEAR);

        ShareDataManager.getInstance().put("audio_url_play_max_key" + stuId + "_" + taskId + "_" + textId, mPlayer.getDuration(), ShareDataManager.SHAREDATA_NOT_CLEAR);

    }

    /**
     * Restores from the in-memory fields and does not read back what savePlayerStatus stored.
     * Resuming only happens when the view was playing and a PlayHandler already exists. Otherwise
     * it just redraws the seek bar and the elapsed label.
     */
    public void recoverPlayerStatus(boolean mIsRepeat) {
        this.mIsRepeat = mIsRepeat;
        if (mIsPlaying) {
            if (mPlayHandler != null) {
                // Posting the work defers playVoice until the current message finishes, so the
                // redraw and resume run on the handler's looper.
                mPlayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logger.i("延迟了0.5秒播放");
                        setProgress(mCurPos);
                        setMax(mAudioDuration);
                        playVoice(mSpeed);
                    }
                }, 0);
            }
        } else {
            //设置进度条
            setMax(mAudioDuration);
            setProgress(mCurPos);
        }
        setSurplusTime(mTvCountTime, mCurPos);

    }

    /**
     * 暂停播放语音
     */
    public void pauseVoice() {

        if (mPlayer != null) {
            mCurPos = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
            setmIsPlaying(false);
            stopAnim();
        }
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        if (mPlayer != null) {
            mCurPos = 0;
            mPlayer.setPlayWhenReady(false);
            mPlayer.seekTo(0);
            setProgress(mCurPos);
            setmIsPlaying(false);
            stopAnim();
        }
    }

    /**
     * 停止语音动画
     */
    public void stopAnim() {
        if (answerAudioText != null && animationDrawable != null) {
            if(animationDrawable.isRunning()) {//在播放动画
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }


    /**
     * 重新设置播放状态
     */
    public void setmIsPlaying(boolean playing) {
        this.mIsPlaying = playing;
        mTvPlayInMor.setBackgroundResource(mIsPlaying ? R.drawable.ct_little_play : R.drawable.ct_little_pasue);
        if (!mIsPlaying) {
            //以下当音频播放结束后停止动画
            stopAnim();
        }
    }

    /**
     * 是否处于播放状态
     */
    public boolean isPalying() {
        return mIsPlaying;
    }


    /**
     * 释放播放组件
     */
    public void relasePlayer() {
        // Sets mIsUnVisiable to true after the playing flag is cleared, so any tick still queued
        // finds the view stopped and returns.
        setmIsPlaying(false);
        mIsUnVisiable = true;
        if (mPlayHandler == null) {
            mPlayHandler = new PlayHandler(this);
        }
        mPlayHandler.sendEmptyMessage(STOPTIMEPLAYER);
        // After release the field is nulled, so the next playVoice goes through the creation
        // branch. mCurPos is not reset here, so that new player starts at the last saved position.
        if (mPlayer != null) {
            logger.i("print_player_relasePlayer");
            mPlayer.setPlayWhenReady(false);
            mPlayer.seekTo(0);
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

            if  (answerAudioText != null && animationDrawable != null) {
                stopAnim();
            }
        }
    }

    /**
     * Static, holding only a weak reference, so queued delayed messages do not keep the view alive
     * after it is gone.
     */
    static class PlayHandler extends Handler {

        WeakReference<PlayAndProViewLischo> weakReference;

        PlayHandler(PlayAndProViewLischo viewLischo) {
            weakReference = new WeakReference<>(viewLischo);
        }

        @Override
        public void handleMessage(Message msg) {

            // A tick reschedules itself only at the end of handleMessage, so returning here ends
            // the polling loop. It restarts only when something sends message 0 again.
            if (weakReference.get() == null || weakReference.get().mIsUnVisiable ||
                    weakReference.get().mPlayer == null || !weakReference.get().isPalying()) {
                logger.i("print_the player_timer_is_stop");
                return;
            }
            if (msg.what == STOPTIMEPLAYER) {
                logger.i("print_player_STOPTIMEPLAYER");
                weakReference.get().animationDrawable.stop();
                return;
            }
            // The position is read once into mCurPos and pushed to the seek bar, so
            // savePlayerStatus and pauseVoice see a value at most about 300 ms old.
            weakReference.get().mCurPos = weakReference.get().mPlayer.getCurrentPosition();
            weakReference.get().setProgress(weakReference.get().mCurPos);
            // The player's duration is used only when none is known yet. Once setMax or an earlier
            // tick has stored a positive value, that value is kept.
            if (weakReference.get().mAudioDuration <= 0) {
                weakReference.get().mAudioDuration = weakReference.get().mPlayer.getDuration();
            }
            weakReference.get().setMax(weakReference.get().mAudioDuration);
            weakReference.get().setSurplusTime(weakReference.get().mTvCountTime, weakReference.get().mPlayer.getCurrentPosition());

            //每300毫秒刷新一次进度
            sendEmptyMessageDelayed(0, 300);
        }
    }
}
