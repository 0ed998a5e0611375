/*
 * Shows a recorded recitation result and plays its audio through the embedded VoiceCommentPlayer.
 * The result is either a recite item (title, star level and jump link) or a morning-read item
 * (average score). Clicking the player image toggles playback. Starting playback registers a
 * receiver for STOP_VOICE and screen-off, broadcasts STOP_VOICE so other players stop, and 40 ms
 * later starts the file and notifies the VoiceListener. recordSecond holds the known duration in
 * seconds; zero means unknown, so the audio is preloaded and onPrepared fills the duration in.
 * While isReadersRecording is set, clicks are refused; EventBus updates that flag between attach
 * and detach.
 */
package com.evrirex.contentcommon.comment.view;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.ReadMorningInfo;
import com.evrirex.contentcommon.comment.entity.ReciteInfo;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能：背课本作文文字评语：语音播放组件
 */

public class DeclaimerVoicePlayerLayout extends LinearLayout {
    private static final String TAG = "DeclaimerVoicePlayerLayout";
    private final Context mContext;
    /**
     * 录音之后的播放组件
     */
    private VoiceCommentPlayer voicePlay;


    /**
     * The recite title row; setTopTitle shows it in place of declaimerTopTitleTv.
     */
    private RelativeLayout declaimerTopTitleRl;
    private TextView declaimerTopTitleTv;//朗读评分
    private TextView declaimerVoiceName;
    private TextView declaimerLevelName;
    private LinearLayout declaimerJump;
    private ImageView ivDeclaimerLevel;

    //录音之后播放
    private ImageView playerImage;
    private ImageView playerImageShow;
    private LottieAnimationView vpVoicePlayer;
    private TextView tvPlayerTimer;
    /**
     * Duration in whole seconds. Zero selects the preload path, and any other value selects the
     * loading-spinner path when play starts.
     */
    private long recordSecond = 0;
    private VoiceListener mListener;
    private VoiceReceiver receiver;
    private IntentFilter filter;
    private boolean hasRegister;
    /**
     * Set just before this view sends its own STOP_VOICE broadcast, so its own receiver can tell
     * that broadcast apart from another player's.
     */
    private boolean isOwn = false;
    /**
     * At most one of mReciterInfo and mReadMorningInfo is non-null, because each setter clears the
     * other.
     */
    private ReciteInfo mReciterInfo;
    private ReadMorningInfo mReadMorningInfo;
    private CommentListBean commentListBean;
    private String mCommentId = "";
    /**
     * Input mode hides the title's compound drawable and changes which click events the player
     * sends.
     */
    private boolean isInput;

    public DeclaimerVoicePlayerLayout(Context context) {
        this(context, null);
    }

