/*
 * Runs a multi-role read-aloud exercise in a live or playback lesson, with the student paired
 * either with other students over an RTC voice channel or with a robot partner. initData waits
 * four seconds for a RolePlayerEntity, which setEntity can supply, and shows the role heads.
 * waitRolePlayer then builds the script list, and beginRolePlayer starts mReadHandler, which walks
 * the script one line at a time on timers. On the student's own lines, speechReadMessage records
 * and scores the speech and forwards the raw audio to the channel; a score or a timeout moves on
 * to the next line. When the last line passes, the result is requested through RolePlayerBllThree,
 * and showResult overlays a result pager and leaves the channel. rolePlayerEntity is the shared
 * state: STOP_ROLEPLAY, onDestroy and the detach listener set it to null, and that stops the
 * handler and the countdown.
 */
package com.evrirex.parentsmeeting.modules.livevideo.page;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorInter;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.Toast;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.activity.item.RolePlayerOtherItemThree;
import com.evrirex.parentsmeeting.modules.livevideo.activity.item.RolePlayerSelfItemThree;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.RolePlayerBllThree;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.WorkerThread;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.SpeechEvalAction;
import com.evrirex.parentsmeeting.modules.livevideo.question.entity.SpeechResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.question.entity.SpeechResultMember;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseSpeechAssessmentPager;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.SpeechResultPager;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.RolePlayLog;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.view.CustomUnScorllListView;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 多人角色扮演朗读页面，支持人机
 */
public class RolePlayerPagerThree extends BaseSpeechAssessmentPager {
    /**
     * 匹配耗时,倒计时
     */
    private final int MATCH_WAIT_SECOND = 4000;

    /**
     * 倒计时结束，给用户的预留时间
     */
    private final int WAIT_ROLE_HEAD_SHOW = 3000;

    /**
     * Evaluation parameters, created once by speechReadMessage and reused for every one of the
     * student's lines; the text, save path and flags are overwritten each time.
     */
    private SpeechParamEntity param;

    /**
     * Script list. It stays unscrollable while reading and becomes scrollable when
     * recoverListScrollAndCancelDZ runs after the result shows.
     */
    private CustomUnScorllListView lvReadList;

    /**
     * Adapter for the role-head grid on the match page, built in roleConfirmPage.
     */
    private RolePlayerHeadShowAdapter mHeadShowAdapter;

    private GridView gvRoleHeadShow;


    private TextView tvCountTime;
    /**
     * Countdown row. ifShowCloseBt shows it in live mode and hides it in playback.
     */
    View ll_live_roleplayer_countdown_main;

    /**
     * Close button, shown only in playback. Tapping it goes through onUserBackPressed.
     */
    TextView tv_close_role_play;

    /**
     * Start prompt above the list. onPmFail also uses it to show a failure message with
     * tap-to-retry.
     */
    private TextView tvBeginTipMsg;

    /**
     * Value passed to lvReadList.setUnScroll. initView sets it to true, and
     * recoverListScrollAndCancelDZ sets it to false.
     */
    private boolean mIsListViewUnSroll;

    private RelativeLayout rlRoleReadMain;

    private CircleImageView civMatchHead;

    /**
     * Speech evaluator, fetched again for each of the student's lines in speechReadMessage.
     * stopSpeech, onDestroy, GO_SPEECH and READ_MESSAGE stop or cancel it when it is not null.
     */
    protected com.garrora.speech.utils.SpeechUtils mIse;

    private SpeechEvaluatorInter speechEvaluatorInter;

    /**
     * 正在录制声音的mp3
     */
    private File saveVideoFile;

    /**
     * Script adapter with two item types keyed by isSelfRole. It stays null until waitRolePlayer
     * builds it.
     */
    private CommonAdapter<RolePlayerEntity.RolePlayerMessage> mRolePlayerAdapter;

    /**
     * 语音，加载动画
     */
    private RelativeLayout rlSpeechVolumnMain;

    private RelativeLayout rlDZBubbleMessage;

    /**
     * Volume wave for the student's own lines. It starts in onBeginOfSpeech and stops when a line
     * is closed or the result shows.
     */
    private VolumeWaveView vwvSpeechVolume;

    /**
     * Most recently created self item. getItemView overwrites it for each new self row, so
     * relaseAllAudioPlay and onDestroy reach only the latest one.
     */
    private RolePlayerSelfItemThree mRolePlayerSelfItem;

    /**
     * Most recently created item for another role. Like the self item, each new row replaces it.
     */
    private RolePlayerOtherItemThree mRolePlayerOtherItem;


    /**
     * True when reading with a robot partner. It is set by the constructor, or when initData finds
     * no usable data. In robot mode beginRolePlayer does not join a channel.
     */
    private boolean isRobot;

    /**
     * Business layer that requests results, uploads recordings, receives reading events and closes
     * the page.
     */
    private RolePlayerBllThree mRolePlayBll;

    /**
     * Lesson info. It decides the subject mode and the result pager type, and onDestroy sets it to
     * null.
     */
    private LiveGetInfo mLiveGetInfo;

    /**
     * 请求匹配的布局
     */
    private RelativeLayout rlMatchPager;

    /**
     * 匹配角色列表
     */
    private RelativeLayout rlMatchRoleList;

    /**
     * 匹配loading
     */
    private RelativeLayout rlMatchLottie;

    /**
     * Blank footer, 50 dp high, added under the script list in waitRolePlayer.
     */
    private View vHead;

    /**
     * Shared script and role data. Null means stopped: the handler drops messages, the countdown
     * ticker ends, and endRolePlayer returns at once.
     */
    private RolePlayerEntity rolePlayerEntity;

    /**
     * Handler code that closes the line in progress, if there is one, and starts the next line.
     */
    private static final int READ_MESSAGE = 100;

    /**
     * Handler code that stops the recognizer one second before a line's time is up.
     */
    private static final int GO_SPEECH = 200;

    /**
     * Handler code that marks the line in progress as status 3 and then sets the entity to null.
     * relaseAllAudioPlay handles it synchronously.
     */
    private static final int STOP_ROLEPLAY = 404;

    /**
     * One past the script index being read. It is 0 before the first line and goes up by one after
     * each line starts, so index mCurrentReadIndex-1 is the line in progress.
     */
    private int mCurrentReadIndex;

    /**
     * Set by stopSpeech. Once true, no more line timers are scheduled and evaluation results no
     * longer advance the script.
     */
    private boolean mIsEnd;

    /**
     * Keeps showResult from adding the result overlay twice. onDestroy resets it.
     */
    private boolean isShowResult;

    /**
     * RTC engine taken from mWorkerThread. It is read again before each use, because the worker
     * sets it only once the engine has been created.
     */
    private RtcEngine rtcEngine;

    private ImageView iv_live_roleplayer_title;


    /**
     * Result overlay that showResult adds to the root view and recoverListScrollAndCancelDZ
     * removes.
     */
    private LiveBasePager resultPager;

