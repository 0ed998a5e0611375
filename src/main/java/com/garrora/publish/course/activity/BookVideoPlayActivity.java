/*
 * Plays one course video full screen on a shared player widget and layers timed questions, reward
 * animations, episode and teacher switching, and exit handling over it. The launch intent supplies
 * the video description; onViewCreate wires the player callbacks and then requests the interaction
 * (dot) data, the episode list, the coin info and the play source. Most of these answer later
 * through presenter, view-model or EventBus callbacks. Interaction markers reach the player only
 * once both the first frame and the dot list are ready, tracked as bits in canInitDotList.
 * Completion fetches scene info, plays a reward, then shows the next-episode, purchase or end UI.
 */
package com.garrora.publish.course.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.BookAudioManager;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookScanResultFidBean;
import com.garrora.publish.common.bean.RazWebVideoPlayFinishBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonVideoBackDialog;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.pag.ZYPraiseAwardFactory;
import com.garrora.publish.common.pag.ZYPraiseShowInterface;
import com.garrora.publish.common.pag.enums.PagTransitionEnums;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.user.listener.BookUserAccountStatusListener;
import com.garrora.publish.common.utils.PagUtils;
import com.garrora.publish.common.utils.SpringAnimationUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.web.WebViewInVideoManager;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.common.web.bean.WebViewInVideoStatus;
import com.garrora.publish.course.R;
import com.garrora.publish.course.anthology.PlayingListInterface;
import com.garrora.publish.course.anthology.TeacherVideoListInterface;
import com.garrora.publish.course.anthology.VideoAnthologyListCallback;
import com.garrora.publish.course.anthology.VideoAnthologyViewModel;
import com.garrora.publish.course.anthology.VideoPlayingListHelper;
import com.garrora.publish.course.bean.ConfigDataBean;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.contact.BookVideoPlayerContract;
import com.garrora.publish.course.dialog.BookLinkDialog;
import com.garrora.publish.course.dialog.VideoAnthologyCTDialog;
import com.garrora.publish.course.dialog.WXGuideDialog;
import com.garrora.publish.course.dot.VideoPlayDotViewModel;
import com.garrora.publish.course.manager.videoPlayTime.VideoPlayTimeManager;
import com.garrora.publish.course.presenter.BookVideoPlayerActivityPresenter;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.course.track.VideoTrackUtil;
import com.garrora.publish.course.utils.DiversionUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVideoSpeedBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean;
import com.garrora.publish.video.player.dot.IDotViewCallback;
import com.garrora.publish.video.player.dot.VideoDotBaseBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.event.VideoPlayDotInitWebviewEvent;
import com.garrora.publish.video.player.listener.BookVideoDotOnShowTipsListener;
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener;
import com.garrora.publish.video.player.listener.BookVpCommAnthologyClickListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommEyeProtectionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSwitchTeacherClickListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorViewListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartSetListener;
import com.garrora.publish.video.player.listener.PlayerChangeAudioTrackListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.ui.BookVpVideoPlayerListener;
import com.garrora.publish.video.player.utils.AppBackTimeUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Acts as the presenter's view (coin, scene, config and URL callbacks), as the observer of the dot
 * and episode view models, and as an account-status listener. The account listener is registered
 * in onViewCreate and removed in finish.
 */