    public DeclaimerVoicePlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeclaimerVoicePlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    public void setInputType(boolean isInput) {
        this.isInput=isInput;
        if (isInput) {
            declaimerVoiceName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.layout_voice_player_declaimer, this);
        declaimerTopTitleRl = findViewById(R.id.rl_declaimer);
        declaimerVoiceName = findViewById(R.id.tv_declaimer_voice_name);
        declaimerLevelName = findViewById(R.id.tv_declaimer_level_name);
        ivDeclaimerLevel = findViewById(R.id.iv_declaimer_level);
        declaimerTopTitleTv = findViewById(R.id.tv_morning_read_score);
        //for录音之后播放
        voicePlay = findViewById(R.id.voice_comment_voice_player);

        declaimerJump = findViewById(R.id.ll_declaimer_jump);
        playerImage = findViewById(R.id.iv_comment_player_image);
        playerImageShow = findViewById(R.id.iv_comment_player_show);
        vpVoicePlayer = findViewById(R.id.voice_comment_player);
        // The Lottie wave loops until cancelAnimation in onPlayStop, so it runs for the whole
        // playback.
        vpVoicePlayer.setRepeatCount(ValueAnimator.INFINITE);
        vpVoicePlayer.setRepeatMode(ValueAnimator.RESTART);
        tvPlayerTimer = findViewById(R.id.tv_comment_player_timer);

        playerImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While another recorder is active, a toast is shown and the tap is ignored.
                if (isReadersIntercepted()) {
                    return;
                }
                // Tapping during playback stops it and restores the stop icon. The stop event
                // (read_comment 2) is sent only for recite items outside input mode.
                if (voicePlay.isPlaying()) {
                    voicePlay.stopPlayFile();
                    playerImage.setImageResource(R.drawable.icon_declaimer_voice_stop);
                    playerImageShow.setVisibility(View.GONE);
                    playerImageShow.clearAnimation();
                    if (mReciterInfo!=null && !isInput) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("con_type", mReciterInfo.sourceType);
                        map.put("item_id", mReciterInfo.itemId);
                        map.put("read_comment", "2");
                        map.put("comment_id", mCommentId);
                        XrsBury.clickBury4id("click_12_08_011", map);
                    }
                } else {
                    // The network is checked only when starting, because stopping needs no
                    // network.
                    if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                        XesToastUtils.showToastCenterWithDuration("网络异常，播放失败", R.drawable.browser_shape_mid_toast_bg,0);
                        return;
                    }
                    // The receiver is registered before the broadcast is sent, so this view also
                    // receives its own STOP_VOICE. isOwn makes VoiceReceiver skip stopPlay for
                    // that one broadcast.
                    isOwn = true;
                    registerReceiverStopVoice(true);
                    mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
                    // Playback starts from a main-thread post 40 ms after the STOP_VOICE broadcast
                    // is sent.
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onVoicePlay();
                            }
                            // With a known duration, the URI is set here and a loading spin is
                            // shown until onPrepared switches to the play icon. With no known
                            // duration, the URL was already given to setVoiceUrl, so playback
                            // starts at once with the wave running.
                            if (isHasTime()) {
                                // Only one of these two blocks can run, because the info setters
                                // keep just one info non-null.
                                if (mReciterInfo != null) {
                                    voicePlay.setUri(mReciterInfo.audioUrl);
                                    voicePlay.startPlayFile();
                                }
                                if (mReadMorningInfo != null) {
                                    voicePlay.setUri(mReadMorningInfo.audioUrl);
                                    voicePlay.startPlayFile();
                                }
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.declaimer_loading);
                                LinearInterpolator lin = new LinearInterpolator();
                                animation.setInterpolator(lin);
                                playerImage.setImageResource(R.drawable.icon_declaimer_voice_loading_bg);
                                playerImageShow.startAnimation(animation);
                                playerImageShow.setVisibility(View.VISIBLE);
                            } else {
                                voicePlay.startPlayFile();
                                playerImage.setImageResource(R.drawable.icon_declaimer_voice_play);
                                playerImageShow.setVisibility(View.GONE);
                                playerImageShow.clearAnimation();
                                vpVoicePlayer.playAnimation();
                            }
                            // In input mode the click is sent as click_12_08_010 with read_enter
                            // 8. Otherwise it is sent as click_12_08_011 with read_comment 1 and
                            // the comment id.
                            if (mReciterInfo!=null) {
                                if (isInput) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("con_type", mReciterInfo.sourceType);
                                    map.put("item_id", mReciterInfo.itemId);
                                    map.put("read_enter", "8");
                                    XrsBury.clickBury4id("click_12_08_010", map);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("con_type", mReciterInfo.sourceType);
                                    map.put("item_id", mReciterInfo.itemId);
                                    map.put("read_comment", "1");
                                    map.put("comment_id", mCommentId);
                                    XrsBury.clickBury4id("click_12_08_011", map);
                                }
                            }
                        }
                    }, 40);
                }
            }
        });
        voicePlay.setOnPlayListener(new VoiceCommentPlayer.OnPlayListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(int progress, int duration) {
                // Progress in milliseconds is rounded to seconds. For example, 2600 gives 2.6,
                // which rounds to 3.
                int timerDuration = (int) Math.round(progress * 1.0 / 1000);
                tvPlayerTimer.setText(CommentUtil.setDeclaimerTimeFormat(timerDuration));
            }

            @Override
            public void onPlayStop() {
                // Unregisters the stop receiver, resets the icons, stops the looping wave, and
                // shows the total duration again.
                registerReceiverStopVoice(false);
                playerImage.setImageResource(R.drawable.icon_declaimer_voice_stop);
                playerImageShow.setVisibility(View.GONE);
                playerImageShow.clearAnimation();
                vpVoicePlayer.cancelAnimation();
                tvPlayerTimer.setText(CommentUtil.setDeclaimerTimeFormat(recordSecond));
                if (mListener != null) {
                    mListener.onVoiceStop();
                }

            }

            @Override
            public void onPrepared(int duration) {
                // With a known duration, preparation ends the loading spin started in the click
                // handler.
                if (isHasTime()) {
                    playerImage.setImageResource(R.drawable.icon_declaimer_voice_play);
                    playerImageShow.setVisibility(View.GONE);
                    playerImageShow.clearAnimation();
                    vpVoicePlayer.playAnimation();
                } else {
                    // The player's millisecond duration is divided as an integer, so 2600 gives 2,
                    // and anything under 1000 leaves recordSecond at 0. Once it is non-zero, later
                    // taps take the setUri and loading path.
                    recordSecond = duration / 1000;
                    tvPlayerTimer.setText(CommentUtil.setDeclaimerTimeFormat(recordSecond));
                }
            }

        });
    }

    private boolean isHasTime() {
        return recordSecond != 0;
    }

    public void setCommentId(String commentId) {
        this.mCommentId = commentId;
    }

    /**
     * A type of 0 selects the recite info, and any other type selects the morning-read info. A
     * null item returns before any view or the comment id changes.
     */
    public void setCommentListBean(CommentListBean item, int type) {
        this.commentListBean = item;
        if (commentListBean==null) {
            return;
        }
        if (type == 0) {
            setReciterInfo(commentListBean.reciterInfo);
        } else {
            setReadMorningInfo(commentListBean.readMorningInfo);
        }
        setCommentId(String.valueOf(commentListBean.commentId));
    }

    public void setReciterInfo(final ReciteInfo reciterInfo) {
        if (reciterInfo==null) {
            return;
        }
        this.mReciterInfo = reciterInfo;
        this.mReadMorningInfo = null;
        setTopTitle(true);
        declaimerVoiceName.setText(reciterInfo.title);//详情：标题
        // Stars 1 to 3 each select a matching background and icon. Any other value keeps the
        // resources already set.
        int star = reciterInfo.star;//1,2,3
        declaimerLevelName.setText(reciterInfo.tips);//详情：等级
        if (star == 1) {
            declaimerLevelName.setBackgroundResource(R.drawable.shape_declaimer_voice_level_bg_1);
            ivDeclaimerLevel.setImageResource(R.drawable.icon_declaimer_voice_level_1);
        } else if (star == 2) {
            declaimerLevelName.setBackgroundResource(R.drawable.shape_declaimer_voice_level_bg_2);
            ivDeclaimerLevel.setImageResource(R.drawable.icon_declaimer_voice_level_2);
        } else if (star == 3) {
            declaimerLevelName.setBackgroundResource(R.drawable.shape_declaimer_voice_level_bg_3);
            ivDeclaimerLevel.setImageResource(R.drawable.icon_declaimer_voice_level_3);
        }
        // Milliseconds are rounded to seconds, so 1499 gives 1 and 1500 gives 2. Anything under
        // 500 gives 0, which counts as unknown and triggers the preload below.
        recordSecond = (int) Math.round(reciterInfo.duration * 1.0 / 1000);
        //播放时长
        if (isHasTime()) {
            tvPlayerTimer.setText(CommentUtil.setDeclaimerTimeFormat(recordSecond));
        } else {
            //预加载播放语音
            voicePlay.setVoiceUrl(reciterInfo.audioUrl);
        }
        //跳转连接url
        if (!TextUtils.isEmpty(reciterInfo.reciterH5Url)) {
            // The jump listener is only set when the URL is non-empty; otherwise any earlier
            // listener is removed.
            declaimerJump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isReadersIntercepted()) {
                        return;
                    }
                    if (reciterInfo != null) {
                        // The H5 link is passed to CommentUtil.setActionReport. A jump event
                        // (read_comment 3) follows only outside input mode.
                        CommentUtil.setActionReport(mContext, reciterInfo.reciterH5Url);
                        if(!isInput) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("con_type", reciterInfo.sourceType);
                            map.put("item_id", reciterInfo.itemId);
                            map.put("read_comment", "3");
                            map.put("comment_id", mCommentId);
                            XrsBury.clickBury4id("click_12_08_011", map);
                        }
                    }
                }
            });
        } else {
            declaimerJump.setOnClickListener(null);
        }
    }

    /**
     * Shows the average score instead of the recite title row. mReciterInfo is cleared.
     */
    public void setReadMorningInfo(final ReadMorningInfo readMorningInfo) {
        if (readMorningInfo==null) {
            return;
        }
        this.mReadMorningInfo = readMorningInfo;
        this.mReciterInfo = null;
        setTopTitle(false);
        setTopTitleTv(readMorningInfo.score);
        // Rounds the same way as setReciterInfo. A result of 0 triggers the preload.
        recordSecond = (int) Math.round(readMorningInfo.duration * 1.0 / 1000);
        if (isHasTime()) {
            tvPlayerTimer.setText(CommentUtil.setDeclaimerTimeFormat(recordSecond));
        } else {
            //预加载播放语音
            voicePlay.setVoiceUrl(readMorningInfo.audioUrl);
        }
    }

    /**
     * Set through setReadersRecording or ReadersRecorderEvent. When true, isReadersIntercepted
     * blocks the play and jump clicks.
     */
    private boolean isReadersRecording;
    /**
     * 监听背课收听语音
     *
     * @param isRegister
     */
    private void registerReceiverStopVoice(boolean isRegister) {
        if (mContext==null) {
            return;
        }
        if (isRegister) {
            // receiver and hasRegister together keep a second play tap from registering the
            // receiver twice.
            if (receiver == null && hasRegister == false) {
                receiver = new VoiceReceiver();
                filter = new IntentFilter();
                // Turning the screen off, or another player broadcasting STOP_VOICE, stops this
                // player through VoiceReceiver.
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(VoicePlayerBrowserLayout.STOP_VOICE);
                mContext.registerReceiver(receiver, filter);
                hasRegister = true;
            }
        } else {
            // Any exception thrown by unregisterReceiver is caught and ignored, and the fields
            // stay unchanged in that case.
            try {
                if (receiver != null && hasRegister == true) {
                    mContext.unregisterReceiver(receiver);
                    receiver = null;
                    hasRegister = false;
                }
            } catch (Exception e) {
            }
        }
    }

    public void setReadersRecording(boolean readersRecording) {
        isReadersRecording = readersRecording;
    }

    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            if (mContext != null) {
                XesToastUtils.showToastCenterWithDuration(mContext.getString(R.string.audio_reader_recording_toast), R.drawable.browser_shape_mid_toast_bg, 0);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delivered on the main thread while the view is attached. A null event clears the recording
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    /**
     * 外界传递停止播放
     */
    public void stopPlay() {
        //暂停播放-录音外界传递
        if (voicePlay != null && voicePlay.isPlaying()) {
            voicePlay.stopPlayFile();
        }
        isOwn = false;
    }


    /**
     * 监听语音播放的状态
     */
    public interface VoiceListener {
        void onVoicePlay();

        void onVoiceStop();
    }

    public void setListener(VoiceListener listener) {
        this.mListener = listener;
    }

    /**
     * 接收停止语音信息
     */
    private class VoiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Trace: a tap sets isOwn, and the view's own broadcast arrives and only resets isOwn.
            // A later broadcast from another player then finds isOwn false and calls stopPlay.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
                    || intent.getAction().equals(VoicePlayerBrowserLayout.STOP_VOICE)) {
                if (!isOwn) {
                    stopPlay();
                }
                isOwn = false;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus registration follows the window attachment, so recorder events arrive only
        // while the view is attached.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    /**
     * Shows either the recite title row or the morning-read score line, never both.
     */
    private void setTopTitle(boolean isDeclaimer) {//true: 背课本作文
        if(isDeclaimer){
            declaimerTopTitleRl.setVisibility(VISIBLE);
            declaimerTopTitleTv.setVisibility(GONE);
        }else{
            declaimerTopTitleRl.setVisibility(GONE);
            declaimerTopTitleTv.setVisibility(VISIBLE);
        }
    }

    private void setTopTitleTv(int score) {
        // For example, a score of 85 displays as 平均得分：85分.
        declaimerTopTitleTv.setText("平均得分：" + score + "分");
    }
}
