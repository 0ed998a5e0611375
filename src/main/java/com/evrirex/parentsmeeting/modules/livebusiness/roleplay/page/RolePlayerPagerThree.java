/*
 * Runs a timed role-play dialogue exercise in several stages. A matching animation plays first,
 * then the role avatars show, then a dialogue list in which the user's own lines are scored by a
 * speech recognizer and the other roles' lines play out on timers. State is fed in from outside
 * through setEntity, setToken and setInteractId, then initData and matchSuccess. Each stage runs
 * the next after a delay: matchSuccess, roleConfirmPage, waitRolePlayer, readyToRoleplay, then
 * beginRolePlayer. From there mReadHandler moves through the lines, sharing mCurrentReadIndex,
 * mIsEnd and rolePlayerEntity with the recognizer callbacks. When not in robot mode, the user's
 * microphone PCM is pushed into an RTC engine, unmuted only during the user's own lines. Detaching
 * the view or onDestroy clears rolePlayerEntity, after which the handler and the countdown stop.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.UiThread;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.IRolePlayActionThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.RoleplayAssessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.adapter.RolePlayerHeadShowAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item.RolePlayerOtherItemThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item.RolePlayerSelfItemThree;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.question.page.BaseSpeechAssessmentPager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.view.CustomUnScorllListView;
import com.evrirex.parentsmeeting.modules.livevideo.view.WaveView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;

/**
 * 角色扮演
 *
 */
public class RolePlayerPagerThree extends BaseSpeechAssessmentPager {
    /**
     * Handler code that finishes the line in progress, if any, and starts line mCurrentReadIndex.
     * Sent at start, by timers, after a recognizer result, and by nextRextMessage, where it can
     * carry an Integer target index in obj.
     */
    public static final int READ_MESSAGE = 100;
    /**停止上一条*/
    public static final int STOP_LAST_READING = 101;
    /**
     * The handler compares against the literal 404. This marks the line in progress with status 6
     * and clears rolePlayerEntity, so every later message is dropped.
     */
    public static final int STOP_ROLEPLAY = 404;

    /**
     * Taken from getInfo in the constructor. It picks the title drawables and is passed to each
     * other-role row view.
     */
    private final boolean isPrimary;
    /**
     * Shared recognizer instance from SpeechUtils.getInstance. onDestroy cancels it and sets it to
     * null, and most callers check for null before use.
     */
    protected SpeechUtils mIse;
    /**
     * Cache subdirectory "liveSpeech", created in the constructor if absent. Each self-read
     * recording is written here.
     */
    private File dir;
    /**
     * Reassigned for each of the user's lines. It is read back in that line's onResult to fill the
     * message URL and to upload the file.
     */
    private File saveVideoFile;

    private RelativeLayout rlRoleplayRoot;//角色扮演根布局

    private RelativeLayout rlMatchPager;//匹配页面
    private RelativeLayout rlMatchLottieParent;//匹配动画父布局
    private LottieAnimationView loavMatchLottie;//匹配动画
    private LottieAnimationView loavReadyGoLottie;//ready go动画
    private RelativeLayout rlMatchRoleList;//匹配人物列表

    private RelativeLayout rlRoleReadMain;//考试主界面
    private TextView tvCountTime;//倒计时
    private GridView gvRoleHeadShow;//角色头像列表
    private TextView tvBeginTipMsg;//考试提示信息
    private CustomUnScorllListView lvReadList;//释义内容
    private View vHead;
    private CircleImageView civMatchHead;

    private View backDialog;
    private TextView tvCancel;
    private TextView tvOk;

    private RTCEngine rtcEngine;
    /**
     * Index of the next line to start. After READ_MESSAGE starts line k it holds k+1, so
     * mCurrentReadIndex-1 is the line in progress. Message 500 and jumps can also reset it.
     */
    private int mCurrentReadIndex;
    private RelativeLayout rlSpeechVolumnMain;//声网波浪图父布局
    private WaveView vwvSpeechVolume;
    private RelativeLayout rlDZBubbleMessage;//点赞主布局

    /**
     * Created on the first self line and reused for every later one, with its fields overwritten
     * each time.
     */
    private SpeechParamEntity param;

    private RolePlayerEntity rolePlayerEntity;
    private IRolePlayActionThree mRolePlayBll;
    /**
     * Robot mode skips the RTC engine, PCM forwarding and the timeout for other roles' lines.
     * waitRolePlayer can switch it on when no token was supplied.
     */
    private boolean isRobot;
    /**
     * Must be set through setToken before waitRolePlayer runs. An empty value there forces robot
     * mode.
     */
    private String token;
    private CloudWorkerThreadPool cloudWorkerThreadPool;
    private LiveGetInfo mLiveGetInfo;
    /**
     * Derived in setEntity as getIsLive() == 0. It selects the back or close button and the value
     * logged to RoleplayAssessLog (0 when live, 1 otherwise).
     */
    private boolean mIsLive;
    /**
     * True from initView, so the list cannot be scrolled by the user during the exercise.
     * recoverScroll sets it to false.
     */
    private boolean mIsListViewUnSroll;
    private String interactId;
    private int waveWidth;
    private int waveHeight;
    private TextView tvBack;
    /**过程中正计时*/
    View ll_live_roleplayer_countdown_main;
    /**离线视频*/
    TextView tv_close_role_play;
    private int curLanguage;
    /**
     * Used twice in a row: matchSuccess to roleConfirmPage, then roleConfirmPage to
     * waitRolePlayer. The page therefore switches about 6000 ms after matchSuccess.
     */
    private final int WAIT_ROLE_HEAD_SHOW = 3000;
    private RolePlayerSelfItemThree mRolePlayerSelfItem;
    private RolePlayerOtherItemThree mRolePlayerOtherItem;
    private CommonAdapter<RolePlayerEntity.RolePlayerMessage> mRolePlayerAdapter;
    private RolePlayerHeadShowAdapter mHeadShowAdapter;
    private ImageView iv_live_roleplayer_title;
    /**
     * Passed unchanged into each self and other row view.
     */
    private final int uiStyle;
    /**评测模式*/
    public static final int GO_SPEECH = 200;

    /**
     * 声网监听
     */
    RTCEngine.IRtcEngineEventListener iRtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {
        // Every callback of this listener has an empty body. The object is registered in
        // initCloudEngineThread, so RTC events are received and ignored.
        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode rtcEngineErrorCode) {

        }