public class BookVideoPlayActivity extends BaseActivity<BookVideoPlayerActivityPresenter>
        implements IDotViewCallback, VideoAnthologyListCallback, BookVideoPlayerContract.View, BookUserAccountStatusListener {
    private final String TAG = this.getClass().getSimpleName();
    private BookVpCommVideoPlayer commVideoPlayer;
    private View videoPlayQuestions;
    private ImageView courseVideoPlayClose;
    private TextView courseVideoPlayAutoClose;
    private TextView courseVideoPlayAutoCloseMinutes;
    private TextView courseVideoPlayLottieText;
    private LottieAnimationView courseVideoPlayErrorLottie;
    private LottieAnimationView courseVideoPlayRightLottie;
    private ImageView mImageBtVideoClose;
    /**
     * Countdown that reveals the closed-question close button after five seconds; closeXView
     * cancels it and sets it back to null.
     */
    private CountDownTimer showXView;
    /**
     * Shared by two countdowns: the 60-second question auto-close and the 5-second end-screen
     * return. Whichever was started last is the one that closeAutoClose, the end-screen close
     * button and onDestroy cancel.
     */
    private CountDownTimer closeCountDownTimer;
    private TextView tvEndTimerTip;
    private View mVideoPlayEndView;
    private View mVideoAnthologyView;
    /**
     * Built lazily on the first back request and reused for every later one.
     */
    private CommonVideoBackDialog backDialog;
    private VideoAnthologyCTDialog mVideoAnthologyCTDialog;
    private PAGView dianzanPag;
    /**
     * Loaded from assets on the first end screen and kept for any later end screen.
     */
    private PAGFile dianzanPagFile;
    private TextView btViedoBack;

    private VideoPlayDotViewModel mVideoPlayDotViewModel = null;
    private VideoAnthologyViewModel mVideoAnthologyViewModel = null;
    private VideoPlayingListHelper mVideoPlayingListHelper = null;
    /**
     * Description of the video now playing. Set from the intent and replaced by resetVideoInfo
     * when another episode or teacher is picked; nearly every tracking, upload and request call
     * reads it at call time.
     */
    private VideoPlayInfoInterface infoInterface;
    /**
     * Episode entry the playing list last reported as current, or the one whose teacher was just
     * chosen; the switch-teacher button reopens the teacher choice for this entry.
     */
    private StudyContentResourceListBean.SourceListX currentVideoInfo;
    /**
     * Episode list from the episode view model. It stays null while singleOne is set, and the
     * episode button handler returns early until it is filled.
     */
    private VideoPlayListBean mVideoPlayListBan = null;
    /**
     * answer_type of the interaction on screen. The shared auto-close countdown and closeAutoClose
     * use it to decide whether the closed or the semi-closed views get updated.
     */
    private int currentAnswerType;
    /**
     * Set whenever a play starts; the first-frame handler measures load time from here, excluding
     * time spent in the background as computed by AppBackTimeUtil.
     */
    private long contentVideoStartTime;

    private boolean hasShownCoin = false;
    private String bookName;
    private String unionId;
    /**
     * Book link dialog shown for locked episodes; kept so onDestroy can dismiss it.
     */
    private BookLinkDialog dialog = null;
    /**
     * Set in onRestart and never cleared, so once the activity has come back from being stopped
     * the guide dialog is no longer shown at completion.
     */
    private boolean isShowAgain;
    /**
     * Created on first use and reused; posted on EventBus when the activity finishes a source type
     * 4 video, carrying the oper code.
     */
    private RazWebVideoPlayFinishBean razWebVideoPlayFinishBean = null;

    private BookAudioManager lottieRightAudioManager;
    private BookAudioManager lottieWrongAudioManager;
    /**
     * Each of these three audio players is created on first use and closed in onDestroy.
     */
    private BookAudioManager pagAudioManager;

    /**
     * 是否是首帧时间上传
     */
    private boolean isFirstFrameTrack;
    /**
     * 来自webview
     */
    private boolean isFromWebView;

    /**
     * True between onPause and onResume and after a completion reset; the prepared callback only
     * starts playback while it is false.
     */
    boolean isPause;

    private int isDot;
    /**
     * Whether the current data source reports a fid play URL; passed along with most video
     * tracking events.
     */
    private boolean isFidUrl;
    /**
     * Definition waiting to be applied once a new URL arrives for player type 1; cleared by
     * getVideoUrlSuccess after changeQuality.
     */
    private BookDefinitionBean needChangeDefinitionBean;

    /**
     * Tells getVideoUrlSuccess that the URL it receives is for a definition change rather than a
     * fresh play.
     */
    private boolean needChangeQuality;

    /**
     * 是否能初始化打点数据 0 不能初始化 1 首帧已经准备好 16 打点视频信息已经准备好
     */
    private @interface DOT_LIST_STATUS {
        int DEFAULT = 0;// 初始化
        int FIRST_FRAME_READY = 0x00000001;// 首帧准备好了

        /**
         * 0x01 and 0x10 are separate bits, so both can be set at once: OR-ing both gives 0x11, the
         * value at which isCanInitDotList returns true.
         */
        int DOT_LIST_READY = 0x00000010;// 打点Bean准备好了
    }

    /**
     * Bit set of DOT_LIST_STATUS flags. Cleared to DEFAULT when the episode changes, and the
     * DOT_LIST_READY bit alone is dropped before a retry reload.
     */
    private int canInitDotList = 0x00000000;
    private BookVpSpeedView speedListView;
    private BookVpDefinitionView definitionListView;

    // 弹窗类互动
    private View videoPlayTip;
    public Button mTipInterActionBtn;
    public TextView mTipInteractionTv;
    public long tipIStartTime;
    /**
     * Background Timer that dismisses the tip interaction after its configured seconds; its task
     * hops to the UI thread to change views.
     */
    public Timer tipTimer;
    public View mTitleBarBackView;// 返回按钮

    /**
     * Last coin info from the presenter; its traceid is attached to the completion scene request
     * and to answer uploads.
     */
    private GoldNumBean goldNumBean;
    private String watch_order = "";
    /**
     * True while no "show_videoview_blank_end" timer is running. The state listener starts a fresh
     * timer when it is true and resumes the existing one otherwise; endTrackTimerEnd reports once
     * and sets it back to true.
     */
    private boolean isTrackEnd = true;
    private View videoPlaySemiClosedQuestions;
    private ImageView courseVideoPlaySemiClosed;
    private TextView courseVideoPlaySemiClosedCountDown;

    /**
     * Config from showConfig; getWXDialog shows the guide only when both its IsShow and Switch
     * flags are true.
     */
    private ConfigDataBean configDataBean = null;
    private WXGuideDialog wxGuideDialog;
    /**
     * Read from the intent; when true, episode list results are ignored, so the episode UI is
     * never filled.
     */
    private boolean singleOne = false;
    /**
     * Preloaded question web views keyed by answer_type, 1 for closed and 2 for semi-closed
     * questions. Only the dot web view event handler adds entries, one per missing key, and
     * resetVideoInfo destroys and clears them all.
     */
    private ConcurrentHashMap<Integer, WebViewInVideoManager> map = new ConcurrentHashMap<>();

    /**
     * Run once the completion reward has ended, or at once when there is nothing to show;
     * showSceneInfo puts the rest of the completion flow in it.
     */
    private interface PlayPag {
        void playFinish();
    }

    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_video_play;
    }

    @Override
    protected BookVideoPlayerActivityPresenter getPresenter() {
        return new BookVideoPlayerActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Accepts the launch only when the extra is a VideoPlayInfoInterface with a non-empty first
     * play fid; any other case shows a toast and finishes with oper "2". The single-video flag and
     * web origin flag are read regardless.
     */
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // Only the full success path sets this, so every failure branch falls through to the one
        // finish call below.
        boolean check = false;
        if (intent != null) {
            isFromWebView = intent.getBooleanExtra("video_play_origin_is_webview", false);
            Serializable serializable = intent.getSerializableExtra("video_play_data_key");
            singleOne = intent.getBooleanExtra("video_play_single_one_key", false);
            if (serializable instanceof VideoPlayInfoInterface) {
                VideoPlayInfoInterface video = (VideoPlayInfoInterface) serializable;
                unionId = video.getUnionId();
                bookName = video.getTitle();
                isDot = video.getIs_dot();
                infoInterface = video;
                if (!TextUtils.isEmpty(video.getFirstPlayFid())) {
                    check = true;
                } else {
                    BookLogger.e(TAG, "没有播放地址");
                }
            } else {
                BookLogger.e(TAG, "没有数据对象");
            }
        } else {
            BookLogger.e(TAG, "没有intent对象");
        }
        if (!check) {
            ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
            finishActivity("2");
        }
    }

    /**
     * On logout, passes userType to BookVpDialogStatistics as an added entry and pauses playback;
     * the video is not resumed here.
     */
    @Override
    public void onUserLogout(int userType, int logoutType) {
        BookUserAccountStatusListener.super.onUserLogout(userType, logoutType);
        BookLogger.e(TAG, "UserLogoutEvent");
        BookVpDialogStatistics.getInstance().addOrRemoveView(userType, true);
        if (null != commVideoPlayer) {
            commVideoPlayer.pause();
        }
    }

    /**
     * Binds views and click handlers, then runs the startup order: configure the play-time
     * manager, install all player callbacks, request the dot and episode data, hand over the saved
     * resume position, and only then set the play source. Speed, definition, title, fid label and
     * coin info follow.
     */
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        BookLogger.e(TAG, "onViewCreate");
        //请求系统音频焦点
        requestSystemAudioFocus();
        BookUserManager.getInstance().registerUserStatusListener(this);
        commVideoPlayer = findViewById(R.id.video_commom_player);
        speedListView = findViewById(R.id.video_common_speed_list_view);
        definitionListView = findViewById(R.id.video_common_definition_list_view);

        videoPlayQuestions = findViewById(R.id.video_play_questions);
        // 防止穿透点击
        videoPlayQuestions.setOnClickListener(view -> {

        });

        mVideoAnthologyView = findViewById(R.id.video_play_list);
        mVideoPlayEndView = findViewById(R.id.video_play_end);

        mImageBtVideoClose = mVideoPlayEndView.findViewById(R.id.back_img);
        // Closing the end screen by hand also cancels its countdown, so the countdown's onFinish
        // never calls finishActivity afterwards.
        mImageBtVideoClose.setOnClickListener(view -> {
            if (mVideoPlayEndView != null) {
                mVideoPlayEndView.setVisibility(View.GONE);
            }
            if (closeCountDownTimer != null) {
                closeCountDownTimer.cancel();
                closeCountDownTimer = null;
            }
        });

        dianzanPag = mVideoPlayEndView.findViewById(R.id.dianzan_pagview);
        tvEndTimerTip = mVideoPlayEndView.findViewById(R.id.tv_end_timer);
        btViedoBack = mVideoPlayEndView.findViewById(R.id.bt_back);
        // The end-screen back button finishes with oper "1", the same code the end-screen
        // countdown uses.
        btViedoBack.setOnClickListener(view -> finishActivity("1"));
        videoPlayTip = findViewById(R.id.video_play_tip_interaction);
        //防止穿透
        videoPlayTip.setOnClickListener(view -> {

        });
        mTitleBarBackView = videoPlayTip.findViewById(R.id.iv_tip_back_layout);
        // The tip's back button hides the tip before showing the exit confirmation.
        mTitleBarBackView.setOnClickListener(v -> {
            videoPlayTip.setVisibility(View.GONE);
            showConfirmExit();
        });
        mTipInteractionTv = videoPlayTip.findViewById(R.id.tv_tip_interaction);
        mTipInterActionBtn = videoPlayTip.findViewById(R.id.bt_tip_interaction);
        // Continue on the tip: hides it, resumes, cancels the auto-dismiss timer and tracks the
        // time the tip was up, e.g. shown at 10000 ms and tapped at 13500 ms sends 3500 and true.
        mTipInterActionBtn.setOnClickListener(v -> {
            videoPlayTip.setVisibility(View.GONE);
            if (commVideoPlayer != null) {
                commVideoPlayer.start();
            }
            if (tipTimer != null) {
                tipTimer.cancel();
            }
            StudyTrackUtil.clickTipInteractTrack(infoInterface.getContent_id(), infoInterface.getTitle(), true, System.currentTimeMillis() - tipIStartTime);
        });
        courseVideoPlayAutoClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close);
        courseVideoPlayAutoCloseMinutes = videoPlayQuestions.findViewById(R.id.course_vedio_play_auto_close_minutes);
        courseVideoPlayClose = videoPlayQuestions.findViewById(R.id.course_vedio_play_close);
        // Manual close of a closed question: hides the panel and both answer animations, tells the
        // type 1 web view it was closed by the user, and resumes playback.
        courseVideoPlayClose.setOnClickListener(view -> {
            hideQuestion();
            courseVideoPlayErrorLottie.setVisibility(View.INVISIBLE);
            courseVideoPlayRightLottie.setVisibility(View.INVISIBLE);
            WebViewInVideoManager webViewInVideoManager = map.get(1);
            if (webViewInVideoManager != null) {
                webViewInVideoManager.clickClose();
            }
            if (commVideoPlayer != null) {
                commVideoPlayer.start();
            }
        });
        courseVideoPlayErrorLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_error_lottie);
        courseVideoPlayRightLottie = videoPlayQuestions.findViewById(R.id.course_vedio_play_right_lottie);
        courseVideoPlayLottieText = videoPlayQuestions.findViewById(R.id.course_vedio_play_lottie_text);
        videoPlaySemiClosedQuestions = findViewById(R.id.video_play_semi_closed_questions);
        courseVideoPlaySemiClosedCountDown = findViewById(R.id.course_video_play_countdown);
        courseVideoPlaySemiClosed = findViewById(R.id.course_video_play_semi_close);
        courseVideoPlaySemiClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closedSemiQuestonView();
            }
        });
        // 屏幕一直高亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The play-time manager must hold this video before position callbacks start feeding it;
        // resetVideoInfo repeats the call for each new video.
        VideoPlayTimeManager.getInstance.initConfig(500L, infoInterface);

        // Callbacks are installed before any source is set, so the prepared and first-frame events
        // of the first play find them in place.
        initCommVideoPlayer();

        // The dot and episode requests are asynchronous; their results arrive in
        // NotifyUpdateDotList and NotifyUpdateVideoList.
        checkInitVideoPlayDot();
        checkInitVideoAnthologyList();
        // Must come before startPlayVideo so the player already knows the saved position when the
        // new source loads.
        checkUpdateLastPositionTime();
        startPlayVideo();
        initSpeed();
        initDefinition();
        if (infoInterface != null) {
            setVideoTitle(infoInterface.getTitle());
        }
        // An empty fid makes showFidTv label the first fid of the list; the label only appears in
        // non-online builds.
        showFidTv("");

        // The answer arrives in showBookB and sets the coin text and the traceid used later.
        mPresenter.getCoinInfo();
    }

    /**
     * Switches the activity to another episode or teacher without restarting it. Runs only when
     * the bean's unionId differs from the current one. Watch time is flushed and the resume record
     * saved or cleared first, because makeResourceIdKey reads unionId and must still see the old
     * value. The new video is then validated, per-video state is torn down, and the onViewCreate
     * startup sequence is repeated.
     */
    private void resetVideoInfo(StudyContentJumpBean bean) {
        BookLogger.e(TAG, "bean数据：" + GsonUtil.getInstance().objToJson(bean));
        hasShownCoin = false;
        if (bean != null && !unionId.equals(bean.getUnionId())) {
            // 发送时长
            sendUserVideoTimeUpload();
            // 清除或保存播放记录
            resetNativeVideoRecord();
            // 更新id
            unionId = bean.getUnionId();
            isDot = bean.getIs_dot();
            boolean isCheck = false;
            // An identical first play fid returns early without restarting playback; unionId,
            // isDot and the saved record keep the changes made above.
            if (ObjectUtils.isNotEmpty(bean.getFirstPlayFid())) {
                if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(infoInterface.getFirstPlayFid())
                        && infoInterface.getFirstPlayFid().equals(bean.getFirstPlayFid())) {
                    // 播放地址相同，return
                    BookLogger.e(TAG, "播放Fid相同");
                    return;
                }
                isCheck = true;
                infoInterface = bean;
            } else {
                BookLogger.e(TAG, "选集后没有播放地址");
            }
            if (!isCheck) {
                ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
                return;
            }
            // 初始化录课时间数据
            if (infoInterface != null) {
                VideoPlayTimeManager.getInstance.initConfig(500L, infoInterface);
                setVideoTitle(infoInterface.getTitle());
            }
            //清楚数据
            for (ConcurrentHashMap.Entry<Integer, WebViewInVideoManager> item : map.entrySet()) {
                if (item != null) {
                    item.getValue().destroyWebView();
                }
            }
            map.clear();
            // With both bits cleared, markers for the new video wait again for its own first frame
            // and dot list.
            canInitDotList = DOT_LIST_STATUS.DEFAULT;
            if (mVideoPlayDotViewModel != null) {
                mVideoPlayDotViewModel.clearBean();
            }
            if (commVideoPlayer != null) {
                commVideoPlayer.clearDotData();
                commVideoPlayer.reset();
                commVideoPlayer.resetNoneActionTimeList();
            }
            cleanStatusView();
            checkInitVideoPlayDot();
            // Rebuilds the episode list from the stored list so it is bound to the new unionId.
            checkUpdateVideoAnthologyList(mVideoPlayListBan);
            checkUpdateLastPositionTime();
            startPlayVideo();
            initSpeed();
            initDefinition();
            showFidTv("");
            // The speed view keeps its selection across videos, so the selected speed's name is
            // written back onto the control bar.
            resetSpeedName();
            mPresenter.getCoinInfo();
        }
    }

    /**
     * Maps the speed view's selected index into a freshly built list; initSpeedInfo always builds
     * the same order, so index 3 is the 1.0 entry. An index outside 0..4, such as -1, changes
     * nothing.
     */
    private void resetSpeedName() {
        int selectedIndex = speedListView.getSelectedIndex();
        if (selectedIndex >= 0 && selectedIndex < initSpeedInfo().size()) {
            BookVpSpeedItemBean speedItemBean = initSpeedInfo().get(selectedIndex);
            commVideoPlayer.controlSetSpeedText(speedItemBean.getSpeedName());
        }
    }

    /**
     * Empties both question containers so content from the previous video does not show up on the
     * next one.
     */
    private void cleanStatusView() {
        // 关闭弹窗
        getVideoQuestionStatueView(1).removeAllViews();
        getVideoQuestionStatueView(2).removeAllViews();
    }

    /**
     * Closes the semi-closed panel, tells the type 2 web view it was closed and resumes playback;
     * used by the close button, status 205 and the delayed close after a correct answer.
     */
    private void closedSemiQuestonView() {
        hideSemiQuestion();
        WebViewInVideoManager webViewInVideoManager = map.get(2);
        if (webViewInVideoManager != null) {
            webViewInVideoManager.clickClose();
        }
        if (commVideoPlayer != null) {
            commVideoPlayer.start();
        }
    }

    /**
     * Closes the semi-closed panel 2000 ms later on the main thread so the feedback for a correct
     * answer stays visible briefly; skipped if the activity is finishing by then.
     */
    private void autoClosedSemiQuestonView() {
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    closedSemiQuestonView();
                }
            }
        }, 2000);
    }

    /**
     * Points the hardware volume keys at the music stream and asks for lasting audio focus with no
     * listener; onDestroy abandons focus with the same null listener.
     */
    private void requestSystemAudioFocus() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Resumes the player and every question web view, and sends a page-view track each time the
     * activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        videoOnResume();
        for (ConcurrentHashMap.Entry<Integer, WebViewInVideoManager> item : map.entrySet()) {
            if (item != null) {
                item.getValue().resumeWebView();
            }
        }
        videoPvTrack();
    }

    /**
     * This and the next two tracking helpers do nothing when either the video info or the player
     * is missing.
     */
    private void videoPvTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.hmkPvVideoViewBlankBlank(infoInterface.getColumn_id(), infoInterface.getContent_id(), infoInterface.getVideo_source_type(), commVideoPlayer.isPlayerAliyun());
        }
    }

    /**
     * Called from the player's start-prepared callback, before the first frame.
     */
    private void videoStartTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.trackBookVideoLoadStart(infoInterface.getColumn_id(), commVideoPlayer.isPlayerAliyun());
        }
    }

    /**
     * Runs on every first frame, unlike the once-only start tracking in the first-frame handler.
     */
    private void videoLoadSuccessTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(commVideoPlayer)) {
            VideoTrackUtil.trackBookVideoShowFirstFrame(infoInterface.getColumn_id(), commVideoPlayer.isPlayerAliyun());
        }
    }

    /**
     * Going to the background pauses the video and question web views and drops any tip
     * interaction and its timer instead of keeping it for the return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        videoOnPause();
        if (videoPlayTip != null) {
            videoPlayTip.setVisibility(View.GONE);
        }
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        for (ConcurrentHashMap.Entry<Integer, WebViewInVideoManager> item : map.entrySet()) {
            if (item != null) {
                item.getValue().pauseWebView();
            }
        }
    }

    /**
     * Auto-play is turned off before pausing; videoOnResume and videoOnCompletionReset turn it
     * back on.
     */
    private void videoOnPause() {
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(false);
            commVideoPlayer.onPause();
        }
    }

    /**
     * Resumes with auto-play on and then pauses again with isPause set, leaving the player paused
     * after completion so the prepared callback will not start it; called at the end of the
     * completion flow in showSceneInfo.
     */
    private void videoOnCompletionReset() {
        BookLogger.e(TAG, "videoOnCompletionReset");
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(true);
            commVideoPlayer.onResume();
            isPause = true;
            videoOnPause();
        }
    }

    /**
     * Re-enables auto-play and resumes, then calls start only when the player reports state 2; any
     * other state is left as the player keeps it.
     */
    private void videoOnResume() {
        BookLogger.e(TAG, "videoOnResume");
        if (commVideoPlayer != null) {
            commVideoPlayer.setAutoPlay(true);
            commVideoPlayer.onResume();
            BookLogger.e(TAG, "videoOnResume--getPlayerState== " + commVideoPlayer.getPlayerState());
            if (commVideoPlayer.getPlayerState() == 2) {
                commVideoPlayer.start();
                BookLogger.e(TAG, "videoOnResume--start()");
            }
        }
    }

    /**
     * Back opens the exit dialog and returns its result, false, without calling super. The volume
     * keys go to the player's own volume methods and are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return showConfirmExit();
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 音量增加
                if (commVideoPlayer != null) {
                    commVideoPlayer.setVolumeUp();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //音量减少
                if (commVideoPlayer != null) {
                    commVideoPlayer.setVolumeDown();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the start time used for load-time tracking, then builds a source. For player type 1
     * checkPlayData returns null after requesting a URL, and playback starts later in
     * getVideoUrlSuccess.
     */
    private void startPlayVideo() {
        if (infoInterface != null) {
            contentVideoStartTime = System.currentTimeMillis();
            BookVpDataSource bookVpDataSource = checkPlayData();
            checkPlayVideo(bookVpDataSource);
        }
    }

    /**
     * Sets a network source with auto-play on and counts the play attempt with its URL and fid
     * flag; a null source only logs and nothing plays.
     */
    private void checkPlayVideo(BookVpDataSource bookVpDataSource) {
        if (bookVpDataSource != null) {
            if (commVideoPlayer != null) {
                commVideoPlayer.setIsLocalFile(false);
                BookLogger.e(TAG, "->prepareContentVideo 预加载内容视频" + " url is " + bookVpDataSource.getUrl());
                commVideoPlayer.setAutoPlay(true);
                commVideoPlayer.setLocalSource(bookVpDataSource);
                commVideoPlayer.setAudioVisualNumberStr(infoInterface.getSn());
            }
            isFidUrl = bookVpDataSource.isFidPlayUrl();
            VideoTrackUtil.hmkVideoAllCount(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(),
                    bookVpDataSource.getUrl(), isFidUrl);
            VideoTrackUtil.hmkVideoSourceType(infoInterface.getVideo_source_type());
        } else {
            BookLogger.e(TAG, "fid地址为null");
        }
    }

    /**
     * Player type 0 gets a source built straight from the fid; type 1 starts an asynchronous URL
     * request and returns null; an empty fid or any other type returns null as well.
     */
    private BookVpDataSource checkPlayData() {
        if (infoInterface != null) {
            String firstPlayFid = infoInterface.getFirstPlayFid();
            BookLogger.e(TAG, "checkPlayData: =====fid==" + firstPlayFid);
            BookLogger.e(TAG, "checkPlayData: ==videoPlayerType==" + infoInterface.getVideo_player_type());
            if (!TextUtils.isEmpty(firstPlayFid)) {
                if (infoInterface.getVideo_player_type() == 0) {
                    // vod播放
                    return new BookVpDataSource(this, firstPlayFid, 1);
                } else if (infoInterface.getVideo_player_type() == 1) {
                    // 阿里
                    mPresenter.getVideoUrl(firstPlayFid);
                }
            }
        }
        return null;
    }

    /**
     * Installs every player callback once. Each callback reads the activity's fields at the moment
     * it fires, so after resetVideoInfo they act on the new video without being installed again.
     * The init overload is chosen by the player type of the video present at creation.
     */
    private void initCommVideoPlayer() {
        if (commVideoPlayer != null) {
            commVideoPlayer.setIsOpenGLRender(true);
        }
        commVideoPlayer.setBookWindow(getWindow());
        if (ObjectUtils.isNotEmpty(infoInterface)) {
            if (infoInterface.getVideo_player_type() == 0) {
                commVideoPlayer.init("1");
            } else {
                commVideoPlayer.init("1", 1);
            }
        }
        commVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT);
        commVideoPlayer.hideCoverView();
        // Each position report passes the player's internal and system times to
        // VideoPlayTimeManager, which builds up the learn time read at completion and in
        // playIncentive.
        commVideoPlayer.setOnReceiveCurrentPositionListener((internalTime, systemTime, currentPosition) ->
                VideoPlayTimeManager.getInstance.computeTime(internalTime, systemTime));

        // The player reports the index of the interaction reached in the dot bean's interact list;
        // an index at or past the list size, a missing bean or a null entry shows nothing.
        commVideoPlayer.setOnVideoPlayerActionTimeListener((index, tipTime, isExit, isContinued, isAgainStart, currentPosition) -> {
            if (mVideoPlayDotViewModel.getBean() != null
                    && mVideoPlayDotViewModel.getBean().getInteractLists() != null
                    && mVideoPlayDotViewModel.getBean().getInteractLists().size() > index) {
                VideoDotListBean.InterActData bean = mVideoPlayDotViewModel.getBean().getInteractLists().get(index);
                if (bean == null) {
                    return;
                }
                showDotQuestion(index, bean);
            }
        });

        commVideoPlayer.setMonkeySeekBarListener(new BookVpSeekBarListener() {
            @Override
            public void onSeekStart(int position) {
            }

            @Override
            public void onSeekEnd(int position) {
                // seek到指定位置，清除下打点数据
                if (commVideoPlayer != null) {
                    commVideoPlayer.clearDotDataTag();
                }
            }
        });
        // Seek tracking receives the seek target and duration together with the current first play
        // fid and fid flag.
        commVideoPlayer.setOnSeekStartListener(new BookVpSeekStartSetListener() {
            @Override
            public void onSeekStart(long index, long duration) {
                if (infoInterface != null) {
                    BookLogger.e(TAG, "内容播放器seek开始：" + "duration==   " + duration + "     index==  " + index);
                    VideoTrackUtil.hmkVideoSeekCountStart(infoInterface.getColumn_id(), infoInterface.getMin_column_id(), infoInterface.getContent_id(),
                            infoInterface.getFirstPlayFid(), index, duration, isFidUrl);
                }
            }
        });
        commVideoPlayer.setOnSeekCompleteListener(isComplete -> {
            BookLogger.e(TAG, "内容播放器seek完成：" + isComplete);
        });
        commVideoPlayer.setOnBackClickListener(() -> {
            showConfirmExit();
        });
        // The user declined playing over the mobile network, so the activity finishes with oper
        // "2".
        commVideoPlayer.setOnDisagress4GListener(() -> {
            BookLogger.e(TAG, "不适用4G播放--关闭");
            finishActivity("2");
        });
        // An error is counted only when errorInfo is null or has no IP; a null errorInfo is sent
        // with an empty code and name. The try block keeps any failure in tracking inside this
        // callback.
        commVideoPlayer.setOnErrorListener(new BookVpErrorViewListener() {
            @Override
            public void onError(BookVpErrorInfo errorInfo) {
                if (errorInfo != null) {
                    BookLogger.e(TAG, "视频播放错误" + errorInfo.toString());
                }
                try {
                    if (errorInfo == null || TextUtils.isEmpty(errorInfo.getmIp())) {
                        if (infoInterface != null) {
                            String mCode = errorInfo == null ? "" : errorInfo.getmCode() + "";
                            String name = errorInfo == null ? "" : errorInfo.toString();
                            VideoTrackUtil.hmkVideoErrorCount(infoInterface.getColumn_id(), infoInterface.getMin_column_id(),
                                    infoInterface.getContent_id(), infoInterface.getFirstPlayFid(), mCode, name, isFidUrl);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onErrorClick() {
                finishActivity("2");
            }

            // A retry reloads the dot list; DOT_LIST_READY is cleared first so markers wait for
            // the reloaded list before being pushed again.
            @Override
            public void onReTry() {
                if (mVideoPlayDotViewModel != null && infoInterface != null) {
                    // 重新尝试读取打点数据
                    removeCanInitDotListStatus(DOT_LIST_STATUS.DOT_LIST_READY);
                    mVideoPlayDotViewModel.getDotList(infoInterface.getUnionId(), false);
                }
            }
        });
        commVideoPlayer.setOnStartPreparedListener(() -> {
            videoStartTrack();
        });
        // Sets FIRST_FRAME_READY, trims dot entries against the duration and tries to push
        // markers. The learn upload and start tracking happen once per activity; duration is
        // converted to seconds, e.g. 125000 ms gives 125.0.
        commVideoPlayer.setOnFirstFrameStartListener(() -> {
            BookLogger.e(TAG, "首帧视频成功");
            addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY);
            if (mVideoPlayDotViewModel != null) {
                mVideoPlayDotViewModel.removeDotListDirtyCell(commVideoPlayer.getDuration());
                checkUpdateDotList();
            }
            //上报学习时长
            if (infoInterface != null && !isFirstFrameTrack) {
                isFirstFrameTrack = true;
                mPresenter.learnUpload(
                        infoInterface.getColumn_id(),
                        infoInterface.getMin_column_id(),
                        infoInterface.getContent_id(),
                        infoInterface.getContent_type()
                );
                if (commVideoPlayer != null) {
                    float totalTime = commVideoPlayer.getDuration() / 1000f;
                    long loadTime = AppBackTimeUtil.getInstance().getTimeWithoutBack(contentVideoStartTime, System.currentTimeMillis());
                    VideoTrackUtil.hmkVideoStart(infoInterface.getColumn_id(), infoInterface.getMin_column_id(),
                            infoInterface.getContent_id(), infoInterface.getFirstPlayFid(), totalTime, loadTime, isFidUrl, commVideoPlayer.isPlayerAliyun());
                }
            }
            videoLoadSuccessTrack();
        });

        commVideoPlayer.setOnStateChangedListener(new BookVideoStateChangedListener() {
            @Override
            public void onStateChanged(int playState) {
                // Per the log texts, states 1 and 3 start or resume the blank-end timer, 8 pauses
                // it and 6 ends and reports it. For example play 1, pause 8, play 3 gives start,
                // pause, resume; after 6 the next play starts a fresh timer.
                switch (playState) {
                    case 1:
                    case 3: {
                        BookLogger.d(TAG, "视频播放：开始计时" + playState);
                        if (isTrackEnd) {
                            BookLogger.d(TAG, "视频播放Timer：重新开始计时");
                            BookTrackUtil.trackTimerStart("show_videoview_blank_end");
                            isTrackEnd = false;
                        } else {
                            BookLogger.d(TAG, "视频播放Timer：继续计时");
                            BookTrackUtil.trackTimerResume("show_videoview_blank_end");
                        }
                        break;
                    }
                    case 8: {
                        BookLogger.d(TAG, "视频播放：手动主动暂停播放");
                        BookTrackUtil.trackTimerPause("show_videoview_blank_end");
                        break;
                    }
                    case 6: {
                        BookLogger.d(TAG, "视频播放：停止统计、上报时间" + playState);
                        endTrackTimerEnd();
                        break;
                    }
                    default: {
                        BookLogger.d(TAG, "视频播放状态-未处理：" + playState);
                    }
                }
            }
        });
        // Learn time is turned from milliseconds into seconds, e.g. 95400 ms gives 95, and the
        // duration is divided by 1000 in whole numbers. The traceid is empty when coin info has
        // not arrived. The rest of the completion UI is driven from showSceneInfo.
        commVideoPlayer.setOnCompletionListener(new BookVpCompletionListener() {
            @Override
            public void onCompletion(long internalTime, long systemTime, int httpCode, int healthCode) {
                long time = VideoPlayTimeManager.getInstance.getLearn_time();
                long learn_time = TimeUnit.MILLISECONDS.toSeconds(time);
                mPresenter.getSceneInfo("kwygsp", infoInterface.getColumn_id(),
                        infoInterface.getMin_column_unionid(), unionId,
                        goldNumBean != null ? goldNumBean.traceid : "", learn_time, commVideoPlayer.getDuration() / 1000);
            }
        });
        // Starts playback unless the activity is paused, then seeks to any saved position above
        // zero; the seek happens in either case.
        commVideoPlayer.setOnPreparedListener(info -> {
            BookLogger.e(TAG, "视频准备完成");
            if (!isPause) {
                if (commVideoPlayer != null) {
                    commVideoPlayer.start();
                }
            }
            if (getNativeVideoRecord() > 0) {
                if (commVideoPlayer != null) {
                    commVideoPlayer.seekTo(getNativeVideoRecord());
                }
            }
        });
        // Opens the speed list and hides the control bar; does nothing until both views exist.
        commVideoPlayer.setSpeedClickListener(new BookVpCommSpeedClickListener() {
            @Override
            public void onConSpeedClick() {
                if (speedListView == null || commVideoPlayer == null) {
                    return;
                }
                speedListView.setAllVisibilityShow(true);
                commVideoPlayer.controlHideView();
            }
        });
        commVideoPlayer.setVideoPlayerListener(new BookVpVideoPlayerListener() {
            @Override
            public void resetStatus(boolean isReTry) {
            }
        });
        commVideoPlayer.seShowTipsClickListener(new BookVideoDotOnShowTipsListener() {
            @Override
            public void onDotShowTips(VideoDotListBean.InterActData bean) {
            }
        });
        // Opens the definition list over the player, hides the control bar and tracks the click.
        commVideoPlayer.setDefinitionClickListener(new BookVpCommDefinitionClickListener() {
            @Override
            public void onConDefinitionClick() {
                if (definitionListView == null || commVideoPlayer == null) {
                    return;
                }
                definitionListView.setAllVisibilityShow(true);
                commVideoPlayer.controlHideView();
                VideoTrackUtil.videoDefinitionConClick();
            }
        });
        // The episode button does nothing until the helper and the episode list both exist.
        commVideoPlayer.setBookVpCommAnthologyClickListener(new BookVpCommAnthologyClickListener() {
            @Override
            public void onConAnthologyClick() {
                if (mVideoPlayingListHelper == null || commVideoPlayer == null || mVideoPlayListBan == null) {
                    return;
                }
                mVideoPlayingListHelper.setShowPlayView(true);
                commVideoPlayer.controlHideView();
            }
        });
        // With isFirst false, clickVideoAnthologyItem skips the remembered teacher and opens the
        // teacher dialog whenever the episode has more than one resource.
        commVideoPlayer.setBookVpCommSwitchTeacherClickListener(new BookVpCommSwitchTeacherClickListener() {
            @Override
            public void onConChooseClick() {
                if (currentVideoInfo != null) {
                    clickVideoAnthologyItem(currentVideoInfo, false);
                }
            }
        });

        // The eye protection choice is stored under "user_setting_eye_pro" in store 2 and read
        // back at the end of this method on the next start.
        commVideoPlayer.setEyeProtectionClickListener(new BookVpCommEyeProtectionClickListener() {
            @Override
            public void onConEyeProtectionClick(boolean isOpen) {
                BookShareDataManager.getInstance().put("user_setting_eye_pro", isOpen, 2);
            }
        });

        commVideoPlayer.setOnChangeAudioTrackListener(new PlayerChangeAudioTrackListener() {
            @Override
            public void changeTrackFailed() {
                // 切换音轨回调 失败 暂不处理
            }

            @Override
            public void changeTrackSucceed(BookAudioTrackFidBean bookAudioTrackFidBean) {
                // 切换音轨回调 成功 暂不处理
            }
        });
        commVideoPlayer.setEyeProtectionMode(BookShareDataManager.getInstance().getBoolean("user_setting_eye_pro", false, 2));
    }

    /**
     * Reports watched duration, position and speed once per timer run; when isTrackEnd is already
     * true it returns, so onDestroy after a state 6 does not report twice.
     */
    private void endTrackTimerEnd() {
        try {
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            if (ObjectUtils.isNotEmpty(infoInterface) && commVideoPlayer != null) {
                VideoTrackUtil.hmkShowVideoTimeEnd(infoInterface.getColumn_id(), infoInterface.getContent_id(),
                        commVideoPlayer.getDuration(), commVideoPlayer.getCurrent(), commVideoPlayer.getSpeed());
            }
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    /**
     * Runs after the reward animation. With more than one list entry, a locked next episode leads
     * to the purchase URL, the book link dialog or the episode list, in that order of
     * availability, and an unlocked one opens the list; otherwise the end screen appears. The
     * player reset and guide dialog then follow in every case.
     */
    @Override
    public void showSceneInfo(SceneInfoBean sceneInfoBean) {
        playIncentive(() -> {
            if (mVideoPlayingListHelper != null && mVideoPlayingListHelper.getVideolistNum() > 1) {
                if (mVideoPlayingListHelper != null && mVideoPlayListBan != null) {
                    //[播放完成]是否有下一集
                    if (mVideoAnthologyViewModel != null && mVideoPlayingListHelper.getNextVideoIsLock()) {
                        //[播放完成]下一集是否为锁定状态
                        if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.album_goods_url)) {
                            BookLogger.e(TAG, "直接进入购买页面：" + mVideoPlayListBan.album_goods_url);
                            // Activities other than the one named MainActivity are finished before
                            // the purchase page opens.
                            ActivityUtils.finishOtherActivities("MainActivity");
                            JumpManager.Companion.getInstance().jumpDefault(mVideoPlayListBan.album_goods_url);
                        } else if (ObjectUtils.isNotEmpty(mVideoAnthologyViewModel.getBookInfoBean())) {
                            dialog = new BookLinkDialog(this, mVideoAnthologyViewModel.getBookInfoBean(), false);
                            dialog.show(1);
                        } else {
                            mVideoPlayingListHelper.setShowPlayView(true);
                        }
                    } else {
                        //[播放完成]下一集不是定状态
                        if (mVideoPlayingListHelper != null) {
                            mVideoPlayingListHelper.setShowPlayView(true);
                        }
                    }
                }
            } else {
                //[播放完成]无下一集
                showPlayEndView();
            }
            //[播放完成]重置播放器状态
            videoOnCompletionReset();
            // [播放完成]显示微信群弹窗
            getWXDialog();
        }, sceneInfoBean);
    }

    /**
     * Only source type 4 videos post the finish event; the oper code says which exit path was
     * taken, "1" from the end screen and "2" from errors or the exit dialog.
     */
    private void postVideoOnCompletion(String oper) {
        if (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4) {
            if (razWebVideoPlayFinishBean == null) {
                razWebVideoPlayFinishBean = new RazWebVideoPlayFinishBean();
            }
            razWebVideoPlayFinishBean.setCode(oper);
            if (ObjectUtils.isNotEmpty(razWebVideoPlayFinishBean)) {
                EventBus.getDefault().post(razWebVideoPlayFinishBean);
            }
        }
    }

    /**
     * The coin text is shown in coin form only when the source type is not 4; the traceid is also
     * handed to the play-time manager.
     */
    @Override
    public void showBookB(GoldNumBean goldNumBean) {
        this.goldNumBean = goldNumBean;
        if (goldNumBean != null) {
            setCoinText(String.valueOf(goldNumBean.gold_num), ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() != 4);
            VideoPlayTimeManager.getInstance.setTraceid(goldNumBean.traceid);
        }
    }

    /**
     * Builds a new guide dialog at each completion when the config allows it. Showing is skipped
     * after a restart, but the exposure track is still sent when the list, its sources and unionId
     * are present.
     */
    private void getWXDialog() {
        if (configDataBean != null) {
            BookLogger.d(TAG, "configDataBean:" + configDataBean);
            if (configDataBean.IsShow && configDataBean.Switch) {
                wxGuideDialog = new WXGuideDialog(this, true, configDataBean);
                if (!isShowAgain) {
                    wxGuideDialog.show();
                }
                //[学习曝光]曝光埋点
                if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.source_list) && ObjectUtils.isNotEmpty(unionId)) {
                    BookLogger.e(TAG, "视频结束弹窗马上领取曝光 unionId = " + unionId);
                    VideoTrackUtil.showDiversionOverpopGet(unionId ,bookName);
                }
                wxGuideDialog.setOnSelectActionListener(new WXGuideDialog.OnGotoActionListener() {
                    @Override
                    public void onSelectSubmit() {
                        wxGuideDialog.dismiss();
                        // 跳转各类操作
                        DiversionUtils.doJumpWxOrH5(BookVideoPlayActivity.this, configDataBean);
                        VideoTrackUtil.wxOverPopGet(unionId, bookName);
                    }
                });
            }
        }
    }

    /**
     * Once set here, isShowAgain stays true for the rest of the activity's life.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isShowAgain = true;
    }

    /**
     * The guide dialog is dismissed whenever the activity stops, so it is not left open in the
     * background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BookLogger.d(TAG, "onStop" + (wxGuideDialog != null));
        if (wxGuideDialog != null) {
            BookLogger.d(TAG, "onStop");
            wxGuideDialog.dismiss();
        }
    }

    /**
     * An empty URL is ignored. A pending definition change switches quality on the running player
     * and clears the pending state; otherwise a source of mode 3 with the user id as trace id
     * starts a new play.
     */
    @Override
    public void getVideoUrlSuccess(String urlInfo) {
        BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: " + urlInfo);
        if (ObjectUtils.isNotEmpty(urlInfo)) {
            if (needChangeQuality && ObjectUtils.isNotEmpty(needChangeDefinitionBean) && commVideoPlayer != null) {
                // 切换清晰度地址改变 reset 播放器
                BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: ChangeQuality");
                commVideoPlayer.changeQuality(urlInfo, needChangeDefinitionBean.getDefinitionListName());
                needChangeQuality = false;
                needChangeDefinitionBean = null;
            } else {
                BookLogger.e(TAG, "AliUrl_getVideoUrlSuccess: onStartPlay");
                BookVpDataSource bookVpDataSource = new BookVpDataSource(this, urlInfo, 3);
                bookVpDataSource.setUserTraceId(BookUserManager.getInstance().getUserid());
                checkPlayVideo(bookVpDataSource);
            }
        }
    }

    //  config　数据接收
    @Override
    public void showConfig(SceneInfoBean sceneInfoBean) {
        if (sceneInfoBean != null && sceneInfoBean.Config != null) {
            configDataBean = DiversionUtils.getConfigDataBean(sceneInfoBean.Config, 4);
            BookLogger.d(TAG, "sceneInfoBean" + configDataBean.toString());
        }
    }

    /**
     * 积分动画
     */
    private void playIncentive(PlayPag playPag, SceneInfoBean sceneInfoBean) {
        if (sceneInfoBean == null || (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4)) {
            playPag.playFinish();
            return;
        }
        View pagView = LayoutInflater.from(this).inflate(R.layout.course_activity_book_video_play_pag, null);
        final ViewGroup parentView = findViewById(R.id.parentView);
        parentView.addView(pagView);
        final ViewGroup pagParentView = pagView.findViewById(R.id.pagParentView);
        final PAGView pagImageView = pagView.findViewById(R.id.pagView);
        String filePath = PagUtils.Companion.getPagPath("zy_teacher_nonejili_landscape.pag");
        // Without the PAG file there is nothing to play, so the overlay is removed and the flow
        // continues at once.
        if (ObjectUtils.isEmpty(filePath)) {
            playPag.playFinish();
            if (ObjectUtils.isNotEmpty(pagParentView)) {
                pagParentView.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(parentView) && ObjectUtils.isNotEmpty(pagView)) {
                parentView.removeView(pagView);
            }
            return;
        }
        //学习时长
        long time = VideoPlayTimeManager.getInstance.getLearn_time();
        long learn_time = TimeUnit.MILLISECONDS.toSeconds(time);
        // Splits the learn seconds for tracking: 125 s gives 2 and 5 and the text 2分5秒, while 45 s
        // gives the text 45秒.
        long minute = learn_time / 60;
        long second = learn_time % 60;
        String learnTime;
        if (minute == 0) {
            learnTime = String.format("%d秒", second);
        } else {
            learnTime = String.format("%d分%d秒", minute, second);
        }
        try {
            String name = "";
            // Uses the first label as the reward name; a missing or empty label array leaves it
            // empty.
            if (sceneInfoBean.label != null && sceneInfoBean.label.length >= 1) {
                name = sceneInfoBean.label[0];
            }
            AiTeacherTrackUtil.videoRewardPv("", infoInterface.getUnionId(), "",
                    infoInterface.getMin_column_unionid(), infoInterface.getTitle(), infoInterface.getColumn_id(), learnTime, (commVideoPlayer != null ? commVideoPlayer.getDuration() : 0) + "", name, learnTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sceneInfoBean.video_prompt_status == 1) {
            pagImageView.setVisibility(View.VISIBLE);
            PAGFile pagFile = PAGFile.Load(filePath);
            // Audio embedded in the PAG file is written to a file and played 50 ms later on the
            // main thread at full volume; a file without audio plays silently.
            final byte[] buffer = pagFile.audioBytes();
            if (buffer != null) {
                if (pagAudioManager == null) {
                    pagAudioManager = new BookAudioManager(this);
                }
                ThreadUtils.getMainHandler().postDelayed(() -> {
                    String path = PagUtils.Companion.save(buffer, "1");
                    File file = new File(path);
                    if (file.exists()) {
                        BookLogger.e("path exists= " + path);
                    }
                    pagAudioManager.playSound(path);
                    pagAudioManager.setMediaPlayerVolume(1f);
                }, 50);
            }
            pagImageView.setComposition(pagFile);
            pagImageView.addListener(new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView view) {

                }

                @Override
                public void onAnimationEnd(PAGView view) {
                    playPag.playFinish();
                    pagImageView.stop();
                    pagImageView.setVisibility(View.GONE);
                    if (ObjectUtils.isNotEmpty(pagParentView)) {
                        pagParentView.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(parentView) && ObjectUtils.isNotEmpty(pagView)) {
                        parentView.removeView(pagView);
                    }
                }

                @Override
                public void onAnimationCancel(PAGView view) {

                }

                @Override
                public void onAnimationRepeat(PAGView view) {

                }

                @Override
                public void onAnimationUpdate(PAGView view) {

                }
            });
            pagImageView.play();
        } else {
            // Nothing to award, with no cards and no coins or experience, so the flow continues
            // without animation.
            if (ObjectUtils.isEmpty(sceneInfoBean.card_list)
                    && sceneInfoBean.gold_num <= 0 && sceneInfoBean.exp_num <= 0) {
                playPag.playFinish();
                if (ObjectUtils.isNotEmpty(pagParentView)) {
                    pagParentView.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(parentView) && ObjectUtils.isNotEmpty(pagView)) {
                    parentView.removeView(pagView);
                }
                return;
            }
            PagTransitionEnums.ZYMotivationBoxType themeType;
            // learn_id picks the box theme: 1, 5 and any unknown value share the default box, and
            // 3, for example, selects the Fox box.
            switch (sceneInfoBean.learn_id) {
                case 1:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
                    break;
                case 2:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeMobi;
                    break;
                case 3:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeFox;
                    break;
                case 4:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeDisney;
                    break;
                case 5:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
                    break;
                case 6:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBoxTypeReadTree;
                    break;
                default:
                    themeType = PagTransitionEnums.ZYMotivationBoxType.LandscapeMotivationBox;
                    break;
            }
            ZYPraiseAwardFactory.Companion.getBoxManagerWithBoxType(themeType).showPagViewWithBoxType(pagParentView, () -> {
                BookLogger.e(TAG, "宝箱动效播放完成");
                ZYPraiseShowInterface zyPraiseShowInterface = null;
                PagTransitionEnums.ZYPraiseAwardType zyPraiseAwardType;
                Map<String, Object> config = new HashMap<String, Object>();

                // Cards win over coins: more than one card uses the double-card animation and
                // exactly one the single-card one, keeping only cards with a non-empty image.
                // Otherwise both coins and experience must be above zero; gold 5 with experience 0
                // ends the flow without a praise animation.
                if (ObjectUtils.isNotEmpty(sceneInfoBean.card_list)) {
                    if (sceneInfoBean.card_list.size() > 1) {
                        zyPraiseAwardType = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard;
                    } else {
                        zyPraiseAwardType = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard;
                    }
                    List<String> cardList = new ArrayList<>();
                    if (ObjectUtils.isNotEmpty(sceneInfoBean.card_list)) {
                        for (SceneInfoBean.Card card : sceneInfoBean.card_list) {
                            if (ObjectUtils.isNotEmpty(card)) {
                                String img = card.img;
                                if (ObjectUtils.isNotEmpty(img)) {
                                    cardList.add(img);
                                }
                            }
                        }
                    }
                    config.put("kPraiseCardList", cardList);
                    VideoTrackUtil.videoRewardBlankClick(1);
                } else if (sceneInfoBean.gold_num > 0 && sceneInfoBean.exp_num > 0) {
                    zyPraiseAwardType = PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp;
                    config.put("kPraiseCoinCount", String.valueOf(sceneInfoBean.gold_num));
                    config.put("kPraiseExpCount", String.valueOf(sceneInfoBean.exp_num));
                    config.put("kPraiseTotalCoinCount", String.valueOf(sceneInfoBean.total_gold));
                    config.put("kPraiseTotalExpCount", String.valueOf(sceneInfoBean.total_exp));
                    VideoTrackUtil.videoRewardBlankClick(0);
                } else {
                    playPag.playFinish();
                    if (ObjectUtils.isNotEmpty(pagParentView)) {
                        pagParentView.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(parentView) && ObjectUtils.isNotEmpty(pagView)) {
                        parentView.removeView(pagView);
                    }
                    return null;
                }
                zyPraiseShowInterface = ZYPraiseAwardFactory.Companion.getPraiseManagerWithPraiseType(zyPraiseAwardType);
                if (zyPraiseShowInterface != null) {
                    zyPraiseShowInterface.showPagImageViewWithSuperView(false, pagParentView, config, () -> {
                        BookLogger.e(TAG, "PAG动效播放完成");
                        playPag.playFinish();
                        if (ObjectUtils.isNotEmpty(pagParentView)) {
                            pagParentView.setVisibility(View.GONE);
                        }
                        if (ObjectUtils.isNotEmpty(parentView) && ObjectUtils.isNotEmpty(pagView)) {
                            parentView.removeView(pagView);
                        }
                        return null;
                    });
                }
                return null;
            });
        }
    }

    /**
     * A null bean is ignored; otherwise the dot list counts as ready and the markers are pushed if
     * the first frame has also arrived.
     */
    @Override
    public void NotifyUpdateDotList(VideoDotBaseBean bean) {
        if (bean == null) {
            return;
        }
        addCanInitDotListSatus(DOT_LIST_STATUS.DOT_LIST_READY);
        checkUpdateDotList();
    }

    /**
     * Pushes markers only when both bits are set and a bean exists; in every other case it asks
     * the player to start its action timing again. Example: the dot list arriving first gives 0x10
     * and falls through; the first frame then makes it 0x11 and pushes.
     */
    private void checkUpdateDotList() {
        BookLogger.e(TAG, "checkUpdateDotList== " + canInitDotList);
        if (isCanInitDotList() && commVideoPlayer != null && mVideoPlayDotViewModel != null) {
            if (mVideoPlayDotViewModel.getBean() != null) {
                BookLogger.e(TAG, "checkUpdateDotList==进入 " + canInitDotList);
                commVideoPlayer.updateDotList(mVideoPlayDotViewModel.getBean());
                return;
            }
        }
        if (commVideoPlayer != null) {
            commVideoPlayer.againStartActionTime();
        }
    }

    /**
     * Pauses playback, records the answer type and shows the matching UI, then passes the
     * position, the interaction as JSON, ids and the answer sign to the web view for that type.
     * map only holds keys 1 and 2, so type 3 shows just the tip.
     */
    private void showDotQuestion(int position, VideoDotListBean.InterActData bean) {
        BookVpCommVideoPlayer commVideoPlayer = this.commVideoPlayer;
        if (commVideoPlayer != null) {
            // 暂停视频时间计算
            commVideoPlayer.pause();
        }

        currentAnswerType = bean.answer_type;
        if (bean.answer_type == 1) {
            // 闭题
            showQuestion();
        } else if (bean.answer_type == 2) {
            // 半闭题
            showSemiQuestion();
        } else if (bean.answer_type == 3) {
            // 弹窗类互动
            showPopInteraction(bean);
        }

        WebViewInVideoManager webViewInVideoManager = map.get(bean.answer_type);
        if (webViewInVideoManager != null) {
            webViewInVideoManager.setPosition(position, GsonUtil.getInstance().objToJson(bean), infoInterface.getUnionId(), infoInterface.getTitle(), mVideoPlayDotViewModel.getBean().getAnswer_sign());
        }
    }

    /**
     * Hides the list and binds the choice handler. Picking the entry that is already selected only
     * hides the list and tracks the click; any other entry sets the speed and label and shows a
     * toast.
     */
    private void initSpeed() {
        if (speedListView != null) {
            speedListView.setAllVisibilityShow(false);
            speedListView.setOnSpeedClickListener(new BookVpSpeedView.OnSpeedViewClickListener() {
                @Override
                public void onSpeedChange(BookVpSpeedItemBean speedItemBean, boolean isSelected) {
                    if (speedItemBean == null || speedListView == null) {
                        return;
                    }
                    speedListView.setAllVisibilityShow(false);
                    CommonAioTrackUtil.scanResultVideoClickSpeed(String.valueOf(speedItemBean.getSpeedValue()), isFidUrl);
                    if (commVideoPlayer == null || isSelected) {
                        return;
                    }
                    commVideoPlayer.setSpeed(speedItemBean.getSpeedValue());
                    commVideoPlayer.controlSetSpeedText(speedItemBean.getSpeedName());
                    ToastUtils.show(speedItemBean.getSpeedListName());
                }

                @Override
                public void onScreenClick() {
                    if (speedListView != null) {
                        speedListView.setAllVisibilityShow(false);
                    }
                }
            });
            speedListView.setData(initSpeedInfo());
        }
    }

    /**
     * Turns the fid list into definition entries, keeping only items that pass checkData and
     * marking the first kept one selected. A null or empty list, or one where nothing passes,
     * gives an empty list.
     */
    private List<BookDefinitionBean> getFidRealPlayList(List<BookScanResultFidBean> scanList) {
        List<BookDefinitionBean> srcData = new ArrayList<>();
        if (scanList != null && scanList.size() > 0) {
            for (BookScanResultFidBean item : scanList) {
                if (item != null && item.checkData()) {
                    BookDefinitionFidBean bean = new BookDefinitionFidBean();
                    bean.fid = item.fid;
                    bean.resolution = item.resolution;
                    bean.resolution_title = item.resolution_title;
                    bean.resolution_tab_name = item.resolution_tab_name;
                    if (srcData.size() == 0) {
                        // 第一项默认选中
                        bean.setSelected(true);
                    }
                    srcData.add(bean);
                }
            }
        }
        return srcData;
    }

    /**
     * Name of the first entry, the one getFidRealPlayList marks selected; null for an empty list
     * or a null first entry.
     */
    private String getFidDefaultName(List<BookDefinitionBean> realList) {
        if (realList != null && !realList.isEmpty()) {
            BookDefinitionBean bean = realList.get(0);
            if (bean != null) {
                return bean.getDefinitionName();
            }
        }
        return null;
    }

    /**
     * The definition selector appears only with two or more valid fids. Player type 0 switches
     * quality at once with the fid; any other type requests a new URL and finishes the switch in
     * getVideoUrlSuccess.
     */
    private void initDefinition() {
        if (definitionListView == null || commVideoPlayer == null) {
            return;
        }
        definitionListView.setAllVisibilityShow(false);
        if (infoInterface == null) {
            commVideoPlayer.controlSetDefinitionShow(false);
            return;
        }
        List<BookDefinitionBean> realList = getFidRealPlayList(infoInterface.getFidList());
        if (realList.size() > 1) {
            definitionListView.setOnDefinitionClickListener(new BookVpDefinitionView.OnDefinitionViewClickListener() {
                @Override
                public void onDefinitionChange(BookDefinitionBean definitionItemBean, boolean isSelected) {
                    if (definitionItemBean == null || definitionListView == null) {
                        return;
                    }
                    definitionListView.setAllVisibilityShow(false);
                    if (isSelected || commVideoPlayer == null) {
                        return;
                    }
                    BookLogger.i(TAG, "清晰度切换--value== " + definitionItemBean.getDefinitionValue() + "  --name== " + definitionItemBean.getDefinitionName());
                    commVideoPlayer.controlSetDefinitionText(definitionItemBean.getDefinitionName());
                    if (infoInterface.getVideo_player_type() == 0) {
                        // vod
                        commVideoPlayer.changeQuality(definitionItemBean.getDefinitionValue(), definitionItemBean.getDefinitionListName());
                    } else {
                        // aliYun
                        needChangeQuality = true;
                        needChangeDefinitionBean = definitionItemBean;
                        mPresenter.getVideoUrl(definitionItemBean.getDefinitionValue());
                    }
                    VideoTrackUtil.videoDefinitionItemClick();
                    showFidTv(definitionItemBean.getDefinitionValue());
                }

                @Override
                public void onScreenClick() {
                    if (definitionListView != null) {
                        definitionListView.setAllVisibilityShow(false);
                    }
                }
            });
            commVideoPlayer.controlSetDefinitionText(getFidDefaultName(realList));
            commVideoPlayer.controlSetDefinitionShow(true);
            definitionListView.setData(realList);
        } else {
            commVideoPlayer.controlSetDefinitionShow(false);
        }
    }

    /**
     * Builds a new list on each call in a fixed order from 2.0 down to 0.75, with 1.0 flagged as
     * selected by default; resetSpeedName depends on this order staying the same.
     */
    private List<BookVpSpeedItemBean> initSpeedInfo() {
        List<BookVpSpeedItemBean> speedItemBeen = new ArrayList<>();
        speedItemBeen.add(new BookVideoSpeedBean("2.0X", "2.0X", 2.0f, false));
        speedItemBeen.add(new BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false));
        speedItemBeen.add(new BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false));
        speedItemBeen.add(new BookVideoSpeedBean("倍速", "1.0X", 1f, true));
        speedItemBeen.add(new BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false));
        return speedItemBeen;
    }

    /**
     * 返回弹窗
     */
    private boolean showConfirmExit() {
        videoOnPause();
        if (backDialog == null) {
            backDialog = new CommonVideoBackDialog(this);
            backDialog.setData(getResources().getString(R.string.common_video_out_msg_tip),
                    getResources().getString(R.string.common_out),
                    getResources().getString(R.string.common_continue_learning));
            backDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            backDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    finishActivity("2");
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    videoOnResume();
                }
            });
        }
        if (backDialog != null && !backDialog.isShowing()) {
            backDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, true);
        }
        return false;
    }

    /**
     * Key for the resume position, e.g. user 42 and unionId abc give "lecture_42_abc"; it reads
     * the current unionId, so saves and clears must happen before unionId changes.
     */
    private String makeResourceIdKey() {
        return "lecture_" + BookUserManager.getInstance().getUserid() + "_" + unionId;
    }

    private void clearVideoRecord() {
        BookShareDataManager.getInstance().remove(2, makeResourceIdKey());
    }

    private void saveNativeStudyRecord() {
        if (commVideoPlayer != null) {
            BookShareDataManager.getInstance().put(makeResourceIdKey(), commVideoPlayer.getPosition(), 2);
        }
    }

    /**
     * Saved position in store 2, or 0 when nothing is saved; only values above 0 lead to a seek.
     */
    private long getNativeVideoRecord() {
        return BookShareDataManager.getInstance().getLong(makeResourceIdKey(), 0L, 2);
    }

    /**
     * A data type of "1" clears the resume record; anything else saves the current position for
     * the next visit.
     */
    private void resetNativeVideoRecord() {
        if (VideoPlayTimeManager.getInstance.getDataType().equals("1")) {
            // 视频播放完毕，清楚播放记录
            clearVideoRecord();
        } else {
            // 保存播放记录
            saveNativeStudyRecord();
        }
    }

    /**
     * Stops the speed meter, then either clears the record and returns RESULT_OK when the data
     * type is "1", or saves the position and returns 0. Leaves TV projection, posts the type 4
     * finish event and calls finish unless already finishing.
     */
    public void finishActivity(String oper) {
        BookLogger.e(TAG, "finishActivity");
        NetSpeedUtil.getInstance().speedNetStop();
        if (VideoPlayTimeManager.getInstance.getDataType().equals("1")) {
            // 视频播放完毕，清楚播放记录
            clearVideoRecord();
            setResult(RESULT_OK);
            BookLogger.e(TAG, "onDestroy RESULT_OK");
        } else {
            // 保存播放记录
            saveNativeStudyRecord();
            setResult(0);
        }
        if (commVideoPlayer != null) {
            commVideoPlayer.exitTvProjection();
        }
        //发送观看数据
        postVideoOnCompletion(oper);
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Closes the current watch-time session; called before switching videos and in onDestroy.
     */
    private void sendUserVideoTimeUpload() {
        // 结束观看时长统计
        VideoPlayTimeManager.getInstance.resultTime();
    }

    /**
     * Ends the tracking timer before destroying the player, since endTrackTimerEnd reads duration
     * and position from it; the player is then nulled so late callbacks hit their null checks.
     * Uploads, watch time, observers, EventBus, web views, audio, the shared countdown and audio
     * focus are released after that.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (commVideoPlayer != null) {
            endTrackTimerEnd();
            commVideoPlayer.onDestroy();
            commVideoPlayer = null;

        }
        if (speedListView != null) {
            speedListView.release();
        }
        if (mVideoAnthologyCTDialog != null) {
            mVideoAnthologyCTDialog.destroyDialog();
        }
        if (definitionListView != null) {
            definitionListView.release();
        }
        ThirdInit.uploadAllFiles(false);
        sendUserVideoTimeUpload();
        if (mVideoPlayDotViewModel != null) {
            mVideoPlayDotViewModel.clearObservers();
        }
        EventBus.getDefault().unregister(this);
        for (ConcurrentHashMap.Entry<Integer, WebViewInVideoManager> item : map.entrySet()) {
            if (item != null) {
                item.getValue().destroyWebView();

            }
        }
        if (lottieRightAudioManager != null) {
            lottieRightAudioManager.close();
        }

        if (lottieWrongAudioManager != null) {
            lottieWrongAudioManager.close();
        }
        if (pagAudioManager != null) {
            pagAudioManager.close();
        }
        BookVpDialogStatistics.getInstance().clearData();
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        super.onDestroy();
    }

    /**
     * 显示fid信息
     */
    private void showFidTv(String fid) {
        if (!AppConfig.isOnline()) {
            TextView videoFidTv = findViewById(R.id.video_fid_show_tv);
            if (videoFidTv != null && infoInterface != null) {
                videoFidTv.setVisibility(View.VISIBLE);
                String text;
                if (TextUtils.isEmpty(fid)) {
                    List<BookScanResultFidBean> fidBeen = infoInterface.getFidList();
                    if (fidBeen != null && !fidBeen.isEmpty()) {
                        BookScanResultFidBean scanResultFidBean = fidBeen.get(0);
                        if (scanResultFidBean == null || TextUtils.isEmpty(scanResultFidBean.fid)) {
                            text = "Fid 信息缺失";
                        } else {
                            text = "Fid== " + scanResultFidBean.fid;
                        }
                    } else {
                        text = "Fid 信息缺失";
                    }
                } else {
                    text = "Fid== " + fid;
                }
                videoFidTv.setText(text);
            }
        }
    }

    /**
     * 初始化打点视频数据
     */
    private void checkInitVideoPlayDot() {
        if (infoInterface == null) {
            return;
        }
        if (mVideoPlayDotViewModel == null) {
            mVideoPlayDotViewModel = new VideoPlayDotViewModel(this);
            mVideoPlayDotViewModel.registerObserver(this);
        }
        mVideoPlayDotViewModel.getDotList(infoInterface.getUnionId());
    }

    /**
     * Sets bits without touching others, e.g. 0x01 OR 0x10 gives 0x11.
     */
    public void addCanInitDotListSatus(int status) {
        canInitDotList |= status;
    }

    /**
     * Clears only the given bits, e.g. 0x11 with 0x10 removed gives 0x01.
     */
    public void removeCanInitDotListStatus(int status) {
        canInitDotList &= ~status;
    }

    public int getCanInitDotList() {
        return canInitDotList;
    }

    /**
     * True only when both flags are set; either one alone returns false.
     */
    public boolean isCanInitDotList() {
        return ((canInitDotList & DOT_LIST_STATUS.DOT_LIST_READY) == DOT_LIST_STATUS.DOT_LIST_READY)
                && ((canInitDotList & DOT_LIST_STATUS.FIRST_FRAME_READY) == DOT_LIST_STATUS.FIRST_FRAME_READY);
    }

    /**
     * 初始化选集列表数据
     */
    private void checkInitVideoAnthologyList() {
        if (infoInterface == null) {
            return;
        }
        if (mVideoAnthologyViewModel == null) {
            mVideoAnthologyViewModel = new VideoAnthologyViewModel(this);
            mVideoAnthologyViewModel.registerObserver(this);
        }
        try {
            mVideoAnthologyViewModel.getAnthologyList(infoInterface.getMin_column_unionid(), Integer.parseInt(infoInterface.getSource_number_id()));
        } catch (Exception e) {
            BookLogger.e(TAG, "getAnthologyList: " + e.toString());
        }
    }

    /**
     * Ignored in single-video mode; otherwise the list is kept, the book info request starts and
     * the episode UI is drawn.
     */
    @Override
    public void NotifyUpdateVideoList(VideoPlayListBean bean) {
        if (singleOne) {
            return;
        }
        if (bean != null) {
            mVideoPlayListBan = bean;
            checkInitBookCourseInfo(mVideoPlayListBan);
            checkUpdateVideoAnthologyList(mVideoPlayListBan);
        }
    }

    /**
     * Walks down through the first child until a level has sources, then requests book info with
     * the first source's big_column_unionid. A view model created here is not registered as an
     * observer.
     */
    private void checkInitBookCourseInfo(VideoPlayListBean bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(bean.source_list)) {
            if (ObjectUtils.isNotEmpty(bean.source_list.get(0).big_column_unionid)) {
                //初始化 资源信息组
                if (mVideoAnthologyViewModel == null) {
                    mVideoAnthologyViewModel = new VideoAnthologyViewModel(this);
                }
                try {
                    mVideoAnthologyViewModel.getBookCourseInfo(bean.source_list.get(0).big_column_unionid);
                } catch (Exception e) {
                    BookLogger.e(TAG, "getAnthologyList: " + e.toString());
                }
            }
        } else if (ObjectUtils.isNotEmpty(bean.child)) {
            checkInitBookCourseInfo(bean.child.get(0));
        }
    }

    /**
     * The helper is created even when the list is null, but nothing is shown then. With a list it
     * is bound to the current unionId and the episode button is shown.
     */
    private void checkUpdateVideoAnthologyList(VideoPlayListBean bean) {
        BookLogger.e(TAG, "BEAN" + GsonUtil.getInstance().objToJson(bean));
        if (mVideoPlayingListHelper == null) {
            mVideoPlayingListHelper = new VideoPlayingListHelper();
        }
        if (bean == null) {
            return;
        }
        if (mVideoAnthologyView != null) {
            mVideoPlayingListHelper.show(mVideoAnthologyView, this, bean, infoInterface.getUnionId(), new PlayingListInterface() {
                @Override
                public void close() {
                    BookLogger.e(TAG, "close");
                }

                @Override
                public void changeVideo(StudyContentResourceListBean.SourceListX sourceListX) {
                    // A locked episode is never played from the list; CheckVideoIsLocked handles
                    // the purchase route instead.
                    if (CheckVideoIsLocked(sourceListX)) {
                        return;
                    }
                    clickVideoAnthologyItem(sourceListX, true);
                    VideoTrackUtil.hmkClickVideoListBlank();
                }

                @Override
                public void currentVideo(StudyContentResourceListBean.SourceListX sourceListX) {
                    setCurrentVideoInfo(sourceListX);
                    BookLogger.e(TAG, "下一条是否为锁定： " + mVideoPlayingListHelper.getNextVideoIsLock());
                }
            });
        }
        setAnthologyTvShow(true);
    }

    /**
     * An episode counts as locked when its first resource has is_lock "2". That opens the purchase
     * URL if one exists, else the book link dialog with playback paused; true is returned even
     * when neither is available, which still blocks the switch.
     */
    private boolean CheckVideoIsLocked(StudyContentResourceListBean.SourceListX sourceListX) {
        if (ObjectUtils.isNotEmpty(sourceListX) && ObjectUtils.isNotEmpty(sourceListX.resource_list)) {
            if ("2".equals(sourceListX.resource_list.get(0).is_lock)) {
                if (ObjectUtils.isNotEmpty(mVideoPlayListBan) && ObjectUtils.isNotEmpty(mVideoPlayListBan.album_goods_url)) {
                    BookLogger.e(TAG, "直接进入购买页面：" + mVideoPlayListBan.album_goods_url);
                    ActivityUtils.finishOtherActivities("MainActivity");
                    JumpManager.Companion.getInstance().jumpDefault(mVideoPlayListBan.album_goods_url);
                } else if (mVideoAnthologyViewModel != null && ObjectUtils.isNotEmpty(mVideoAnthologyViewModel.getBookInfoBean())) {
                    if (commVideoPlayer != null) {
                        commVideoPlayer.onPause();
                    }
                    dialog = new BookLinkDialog(this, mVideoAnthologyViewModel.getBookInfoBean(), false);
                    dialog.show();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Remembers the episode and updates the teacher shown: with several teachers the one matching
     * unionId is marked with the switch option, and a single teacher is shown without it. An empty
     * resource list is ignored.
     */
    private void setCurrentVideoInfo(StudyContentResourceListBean.SourceListX sourceListX) {
        if (sourceListX == null || sourceListX.resource_list.isEmpty()) {
            return;
        }
        currentVideoInfo = sourceListX;
        if (sourceListX.resource_list.size() > 1) {
            for (StudyContentJumpBean info : currentVideoInfo.resource_list) {
                if (unionId.equals(info.getUnionId())) {
                    setCurrentTeacher(info, true);
                }
            }
        } else {
            setCurrentTeacher(sourceListX.resource_list.get(0), false);
        }
    }

    /**
     * With several teachers, a list click (isFirst true) uses the remembered teacher when
     * checkDefaultTeacher finds one; otherwise the teacher dialog is built and playback paused. A
     * single resource switches at once. The episode list is hidden in every case that gets past
     * the first check.
     */
    private void clickVideoAnthologyItem(StudyContentResourceListBean.SourceListX sourceListX, boolean isFirst) {
        if (infoInterface == null || sourceListX == null || sourceListX.resource_list.isEmpty()) {
            return;
        }
        if (sourceListX.resource_list.size() > 1) {
            int defaultTeacherIndex = -1;
            if (isFirst)
                defaultTeacherIndex = checkDefaultTeacher(sourceListX);
            if (!isFirst || defaultTeacherIndex == -1) {
                mVideoAnthologyCTDialog = new VideoAnthologyCTDialog(sourceListX, infoInterface.getUnionId(), this, new TeacherVideoListInterface() {
                    @Override
                    public void chooseTeacherVideo(StudyContentResourceListBean.SourceListX newSourceListX, int teacherIndex) {
                        // An index in range with a playable fid is saved under the episode's
                        // resource_id in store 2, so checkDefaultTeacher picks the same teacher
                        // next time.
                        if (newSourceListX.resource_list.size() > teacherIndex && !TextUtils.isEmpty(newSourceListX.resource_list.get(teacherIndex).getFirstPlayFid())) {
                            BookShareDataManager.getInstance().put(String.valueOf(newSourceListX.resource_id), newSourceListX.resource_list.get(teacherIndex).teacher_unionid, 2);
                            clickTeacherItem(newSourceListX, teacherIndex);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.common_scan_video_null));
                        }
                    }

                    @Override
                    public void close() {
                        if (commVideoPlayer != null) {
                            commVideoPlayer.start();
                        }
                    }
                });
                if (commVideoPlayer != null) {
                    commVideoPlayer.onPause();
                }
            } else {
                clickTeacherItem(sourceListX, defaultTeacherIndex);
            }
        } else {
            setBeanDateConversion(sourceListX, 0);
            setCurrentTeacher(sourceListX.resource_list.get(0), false);
        }
        if (mVideoPlayingListHelper != null) {
            mVideoPlayingListHelper.setShowPlayView(false);
        }
    }

    /**
     * Index of the remembered teacher within the episode, or -1 when none is saved or the saved
     * one is no longer listed.
     */
    private int checkDefaultTeacher(StudyContentResourceListBean.SourceListX newSourceListX) {
        String teacherUnionId = getNativeDefaultTeacher(String.valueOf(newSourceListX.resource_id));
        if (!TextUtils.isEmpty(teacherUnionId)) {
            for (int i = 0; i < newSourceListX.resource_list.size(); i++) {
                if (teacherUnionId.equals(newSourceListX.resource_list.get(i).teacher_unionid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Switches playback first, then updates the current episode and marks the chosen teacher with
     * the switch option.
     */
    private void clickTeacherItem(StudyContentResourceListBean.SourceListX newSourceListX, int teacherIndex) {
        setBeanDateConversion(newSourceListX, teacherIndex);
        setCurrentVideoInfo(newSourceListX);
        setCurrentTeacher(newSourceListX.resource_list.get(teacherIndex), true);
    }

    private String getNativeDefaultTeacher(String resourceId) {
        return BookShareDataManager.getInstance().getString(resourceId, "", 2);
    }

    /**
     * Fills in the ids a jump bean needs from its episode before switching. source_number_id falls
     * back to content_id, and that read must come before content_id is overwritten with unionid. A
     * bad index throws, is logged and no switch happens.
     */
    private void setBeanDateConversion(StudyContentResourceListBean.SourceListX teacherInfo, int index) {
        try {
            StudyContentJumpBean bean = teacherInfo.resource_list.get(index);
            if (bean.getSource_number_id() == null) {
                bean.source_number_id = teacherInfo.resource_list.get(index).content_id;
            }
            bean.content_id = teacherInfo.resource_list.get(index).unionid;
            bean.min_column_id = String.valueOf(teacherInfo.min_column_id);
            bean.min_column_unionid = String.valueOf(teacherInfo.min_column_unionid);
            bean.column_id = String.valueOf(teacherInfo.big_column_id);
            resetVideoInfo(bean);
        } catch (Exception e) {
            BookLogger.e(TAG, "setBeanDateConversion Error: " + e.toString());
        }
    }

    private void setCurrentTeacher(StudyContentJumpBean bean, boolean hasMuti) {
        if (commVideoPlayer != null && bean != null) {
            commVideoPlayer.controlSetTeacherInfo(bean.teacher_image, bean.teacher_name, hasMuti);
        }
    }

    private void setCoinText(String coin, boolean isCoin) {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlSetCoinText(coin, isCoin);
        }
    }

    private void setVideoTitle(String title) {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlSetVideoTitle(title);
        }
    }

    private void setAnthologyTvShow(boolean hasMuti) {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlSetAnthologyTvShow(hasMuti);
        }
    }

    /**
     * Hands the saved position to the player ahead of loading; the actual seek happens in the
     * prepared callback.
     */
    private void checkUpdateLastPositionTime() {
        if (commVideoPlayer != null) {
            if (getNativeVideoRecord() > 0) {
                commVideoPlayer.setLastPositionTime(getNativeVideoRecord());
            }
        }
    }

    /**
     * Scans the interact list for closed and semi-closed questions and preloads one web view per
     * type present and not yet in map, using h5_url for type 1 and half_screen_h5_url for type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayDotInitWebviewEvent event) {
        if (mVideoPlayDotViewModel.getBean() == null) {
            return;
        }
        if (mVideoPlayDotViewModel.getBean().getInteractLists() == null) {
            return;
        }
        boolean isHasClosed = false;
        boolean isHasSemiClosed = false;
        for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
            if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == 1) {
                isHasClosed = true;
            } else if (mVideoPlayDotViewModel.getBean().getInteractLists().get(i).answer_type == 2) {
                isHasSemiClosed = true;
            }
        }
        if (isHasClosed && map.get(1) == null) {
            WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
            webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(1), this, mVideoPlayDotViewModel.getBean().getH5_url(), 1);
            map.put(1, webViewInVideoManager);
        }
        if (isHasSemiClosed && map.get(2) == null) {
            WebViewInVideoManager webViewInVideoManager = new WebViewInVideoManager();
            webViewInVideoManager.preLoadWebView(getVideoQuestionStatueView(2), this, mVideoPlayDotViewModel.getBean().getHalf_screen_h5_url(), 2);
            map.put(2, webViewInVideoManager);
        }
    }

    /**
     * Handles question web view events on the main thread; event.type picks the semi-closed (2) or
     * closed (1) branch, and webView_status picks the step as the inline comments name them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebViewInVideoStatus event) {
        // 半闭题逻辑
        if (event.type == 2) {
            if (event.webView_status == 201) {
                // h5 半闭题 获取数据接口
                if (mVideoPlayDotViewModel != null && mVideoPlayDotViewModel.getBean() != null && mVideoPlayDotViewModel.getBean().getInteractLists() != null && mVideoPlayDotViewModel.getBean().getInteractLists().size() > 0) {
                    // Only semi-closed interactions are sent to the semi-closed page, each as JSON
                    // in list order.
                    ArrayList<String> webData = new ArrayList<>();
                    for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
                        VideoDotListBean.InterActData actData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
                        if (actData.answer_type == 2) {
                            webData.add(GsonUtil.getInstance().objToJson(actData));
                        }
                    }
                    WebViewInVideoManager webViewInVideoManager = map.get(2);
                    if (webViewInVideoManager != null) {
                        webViewInVideoManager.setWebData(webData);
                    }
                }
            } else if (event.webView_status == 200) {
                // 无需处理
            } else if (event.webView_status == 204) {
                // 半闭题 模式 显示关闭按钮
                courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
                courseVideoPlaySemiClosed.setVisibility(View.VISIBLE);
            } else if (event.webView_status == 202) {
                // 半闭题 模式 答题反馈
                courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
                // An answer_status of "1" plays the right sound and closes the panel after 2000
                // ms; any other value plays the wrong sound and leaves the panel open.
                if ("1".equals(event.answer_status)) {
                    openRightSound();
                    autoClosedSemiQuestonView();
                } else {
                    openErrorSound();
                }
                // The answer is uploaded twice, in the original form and in the newer detail form
                // below; the traceid is attached only when coin info has arrived.
                if (goldNumBean != null) event.answer.traceid = goldNumBean.traceid;
                mVideoPlayDotViewModel.uploadAnswers(event.answer);
                try {
                    AnswerPostNewBean postNewBean = new AnswerPostNewBean();
                    postNewBean.chapter_union_id = infoInterface.getMin_column_unionid();
                    postNewBean.content_union_id = event.answer.unionid;
                    postNewBean.interact_time = event.answer.ans_duration;
                    // The sub type comes from the answer's own answer_type: 1 gives closed, 2
                    // semiclosed and anything else an empty string.
                    postNewBean.interact_sub_type = event.answer.answer_type == 1 ? "closed" : (event.answer.answer_type == 2 ? "semiclosed" : "");
                    postNewBean.interact_type = "answer";
                    postNewBean.content_type = "GTVD";
                    List<AnswerPostNewBean.Detail> list = new ArrayList<>();
                    for (int i = 0; i < event.answer.answer.size(); i++) {
                        AnswerPostNewBean.Detail detail = new AnswerPostNewBean.Detail();
                        detail.item_id = event.answer.answer.get(i).queId;
                        // Each item scores 100 when ansRes is 1 and 0 otherwise, e.g. results 1
                        // and 0 give scores 100 and 0. An empty answer list skips the newer
                        // upload.
                        detail.score = event.answer.answer.get(i).ansRes == 1 ? 100 : 0;
                        list.add(detail);

                    }
                    if (ObjectUtils.isNotEmpty(list)) {
                        postNewBean.detail = list;
                        mVideoPlayDotViewModel.uploadAnswersNew(postNewBean);
                    }
                } catch (Exception e) {
                    BookLogger.e("AnswerPostNewBean error");
                }
            } else if (event.webView_status == 203) {
                // 半闭题 模式 重新开始自动关闭倒计时
                closeAutoClose();
                showAutoClose();
            } else if (event.webView_status == 205) {
                // 半闭题 模式 开始关闭
                closedSemiQuestonView();
            }
        }
        //闭题逻辑
        if (event.type == 1) {
            if (event.webView_status == 201) {
                // h5 闭题 获取数据接口
                if (mVideoPlayDotViewModel != null && mVideoPlayDotViewModel.getBean() != null && mVideoPlayDotViewModel.getBean().getInteractLists() != null && mVideoPlayDotViewModel.getBean().getInteractLists().size() > 0) {
                    // Only closed interactions are sent to the closed-question page, each as JSON.
                    ArrayList<String> webData = new ArrayList<>();
                    for (int i = 0; i < mVideoPlayDotViewModel.getBean().getInteractLists().size(); i++) {
                        VideoDotListBean.InterActData actData = mVideoPlayDotViewModel.getBean().getInteractLists().get(i);
                        if (actData.answer_type == 1) {
                            webData.add(GsonUtil.getInstance().objToJson(actData));
                        }
                    }
                    WebViewInVideoManager webViewInVideoManager = map.get(1);
                    if (webViewInVideoManager != null) {
                        webViewInVideoManager.setWebData(webData);
                    }
                }
            } else if (event.webView_status == 200) {
                // 无需处理
            } else if (event.webView_status == 204) {
                // 闭题 模式 显示关闭按钮
                courseVideoPlayClose.setVisibility(View.VISIBLE);
            } else if (event.webView_status == 202) {
                // 闭题 模式 答题正确或者是错误 提示
                if ("1".equals(event.answer_status)) {
                    showAnswerRightLottie(event.right_answer);
                } else {
                    showAnswerErrorLottie(event.right_answer);
                }
                // Uploads follow the same two formats as the semi-closed branch, with the sub type
                // taken from the answer itself.
                if (goldNumBean != null) event.answer.traceid = goldNumBean.traceid;
                mVideoPlayDotViewModel.uploadAnswers(event.answer);
                try {
                    AnswerPostNewBean postNewBean = new AnswerPostNewBean();
                    postNewBean.chapter_union_id = infoInterface.getMin_column_unionid();
                    postNewBean.content_union_id = event.answer.unionid;
                    postNewBean.interact_time = event.answer.ans_duration;
                    postNewBean.interact_sub_type = event.answer.answer_type == 1 ? "closed" : (event.answer.answer_type == 2 ? "semiclosed" : "");
                    postNewBean.interact_type = "answer";
                    postNewBean.content_type = "GTVD";
                    List<AnswerPostNewBean.Detail> list = new ArrayList<>();
                    for (int i = 0; i < event.answer.answer.size(); i++) {
                        AnswerPostNewBean.Detail detail = new AnswerPostNewBean.Detail();
                        detail.item_id = event.answer.answer.get(i).queId;
                        detail.score = event.answer.answer.get(i).ansRes == 1 ? 100 : 0;
                        list.add(detail);

                    }
                    if (ObjectUtils.isNotEmpty(list)) {
                        postNewBean.detail = list;
                        mVideoPlayDotViewModel.uploadAnswersNew(postNewBean);
                    }
                } catch (Exception e) {
                    BookLogger.e("AnswerPostNewBean error");
                }
            } else if (event.webView_status == 203) {
                // 闭题 模式 重新开始自动关闭倒计时
                closeAutoClose();
                showAutoClose();
            }
        }
    }

    /**
     * Type 1 returns the closed panel's container and any other value the semi-closed one, looking
     * up the panel again if its field is null.
     */
    public MultipleStatusView getVideoQuestionStatueView(int type) {
        if (type == 1) {
            if (videoPlayQuestions == null) {
                videoPlayQuestions = findViewById(R.id.video_play_questions);
            }
            return videoPlayQuestions.findViewById(R.id.course_vedio_play_multiple_status);
        } else {
            if (videoPlaySemiClosedQuestions == null) {
                videoPlaySemiClosedQuestions = findViewById(R.id.video_play_semi_closed_questions);
            }
            return videoPlaySemiClosedQuestions.findViewById(R.id.course_video_play_semi_closed_multiple_status);
        }
    }

    // 显示题目弹框
    public void showQuestion() {
        videoPlayQuestions.setVisibility(View.VISIBLE);
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions, true);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlayQuestions,
                SpringAnimation.TRANSLATION_Y, ScreenUtil.getScreenWidth(this) * 2, 0, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        closeXView();
        showXView();
        showAutoClose();
    }

    // 隐藏题目弹框
    public void hideQuestion() {
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlayQuestions, false);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlayQuestions,
                SpringAnimation.TRANSLATION_Y, 0, ScreenUtil.getScreenWidth(this) * 2, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
        courseVideoPlayAutoClose.setVisibility(View.GONE);
        closeXView();
        closeAutoClose();
    }

    // 显示半闭题弹框
    public void showSemiQuestion() {
        videoPlaySemiClosedQuestions.setVisibility(View.VISIBLE);
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions, true);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlaySemiClosedQuestions,
                SpringAnimation.TRANSLATION_X, ScreenUtil.getScreenHeight(this) * 2, 0, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        showAutoClose();
    }

    // 显示弹窗类互动
    public void showPopInteraction(VideoDotListBean.InterActData bean) {
        if (commVideoPlayer != null) {
            commVideoPlayer.controlHideView();
        }
        BookLogger.e("弹窗类互动", bean.toString());
        mTipInteractionTv.setText(bean.getTip_cfg().getTip_txt());
        mTipInterActionBtn.setText(bean.getTip_cfg().getButton_txt());
        videoPlayTip.setVisibility(View.VISIBLE);
        tipIStartTime = System.currentTimeMillis();
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        tipTimer = new Timer();
        tipTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                tipTimer = null;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayTip.setVisibility(View.GONE);
                        if (commVideoPlayer != null) {
                            commVideoPlayer.start();
                        }
                        StudyTrackUtil.clickTipInteractTrack(infoInterface.getContent_id(), infoInterface.getTitle(), false, bean.getTip_cfg().getTime() * 1000L);
                    }
                });

            }
        }, bean.getTip_cfg().getTime() * 1000L);
        StudyTrackUtil.showTipInteractTrack(infoInterface.getContent_id(), infoInterface.getTitle(), String.valueOf(bean.answer_type));
    }

    // 隐藏半闭题弹框
    public void hideSemiQuestion() {
        BookVpDialogStatistics.getInstance().addOrRemoveView(videoPlaySemiClosedQuestions, false);
        courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        courseVideoPlaySemiClosed.setVisibility(View.GONE);
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(videoPlaySemiClosedQuestions,
                SpringAnimation.TRANSLATION_X, 0, ScreenUtil.getScreenHeight(this) * 2, () -> {
        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();
        closeAutoClose();
    }

    // 显示X按钮
    private void showXView() {
        showXView = new CountDownTimer(5000, 1000) {

            @Override
            public void onFinish() {
                courseVideoPlayClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    private void closeXView() {
        if (showXView != null) {
            showXView.cancel();
            showXView = null;
        }
        courseVideoPlayClose.setVisibility(View.INVISIBLE);
    }

    // 显示x后倒计时
    private void showAutoClose() {
        closeCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 11000) {
                    if (currentAnswerType == 1) {
                        courseVideoPlayAutoClose.setVisibility(View.VISIBLE);
                        courseVideoPlayAutoCloseMinutes.setVisibility(View.VISIBLE);
                        courseVideoPlayClose.setVisibility(View.INVISIBLE);
                        courseVideoPlayAutoCloseMinutes.setText(String.format("%d%s ", millisUntilFinished / 1000,
                                's'));
                    } else if (currentAnswerType == 2) {
                        courseVideoPlaySemiClosed.setVisibility(View.GONE);
                        showSemiCountDownHint(millisUntilFinished, 's');
                    }
                }
            }

            @Override
            public void onFinish() {
                if (currentAnswerType == 1) {
                    hideQuestion();
                    WebViewInVideoManager webViewInVideoManager = map.get(1);
                    if (webViewInVideoManager != null) {
                        webViewInVideoManager.autoClose();
                    }
                    courseVideoPlayAutoClose.setVisibility(View.GONE);
                    courseVideoPlayAutoCloseMinutes.setVisibility(View.GONE);
                    courseVideoPlayClose.setVisibility(View.GONE);
                } else if (currentAnswerType == 2) {
                    hideSemiQuestion();
                    WebViewInVideoManager webViewInVideoManager = map.get(2);
                    if (webViewInVideoManager != null) {
                        webViewInVideoManager.autoClose();
                    }
                }

            }
        };
        closeCountDownTimer.start();
    }

    /**
     * Shows whole seconds left in the accent colour followed by the auto-close text in white, e.g.
     * 7800 ms gives "7s " first.
     */
    private void showSemiCountDownHint(long millisUntilFinished, char timeUnit) {
        if (courseVideoPlaySemiClosedCountDown == null) {
            return;
        }
        courseVideoPlaySemiClosedCountDown.setVisibility(View.VISIBLE);
        SpanUtils.with(courseVideoPlaySemiClosedCountDown)
                .append(String.format("%d%s ", millisUntilFinished / 1000, timeUnit))
                .setForegroundColor(getResources().getColor(R.color.common_color_4474f0))
                .append("后自动关闭习题")
                .setForegroundColor(getResources().getColor(R.color.common_color_white))
                .create();
    }

    /**
     * For a closed question the countdown texts are hidden and the close button shown; for a
     * semi-closed one only the countdown text is hidden. The countdown is then cancelled.
     */
    private void closeAutoClose() {
        if (currentAnswerType == 1) {
            courseVideoPlayAutoClose.setVisibility(View.INVISIBLE);
            courseVideoPlayAutoCloseMinutes.setVisibility(View.INVISIBLE);
            courseVideoPlayClose.setVisibility(View.VISIBLE);
        } else if (currentAnswerType == 2) {
            courseVideoPlaySemiClosedCountDown.setVisibility(View.GONE);
        }
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
    }

    /**
     * Plays the right-answer sound 250 ms later at full volume.
     */
    private void openRightSound() {
        if (lottieRightAudioManager == null) {
            lottieRightAudioManager = new BookAudioManager(this);
        }
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieRightAudioManager.playSound(R.raw.answer_right);
                lottieRightAudioManager.setMediaPlayerVolume(1f);
            }
        }, 250);
    }

    // 更新Lottie动画
    private void showAnswerRightLottie(String answer) {
        if (courseVideoPlayRightLottie != null) {
            closeXView();
            courseVideoPlayRightLottie.setVisibility(View.VISIBLE);
            courseVideoPlayRightLottie.setImageAssetsFolder("answer_corr/images/");
            courseVideoPlayRightLottie.setAnimation("answer_corr/data.json");
            courseVideoPlayRightLottie.playAnimation();
            openRightSound();
            courseVideoPlayRightLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideQuestion();
                    if (commVideoPlayer != null) {
                        commVideoPlayer.start();
                    }
                    courseVideoPlayLottieText.setText("");
                    courseVideoPlayRightLottie.clearAnimation();
                    courseVideoPlayRightLottie.setVisibility(View.INVISIBLE);
                    courseVideoPlayRightLottie.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            courseVideoPlayLottieText.setText(answer);
        }
    }

    /**
     * Plays the wrong-answer sound 250 ms later at full volume.
     */
    private void openErrorSound() {
        if (lottieWrongAudioManager == null) {
            lottieWrongAudioManager = new BookAudioManager(this);
        }
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieWrongAudioManager.playSound(R.raw.answer_wrong);
                lottieWrongAudioManager.setMediaPlayerVolume(1f);
            }
        }, 250);
    }

    /**
     * Plays the wrong-answer animation and sound with the right answer text; when it ends only the
     * animation and text are cleared, so the panel stays open and playback stays paused.
     */
    private void showAnswerErrorLottie(String answer) {
        if (courseVideoPlayErrorLottie != null) {
            courseVideoPlayErrorLottie.setVisibility(View.VISIBLE);
            courseVideoPlayErrorLottie.setImageAssetsFolder("answer_err/images/");
            courseVideoPlayErrorLottie.setAnimation("answer_err/answer_error.json");
            courseVideoPlayErrorLottie.playAnimation();
            openErrorSound();
            courseVideoPlayErrorLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    courseVideoPlayErrorLottie.clearAnimation();
                    courseVideoPlayErrorLottie.setVisibility(View.INVISIBLE);
                    courseVideoPlayLottieText.setText("");
                    courseVideoPlayErrorLottie.removeAllAnimatorListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            courseVideoPlayLottieText.setText(answer);
        }
    }

    /**
     * Source type 4 finishes at once with oper "1". Otherwise the end screen appears with the like
     * animation and a five-second countdown whose labels use whole seconds, e.g. 4980 ms shows 4;
     * at the end it finishes with oper "1".
     */
    private void showPlayEndView() {
        if (ObjectUtils.isNotEmpty(infoInterface) && infoInterface.getVideo_source_type() == 4) {
            finishActivity("1");
            return;
        }
        if (mVideoPlayEndView != null) {
            mVideoPlayEndView.setVisibility(View.VISIBLE);
            startLikePagAnimation(dianzanPag);
            closeCountDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    if (tvEndTimerTip != null && btViedoBack != null) {
                        tvEndTimerTip.setText(seconds + "s后自动返回学习内容列表");
                        btViedoBack.setText("立即返回(" + seconds + "s)");
                    }
                }

                @Override
                public void onFinish() {
                    finishActivity("1");
                }
            }.start();
        }
    }

    /**
     * Repeat count 0, which libpag treats as looping, keeps the like animation playing while the
     * end screen is up.
     */
    private void startLikePagAnimation(PAGView pagView) {
        if (dianzanPagFile == null) {
            dianzanPagFile = PAGFile.Load(getAssets(), "file_pag/dianzan.pag");
        }
        if (pagView != null && dianzanPagFile != null) {
            pagView.setComposition(dianzanPagFile);
            pagView.setRepeatCount(0);
            pagView.play();
        }
    }

    /**
     * Every finish path, finishActivity included, passes here, so the account listener is removed
     * before onDestroy.
     */
    @Override
    public void finish() {
        BookUserManager.getInstance().unRegisterUserStatusListener(this);
        super.finish();
    }
}