    /**
     * Told to stop speech in relaseCurrentPage, once the page has left its parent.
     */
    SpeechEvalAction speechEvalAction;
    /**
     * Owns the RTC engine. The constructor creates it, beginRolePlayer starts it only outside
     * robot mode, and leaveChannel sets it to null. After that, speechReadMessage does nothing.
     */
    private WorkerThread mWorkerThread;
    private VideoQuestionLiveEntity videoQuestionLiveEntity;
    /**
     * True for a live lesson and false for playback. It decides whether the countdown or the close
     * button shows.
     */
    private boolean mIsLive;
    /**
     * Cache folder for the per-line recordings. The constructor creates it when it is missing.
     */
    private File dir;

    private LiveAndBackDebug liveAndBackDebug;

    /**
     * Student id, used as the RTC uid. It must parse as an int, because the constructor and
     * beginRolePlayer both call Integer.parseInt on it.
     */
    private String stuIdStr;

    /**
     * Set in onDestroy so that the delayed match check in initData does nothing after teardown.
     */
    private boolean mIsDestroyed;

    /**
     * Stores the collaborators, prepares the recording folder and the student id, and builds the
     * RTC worker thread without starting it. The id comes from LiveAppUserInfo and falls back to
     * liveGetInfo when empty; a non-numeric id throws NumberFormatException at the parse.
     */
    public RolePlayerPagerThree(Context context, RolePlayerEntity rolePlayerEntity, boolean isTest, RolePlayerBllThree rolePlayerBll,
                                LiveGetInfo liveGetInfo, boolean isRobot, LivePagerBack livePagerBack, VideoQuestionLiveEntity videoQuestionLiveEntity) {
        super(context);
        this.isRobot = isRobot;
        this.mRolePlayBll = rolePlayerBll;
        this.livePagerBack = livePagerBack;
        this.mLiveGetInfo = liveGetInfo;
        this.rolePlayerEntity = rolePlayerEntity;
        this.videoQuestionLiveEntity = videoQuestionLiveEntity;
        mIsLive = videoQuestionLiveEntity.isLive();
        dir = LiveCacheFile.geCacheFile(context, "liveSpeech");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        stuIdStr = LiveAppUserInfo.getInstance().getStuId();
        if (StringUtils.isEmpty(stuIdStr)) {
            stuIdStr = liveGetInfo.getStuId();
        }
        mWorkerThread = new WorkerThread(ContextManager.getApplication(), Integer.parseInt(stuIdStr), false, true);
        liveAndBackDebug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
        // Both calls touch view fields bound in initView, so those fields must already be set when
        // the constructor gets here.
        ifShowCloseBt();
        initRoleplayTitleUi();
    }