        @Override
        public void didOfflineOfUid(long l) {

        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType rtcConnectionStateTyp, String s) {

        }

        @Override
        public void onRemoteVideoStateChanged(long l, int i) {

        }

        @Override
        public void didAudioMuted(long l, boolean b) {

        }

        @Override
        public void remoteUserJoinWitnUid(long l) {

        }

        @Override
        public void localUserJoindWithUid(long l) {

        }

        @Override
        public void reportAudioVolumeOfSpeaker(long l, int i) {

        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {

        }

        @Override
        public void remotefirstVideoRecvWithUid(long uid) {

        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {

        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats report) {

        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality) {

        }
    };
    /**
     * Bound to the main looper. It carries the two WAIT_ROLE_HEAD_SHOW delays.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());;
    /**
     * Reset to false in matchSuccess and set to true by stopSpeech and endRolePlayer. While true,
     * the handler ignores READ_MESSAGE and GO_SPEECH, and recognizer results no longer start the
     * next line.
     */
    private boolean mIsEnd;

    /**
     * 初始化声网
     *
     * @param token
     */
    private void initCloudEngineThread(String token) {
        // Only non-robot sessions get an RTC worker. The event listener and the engine-created
        // callback are attached before start() and joinChannel(). The created engine records and
        // takes external audio at 16000 Hz mono, and starts muted. speechReadMessage unmutes it
        // only for the user's own lines.
        if (!isRobot) {
            cloudWorkerThreadPool = new CloudWorkerThreadPool(mContext, token);
            cloudWorkerThreadPool.eventHandler().addEventHandler(iRtcEngineEventListener);
            cloudWorkerThreadPool.setOnEngineCreate(new CloudWorkerThreadPool.OnEngineCreate() {
                @Override
                public void onEngineCreate(RTCEngine rtcEngine, String stroemId) {
                    RolePlayerPagerThree.this.rtcEngine = rtcEngine;
                    if (RolePlayerPagerThree.this.rtcEngine != null) {
                        RolePlayerPagerThree.this.rtcEngine.setRecordingAudioParameters(16000, 1);
                        // External audio input means the outgoing audio is the PCM that
                        // onRecordPCMData pushes through sendCustomPCMData, not the engine's own
                        // capture.
                        RolePlayerPagerThree.this.rtcEngine.enableExternalAudio(true, 16000, 1);
                        RolePlayerPagerThree.this.rtcEngine.muteAudio(true);
                        Loger.i("agora rtcEngine stop other");
                    }
                }
            });
            cloudWorkerThreadPool.start();
            cloudWorkerThreadPool.configEngine(1, 0);
            cloudWorkerThreadPool.joinChannel(new CloudWorkerThreadPool.OnJoinChannel() {
                @Override
                public void onJoinChannel(int channel) {
                    logger.i("channel: " + channel);
                }
            });
        }
    }

    /**
     * 判断是否是直播进入还是离线进入
     */
    private void ifShowCloseBt() {
        // Live sessions show the elapsed-time bar and the back text. Other sessions hide the bar
        // and show the close text instead. Both routes call onUserBackPressed, which only opens
        // the confirm overlay. Called from setEntity, so the view fields must already be bound.
        if (mIsLive) {
            ll_live_roleplayer_countdown_main.setVisibility(View.VISIBLE);
            tv_close_role_play.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserBackPressed();
                }
            });
        } else {
            ll_live_roleplayer_countdown_main.setVisibility(View.GONE);
            tv_close_role_play.setVisibility(View.VISIBLE);
            tv_close_role_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserBackPressed();
                }
            });
            tvBack.setVisibility(View.GONE);
        }
    }

    private RolePlayerPagerThree(Context context, IRolePlayActionThree rolePlayBll,
                                 LiveGetInfo getInfo, boolean isRobot, LivePagerBack _livePagerBack, int uiStyle) {
        // The constructor dereferences getInfo at once, so it must not be null.
        // initRoleplayTitleUi writes to iv_live_roleplayer_title, which is only assigned in
        // initView, so the views must be bound by the time super(context) returns.
        super(context);
        this.isRobot = isRobot;
        this.uiStyle = uiStyle;
        mRolePlayBll = rolePlayBll;
        livePagerBack = _livePagerBack;
        this.mLiveGetInfo = getInfo;
        Loger.i("RoleplayConstant", "getInfoAppId = " + mLiveGetInfo.getAppid());
        // Makes sure the recording directory exists before any self line builds a file path inside
        // it.
        dir = LiveCacheFile.geCacheFile(context, "liveSpeech");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
        isPrimary = mLiveGetInfo.isBigLivePrimarySchool();
        initRoleplayTitleUi();
    }

    /**
     * Static factory for the private constructor. It forwards all arguments unchanged.
     */
    public static RolePlayerPagerThree getInstance(Context context, IRolePlayActionThree rolePlayActionThree,
                                                   LiveGetInfo getInfo, boolean isRobot, LivePagerBack _livePagerBack, int uiStyle) {
        return new RolePlayerPagerThree(context, rolePlayActionThree,
                getInfo, isRobot, _livePagerBack, uiStyle);
    }
    /**
     * Picks the evaluation language. curLanguage is 1 for English, or when no info is given, and 0
     * for any other subject name. The stored subject key is inverted: 0 for English, 1 for others.
     * waitRolePlayer reads that key, with 1 selecting the Chinese tip text. The prepar callbacks
     * only log, so nothing waits for the model files to load.
     */
    private void initRoleplayTitleUi() {
        curLanguage = 1;
        if (mLiveGetInfo != null) {
            String subjectName = mLiveGetInfo.getProperties(65, "subjectName");
            boolean isEn = (!TextUtils.isEmpty(subjectName)) && "english".equals(subjectName);
            if (isEn) {
                curLanguage = 1;
                Loger.i("RoleplayConstant", "走英语离线测评");
                setEnRoleplayUI();
            } else {
                Loger.i("RoleplayConstant", "走语文离线测评:");
                curLanguage = 0;
                setChRoleplayUI();
            }
        } else {
            Loger.i("RoleplayConstant", "走英语离线测评");
            curLanguage = 1;
            setEnRoleplayUI();
        }
        mIse.prepar(curLanguage, new SpeechEvaluatorUtils.OnFileSuccess() {

            @Override
            public void onFileInit(int result) {
                Loger.i("RoleplayConstant", "onFileInit");

            }

            @Override
            public void onFileSuccess() {
                Loger.i("RoleplayConstant", "onFileSuccess");

            }

            @Override
            public void onFileFail() {
                Loger.i("RoleplayConstant", "onFileFail");

            }
        });
    }

    /**
     * 设置英文ui
     */
    private void setEnRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(isPrimary ? R.drawable.live_business_roleplay_en_title_xiaoxue
                : R.drawable.live_business_roleplay_en_title);
        // Stored with SHAREDATA_NOT_CLEAR so waitRolePlayer can read the subject choice later.
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    /**
     * 设置中文ui
     */
    private void setChRoleplayUI() {
        iv_live_roleplayer_title.setImageResource(isPrimary ? R.drawable.live_business_roleplay_ch_title_xiaoxue
                : R.drawable.live_business_roleplay_ch_title);
        ShareDataManager.getInstance().put("key_for_which_subject_model_eva", 1, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    @Override
    public View initView() {
        // Inflates the layout and binds every view field. The wave size, 324 by 48 dp, is
        // converted to pixels here and later passed to initialize2 when the user starts speaking.
        View view = View.inflate(mContext, R.layout.page_roleplayer_three, null);
        rlRoleplayRoot = view.findViewById(R.id.rl_roleplay_root);
        waveWidth = SizeUtils.Dp2Px(mContext, 324);
        waveHeight = SizeUtils.Dp2Px(mContext, 48);

        rlMatchPager = view.findViewById(R.id.rl_live_roleplayer_matchpager);//匹配加载页面
        rlMatchLottieParent = view.findViewById(R.id.rl_live_roleplayer_match_lottie_parent);
        loavMatchLottie = view.findViewById(R.id.lav_live_roleplayer_match_lottie);//匹配的lottie动画
        loavReadyGoLottie = view.findViewById(R.id.lav_live_roleplayer_ready_go);//ready go的lottie动画
        rlMatchRoleList = view.findViewById(R.id.rl_live_roleplayer_rolelist);//匹配到的小伙伴列表
        rlMatchPager.setVisibility(View.VISIBLE);
        backDialog = view.findViewById(R.id.page_role_three_rl_dialog);
        tvCancel = view.findViewById(R.id.page_role_three_tv_dialog_cancel);
        tvOk = view.findViewById(R.id.page_role_three_tv_dialog_ok);
        tvBack = view.findViewById(R.id.page_role_three_tv_back);
        tv_close_role_play = view.findViewById(R.id.tv_close_role_play);
        ll_live_roleplayer_countdown_main = view.findViewById(R.id.ll_live_roleplayer_countdown_main);
        tvCountTime = view.findViewById(R.id.tv_live_roleplayer_countdown);
        ll_live_roleplayer_countdown_main.setVisibility(View.VISIBLE);
        tv_close_role_play.setVisibility(View.GONE);
        gvRoleHeadShow = view.findViewById(R.id.gv_live_roleplayer_headshow);//头像列表
        rlRoleReadMain = view.findViewById(R.id.rl_live_roleplayer_read_main);//聊天列表
        tvBeginTipMsg = view.findViewById(R.id.tv_live_roleplayer_countdown_tip);
        lvReadList = view.findViewById(R.id.lv_live_roleplayer_read_list);
        // The dialogue list starts with user scrolling disabled. Only recoverScroll turns it back
        // on.
        mIsListViewUnSroll = true;
        lvReadList.setUnScroll(mIsListViewUnSroll);

        civMatchHead = view.findViewById(R.id.civ_live_roleplayer_match_head);//匹配自己头像

        rlSpeechVolumnMain = view.findViewById(R.id.rl_live_roleplayer_speech_volumewave_main);//声网波浪图父布局
        vwvSpeechVolume = view.findViewById(R.id.vwv_livevideo_roleplayer_speech_volumewave);
        rlDZBubbleMessage = view.findViewById(R.id.rl_live_roleplayer_dz_message_bubble_main);

        int[] colors = {0x1936bc9b, 0x3236bc9b, 0x6436bc9b, 0x9636bc9b, 0xff36bc9b};
        iv_live_roleplayer_title = view.findViewById(R.id.iv_live_roleplayer_title);

        //  监听当前页面 隐藏和显示
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                logger.i("离开连麦界面，清除数据");
                mReadHandler.removeMessages(READ_MESSAGE);
                mRolePlayBll.release();
                relaseAllAudioPlay();
                if (rolePlayerEntity != null){
                    rolePlayerEntity = null;
                }
                RolePlayerPagerThree.this.onDestroy();
            }
        });
        return view;
    }

    /**
     * 停止所有音频播放
     */
    private void relaseAllAudioPlay() {
        // Only the most recently created self row and other row are held here, because getItemView
        // overwrites these fields for each new row view.
        if (mRolePlayerOtherItem != null) {
            mRolePlayerOtherItem.relaseAudioPlay();
        }
        if (mRolePlayerSelfItem != null) {
            mRolePlayerSelfItem.relaseAudioPlay();
        }
        if (mReadHandler != null) {
            // STOP_ROLEPLAY is handled at once, before the entity is cleared. If the entity is
            // already null, it does nothing.
            mReadHandler.handleMessage(mReadHandler.obtainMessage(STOP_ROLEPLAY));
        }
    }

    @Override
    public void initData() {
        // Hides the dialogue area, loads the user's own avatar, and starts the match animation.
        // The page stays in this state until matchSuccess is called.
        rlRoleReadMain.setVisibility(View.GONE);
        //加载个人头像
        civMatchHead.setBorderWidth(SizeUtils.Dp2Px(mContext, 0));
        civMatchHead.setBorderColor(0xFFFFFFFF);
        ImageLoader.with(ContextManager.getContext()).load(LiveAppUserInfo.getInstance().getHeadImg()).into(civMatchHead);
        rlMatchPager.setVisibility(View.VISIBLE);
        rlMatchLottieParent.setVisibility(View.VISIBLE);
        startMatchAnim();
        Loger.i("RoleplayConstant", "pager initData");
    }

    /**
     * 开始匹配的动画
     */
    private void startMatchAnim() {
        if (loavMatchLottie != null) {
            // Loads the named animation asset into the view before playing it.
            LottieCompat.setCompatName(loavMatchLottie, "livebusiness_roleplay_pink_match");
            loavMatchLottie.playAnimation();
        }
    }

    /**
     * 开始ready go的动画
     */
    private void startReadyGoAnim() {
        if (loavReadyGoLottie != null) {
            LottieCompat.setCompatName(loavReadyGoLottie, "livebusiness_readygo");
            // Plays at 1.4 times normal speed. The 2300 ms wait in waitRolePlayer is the delay
            // before the view is hidden.
            loavReadyGoLottie.setSpeed(1.4f);
            loavReadyGoLottie.playAnimation();
        }
    }

    /**
     * 匹配到角色，且收到其他角色的语音文件，以此为依据匹配成功
     */
    @UiThread
    public void matchSuccess() {
        // After 3000 ms it clears mIsEnd, stops the match animation and shows the matched role
        // list, then hands over to roleConfirmPage.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //切换页面
                mIsEnd = false;
                rlMatchLottieParent.setVisibility(View.GONE);
                loavMatchLottie.cancelAnimation();
                rlMatchRoleList.setVisibility(View.VISIBLE);
                //角色扮演页面，进行布局
                roleConfirmPage();
            }
        }, WAIT_ROLE_HEAD_SHOW);

    }

    /**
     * 角色出场
     */
    private void roleConfirmPage() {
        try {
            // Without an entity the flow stops here and waitRolePlayer is never scheduled.
            if (rolePlayerEntity == null) {
                logger.e("rolePlayerEntity为null");
                return;
            }
            mHeadShowAdapter = new RolePlayerHeadShowAdapter(mContext,
                    rolePlayerEntity.getLstRoleInfo());
            int count = rolePlayerEntity.getLstRoleInfo().size();
            // Fewer than three roles get one column each with -20 px spacing, so the avatars
            // overlap. Two roles give two columns. Three or more use three columns 42 dp apart.
            if (count < 3) {
                gvRoleHeadShow.setNumColumns(count);
                gvRoleHeadShow.setHorizontalSpacing(-20);
            } else {
                gvRoleHeadShow.setNumColumns(3);
                gvRoleHeadShow.setHorizontalSpacing(SizeUtils.Dp2Px(mContext, 42));
            }
            gvRoleHeadShow.setAdapter(mHeadShowAdapter);
            // A second 3000 ms wait before the dialogue page is shown.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //等待入场
                    waitRolePlayer();
                }
            }, WAIT_ROLE_HEAD_SHOW);
        } catch (Exception e) {
            logger.e(Log.getStackTraceString(e));
        }
    }

    private void waitRolePlayer() {
        // Switches from the match page to the dialogue page and shows the starting countdown
        // value. A font is applied to the tip only when getTypeface returns non-null.
        RoleplayAssessLog.loaded(mContext, mIsLive ? 0 : 1, interactId);
        int subjectType = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        rlMatchPager.setVisibility(View.GONE);
        rlRoleReadMain.setVisibility(View.VISIBLE);
        tvCountTime.setText(getCountDownTime());
        rlRoleReadMain.setVisibility(View.VISIBLE);
        if (getTypeface(mContext) != null) {
            tvBeginTipMsg.setTypeface(getTypeface(mContext));
        }
        // With no entity the page is switched but nothing else starts: no RTC, no adapter, no
        // timer.
        if (rolePlayerEntity == null) {
            return;
        }
        // A non-robot session with an empty token falls back to robot mode for the rest of this
        // pager. Otherwise the RTC worker is started now.
        if (!isRobot) {
            if (TextUtils.isEmpty(token)) {
                Toast.makeText(mContext, "声网初始化失败，进人机", Toast.LENGTH_SHORT).show();
                Loger.i("RoleplayConstant", "声网初始化失败，进人机");
                isRobot = true;
            } else {
                initCloudEngineThread(token);
            }
        }

        // Builds mRolePlayerAdapter before it is attached. If the message list is null, only a
        // toast is shown and the adapter stays null.
        fillDialogContentAdapter();
        try {
            lvReadList.setAdapter(mRolePlayerAdapter);
            lvReadList.setVisibility(View.VISIBLE);
            // Adds a 50 dp blank footer below the last dialogue row.
            vHead = new View(mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    SizeUtils.Dp2Px(mContext, 50));
            LayoutParamsUtil.setViewLayoutParams(vHead, params);
            lvReadList.addFooterView(vHead);
        } catch (Exception e) {
            logger.e(Log.getStackTraceString(e));
        }
        // The countdown starts here and runs separately from the reading flow.
        startCountDownTime();
        // A missing or empty message list takes the second path. If the user speaks first, the tip shows
        // for 700 ms, then ready-go plays for 2300 ms. Otherwise the wait is 3000 ms. Both paths
        // start after about 3 s.
        if (rolePlayerEntity != null && rolePlayerEntity.getLstRolePlayerMessage() != null
                && !rolePlayerEntity.getLstRolePlayerMessage().isEmpty()
                && rolePlayerEntity.getLstRolePlayerMessage().get(0).getRolePlayer().isSelfRole()) {
            // The subject key picks the language of the tip: 1 gives the Chinese text, anything
            // else the English one.
            tvBeginTipMsg.setText(subjectType == 1 ? "准备好了吗，你先开始哦！" : "You go first. Are you ready?");
            tvBeginTipMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvBeginTipMsg.setVisibility(View.INVISIBLE);
                    startReadyGoAnim();//显示读出GO之后开始读
                    //等动画倒数完
                    tvBeginTipMsg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the ready-go view 2300 ms after it starts, then begins the
                            // dialogue.
                            loavReadyGoLottie.setVisibility(View.GONE);
                            readyToRoleplay();
                        }
                    }, 2300);
                }
            }, 700);
        } else {
            tvBeginTipMsg.setText(subjectType == 1 ? "别着急.还没到你哦！" : "Don't hurry. Not your turn yet.");
            tvBeginTipMsg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readyToRoleplay();
                }
            }, 3000);
        }
    }

    /**
     * 即将开始扮演
     */
    private void readyToRoleplay() {
        tvBeginTipMsg.setVisibility(View.INVISIBLE);
        beginRolePlayer();
    }

    /**
     * 填充聊天接口
     */
    private void fillDialogContentAdapter() {
        // Each row's view type is the Boolean isSelfRole, giving two types. Each new row view is
        // handed mReadHandler and the total line count, and is kept in the matching field.
        if (rolePlayerEntity == null || rolePlayerEntity.getLstRolePlayerMessage() == null) {
            Toast.makeText(mContext, mContext.getString(R.string.fetch_roleplay_test_failure), Toast.LENGTH_SHORT).show();
        } else {
            final int totalSize = rolePlayerEntity.getLstRolePlayerMessage().size();
            mRolePlayerAdapter = new CommonAdapter<RolePlayerEntity.RolePlayerMessage>(rolePlayerEntity.getLstRolePlayerMessage(), 2) {
                @Override
                public Object getItemViewType(RolePlayerEntity.RolePlayerMessage message) {
                    Boolean object = message.getRolePlayer().isSelfRole();
                    return object;
                }

                @Override
                public AdapterItemInterface<RolePlayerEntity.RolePlayerMessage> getItemView(Object type) {
                    boolean isSelfRole = (boolean) type;
                    if (isSelfRole) {
                        mRolePlayerSelfItem = new RolePlayerSelfItemThree(RolePlayerPagerThree.this.mContext, mRolePlayBll, mReadHandler, uiStyle, totalSize);
                        return mRolePlayerSelfItem;
                    } else {
                        mRolePlayerOtherItem = new RolePlayerOtherItemThree(RolePlayerPagerThree.this.mContext, mRolePlayBll, mReadHandler,
                                isRobot, uiStyle, totalSize, isPrimary);
                        return mRolePlayerOtherItem;
                    }
                }
            };
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTime() {
        // Every 1000 ms it subtracts one from countDownSecond and redraws. The value keeps going
        // below zero, which getCountDownTime shows in red. It stops reposting only once
        // rolePlayerEntity is null.
        tvCountTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rolePlayerEntity == null) {
                    logger.e("waitRolePlayer but test is empty");
                } else {
                    rolePlayerEntity.setCountDownSecond(rolePlayerEntity.getCountDownSecond() - 1);
                    tvCountTime.setText(getCountDownTime());
                    tvCountTime.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 开始扮演
     */
    private void beginRolePlayer() {
        mReadHandler.sendEmptyMessage(READ_MESSAGE);
        RoleplayAssessLog.speech_show_text(mContext, mIsLive ? 0 : 1, interactId);
        // With no entity the page is closed through mRolePlayBll and the RTC channel is left. The
        // queued READ_MESSAGE is dropped by the handler's null check.
        if (rolePlayerEntity == null) {
            if (mRolePlayBll != null) {
                mRolePlayBll.closeCurPage();
                leaveChannel();
            }
        }
    }

    /**
     * Must run before waitRolePlayer, which decides between RTC and robot mode from this value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void CancelDZ() {
        if (mRolePlayBll != null) {
            mRolePlayBll.cancelDZ();
        }
    }

    /**
     * Turns user scrolling of the dialogue list back on. It does nothing before initView has bound
     * the list.
     */
    public void recoverScroll() {
        if (lvReadList != null) {
            mIsListViewUnSroll = false;
            lvReadList.setUnScroll(mIsListViewUnSroll);
        }
    }

    /**
     * 离开声网
     */
    public void leaveChannel() {
        // Leaves the channel, then shuts the worker down. When no worker exists, as in robot mode,
        // nothing happens. Exceptions are logged and swallowed.
        try {
            if (cloudWorkerThreadPool != null) {
                cloudWorkerThreadPool.leaveChannel();
                cloudWorkerThreadPool.exit();
            }
        } catch (Exception e) {
            logger.e(Log.getStackTraceString(e));
            Loger.i( "rolePlay leave channel exception");
        }
    }

    /**
     * The entity is dereferenced at once, so it must not be null. The view fields must be bound
     * because ifShowCloseBt toggles them. Its testId is added to the common log fields.
     */
    public void setEntity(RolePlayerEntity entity) {
        rolePlayerEntity = entity;
        mLogtf.addCommon("testId", "" + rolePlayerEntity.getTestId());
        mIsLive = rolePlayerEntity.getIsLive() == 0;
        ifShowCloseBt();
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    /**
     * 倒计时，超时后显示为红色
     */
    private SpannableString getCountDownTime() {
        // Formats countDownSecond as mm:ss, or hh:mm:ss once it reaches an hour, and uses 180 s
        // when there is no entity. Negative values show their absolute value in red. For example,
        // 95 gives "01:35", 3725 gives "01:02:05", and -7 gives a red "00:07".
        boolean less = false;
        long second = 180;
        if (rolePlayerEntity != null) {
            if (rolePlayerEntity.getCountDownSecond() < 0) {
                second = Math.abs(rolePlayerEntity.getCountDownSecond());
                less = true;
            } else {
                second = rolePlayerEntity.getCountDownSecond();
            }
        }
        long minute = second / 60;
        long above = second % 60;
        // Keeps only the minutes within the hour. The full hours go to hour.
        long sminute = minute % 60;
        long hour = minute / 60;
        String showMinute = sminute + "";
        String showAbove = above + "";
        String showHour = hour + "";
        // If formatting throws, the unpadded strings set just above are used instead.
        try {
            showMinute = String.format("%02d", sminute);
            showAbove = String.format("%02d", above);
            showHour = String.format("%02d", hour);
        } catch (Exception e) {

        }
        if (hour == 0) {
            SpannableString spannableString = new SpannableString(showMinute + ":" + showAbove);
            if (less) {
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(showHour + ":" + showMinute + ":" + showAbove);
            if (less) {
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * Stops the recognizer, sets mIsEnd and clears pending timers, so no further line starts.
     * Messages 500, 101 and 404 are still handled, because the handler checks for them before
     * mIsEnd.
     */
    public void stopSpeech() {
        if (mIse != null) {
            mIse.stop();
        }
        mIsEnd = true;
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.i("Roleplayer destory，清除数据");
        if (mIse != null) {
            mIse.cancel();
            mIse = null;
        }
        if (mRolePlayBll != null) {
            mRolePlayBll.release();
        }
        mReadHandler.removeMessages(READ_MESSAGE);
        if (rolePlayerEntity != null) {
            rolePlayerEntity = null;
        }
        if (mLiveGetInfo != null) {
            mLiveGetInfo = null;
        }
        if (mRolePlayerSelfItem != null) {
            mRolePlayerSelfItem.stopVoicePlay();
        }
        if (mRolePlayerOtherItem != null) {
            mRolePlayerOtherItem.stopVoicePlay();
        }
        relaseAllAudioPlay();
        if (vwvSpeechVolume != null) {
            // The wave view is detached from its parent before being stopped and destroyed.
            ViewGroup parent = (ViewGroup) vwvSpeechVolume.getParent();
            if (parent != null) {
                parent.removeView(vwvSpeechVolume);
            }
            vwvSpeechVolume.stop();
            vwvSpeechVolume.removeAllViews();
            vwvSpeechVolume.clearHistory();
            vwvSpeechVolume.destroy();
            vwvSpeechVolume = null;
        }
    }

    /**
     * Redraws a single row. It does nothing until both the adapter and the list exist.
     */
    public void updateRolePlayList(RolePlayerEntity.RolePlayerMessage message) {
        if (mRolePlayerAdapter != null && lvReadList != null) {
            mRolePlayerAdapter.updataSingleRow(lvReadList, message);
        }
    }

    /**读题Handler*/
    Handler mReadHandler = new Handler() {
        // Runs on the thread that constructs the pager. Checks go in this order: a null entity
        // drops everything, then 404, 500 and STOP_LAST_READING return early, then mIsEnd blocks
        // the rest, then READ_MESSAGE moves through the lines and GO_SPEECH stops recording.
        // Exceptions, such as an index past the list, are logged and the message is dropped.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Checked before anything else, so after teardown even STOP_ROLEPLAY has no
                // effect.
                if (rolePlayerEntity == null) {
                    Loger.i("RoleplayConstant","数据实体已经销毁，handler不再处理剩余消息");
                    return;
                }
                if (404 == msg.what){
                    //该页面销毁了，得再处理一道逻辑  针对做完题切换页面的场景
                    Loger.i("RoleplayConstant","print_stop_role_play:"+mCurrentReadIndex);
                    int position = mCurrentReadIndex;
                    position--;
                    if (position >= rolePlayerEntity.getLstRolePlayerMessage().size()){
                        return;
                    }
                    if (position < 0) {
                        position = 0;
                    }
                    RolePlayerEntity.RolePlayerMessage rolePlayerMessage = rolePlayerEntity.getLstRolePlayerMessage().get(position);
                    rolePlayerMessage.setMsgStatus(6);
                    if (mRolePlayerAdapter != null) {
                        mRolePlayerAdapter.updataSingleRow(lvReadList, rolePlayerMessage);
                    }
                    rolePlayerEntity = null;
                    return;
                }
                // msg.obj must be an Integer. The index it names becomes the line in progress: obj
                // 4 sets mCurrentReadIndex to 5. Nothing is started, and this branch runs even
                // after mIsEnd.
                if (500 == msg.what){
                    int index = (int)msg.obj;
                    Loger.i("RoleplayConstant","print_curPlayingIndex:"+index);
                    mCurrentReadIndex = index+1;
                    return;
                }
                /**停止上一条 语音评测 并进行数据处理*/
                if (STOP_LAST_READING == msg.what){
                    Loger.i("RoleplayConstant","stop_last_reading "+mCurrentReadIndex);
                    return;
                }
                Loger.i("RoleplayConstant", "mIsend="+mIsEnd);
                if (mIsEnd) {
                    return;
                }
                // This branch first finishes the previous line or lines, then either ends the
                // exercise or starts line mCurrentReadIndex and schedules what comes next.
                if (msg.what == READ_MESSAGE) {
                    if (mCurrentReadIndex > 0) {
                        int next = 0;
                        // An obj of 0 or none means a normal step. A positive obj is a jump target
                        // from nextRextMessage.
                        if (msg.obj != null){
                            next = (int) msg.obj;
                        }
                        if (vwvSpeechVolume != null) {
                            vwvSpeechVolume.stop();
                        }
                        if (next == 0) {
                            RolePlayerEntity.RolePlayerMessage upMessage = rolePlayerEntity
                                    .getLstRolePlayerMessage().get(mCurrentReadIndex - 1);
                            if (upMessage.getMsgStatus() != 4) {
                                upMessage.setMsgStatus(3);
                            }
                            if (upMessage.getRolePlayer().isSelfRole()) {
                                //自己读完一条上传
                                Loger.w("RoleplayConstant", "发送自己读完的消息" + upMessage.getStars() + " " + upMessage.getSpeechScore() + " " + upMessage.getFluency() + " upMessage.getAccuracy()" + upMessage.getAccuracy());
                                mRolePlayBll.selfReadEnd(upMessage.getStars(), upMessage.getSpeechScore(), upMessage.getFluency(),
                                        upMessage.getAccuracy(),
                                        upMessage.getPosition(), rolePlayerEntity, upMessage.getRolePlayer().getRoleId());
                            }
                            mRolePlayerAdapter.updataSingleRow(lvReadList, upMessage);
                        }else {
                            //出现了滚动误差，需要把漏掉的刷新
                            for (int i = next; i >= mCurrentReadIndex-1; i--) {
                                RolePlayerEntity.RolePlayerMessage upMessage = rolePlayerEntity.getLstRolePlayerMessage()
                                        .get(i);
                                if (upMessage.getMsgStatus() != 4) {
                                    upMessage.setMsgStatus(3);
                                }
                                mRolePlayerAdapter.updataSingleRow(lvReadList, upMessage);
                            }
                            mCurrentReadIndex = next+1;
                        }
                        //去停止评测
                        if (mIse != null) {
                            Loger.i("RoleplayConstant","去测评cancel");
                            mIse.cancel();
                        }
                    }
                    //判断是否全部都读完了，如果是则结束并提交
                    if (mCurrentReadIndex == rolePlayerEntity.getLstRolePlayerMessage().size()) {
                        endRolePlayer();
                        return;
                    }
                    if (mCurrentReadIndex == 1) {
                        //当前为第一条，需执行平滑移动并隐藏提示文案
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBeginTipMsg.getLayoutParams();
                        int moveHeight = tvBeginTipMsg.getHeight() + params.topMargin;
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvBeginTipMsg, "translationY",
                                0, -moveHeight * 3 / 2);
                        translationY.setInterpolator(new AccelerateInterpolator());
                        translationY.addListener(new Animator.AnimatorListener() {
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
                        translationY.setDuration(500);
                        translationY.start();
                        tvBeginTipMsg.setVisibility(View.GONE);
                        if (loavReadyGoLottie != null) {
                            loavReadyGoLottie.cancelAnimation();
                            loavReadyGoLottie.setVisibility(View.GONE);
                        }
                        // Scrolls so the row about to start is selected.
                        lvReadList.setSelection(mCurrentReadIndex);//滚动到下一条
                        logger.i(("滚动到下一条" + mCurrentReadIndex));
                        Loger.i("RoleplayConstant","第一条读完了，将提示带着平滑动画消失"+mCurrentReadIndex+"  滚动到下一条"+mCurrentReadIndex);
                    } else {
                        lvReadList.setSelection(mCurrentReadIndex);//滚动到下一条
                        Loger.i("RoleplayConstant","滚动到下一条"+mCurrentReadIndex);

                    }

                    // Starts the next line with status 2, then increments mCurrentReadIndex so
                    // that it points one past the line now in progress.
                    RolePlayerEntity.RolePlayerMessage nextMessage = rolePlayerEntity.getLstRolePlayerMessage()
                            .get(mCurrentReadIndex);
                    nextMessage.setMsgStatus(2);
                    mRolePlayerAdapter.updataSingleRow(lvReadList, nextMessage);
                    speechReadMessage(nextMessage, rolePlayerEntity);
                    mCurrentReadIndex++;
                    Message readMessage = mReadHandler.obtainMessage();
                    readMessage.what = READ_MESSAGE;
                    mLogtf.i("currentMessage.getMaxReadTime() = " + nextMessage.getMaxReadTime() + ",mIsEnd=" + mIsEnd);
                    // Other roles' lines advance after getMaxReadTime() seconds, but only in RTC
                    // mode. In robot mode they wait for nextRextMessage or nextReadMessage. The
                    // user's own lines get a GO_SPEECH one second early: a maxReadTime of 8 sends
                    // it at 7000 ms.
                    if (!mIsEnd) {
                        if (!nextMessage.getRolePlayer().isSelfRole()) {
                            //他人朗读，超时后读下一条
                            if (!isRobot) {
                                mReadHandler.sendMessageDelayed(readMessage, nextMessage.getMaxReadTime() * 1000);
                            }
                        } else {
                            //自己朗读，提前一秒停止评测
                            mReadHandler.sendEmptyMessageDelayed(GO_SPEECH, (nextMessage.getMaxReadTime() - 1) * 1000);
                        }
                    }
                } else if (msg.what == GO_SPEECH) {
                    Loger.i("RoleplayConstant","去测评stop");
                    if (mIse != null) {
                        mIse.stop();
                    }
                }

            } catch (Exception e) {
                logger.e(Log.getStackTraceString(e));
            }
        }
    };
    /**回弹遮挡框*/
    @Override
    public boolean onUserBackPressed() {
        // Always consumes the back press and shows the confirm overlay, rebinding both buttons
        // each time. Confirming leaves the RTC channel. The page is then closed through
        // mRolePlayBll when it has a pager and a bottom view, or by the base back handling
        // otherwise.
        logger.i("点击返回");
        backDialog.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.setVisibility(View.GONE);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveChannel();
                if (mRolePlayBll != null && mRolePlayBll.getRolePlayPager() != null && mRolePlayBll.getBottomView() != null) {
                    mRolePlayBll.closeCurPage();
                } else {
                    RolePlayerPagerThree.super.onUserBackPressed();
                }
            }
        });
        return true;
    }

    /**
     * Joins both listener interfaces so one object receives scoring results as well as raw PCM
     * frames.
     */
    interface RoleEvaluatorListener extends EvaluatorListenerWithPCM, EvaluatorListener {

    }

    /**
     * For another role's line it mutes the local RTC audio and hides the wave. For the user's own
     * line it unmutes, shows the wave, and starts recognition against the line's text, recording
     * into a new file.
     */
    private void speechReadMessage(final RolePlayerEntity.RolePlayerMessage message,
                                   final RolePlayerEntity test) {
        Loger.i("RoleplayConstant","进入自己朗读 ："+message.getRolePlayer().isSelfRole());
        if (!message.getRolePlayer().isSelfRole()) {
            if (!isRobot && rtcEngine != null) {
                rtcEngine.muteAudio(true);
                Loger.i( "agora rtcEngine stop other");
            }
            setWaveViewGone();
        } else {
            Loger.i("RoleplayConstant","进入自己朗读");
            if (!isRobot && rtcEngine != null) {
                rtcEngine.muteAudio(false);
                Loger.i( "agora rtcEngine start self");
            }
            rlSpeechVolumnMain.setVisibility(View.VISIBLE);
            if (vwvSpeechVolume != null) {
                vwvSpeechVolume.setVisibility(View.VISIBLE);
            }
            // Newlines are removed from the text before it is used as the evaluation reference.
            final String spechMsg = message.getReadMsg().replace("\n", "");
            logger.i("待测评的文本" + spechMsg);
            // The millisecond timestamp gives each self line its own recording file.
            saveVideoFile = new File(dir, "roleplayer_machine_" + System.currentTimeMillis() + ".mp3");
            // Cancels any recognition still running before the new one starts.
            mIse.cancel();
            RoleEvaluatorListener evaluatorListener = new RoleEvaluatorListener() {
                @Override
                public void onBeginOfSpeech() {
                    logger.i("开始测评");
                    mLogtf.i("multi_roleplay_new_sdk_onBeginOfSpeech");
                    if (vwvSpeechVolume != null) {
                        vwvSpeechVolume.initialize2(waveWidth, waveHeight);
                    }
                }

                @Override
                public void onResult(ResultEntity entity) {
                    // Status 0 copies the scores into the message, sets status 4 so the handler
                    // keeps it, uploads the recording and starts the next line. Status -100 also
                    // sets status 4 and starts the next line, without uploading. Other statuses
                    // change nothing, so the line waits for another advance.
                    if (entity.getStatus() == 0) {
                        logger.i("测评成功，开始上传自己的mp3,开口时长：" + entity.getSpeechDuration()
                                + "得分：" + entity.getScore());
                        // The entity's speech time is replaced by this line's duration, not added
                        // to it.
                        test.setSelfValidSpeechTime(entity.getSpeechDuration());
                        message.setSelfValidSpeechTime(entity.getSpeechDuration());
                        message.setMsgStatus(4);
                        message.setSpeechScore(entity.getScore());
                        message.setLstPhoneScore(entity.getLstPhonemeScore());
                        message.setFluency(entity.getContScore());
                        message.setAccuracy(entity.getPronScore());
                        message.setWebVoiceUrl(saveVideoFile.getAbsolutePath());
                        message.setLevel(entity.getLevel());
                        mRolePlayBll.uploadFileToAliCloud(saveVideoFile.getAbsolutePath(),
                                message, test, message.getRolePlayer().getRoleId());
                        if (!mIsEnd) {
                            nextReadMessage();
                        }
                    } else if (entity.getStatus() == -100) {
                        Loger.i("RoleplayConstant", "onResult:errorNo=" + entity.getErrorNo() + " 不上传自己的mp3");
                        // Error 1101 shows a toast asking the user to enable the microphone
                        // permission.
                        if (entity.getErrorNo() == 1101) {
                            Toast.makeText(mContext, "请在设置中开启麦克风权限哦", Toast.LENGTH_SHORT).show();
                        }
                        mLogtf.i("speechMsg:" + spechMsg);
                        message.setMsgStatus(4);
                        if (!mIsEnd) {
                            nextReadMessage();
                        }
                    }
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    // Scales volume by 3/90, with a floor of 0.5. Volume 45 gives 1.5, and volume
                    // 10 gives 0.33, which is raised to 0.5.
                    float rate = volume * 3f / 90f;
                    if (rate < 0.5f) {
                        rate = 0.5f;
                    }
                    if (vwvSpeechVolume != null) {
                        vwvSpeechVolume.setWaveAmplitude(rate);
                    }
                }

                @Override
                public void onRecordPCMData(short[] pcm, int readSize) {
                    // In robot mode there is no engine to push audio to, so frames are dropped.
                    if (isRobot) {
                        return;
                    }
                    // 16位PCM转为小端字节序发送
                    byte bData[] = new byte[readSize * 2];
                    // Only the first readSize samples are converted, low byte first. A sample of
                    // 0x1234 becomes the bytes 0x34 then 0x12.
                    for (int i = 0; i < readSize; i++) {
                        bData[i * 2] = (byte) pcm[i];
                        bData[i * 2 + 1] = (byte) (pcm[i] >> 8);
                    }
                    if (rtcEngine != null) {
                        rtcEngine.sendCustomPCMData(bData);
                    }
                }
            };

            // The parameter object is created once and reused for every later self line.
            if (param == null) {
                param = new SpeechParamEntity();
            }

            param.setStrEvaluator(spechMsg);
            param.setLocalSavePath(saveVideoFile.getAbsolutePath());
            param.setMultRef(false);
            param.setPcm(true);
            // curLanguage 0 selects recognition type 16 with language 0. Any other value selects
            // type 3 with language 1.
            if (curLanguage == 0) {
                param.setRecogType(16);
                param.setLang(0);
            } else {
                param.setRecogType(3);
                param.setLang(1);
            }
            // testId, live id and creattime are attached as extra data only while an entity is
            // present.
            if (rolePlayerEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("testId", ""
                        + rolePlayerEntity.getTestId());
                bundle.putString("liveid", ""
                        + mLiveGetInfo.getId());
                bundle.putString("creattime", ""
                        + creattime);
                param.setExtraBundle(bundle);
            }
            mLogtf.i("multi_roleplay_new_sdk_onBeginOfSpeech:" + spechMsg);
            // From here the listener callbacks above drive the flow: the wave, the PCM forwarding,
            // and the move to the next line on a result.
            mIse.startRecog(param, evaluatorListener);
        }
    }

    /**
     * 停止波浪动画
     */
    public void setWaveViewGone() {
        // The container becomes INVISIBLE and keeps its layout space, while the wave itself
        // becomes GONE.
        rlSpeechVolumnMain.setVisibility(View.INVISIBLE);
        if (vwvSpeechVolume != null) {
            vwvSpeechVolume.setVisibility(View.GONE);
        }
    }

    /**
     * Counts one more like on the entity, which must not be null, and floats a bubble with the
     * user's name upward. When the animation ends the bubble is hidden, and its removal is posted
     * to run after the animation callback returns.
     */
    public void showDZ(String userName) {
        rolePlayerEntity.setPullDZCount(rolePlayerEntity.getPullDZCount() + 1);
        final View view = View.inflate(mContext,
                R.layout.layout_livevideo_roleplayer_bubble_message_dz, null);
        TextView tvBubbleMessage = view.findViewById(R.id.tv_livevideo_roleplayer_bubble_message);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.rl_live_roleplayer_dz_message_bubble_main);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.rl_live_roleplayer_dz_message_bubble_main);
        tvBubbleMessage.setText(userName + "给你点赞啦~");
        Animation animationSlideout = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_bubble_out_to_top);
        animationSlideout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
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
        });
        rlDZBubbleMessage.addView(view, layoutParams);
        view.startAnimation(animationSlideout);
    }

    /**
     * Clears pending timers, then queues STOP_LAST_READING followed by a READ_MESSAGE with no obj.
     * The line in progress is finished normally and the following one starts.
     */
    private void nextReadMessage() {
        mReadHandler.removeMessages(GO_SPEECH);
        mReadHandler.removeMessages(READ_MESSAGE);
        mReadHandler.sendEmptyMessage(STOP_LAST_READING);
        mReadHandler.sendEmptyMessage(READ_MESSAGE);
    }

    /**
     * 读到指定条目后，跳到下一条
     * @param curPlayItem
     */
    public void nextRextMessage(int curPlayItem) {
        //判断消息是否相等，如果相等就继续读，如果已经大于就不着急读
        if (curPlayItem == mCurrentReadIndex-1) {
            // The reported item is the line in progress, so the flow steps forward normally. With
            // mCurrentReadIndex at 4, curPlayItem 3 takes this branch.
            nextReadMessage();
        } else if (curPlayItem < mCurrentReadIndex-1) {
            // A report for an item already behind the line in progress is ignored.
            return;
        } else {
            mReadHandler.removeMessages(GO_SPEECH);
            mReadHandler.removeMessages(READ_MESSAGE);
            mReadHandler.sendEmptyMessage(STOP_LAST_READING);
            Message message = Message.obtain();
            message.what = READ_MESSAGE;
            message.obj = curPlayItem;
            mReadHandler.sendMessage(message);
        }
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean isNewArt() {
        return true;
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

    /**
     * Returns null, so waitRolePlayer keeps the tip's default typeface.
     */
    public Typeface getTypeface(Context context) {
        return null;
    }

    /**
     * Setting mIsEnd blocks further reads. If the result has not been submitted yet, it is
     * requested through mRolePlayBll and the channel stays open. Otherwise likes are cancelled and
     * the RTC channel is left. Only the handler calls this, after its entity null check.
     */
    private void endRolePlayer() {
        mIsEnd = true;
        if (!rolePlayerEntity.isResult()) {
            Loger.i("结束RolePlayer,结果还未提交，再次提交结果");
            mRolePlayBll.requestNewArtsResult();
        } else {
            Loger.i("结束RolePlayer，取消点赞，离开房间");
            CancelDZ();
            leaveChannel();
        }
    }
}