    /**
     * A live lesson shows the countdown and hides the close button. Playback does the reverse and
     * wires the close button to the back-press logic.
     */
    private void ifShowCloseBt() {
        if (mIsLive) {
            ll_live_roleplayer_countdown_main.setVisibility(View.VISIBLE);
            tv_close_role_play.setVisibility(View.GONE);
        } else {
            ll_live_roleplayer_countdown_main.setVisibility(View.GONE);
            tv_close_role_play.setVisibility(View.VISIBLE);
            tv_close_role_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserBackPressed();
                }
            });
        }
    }

    /**
     * Picks the Chinese or English title and stores the mode, 1 for Chinese and 0 for English,
     * under key_for_which_subject_model_eva; waitRolePlayer, showResult and speechReadMessage read
     * it back. getIsEnglish() equal to 1 always gives English; otherwise any subject id "1" gives
     * Chinese.
     */
    private void initRoleplayTitleUi() {
        if (mLiveGetInfo != null) {
            if (mLiveGetInfo.getIsEnglish() == 1) {
                logger.i("走英语离线测评");
                setEnRoleplayUI();
            } else {
                String[] subjectArr = mLiveGetInfo.getSubjectIds();
                if (subjectArr != null) {
                    // Each id other than "1" writes English, but a later "1" overwrites it and
                    // ends the loop, so ["3","1"] and ["1","3"] both end in Chinese. An empty
                    // array writes nothing and leaves whatever value an earlier run stored.
                    for (String item : subjectArr) {
                        if ("1".equals(item)) {
                            logger.i("走语文离线测评:" + item);
                            setChRoleplayUI();
                            break;
                        } else {
                            logger.i("走英语离线测评:" + item);
                            setEnRoleplayUI();
                        }
                    }
                } else {
                    logger.i("走英语离线测评:");
                    setEnRoleplayUI();
                }
            }
        } else {
            logger.i("走英语离线测评");
            setEnRoleplayUI();
        }
    }

    private void setEnRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(R.drawable.livevideo_roleplay_title);
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    private void setChRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(R.drawable.live_role_play_title);
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva", 1, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    @Override
    public View initView() {
        // Binds every view that the constructor and later steps use. The match page starts
        // visible, and the countdown row starts visible with the close button hidden until
        // ifShowCloseBt adjusts them.
        View mView = View.inflate(mContext, R.layout.pager_roleplayer, null);
        rlMatchPager = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_matchpager);
        rlMatchLottie = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_match_lottie);
        rlMatchRoleList = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_rolelist);
        rlMatchPager.setVisibility(View.VISIBLE);
        tv_close_role_play = mView.findViewById(R.id.tv_close_role_play);
        ll_live_roleplayer_countdown_main = mView.findViewById(R.id.ll_live_roleplayer_countdown_main);
        tvCountTime = (TextView) mView.findViewById(R.id.tv_live_roleplayer_countdown);
        ll_live_roleplayer_countdown_main.setVisibility(View.VISIBLE);
        tv_close_role_play.setVisibility(View.GONE);
        gvRoleHeadShow = (GridView) mView.findViewById(R.id.gv_live_roleplayer_headshow);
        rlRoleReadMain = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_read_main);
        tvBeginTipMsg = (TextView) mView.findViewById(R.id.tv_live_roleplayer_countdown_tip);
        lvReadList = (CustomUnScorllListView) mView.findViewById(R.id.lv_live_roleplayer_read_list);
        mIsListViewUnSroll = true;
        lvReadList.setUnScroll(mIsListViewUnSroll);

        civMatchHead = (CircleImageView) mView.findViewById(R.id.civ_live_roleplayer_match_head);
        rlSpeechVolumnMain = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_speech_volumewave_main);
        vwvSpeechVolume = (VolumeWaveView) mView.findViewById(R.id.vwv_livevideo_roleplayer_speech_volumewave);
        rlDZBubbleMessage = (RelativeLayout) mView.findViewById(R.id.rl_live_roleplayer_dz_message_bubble_main);

        vwvSpeechVolume.setColors(new int[]{0x1936BC9B, 0x3236BC9B, 0x6436BC9B, 0x9636BC9B, 0xFF36BC9B});
        vwvSpeechVolume.setBackColor(0);

        iv_live_roleplayer_title = (ImageView) mView.findViewById(R.id.iv_live_roleplayer_title);
        // Leaving the window is the teardown point. Timers stop, the business layer and audio are
        // released, and the line in progress is marked stopped before the entity is dropped and
        // onDestroy runs.
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                logger.i("离开连麦界面，清除数据");
                mReadHandler.removeMessages(READ_MESSAGE);
                mRolePlayBll.realease();
                // Must run while rolePlayerEntity is still set, so that STOP_ROLEPLAY can mark the
                // current row before the entity is cleared below.
                relaseAllAudioPlay();
                if (rolePlayerEntity != null) {
                    rolePlayerEntity = null;
                }
                onDestroy();
            }
        });

        return mView;
    }


    /**
     * Releases audio on the latest self item and the latest other item, then marks the current
     * line stopped and ends the run through STOP_ROLEPLAY.
     */
    private void relaseAllAudioPlay() {
        if (mRolePlayerOtherItem != null) {
            mRolePlayerOtherItem.relaseAudioPlay();
        }

        if (mRolePlayerSelfItem != null) {
            mRolePlayerSelfItem.relaseAudioPlay();
        }

        if (mReadHandler != null) {
            // STOP_ROLEPLAY is handled at once, before the entity is cleared. If the entity is
            // already null, as from onDestroy, it does nothing.
            mReadHandler.handleMessage(mReadHandler.obtainMessage(STOP_ROLEPLAY));
        }
    }

    @Override
    public void initData() {
        // Shows the match page with the student's head and a loading view. After
        // MATCH_WAIT_SECOND, 4000 ms, it decides whether to go on with the matched roles or switch
        // to the robot partner.
        rlRoleReadMain.setVisibility(View.GONE);
        HashMap<String, String> mFourRoleMap = new HashMap<>();

        civMatchHead.setBorderWidth(SizeUtils.Dp2Px(mContext, 3));
        civMatchHead.setBorderColor(Color.WHITE);

        ImageLoader.with(ContextManager.getContext())
                .load(LiveAppUserInfo.getInstance().getHeadImg())
                .into(civMatchHead);

        rlMatchPager.setVisibility(View.VISIBLE);
        rlMatchLottie.setVisibility(View.VISIBLE);


        // The entity is read only when this runs, so one passed to setEntity during the wait is
        // used. Both the heads and the script must be non-empty to continue; otherwise goToRobot
        // is called and isRobot becomes true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsDestroyed) {
                    return;
                }
                if (rolePlayerEntity != null) {
                    List<RolePlayerEntity.RolePlayerHead> lstRolePlayerHeads = rolePlayerEntity.getLstRoleInfo();
                    List<RolePlayerEntity.RolePlayerMessage> lstRolePlayerMessages = rolePlayerEntity.getLstRolePlayerMessage();
                    if (lstRolePlayerHeads != null && lstRolePlayerHeads.size() > 0 && lstRolePlayerMessages != null && lstRolePlayerMessages.size() > 0) {
                        rlMatchLottie.setVisibility(View.GONE);
                        rlMatchRoleList.setVisibility(View.VISIBLE);
                        roleConfirmPage();
                    } else {
                        rlMatchPager.setVisibility(View.GONE);
                        logger.i("无朗读数据,进人机");
                        XESToastUtils.showToast(mContext, "无朗读数据,进人机");
                        mRolePlayBll.goToRobot();
                        isRobot = true;
                    }
                } else {
                    rlMatchPager.setVisibility(View.GONE);
                    mLogtf.i("匹配失败,进人机");
                    XESToastUtils.showToast(mContext, "匹配失败,进人机");
                    mRolePlayBll.goToRobot();
                    isRobot = true;
                }
            }
        }, MATCH_WAIT_SECOND);

    }

    /**
     * Fills the role-head grid. Fewer than three roles get one column each with -20 px spacing, so
     * the heads overlap; for example, 2 roles give 2 columns. Three or more roles get 3 columns 42
     * dp apart, so 5 roles take two rows. After WAIT_ROLE_HEAD_SHOW, 3000 ms, waitRolePlayer opens
     * the reading page.
     */
    private void roleConfirmPage() {
        try {
            mHeadShowAdapter = new RolePlayerHeadShowAdapter(mContext, rolePlayerEntity.getLstRoleInfo());
            int roleCount = rolePlayerEntity.getLstRoleInfo().size();
            if (roleCount < 3) {
                gvRoleHeadShow.setNumColumns(roleCount);
                gvRoleHeadShow.setHorizontalSpacing(-20);
            } else {
                gvRoleHeadShow.setNumColumns(3);
                gvRoleHeadShow.setHorizontalSpacing(SizeUtils.Dp2Px(mContext, 42));
            }
            gvRoleHeadShow.setAdapter(mHeadShowAdapter);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitRolePlayer();
                }
            }, WAIT_ROLE_HEAD_SHOW);
        } catch (Exception e) {
            logger.e("group success but exception :" + e.toString() + "；" + e.getMessage());
        }

    }

    /**
     * 等待开始朗读
     */
    private void waitRolePlayer() {
        // Mode stored by initRoleplayTitleUi. A value of 1 gives Chinese prompts; any other value
        // gives English.
        final int curSubModEva = ShareDataManager.getInstance()
                .getInt("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        rlMatchPager.setVisibility(View.GONE);
        rlRoleReadMain.setVisibility(View.VISIBLE);
        tvCountTime.setText(getCountDownTime());
        rlRoleReadMain.setVisibility(View.VISIBLE);
        if (getTypeface(mContext) != null) {
            tvBeginTipMsg.setTypeface(getTypeface(mContext));
        }

        // Needs a non-empty script, because the first line decides the prompt. If that line is the
        // student's, the prompt turns into a go sign after 2000 ms, one second before reading
        // begins.
        if (rolePlayerEntity != null && rolePlayerEntity.getLstRolePlayerMessage().get(0).getRolePlayer().isSelfRole()) {
            tvBeginTipMsg.setText(curSubModEva == 1 ? "你先开始.准备好了吗？" : "You go first. Are you ready?");
            tvBeginTipMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (curSubModEva){
                        case 0:
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_livevideo_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("GO");
                            break;
                        case 1:
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_livevideo_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("开始");
                            break;
                        default:
                            tvBeginTipMsg.setBackgroundResource(R.drawable.shape_livevideo_roleplayer_ready_go_bg);
                            tvBeginTipMsg.setText("GO");
                            break;
                    }
                    tvBeginTipMsg.setGravity(Gravity.CENTER);
                }
            }, 2000);
        } else {
            tvBeginTipMsg.setText(curSubModEva == 1 ? "别着急.还没到你." : "Don't hurry. Not your turn yet.");
        }
        // Ticks every second, lowering countDownSecond and redrawing the time. It reposts itself
        // until rolePlayerEntity becomes null. Past zero the value goes negative and shows in red.
        tvCountTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rolePlayerEntity == null) {
                    logger.e("waitRolePlayer but test is empty");
                    return;
                }
                rolePlayerEntity.setCountDownSecond(rolePlayerEntity.getCountDownSecond() - 1);
                tvCountTime.setText(getCountDownTime());
                tvCountTime.postDelayed(this, 1000);
            }
        }, 1000);

        if (rolePlayerEntity == null) {
            return;
        }
        // The row type is the isSelfRole boolean, so one adapter serves both item kinds. Each item
        // is given the business layer and mReadHandler.
        mRolePlayerAdapter = new CommonAdapter<RolePlayerEntity.RolePlayerMessage>(rolePlayerEntity.getLstRolePlayerMessage(), 2) {
            @Override
            public AdapterItemInterface<RolePlayerEntity.RolePlayerMessage> getItemView(Object type) {
                boolean isSelf = (boolean) type;
                if (isSelf) {
                    //自己的
                    mRolePlayerSelfItem = new RolePlayerSelfItemThree(mContext, mRolePlayBll, mReadHandler);
                    return mRolePlayerSelfItem;
                } else {
                    //别人的
                    mRolePlayerOtherItem = new RolePlayerOtherItemThree(mContext, mRolePlayBll, mReadHandler, isRobot);
                    return mRolePlayerOtherItem;
                }
            }

            /**
             * @Return 是否属于自己
             */
            @Override
            public Object getItemViewType(RolePlayerEntity.RolePlayerMessage rolePlayerMessage) {
                return rolePlayerMessage.getRolePlayer().isSelfRole();
            }
        };
        // The blank footer leaves room under the last row. An exception here is only logged, and
        // reading still starts.
        try {
            lvReadList.setAdapter(mRolePlayerAdapter);
            lvReadList.setVisibility(View.VISIBLE);
            vHead = new View(mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(mContext, 50));
            LayoutParamsUtil.setViewLayoutParams(vHead, params);
            lvReadList.addFooterView(vHead);
        } catch (Exception e) {
            logger.e("waitRolePlayer but test lvReadList may be null ：" + lvReadList + " : " + e.toString() + ":" + e.getMessage());
        }

        //停顿3秒进行测评
        tvBeginTipMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires WAIT_ROLE_HEAD_SHOW ms after the reading page appears, so a self-first
                // prompt shows the go sign for one second before reading starts.
                tvBeginTipMsg.setVisibility(View.INVISIBLE);
                beginRolePlayer();
            }
        }, WAIT_ROLE_HEAD_SHOW);
    }

    /**
     * Starts the read loop with an immediate READ_MESSAGE. Then, unless in robot mode, it brings
     * up the RTC worker and joins the team channel.
     */
    private void beginRolePlayer() {
        mReadHandler.sendEmptyMessage(READ_MESSAGE);

        // If the entity is null, the handler drops the queued READ_MESSAGE, and the page is closed
        // instead.
        if (rolePlayerEntity == null) {
            if (mRolePlayBll != null) {
                mRolePlayBll.closeCurPage();
            }
            return;
        }
        if (!isRobot) {
            if (mWorkerThread == null) {
                Toast.makeText(mContext, "声网线程未初始化", 0).show();
                return;
            }
            mWorkerThread.setOnEngineCreate(new WorkerThread.OnEngineCreate() {
                @Override
                public void onEngineCreate(RtcEngine rtcEngine) {
                    logger.i("agora rtcEngine init");
                    RolePlayerPagerThree.this.rtcEngine = rtcEngine;
                }
            });
            mWorkerThread.start();
            mWorkerThread.waitForReady();
            mWorkerThread.configEngine(1, 0);
            // The channel name joins the live, test and team ids with underscores: 123, 45 and 6
            // give 123_45_6, so members of one team share a channel. The uid is the numeric
            // student id.
            mWorkerThread.joinChannel(null,
                    rolePlayerEntity.getLiveId() + "_" + rolePlayerEntity.getTestId() + "_" + rolePlayerEntity.getTeamId(),
                    Integer.parseInt(stuIdStr), new WorkerThread.OnJoinChannel() {
                        @Override
                        public void onJoinChannel(int result) {
                            logger.i("agora onJoinChannel" + result);
                        }
                    });
        }
    }

    /**
     * Shows the result overlay once, leaves the channel, and restores list scrolling after 5
     * seconds. A repeated call only cancels the praise bubbles.
     */
    public void showResult() {
        if (isShowResult) {
            logger.i("结果页已经在显示");
            mRolePlayBll.cancelDZ();
            return;
        }
        isShowResult = true;
        logger.i("显示结果,记录日志");
        RolePlayLog.sno7(liveAndBackDebug, rolePlayerEntity, mContext);
        tvBeginTipMsg.setVisibility(View.GONE);
        vwvSpeechVolume.stop();
        rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
        vwvSpeechVolume.setVisibility(View.GONE);
        //添加结果页
        int curSubModEva = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        // With no data there is nothing to show, so the list and bubbles are reset and the channel
        // is left at once.
        if (rolePlayerEntity == null) {
            logger.i("需要显示结果弹窗，可是数据为空,不再往下执行，恢复滑动，取消点赞，离开频道");
            recoverListScrollAndCancelDZ();
            leaveChannel();
            return;
        }
        List<RolePlayerEntity.RolePlayerHead> lstRoleHead = rolePlayerEntity.getResultRoleList();
        RolePlayerEntity.RolePlayerHead selfRole = rolePlayerEntity.getSelfRoleHead();
        if (selfRole != null) {
            ViewGroup parent = (ViewGroup)mView;
            // Small-English lessons get SpeechResultPager, filled with the student's scores and
            // one member per result role; other lessons get RolePlayResultPager, built straight
            // from the entity. With no self role no overlay is added, but the delayed reset and
            // leaveChannel still run.
            if(!mLiveGetInfo.getSmallEnglish()) {
                RolePlayResultPager rolePlayResultPager = new RolePlayResultPager(mContext, rolePlayerEntity, parent);
                parent.addView(rolePlayResultPager.getRootView());
                resultPager = rolePlayResultPager;
            }else {
                // 语音测评结果的数据实体
                SpeechResultEntity speechResultEntity = new SpeechResultEntity();
                speechResultEntity.score = selfRole.getSpeechScore();// 设置自己测评分数
                speechResultEntity.gold = rolePlayerEntity.getGoldCount();// 设置自己获得金币
                speechResultEntity.energy = rolePlayerEntity.getEnergy();// 设置自己能量数
                speechResultEntity.fluency = selfRole.getFluency();// 设置自己流利度
                speechResultEntity.accuracy = selfRole.getAccuracy();// 设置自己的准确度
                speechResultEntity.headUrl = mLiveGetInfo.getHeadImgPath();// 设置自己的头像
                // The praise count is the total that showDZ built up during reading.
                speechResultEntity.praise = rolePlayerEntity.getPullDZCount();
                for (int i = 0; i < lstRoleHead.size(); i++) {
                    RolePlayerEntity.RolePlayerHead rolePlayerHead = lstRoleHead.get(i);
                    SpeechResultMember speechResultMember = new SpeechResultMember();
                    speechResultMember.isSelfRole = rolePlayerHead.isSelfRole();// 是否是自己
                    speechResultMember.name = rolePlayerHead.getNickName();// 设置用户名
                    speechResultMember.score = rolePlayerHead.getSpeechScore();// 设置学生成绩
                    speechResultMember.headUrl = rolePlayerHead.getHeadImg();
                    speechResultMember.segmentType = rolePlayerHead.getSegment_type();
                    speechResultMember.star = rolePlayerHead.getStar();
                    speechResultEntity.speechResultMembers.add(speechResultMember);
                }
                SpeechResultPager speechResultPager = new SpeechResultPager(mContext, parent, speechResultEntity,mLiveGetInfo);
                parent.addView(speechResultPager.getRootView());
                resultPager = speechResultPager;
            }
        }
        //5秒后恢复列表滑动并取消点赞
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recoverListScrollAndCancelDZ();
            }
        }, 5000);
        leaveChannel();
    }

    /**
     * 改变连麦列表滑动及隐藏点赞气泡
     */
    public void recoverListScrollAndCancelDZ() {
        // Removes the result overlay from its parent, lets the list scroll, and cancels the praise
        // bubbles. A second call finds resultPager null and only repeats the scroll and cancel
        // steps.
        mIsListViewUnSroll = false;
        if (resultPager != null && resultPager.getRootView() != null) {
            ViewGroup viewGroup = (ViewGroup) resultPager.getRootView().getParent();
            if (viewGroup != null) {
                viewGroup.removeView(resultPager.getRootView());
            }
            resultPager = null;
        }
        if (lvReadList != null) {
            lvReadList.setUnScroll(mIsListViewUnSroll);
        }
        if (mRolePlayBll != null) {
            mRolePlayBll.cancelDZ();
        }
    }

    /**
     * Leaves the configured channel, stops the worker thread, and waits for it to end with join,
     * which blocks the caller; then it drops the worker. After that this method does nothing and
     * speechReadMessage returns early. Any exception is logged and swallowed.
     */
    public void leaveChannel() {
        try {
            if (mWorkerThread != null) {
                mWorkerThread.leaveChannel(mWorkerThread.getEngineConfig().mChannel, new WorkerThread.OnLeaveChannel() {
                    @Override
                    public void onLeaveChannel(int result) {
                        StableLogHashMap logHashMap = new StableLogHashMap("getLeaveChannel");
                        logHashMap.put("status", result == 0 ? "1" : "0");
                        if (result != 0) {
                            logHashMap.put("errcode", "" + result);
                        }
                    }
                });
                mWorkerThread.exit();
                try {
                    mWorkerThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mWorkerThread = null;
            }
        } catch (Exception e) {
            logger.i("rolePlay leave channel exception");
        }

    }

    /**
     * Called once the index passes the last line. If the result has not been submitted, it
     * requests it (the new-arts request or the regular one, by the entity flag) and shows nothing
     * here. Only when the result is already in does it show the result page, after 2000 ms.
     */
    private void endRolePlayer() {
        if (rolePlayerEntity == null) {
            logger.i("roleplay界面的数据已经销毁，不再向下执行");
            return;
        }
        if (!rolePlayerEntity.isResult()) {
            logger.i("结束RolePlayer,结果还未提交，再次提交结果");
            if (rolePlayerEntity.isNewArts()) {
                mRolePlayBll.requestNewArtsResult();
            } else {
                mRolePlayBll.requestResult();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            }, 2000);//等待2秒再显示结果页
        }
    }

    /**
     * 别人的句子关闭本地音频，自己的句子进行语音评测
     */
    private void speechReadMessage(final RolePlayerEntity.RolePlayerMessage currentMessage, final RolePlayerEntity rolePlayerEntity) {
        // Returns early once leaveChannel has dropped the worker, so no line is muted or evaluated
        // after that.
        if (mWorkerThread == null) {
            return;
        }
        rtcEngine = mWorkerThread.getRtcEngine();
        // Lines of other roles mute the local stream, so the student's microphone is not sent
        // while someone else reads, and hide the volume view. No evaluation runs for them.
        if (!currentMessage.getRolePlayer().isSelfRole()) {//不是自己，不需要语音评测
            if (rtcEngine != null) {
                rtcEngine.muteLocalAudioStream(true);
                logger.i("agora rtcEngine stop other");
            }
            rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
            vwvSpeechVolume.setVisibility(View.GONE);
            return;
        }
        // For the student's own line, the stream is unmuted and the recording gain set to 400
        // before recording starts.
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(false);
            rtcEngine.adjustRecordingSignalVolume(400);
            logger.i("agora rtcEngine start self");
        }
        rlSpeechVolumnMain.setVisibility(View.VISIBLE);
        vwvSpeechVolume.setVisibility(View.VISIBLE);
        String strContent = currentMessage.getReadMsg();
        // Newlines are removed so the evaluator gets the line as one string.
        strContent = strContent.replace("\n", "");
        logger.i("待测评的文本" + strContent);
        final int curSubModEva = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        // Each of the student's lines gets its own mp3, named with a timestamp, in the cache
        // folder. Its path is later stored on the message and uploaded.
        saveVideoFile = new File(dir, "roleplayer_machine_" + System.currentTimeMillis() + ".mp3");
        // Mode 0, and any unknown value, evaluates in English through setLanguage(1). Mode 1 uses
        // setLanguage(0) for Chinese.
        switch (curSubModEva) {
            case 0:
                mLogtf.i(TAG + "走英语离线测评");
                mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                mIse.setLanguage(1);
                break;
            case 1:
                mLogtf.i(TAG + "走语文离线测评");
                mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                mIse.setLanguage(0);
                break;
            default:
                mLogtf.i(TAG + "走英语离线测评");
                mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
                mIse.setLanguage(1);
                break;
        }

        // cancel right after prepar drops any recognition still running from the previous line
        // before the new one starts.
        mIse.prepar();
        mIse.cancel();

        if (param == null) {
            param = new SpeechParamEntity();
        }
        param.setStrEvaluator(strContent);
        param.setLocalSavePath(saveVideoFile.getAbsolutePath());
        param.setMultRef(false);
        param.setPcm(true);
        param.setRecogType(3);
        mLogtf.i("multi_roleplay_new_sdk_onBeginOfSpeech:" + strContent);
        // The listener receives both the evaluation callbacks and the raw PCM, so one recording
        // feeds both scoring and the channel.
        mIse.startRecog(param, new RoleEvaluatorListener() {
            @Override
            public void onBeginOfSpeech() {
                logger.i("开始测评");
                mLogtf.i("multi_roleplay_new_sdk_onBeginOfSpeech");

                vwvSpeechVolume.start();
            }

            @Override
            public void onResult(ResultEntity result) {
                // Status 0 carries scores. Every score field is copied to the message, and status
                // 4 marks it evaluated so the handler keeps it from becoming 3. The file is
                // uploaded, and the script moves on early unless stopped.
                if (result.getStatus() == 0) {
                    logger.i("测评成功，开始上传自己的mp3,开口时长：" + result.getSpeechDuration() + "得分：" + result.getScore());
                    currentMessage.setSelfValidSpeechTime(result.getSpeechDuration());
                    rolePlayerEntity.setSelfValidSpeechTime(result.getSpeechDuration());
                    currentMessage.setMsgStatus(4);
                    currentMessage.setSpeechScore(result.getScore());
                    currentMessage.setLstPhoneScore(result.getLstPhonemeScore());
                    currentMessage.setFluency(result.getContScore());
                    currentMessage.setAccuracy(result.getPronScore());
                    currentMessage.setWebVoiceUrl(saveVideoFile.getAbsolutePath());
                    currentMessage.setLevel(result.getLevel());
                    mRolePlayBll.uploadFileToAliCloud(saveVideoFile.getAbsolutePath(), currentMessage, rolePlayerEntity, currentMessage.getRolePlayer().getRoleId());
                    if (!mIsEnd) {
                        nextReadMessage();
                    }
                } else if (result.getStatus() == -100) {
                    mLogtf.i("onResult:errorNo=" + result.getErrorNo() + " 不上传自己的mp3");
                    currentMessage.setMsgStatus(4);
                    if (!mIsEnd) {
                        nextReadMessage();
                    }
                } else if (result.getStatus() == -1) {
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                // The evaluator's volume is multiplied by 3 before it drives the wave view.
                vwvSpeechVolume.setVolume(volume * 3);
            }

            @Override
            public void onRecordPCMData(short[] samples, int length) {
                //声网上传
                byte[] data = new byte[length * 2]; //short转为byte 存入byte[]数据中
                // Packs each 16-bit sample little-endian, low byte first: a sample of 300 becomes
                // the bytes 44 and 1. length counts samples, so the byte buffer is twice as long.
                for (int i = 0; i < length; i++) {
                    data[i * 2] = (byte) samples[i];
                    data[i * 2 + 1] = (byte) (samples[i] >> 8);
                }
                // The engine is read again for every frame because it may appear after recording
                // has begun. While it is null, the frames are not sent.
                rtcEngine = mWorkerThread.getRtcEngine();
                if (rtcEngine != null) {
                    logger.i("agora rtcEngine through");
                    rtcEngine.pushExternalAudioFrame(data, System.currentTimeMillis()); //加上当前时间戳
                    rtcEngine.adjustRecordingSignalVolume(400);
                }
            }
        });


    }


    /**
     * 显示点赞气泡消息
     */
    public void showDZ(String name) {
        // Counts a praise from name and floats a bubble up from the bottom of the bubble area.
        // rolePlayerEntity must be non-null, because the count is raised without a check; the
        // count later becomes the result's praise.
        rolePlayerEntity.setPullDZCount(rolePlayerEntity.getPullDZCount() + 1);
        final View view = View.inflate(mContext, R.layout.layout_livevideo_roleplayer_bubble_message_dz, null);
        TextView tvBubbleMessage = (TextView) view.findViewById(R.id.tv_livevideo_roleplayer_bubble_message);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.rl_live_roleplayer_dz_message_bubble_main);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.rl_live_roleplayer_dz_message_bubble_main);
        tvBubbleMessage.setText("" + name + "给你点赞啦~");
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bubble_out_to_top);
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Removal is posted rather than done inside the animation callback, so the
                // container is not changed while it is still handling the finished animation.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        rlDZBubbleMessage.removeView(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        animation.setAnimationListener(animationListener);
        rlDZBubbleMessage.addView(view, layoutParams);
        view.startAnimation(animation);
    }


    /**
     * Clears the pending timeout and early stop for the current line, then asks the handler to
     * close it and start the next line right away.
     */
    private void nextReadMessage() {
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
        mReadHandler.sendEmptyMessage(READ_MESSAGE);
    }

    /**
     * 主动跳转到指定位置之后的朗读
     */
    public void nextRextMessage(int position) {
        if (position == mCurrentReadIndex - 1) {
            nextReadMessage();
        } else if (position >= mCurrentReadIndex - 1) {
            mReadHandler.removeMessages(GO_SPEECH);
            mReadHandler.removeMessages(READ_MESSAGE);
            Message message = Message.obtain();
            message.what = READ_MESSAGE;
            message.obj = position;
            mReadHandler.sendMessage(message);
        }
    }

    /**
     * Joins the two listener types so that speechReadMessage can pass one anonymous object to
     * startRecog.
     */
    interface RoleEvaluatorListener extends EvaluatorListenerWithPCM, EvaluatorListener {

    }

    /**
     * Replaces the shared entity. initData reads it only after its 4-second wait, so the entity
     * can still arrive during that time.
     */
    public void setEntity(RolePlayerEntity rolePlayerEntity) {
        this.rolePlayerEntity = rolePlayerEntity;
    }

    /**
     * Grid adapter for the matched roles. getItem returns the position, and row views are recycled
     * through a Holder kept in the view tag.
     */
    public class RolePlayerHeadShowAdapter extends BaseAdapter {
        List<RolePlayerEntity.RolePlayerHead> lstRolePlayerHead;

        public RolePlayerHeadShowAdapter(Context context, List<RolePlayerEntity.RolePlayerHead> lstRolePlayerHead1) {
            this.lstRolePlayerHead = lstRolePlayerHead1;
        }

        @Override
        public int getCount() {
            return lstRolePlayerHead.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View view;
            if (convertView == null) {
                holder = new Holder();
                view = View.inflate(mContext, R.layout.item_live_roleplayer_rolehead, null);
                holder.tvNickName = (TextView) view.findViewById(R.id.tv_live_roleplayer_item_rolehead_nickname);
                holder.civHeadImg = (CircleImageView) view.findViewById(R.id.civ_roleplayer_item_rolehead_img);
                holder.ivHeadShadow = (ImageView) view.findViewById(R.id.iv_roleplayer_item_shadow);
                holder.tvRoleName = (TextView) view.findViewById(R.id.tv_live_roleplayer_item_rolename);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }
            setData(lstRolePlayerHead.get(position), holder);
            return view;
        }


        /**
         * The student's own head gets a colored border, colored name texts and a shadow. Other
         * heads get a white border and no shadow. Both kinds of border are 3 dp wide.
         */
        private void setData(RolePlayerEntity.RolePlayerHead rolePlayerHead, Holder holder) {
            holder.tvNickName.setText(rolePlayerHead.getNickName());
            holder.tvRoleName.setText(rolePlayerHead.getRoleName());

            ImageLoader.with(ContextManager.getApplication())
                    .load(rolePlayerHead.getHeadImg())
                    .into(holder.civHeadImg);

            if (rolePlayerHead.isSelfRole()) {
                holder.tvNickName.setTextColor(Color.parseColor("#36BC9B"));
                holder.civHeadImg.setBorderColor(Color.parseColor("#36BC9B"));
                holder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 3));
                holder.tvRoleName.setTextColor(Color.parseColor("#36BC9B"));
                holder.ivHeadShadow.setVisibility(View.VISIBLE);
            } else {
                holder.civHeadImg.setBorderColor(Color.WHITE);
                holder.ivHeadShadow.setVisibility(View.INVISIBLE);
                holder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 3));
            }
        }

        class Holder {
            private TextView tvNickName;
            private TextView tvRoleName;
            private CircleImageView civHeadImg;
            private ImageView ivHeadShadow;
        }
    }

    /**
     * 获取倒计时时间，超时显示为红色
     */
    private SpannableString getCountDownTime() {
        // Formats countDownSecond as minutes and seconds, adding hours only when they are
        // non-zero: 3725 gives 1时2分5秒, and -75 gives 1分15秒 in red. With no entity it formats 3000
        // seconds, which gives 50分0秒.
        long second;
        boolean isNeg = false;
        if (rolePlayerEntity != null) {
            if (rolePlayerEntity.getCountDownSecond() < 0) {
                isNeg = true;
                second = Math.abs(rolePlayerEntity.getCountDownSecond());
            } else {
                second = rolePlayerEntity.getCountDownSecond();
            }
        } else {
            second = 3000;
        }
        long min = second / 60;
        long miniSecond = second % 60;
        long hour = min / 60;
        long minite = min % 60;
        if (hour == 0) {
            SpannableString spannableString = new SpannableString(minite + "分" + miniSecond + "秒");
            if (isNeg) {
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(hour + "时" + minite + "分" + miniSecond + "秒");
            if (isNeg) {
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * Stops recording and the line timers, and sets mIsEnd so nothing more is scheduled. It also
     * requests the result when it is still missing and the business layer has a role entry.
     */
    public void stopSpeech() {
        if (mIse != null) {
            mIse.stop();
        }

        mIsEnd = true;
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
        if (rolePlayerEntity != null && !rolePlayerEntity.isResult() && mRolePlayBll.getRoleEntry() != null) {
            if (rolePlayerEntity.isNewArts()) {
                mRolePlayBll.requestNewArtsResult();
            } else {
                mRolePlayBll.requestResult();
            }
        }
    }

    @Override
    public void examSubmitAll() {

    }

    @Override
    public void jsExamSubmit() {

    }

    @Override
    public void stopPlayer() {

    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Marks the page destroyed, stops evaluation, releases the business layer, and stops audio
        // on the row items. isShowResult is reset, so a later showResult would add a new overlay.
        super.onDestroy();
        logger.i("Roleplayer destory，清除数据");
        mIsDestroyed = true;
        if (mIse != null) {
            mIse.cancel();
        }
        if (mRolePlayBll != null) {
            mRolePlayBll.realease();
        }
        mReadHandler.removeMessages(READ_MESSAGE);
        // Nulling the entity makes mReadHandler drop every message still queued, and the
        // STOP_ROLEPLAY handled below does nothing.
        if (rolePlayerEntity != null) {
            rolePlayerEntity = null;
        }
        if (mLiveGetInfo != null) {
            mLiveGetInfo = null;
        }
        isShowResult = false;
        if (mRolePlayerSelfItem != null) {
            mRolePlayerSelfItem.stopVoicePlay();
        }
        if (mRolePlayerOtherItem != null) {
            mRolePlayerOtherItem.stopVoicePlay();
        }
        // By this point STOP_ROLEPLAY finds no entity, so only the release of item audio takes
        // effect.
        relaseAllAudioPlay();
    }

    public Typeface getTypeface(Context context) {
        return null;
    }

    @Override
    public boolean isNewArt() {
        if (videoQuestionLiveEntity != null) {
            return videoQuestionLiveEntity.isNewArtsH5Courseware();
        }
        return false;
    }

    /**
     * Refreshes one row on request from outside. It does nothing before waitRolePlayer builds the
     * adapter.
     */
    public void updateRolePlayList(RolePlayerEntity.RolePlayerMessage currentMessage) {
        if (mRolePlayerAdapter != null && lvReadList != null) {
            mRolePlayerAdapter.updataSingleRow(lvReadList, currentMessage);
        }
    }

    /*朗读流程的消息处理*/
    Handler mReadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the looper of the thread that built the pager. Every branch is wrapped, so
            // any exception, such as an index past the end of the list, is logged and the message
            // dropped. That stops the read loop, because the next timers are scheduled last.
            try {//reduce npe
                // A null entity is the stop signal set by STOP_ROLEPLAY, onDestroy and the detach
                // listener.
                if (rolePlayerEntity == null) {
                    logger.i("数据实体已经销毁，handler不再处理剩余消息");
                    return;
                }
                // Code 500 carries the index now playing in obj. mCurrentReadIndex becomes one
                // past it, so a later STOP_ROLEPLAY marks that line.
                if (500 == msg.what) {
                    int curPlayingIndex = (int) msg.obj;
                    logger.i("print_curPlayingIndex:" + curPlayingIndex);
                    mCurrentReadIndex = curPlayingIndex + 1;
                } else if (STOP_ROLEPLAY == msg.what) {

                    logger.i("print_stop_role_play:" + mCurrentReadIndex);
                    // Clamped to 0 when nothing has started yet. An index past the end returns
                    // early and leaves the entity as it is.
                    int curPlayingIndex = mCurrentReadIndex - 1;
                    if (curPlayingIndex >= rolePlayerEntity.getLstRolePlayerMessage().size()) {
                        return;
                    } else if (curPlayingIndex < 0) {
                        curPlayingIndex = 0;
                    }
                    RolePlayerEntity.RolePlayerMessage currentMessage = rolePlayerEntity.getLstRolePlayerMessage().get(curPlayingIndex);
                    currentMessage.setMsgStatus(3);
                    if (mRolePlayerAdapter != null) {
                        mRolePlayerAdapter.updataSingleRow(lvReadList, currentMessage);
                    }
                    // Setting the entity to null ends the run: queued messages are dropped and the
                    // countdown ticker stops.
                    rolePlayerEntity = null;
                } else if (msg.what == READ_MESSAGE) {
                    if (mCurrentReadIndex > 0) {
                        int maxPlayingIndex = 0;
                        if (msg.obj != null) {
                            maxPlayingIndex = (int) msg.obj;
                        }
                        vwvSpeechVolume.stop();
                        // No obj, or obj 0, closes only line mCurrentReadIndex-1. If it is the
                        // student's last line, the result is requested when still missing. The
                        // student's own lines also report their stars and scores through
                        // selfReadEnd.
                        if (maxPlayingIndex == 0) {
                            RolePlayerEntity.RolePlayerMessage currentMessage = rolePlayerEntity.getLstRolePlayerMessage().get(mCurrentReadIndex - 1);
                            if (mCurrentReadIndex - 1 == rolePlayerEntity.getSelfLastIndex()) {
                                //自己的最后一条读完且结果未提交时，提交结果
                                mLogtf.i("handleMessage:isResult=" + rolePlayerEntity.isResult());
                                if (!rolePlayerEntity.isResult()) {
                                    if (rolePlayerEntity.isNewArts()) {
                                        mRolePlayBll.requestNewArtsResult();
                                    } else {
                                        mRolePlayBll.requestResult();
                                    }
                                }
                            }
                            // Status 4 from a finished evaluation is kept; any other status
                            // becomes 3.
                            if (currentMessage.getMsgStatus() != 4) {
                                currentMessage.setMsgStatus(3);
                            }
                            if (currentMessage.getRolePlayer().isSelfRole()) {
                                mRolePlayBll.selfReadEnd(currentMessage.getStars(), currentMessage.getSpeechScore(),
                                        currentMessage.getFluency(), currentMessage.getAccuracy(),
                                        currentMessage.getPosition(), rolePlayerEntity, currentMessage.getRolePlayer().getRoleId());
                            }
                            mRolePlayerAdapter.updataSingleRow(lvReadList, currentMessage);
                        } else {
                            // A jump from nextRextMessage: every line from the target down to the
                            // one in progress is closed, then the index moves past the target.
                            for (int i = maxPlayingIndex; i >= mCurrentReadIndex - 1; i--) {
                                RolePlayerEntity.RolePlayerMessage currentMessage = rolePlayerEntity.getLstRolePlayerMessage().get(i);
                                if (currentMessage.getMsgStatus() != 4) {
                                    currentMessage.setMsgStatus(3);
                                }
                                mRolePlayerAdapter.updataSingleRow(lvReadList, currentMessage);
                            }
                            mCurrentReadIndex = maxPlayingIndex + 1;
                        }
                        // Cancels any evaluation still running for the line just closed.
                        if (mIse != null) {
                            mIse.cancel();
                        }
                    }
                    // Every line has passed, so control goes to endRolePlayer and nothing more is
                    // scheduled.
                    if (mCurrentReadIndex == rolePlayerEntity.getLstRolePlayerMessage().size()) {
                        endRolePlayer();
                        return;
                    }
                    if (mCurrentReadIndex == 1) {
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBeginTipMsg.getLayoutParams();
                        int currentHeight = tvBeginTipMsg.getHeight() + layoutParams.topMargin;
                        //隐藏提示view
                        ObjectAnimator hideReadyGo = ObjectAnimator.ofFloat(tvBeginTipMsg, "translationY", 0, -currentHeight * 3 / 2);//整体向上移动，移动出屏幕
                        hideReadyGo.setInterpolator(new AccelerateInterpolator());
                        hideReadyGo.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        hideReadyGo.setDuration(500);
                        hideReadyGo.start();
                        tvBeginTipMsg.setVisibility(View.GONE);
                        lvReadList.setSelection(mCurrentReadIndex);
                        logger.i("滚动到下一条" + mCurrentReadIndex);
                        logger.i("第一条读完了，将提示带着平滑动画消失");
                    } else {
                        lvReadList.setSelection(mCurrentReadIndex);
                        logger.i("滚动到下一条" + mCurrentReadIndex);
                    }
                    // Starts the line at mCurrentReadIndex: status 2, a row refresh, then
                    // recording or muting. After that the index moves one past it.
                    RolePlayerEntity.RolePlayerMessage currentMessage = rolePlayerEntity.getLstRolePlayerMessage().get(mCurrentReadIndex);
                    currentMessage.setMsgStatus(2);
                    mRolePlayerAdapter.updataSingleRow(lvReadList, currentMessage);
                    speechReadMessage(currentMessage, rolePlayerEntity);
                    mCurrentReadIndex++;
                    final Message message = mReadHandler.obtainMessage();
                    message.what = READ_MESSAGE;
                    mLogtf.i("currentMessage.getMaxReadTime() = " + currentMessage.getMaxReadTime() + ",mIsEnd=" + mIsEnd);
                    // Each line gets two timers unless stopped. READ_MESSAGE at maxReadTime
                    // seconds closes the line, and GO_SPEECH one second earlier stops the
                    // recognizer. With maxReadTime 8 they fire at 8 s and 7 s; if onResult then
                    // moves on, nextReadMessage removes the 8 s timer.
                    if (!mIsEnd) {
                        mReadHandler.sendMessageDelayed(message, (long) currentMessage.getMaxReadTime() * 1000);
                        mReadHandler.sendEmptyMessageDelayed(GO_SPEECH, (long) (currentMessage.getMaxReadTime() - 1) * 1000);
                    }
                } else if (msg.what == GO_SPEECH) {
                    if (mIse != null) {
                        mIse.stop();
                    }
                }
            } catch (Exception e) {
                logger.i("exception when begin roleplay");
            }

        }
    };

    @Override
    public boolean onUserBackPressed() {
        logger.i("点击返回");
        // Closes through the business layer only when it has both a pager and a bottom view;
        // otherwise the base class handles the back press.
        if (mRolePlayBll != null && mRolePlayBll.getRolePlayPager() != null && mRolePlayBll.getBottomView() != null) {
            mRolePlayBll.closeCurPage();
            return true;
        } else {
            return super.onUserBackPressed();
        }
    }

    /**
     * PM接口失败后
     */
    public void onPmFail(String failMsg) {

        // Replaces the match view with the failure text. A tap brings the match view back, clears
        // the listener so each failure allows one retry, and calls reTry.
        if (tvBeginTipMsg != null && mRolePlayBll != null) {
            rlMatchPager.setVisibility(View.GONE);
            tvBeginTipMsg.setText(failMsg + ",点击重试");
            tvBeginTipMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlMatchPager.setVisibility(View.VISIBLE);
                    tvBeginTipMsg.setOnClickListener(null);
                    mRolePlayBll.reTry();
                }
            });
        }
    }

    /**
     * 隐藏页面
     */
    public void relaseCurrentPage() {
        //释放所有播放的音频内存
        relaseAllAudioPlay();
        // relaseAllAudioPlay, just above, has already ended the run through STOP_ROLEPLAY. The
        // recognizer is stopped as well.
        if (mIse != null) {
            mIse.stop();
        }
        //释放音频播放器
        new Thread() {
            // The audio player is released on a new thread, not on the caller's thread.
            public void run() {
                AudioPlayer.releaseAudioPlayer(mContext);
            }

        }.start();

        // Removing the root from a parent that is on screen detaches it, which fires the initView
        // listener and its full teardown. speechEvalAction is told only when the page had a
        // parent.
        ViewGroup viewGroup = (ViewGroup) mView.getParent();
        if (viewGroup != null) {
            logger.i("关闭roleplay界面");
            viewGroup.removeView(mView);
            speechEvalAction.stopSpeech(this, getBaseVideoQuestionEntity(), videoQuestionLiveEntity.id);
        }
    }
}
