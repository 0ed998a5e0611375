/*
 * Hosts playback of a recorded live class and connects the video player to the pluggable business
 * objects that run alongside it. onVideoCreate reads the playback entities from the intent, and
 * startNewVideo then runs initData and initBll in that order: these build the video helper
 * (liveBackVideoBll) and the business container (liveBackBll), then start playback. For non-local
 * videos a plugin-config request follows. Its success callback adds config-driven businesses,
 * starts online-time reporting and fetches question metadata. attachMediaController rebuilds the
 * controls each time the video opens or metadata arrives. Lifecycle, progress, orientation and
 * network events are forwarded to the business objects, which share mVideoEntity, videoPlayStatus
 * and currentTeacherMode.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.videoplayer.business.VideoBll;
import com.evrirex.parentsmeeting.module.videoplayer.config.AvformatOpenInputError;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.UserOnlineBll;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.MediaControllerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.core.LiveBusinessBackBll;
import com.evrirex.parentsmeeting.modules.livebusiness.core.LiveBusinessBackHttpParser;
import com.evrirex.parentsmeeting.modules.livebusiness.core.LiveBusinessHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrClickEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveBusinessHalfBofyTransAnim;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.PlayBackTooBarLayout;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.share.ShareUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.VideoLoadingImgView;
import com.evrirex.parentsmeeting.modules.livevideo.business.ActivityChangeLand;
import com.evrirex.parentsmeeting.modules.livevideo.business.BackBusinessCreat;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.PauseNotStopVideoIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LiveModuleConfigInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveBackVideoFragmentBase;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.MediaControllerAction;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveBusinessResponseParser;
import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveBackVideoBll;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveBackPlayerFragment;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：直播回放业务层(处理用户业务信息、答题等相关业务)
 */

public class LiveBusinessBackFragment extends LiveBackVideoFragmentBase
        implements ActivityChangeLand, MediaControllerAction {
    /**
     * Tag used in crash reports and log lines from this fragment.
     */
    String TAG = "LiveBusinessBackFragment";
    /**
     * Shared by every instance in the process and incremented in each onVideoCreate, so the first
     * creation makes it 0; setSpeed reports it with the speed statistic.
     */
    static int times = -1;
    /**
     * Set at creation; setSpeed reports the milliseconds elapsed since then.
     */
    long createTime;

    /**
     * 视频业务的类
     */
    protected LiveBusinessBackBll liveBackBll;

    /**
     * Created lazily in getEventsData around the business container's HTTP manager, so it exists
     * only after the plugin config has arrived.
     */
    private LiveBusinessHttpManager mHttpManager;
    /**
     * Built on the first metadata response and reused for later ones.
     */
    private LiveBusinessBackHttpParser mParser;

    /**
     * Null until grayControlCallBack succeeds. initUserOnLineCfg, grayBusinessAdd and
     * getEventsData all read its plugin list; a failed config request leaves it null, and then
     * only category 50 is requested.
     */
    LiveModuleConfigInfo mConfigInfo;

    /**
     * 视频数据的视图
     */
    private VideoLoadingImgView ivLoading;
    /**
     * Hidden when the skin type is 1, where the larger loading image replaces the text.
     */
    private TextView tvLoadingContent;
    /**
     * Toggled together with ivLoading by setLoaidngUlVisibility; it is null until initView has
     * run, which is why that method checks it first.
     */
    private RelativeLayout rlFirstBackgroundView;

    /**
     * 题目的视图
     */
    private RelativeLayout rlQuestionContentBottom;
    /**
     * Handed to LiveViewActionIml and to each business's initViewF as the container for question
     * views; attachMediaController makes it visible.
     */
    private RelativeLayout rlQuestionContent;
    /**
     * 直播头部界面+底部操作栏
     * 需要显示的
     */
    private RelativeLayout rlToolBarContainer;
    /**
     * Recreated on every attachMediaController call; initSwFlow and showShareBtn look up their
     * buttons in the current instance.
     */
    public PlayBackTooBarLayout tooBarLayout;
    /**
     * 装MediaController
     */
    private RelativeLayout rl_course_video_live_controller_content;

    /**
     * 视频播放的类
     */
    protected LiveBackVideoBll liveBackVideoBll;
    /**
     * Read from the "skinType" extra with default 0: value 1 swaps the loading image in initView
     * and value 2 gives the mobile-network dialog its dark style.
     */
    private int mSkinType;
    /**
     * 接口请求错误
     */
    public RelativeLayout loadFailResultRootLayout;

    /**
     * The mobile-network confirmation dialog is shown at most once per fragment instance;
     * onNowMobileEvent clears this before showing it.
     */
    private boolean mIsShowMobileAlert = true;
    /**
     * Set to false when a pre-draw check held back playback. A later network event of type 1 sets
     * it back to true and starts the video then.
     */
    private boolean mIsShowNoWifiAlert = true;
    /**
     * The entity currently loaded, either the main or the tutor entity; startNewVideo chooses it
     * and most reporting keys are built from it.
     */
    VideoLivePlayBackEntity mVideoEntity;
    /**
     * Main playback entity from the "videoliveplayback" extra; it is always the first entity
     * played.
     */
    VideoLivePlayBackEntity mVideoMainEntity;
    /**
     * Optional second entity from the "videoTutorEntity" extra. resultComplete switches to it once
     * the main video finishes while the status is 1.
     */
    VideoLivePlayBackEntity mVideoTutorEntity;
    /**
     * From the "islocal" extra. When true, the time offset is zero, no plugin config is requested,
     * playback starts without waiting for a draw, and AppEvent network events are ignored.
     */
    boolean islocal;
    /**
     * Replaced by the "teacherVideoStatus" extra (default 1) at creation. Later changes come from
     * onVideoStatusChange when arg1 is 1001 and from resultComplete, which moves it from 1 to 2.
     * Every playNewVideo(int) call passes it.
     */
    int videoPlayStatus = 3;
    private String mSectionName;
    /**
     * The entity's video path. It is included in open-failure reports, used to read the file size
     * for local videos, and checked for blankness before playing after the mobile dialog.
     */
    private String mWebPath;
    /**
     * Passed as the layout mode to videoView.setVideoLayout in the global-layout listener.
     */
    protected int mVideoMode = 1;
    /**
     * Device clock minus the entity's server time, in seconds. For example, a device time of
     * 1000100 s and a nowTime of 1000000 give 100. It is 0 for local videos and is passed to
     * UserOnlineBll.
     */
    private long mSysTimeOffSet;
    /**
     * Read from the properties of the first plugin with module id 11. While empty, sendUserOnline
     * never sends anything.
     */
    private String mUserDurationUrl;
    /**
     * Created by whichever of sendUserEnter or sendUserOnline runs first; initUserOnLineCfg also
     * uses it as a guard so the enter report is sent only once.
     */
    private UserOnlineBll mUserOnlineBll;
    /**
     * Created on the first half-body mode change and released in onDestroy.
     */
    private LiveBusinessHalfBofyTransAnim mTransAnim;

    /**
     * 新服务
     */
    public LivebackMediaCtr mPlayBackMediaController;
    /**
     * Built from the plugin config in grayControlCallBack and passed to each new LivebackMediaCtr;
     * a controller attached before the config arrives receives null.
     */
    public MediaControllerEntity mediaControllerEntity;
    /**
     * From the "pattern" extra with default 1; isHalfBody tests it.
     */
    int pattern;
    /**
     * Once true, the pre-draw play checks in initBll and changeVideoModel skip the network-alert
     * setting. changeVideoModel sets it for statuses 5 and 6, and resultComplete sets it when
     * switching to the tutor video.
     */
    boolean isNetWorkEnable = false;
    /**
     * Looked up through ProxUtil on the first switch-flow click and cached afterwards.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    private ImageView ivSwflow;
    /**
     * Finish overlay, found and shown by showReplayView.
     */
    private View playCmplView;
    /**
     * Created in initBusiness with the inherited onPauseNotStopVideo flag, which onPause checks
     * before pausing the video.
     */
    PauseNotStopVideoIml pauseNotStopVideoIml;
    /**
     * Mode string computed on each status change from arg2: "in-class" for 1 or 3, otherwise
     * "in-training".
     */
    private String modeType;
    /**
     * Compact teacher mode derived in updateTeacherMode: 1 for statuses 1 and 3, 2 for 2 and 4, 3
     * for 5, 4 for 6, and 0 otherwise. Half-body rooms scan questions and post the attach event
     * only when it is 1. The value is also sent with the online reports.
     */
    private int currentTeacherMode = 1;
    /**
     * Mode string of the previous status change; onVideoStatusChange compares against it to decide
     * whether a half-body scene transition is needed.
     */
    private String currentModeType = "in-class";
    /**
     * 业务层
     */
    String where;
    /**
     * Created in initView and shared with PageManager, every business's initViewF and the share
     * dialog.
     */
    private LiveViewAction liveViewAction;

    /**
     * Posted on LiveEventBus after the controller is attached, unless a half-body room is in a
     * teacher mode other than 1.
     */
    public static class AttachMediaControllerEvent {
    }

    /**
     * 课中课后老师切换
     */
    public static class TeacherModeEvent {
        /**
         * Holds the value of currentTeacherMode after updateTeacherMode has changed it.
         */
        public int mode;

        public TeacherModeEvent(int mode) {
            this.mode = mode;
        }
    }

    /**
     * Only selects the root layout; views are bound later in onCreateView and loadView.
     */
    public LiveBusinessBackFragment() {
        mLayoutVideo = R.layout.live_business_back_root_layout;
    }

    /**
     * Forces fullscreen with a black status bar before the base setup, then reads the intent.
     * getExtras() returns null when the intent has no extras, so the playback extras must be
     * present or the entity reads throw. startNewVideo must run before addOnGlobalLayoutListener,
     * because the layout listener reaches liveBackBll through onGlobalLayoutListener.
     */
    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        setFullScreenState();
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        window.setStatusBarColor(Color.BLACK);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        super.onVideoCreate(savedInstanceState);
        // Counts creations in the process; the -1 start makes the first creation 0 in the speed
        // statistics.
        times++;
        createTime = System.currentTimeMillis();
        // Paired with unRegisterAppEvent at the start of onDestroy.
        LiveAppBll.getInstance().registerAppEvent(LiveBusinessBackFragment.this);
        setAutoOrientation(false);
        Intent intent = activity.getIntent();
        mVideoMainEntity = intent.getExtras().getParcelable("videoliveplayback");
        mVideoTutorEntity = intent.getExtras().getParcelable("videoTutorEntity");
        // Point marking is turned off on the tutor entity before it is ever played.
        if (mVideoTutorEntity != null) {
            mVideoTutorEntity.setIsAllowMarkpoint(0);
        }
        videoPlayStatus = intent.getIntExtra("teacherVideoStatus", 1);
        pattern = intent.getIntExtra("pattern", 1);
        islocal = intent.getBooleanExtra("islocal", false);
        startNewVideo();
        addOnGlobalLayoutListener();
        LivePublicBuryLog.getDefault(activity).show_08_10_001(xesSourceId);
    }

    /**
     * Public so it can be reapplied; it sets and masks only the fullscreen flag.
     */
    public void setFullScreenState() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 进行视频的播放
     */
    private void startNewVideo() {
        // Saves the position of the entity being replaced before mVideoEntity is overwritten.
        // Without this, the progress of the previous video would be lost. A later call loads the
        // tutor entity when one exists; otherwise the main playback entity is used.
        if (mVideoEntity != null) {
            savePosition(mCurrentPosition);
        }
        mVideoEntity = (mVideoEntity != null && mVideoTutorEntity != null) ? mVideoTutorEntity : mVideoMainEntity;
        // With no entity, the intent extras are sent to the crash reporter as text and a toast
        // asks the user to re-enter. initData and initBll are skipped, so liveBackVideoBll and
        // liveBackBll stay unset.
        if (mVideoEntity == null) {
            LiveCrashReport.postCatchedException(new Exception(activity.getIntent().getExtras() + ""));
        }
        if (mVideoEntity != null) {
            // The offset must be taken before initData, because the online reporters created later
            // read mSysTimeOffSet when they are constructed.
            caculateSystimeOffSet(mVideoEntity);
            initData();
            initBll();
        } else {
            XESToastUtils.showToast("视频信息获取失败，请尝试退出重进");
        }
    }

    /**
     * Called on every status change. It saves the position, then plays with the current
     * videoPlayStatus, at once for local videos or on the next draw otherwise. Statuses 5 and 6
     * set isNetWorkEnable and clear resultFailed so the switch is not blocked.
     */
    private void changeVideoModel() {
        if (mVideoEntity != null) {
            savePosition(mCurrentPosition);
        }
        if (videoPlayStatus == 5) {
            isNetWorkEnable = true;
            resultFailed = false;
        } else if (videoPlayStatus == 6) {
            isNetWorkEnable = true;
            resultFailed = false;
        }
        if (islocal) {
            liveBackVideoBll.playNewVideo(videoPlayStatus);
        } else {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself so it fires only once, and returning
                            // false cancels the frame being drawn at that moment.
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                            if (LiveAppBll.getInstance().isNetWorkAlert() || isNetWorkEnable) {
                                liveBackVideoBll.playNewVideo(videoPlayStatus);
                            } else {
                                // Playback is held back; a network event of type 1 later resumes
                                // it through onEvent(AppEvent).
                                mIsShowNoWifiAlert = false;
                            }
                            return false;
                        }
                    });
        }
    }

    /**
     * Integer division drops milliseconds before the subtraction, so the offset is whole seconds;
     * it is 0 for local files.
     */
    private void caculateSystimeOffSet(VideoLivePlayBackEntity mVideoEntity) {
        if (mVideoEntity != null) {
            mSysTimeOffSet = islocal
                    ? 0
                    : ((System.currentTimeMillis() / 1000)
                    - mVideoEntity.getNowTime());
        }
    }

    /**
     * Decides half-body behaviour from the intent pattern only; every half-body gate in this class
     * goes through it.
     */
    private boolean isHalfBody() {
        return LiveGetInfo.isBigLiveHalfBodyLive(pattern);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base view is cast to RelativeLayout, and initView needs mContentView set before it
        // binds the child views.
        mContentView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mContentView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each business gets the new configuration inside its own try block, so one failing
        // business is reported without stopping the others.
        super.onConfigurationChanged(newConfig);
        if (liveBackBll != null) {
            for (LiveBackBaseBll bll : liveBackBll.getLiveBackBaseBlls()) {
                try {
                    bll.onConfigurationChanged(newConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, new Exception(e));
                }
            }
        }
    }

    @Override
    public void attachMediaController() {
        // After a failed open, the controls are not rebuilt until onRefresh or a status 5 or 6
        // change clears the flag.
        if (resultFailed) {
            logger.d("attachMediaController:resultFailed");
            return;
        }
        // activity may be null if this runs after detachment. It is recovered from getActivity()
        // and then from a view's context, and each attempt is logged to the crash reporter.
        if (activity == null) {
            activity = (BaseActivity) getActivity();
            XrsCrashReport.d(TAG, "attachMediaController:activity1=null?" + (activity == null));
            if (activity == null) {
                activity = (BaseActivity) rlQuestionContentBottom.getContext();
                XrsCrashReport.d(TAG, "attachMediaController:activity2=null?" + (activity == null));
            }
        }
        rlQuestionContentBottom.setVisibility(View.VISIBLE);
        rlQuestionContent.setVisibility(View.VISIBLE);
        // The previous controller is released before its replacement is built, because this method
        // runs again after every open success and metadata load.
        if (mMediaController != null) {
            mMediaController.release();
        }

        mPlayBackMediaController = createLivePlaybackMediaController();
        // Registers the new controller under its class for this activity, so other components can
        // fetch the current instance through ProxUtil.
        ProxUtil.getProxUtil().put(activity, LivebackMediaCtr.class, mPlayBackMediaController);

        tooBarLayout = creatTooBarLayout();
        // The container is emptied first so that repeated attaches replace the toolbar instead of
        // stacking copies.
        rlToolBarContainer.removeAllViews();
        rlToolBarContainer.addView(tooBarLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayBackMediaController.bindToolBarLayout(tooBarLayout);
        mPlayBackMediaController.setOnPointClick(liveBackBll);
        mMediaController = mPlayBackMediaController;
        // The player fragment and this fragment must point at the same controller instance, or
        // play/pause from one side would drive a released controller.
        liveBackPlayVideoFragment.setMediaController(mMediaController);
        rl_course_video_live_controller_content.removeAllViews();
        rl_course_video_live_controller_content.addView(mPlayBackMediaController, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMediaController.setAutoOrientation(false);
        mMediaController.setPlayNextVisable(false);
        mMediaController.setSetSpeedVisable(true);
        // Passes the current videoPlayStatus with the same 1001 code that onVideoStatusChange
        // treats as a status update.
        mMediaController.setVideoStatus(1001, videoPlayStatus, "");
        //注意设置是否全屏
        if (mIsLand.get()) {
            // In landscape, addRule with 0 removes ALIGN_BOTTOM so the controls fill the screen;
            // in portrait they are aligned to the bottom of the video area instead.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_course_video_live_controller_content.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            layoutParams.bottomMargin = 0;
            rl_course_video_live_controller_content.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_course_video_live_controller_content.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_course_video_content);
            layoutParams.bottomMargin = 0;
            rl_course_video_live_controller_content.setLayoutParams(layoutParams);
        }
        mMediaController.setFileName(mDisplayName);
        //双休视频选择
        initSwFlow();
        //分享
        showShareBtn();
        // While a question is on screen the new controller is released at once, so the question is
        // not covered.
        if (liveBackBll.isShowQuestion()) {
            mMediaController.release();
            logger.d("attachMediaController:releaseWithViewGone:isShowQuestion");
        } else {
            showLongMediaController();
        }
        // Half-body rooms outside teacher mode 1 stop here, so no attach event is posted and no
        // question markers are set.
        if (isHalfBody()) {
            if (currentTeacherMode != 1) {
                return;
            }
        }
        LiveEventBus.getDefault(activity).post(new AttachMediaControllerEvent());
        List<VideoQuestionEntity> lstVideoQuestion = mVideoEntity.getLstVideoQuestion();
        // Markers are keyed with "playback", the playback type and a dash; type 2, for example,
        // gives the prefix "playback2-". The total duration comes from vPlayer, so the player must
        // already be open.
        if (lstVideoQuestion != null && lstVideoQuestion.size() != 0) {
            mPlayBackMediaController.setVideoQuestions("playback" + mVideoEntity.getvLivePlayBackType() + "-", lstVideoQuestion, vPlayer.getDuration());
        }
    }

    /*
     * 创建头部自定义控制器
     * */
    private PlayBackTooBarLayout creatTooBarLayout() {
        // The video-mark flag is true only when the room data contains a plugin with module id 57.
        // Share clicks depend on shareLivePlugin, which getEventsData sets from plugin 1011;
        // without it, or if it is not allowed, a failure toast is shown.
        PlayBackTooBarLayout creatTooBarLayout = new PlayBackTooBarLayout(activity, mPlayBackMediaController, liveBackPlayVideoFragment);
        creatTooBarLayout.setmVPlayer(vPlayer);
        creatTooBarLayout.setBottomBarVideoMark(liveBackBll.getRommInitData().getLivePluginByModuleId(57) != null);
        creatTooBarLayout.setBottomBarVideoModelList(mVideoEntity);
        creatTooBarLayout.setShareClickListener(new PlayBackTooBarLayout.ShareClickListener() {
            @Override
            public void onShareClick(View v) {
                if (shareLivePlugin != null && shareLivePlugin.isAllowed) {
                    ShareUtils.showDialog(activity, liveViewAction, mIsLand.get(), getShareEntityFromGetInfo(shareLivePlugin));
                    LivePublicBuryLog.getDefault(activity).click_08_10_025();
                } else {
                    XESToastUtils.showToast("获取数据失败，不能分享");
                }
            }
        });
        return creatTooBarLayout;
    }

    /**
     * Stores the parsed questions and attaches again, so the rebuilt controller picks up the new
     * markers.
     */
    private void notifyEventsGot(List<VideoQuestionEntity> list) {
        mVideoEntity.setLstVideoQuestion(list);
        attachMediaController();
    }

    public void grayBusinessControl() {
        // The plan id is parsed from the live id only when that id is non-empty; Integer.valueOf
        // throws on non-numeric text. isPlayback is always 1 here.
        LivePluginRequestParam livePluginRequestParam = new LivePluginRequestParam();
        livePluginRequestParam.bizId = LiveBusinessResponseParser.getBizIdFromLiveType(mVideoEntity.getvLivePlayBackType());
        String liveId = mVideoEntity.getLiveId();
        if (!TextUtils.isEmpty(liveId)) {
            livePluginRequestParam.planId = Integer.valueOf(liveId);
        }
        livePluginRequestParam.isPlayback = 1;
        liveBackBll.getGrayControl(livePluginRequestParam, grayControlCallBack);
    }

    AbstractBusinessDataCallBack grayControlCallBack = new AbstractBusinessDataCallBack() {

        // Only plugins with module id 64 change the result; if several are present, the last one
        // decides whether role-play arts is 1 or 0. Without any, the entity keeps its default
        // values.
        MediaControllerEntity getMediaControllerEntity(LiveModuleConfigInfo configInfo) {
            MediaControllerEntity mediaControllerEntity = new MediaControllerEntity();
            List<LivePlugin> plugins = configInfo.plugins;
            if (plugins != null) {
                for (LivePlugin livePlugin : plugins) {
                    if (livePlugin.moduleId == 64) {
                        if ("english".equals(livePlugin.properties.get("subjectName"))) { // 英语 角色扮演模块
                            mediaControllerEntity.setRolePlayArts(1);
                        } else {
                            mediaControllerEntity.setRolePlayArts(0);
                        }
                    }
                }
            }

            return mediaControllerEntity;
        }

        @Override
        public void onDataSucess(Object... objects) {
            // Order matters: the config is stored first, because the online setup, plugin loading
            // and metadata fetch that follow all read mConfigInfo.
            mConfigInfo = (LiveModuleConfigInfo) objects[0];
            mediaControllerEntity = getMediaControllerEntity(mConfigInfo);
            initUserOnLineCfg();
            grayBusinessAdd();
            getEventsData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            logger.i("getLivePluingConfigInfo fail:" + failMsg);
        }
    };

    /**
     * Set when the user confirms the mobile-network dialog; onRefresh on a mobile connection
     * retries only once this is true.
     */
    private boolean allowMobilePlayVideo = false;

    private void getEventsData() {
        // Maps each configured module id to one or more metadata category codes. For example,
        // plugins with ids 2, 101 and 1011 give categories 2, 127, 129, 131 and 50, and store
        // plugin 1011 as the share config. Ids 2 and 1001 both map to 2, so the list can hold
        // duplicates. Any exception, including a non-numeric live id, is only printed.
        try {
            final List questionCategorys = new ArrayList<>();
            if (mConfigInfo != null && mConfigInfo.plugins != null && mConfigInfo.plugins.size() > 0) {
                for (int i = 0; i < mConfigInfo.plugins.size(); i++) {
                    if (mConfigInfo.plugins.get(i).moduleId == 2) {
                        questionCategorys.add(2);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 3) {
                        questionCategorys.add(1);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 62) {
                        questionCategorys.add(110);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 59) {
                        questionCategorys.add(106);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 69) {
                        questionCategorys.add(108);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 64) {
                        questionCategorys.add(114);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 65) {
                        questionCategorys.add(112);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 5) {
                        questionCategorys.add(116);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 127) {
                        questionCategorys.add(118);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 1001) {
                        questionCategorys.add(2);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 102) {
                        questionCategorys.add(125);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 186) {
                        questionCategorys.add(133);
                    } else if (mConfigInfo.plugins.get(i).moduleId == 1011) { // 获取分享配置
                        shareLivePlugin = mConfigInfo.plugins.get(i);
                    }
                    // A separate check from the else-if chain, so module 101 adds its three
                    // categories on its own.
                    if (mConfigInfo.plugins.get(i).moduleId == 101) {
                        questionCategorys.add(127);
                        questionCategorys.add(129);
                        questionCategorys.add(131);
                    }
                }
            }
            // Category 50 is always requested, so courseware points load even when no plugin is
            // configured.
            questionCategorys.add(50);
            // The share plugin is already set by this point, so sharing still works when no
            // metadata URL exists.
            if (mVideoEntity == null || TextUtils.isEmpty(mVideoEntity.getGetMetadataUrl())) {
                return;
            }
            if (mHttpManager == null) {
                mHttpManager = new LiveBusinessHttpManager(liveBackBll.getmHttpManager());
            }
            // parseInt throws on a non-numeric live id; the outer catch swallows it and no
            // metadata is requested.
            int liveId = Integer.parseInt(mVideoEntity.getLiveId());
            int bizId = LiveBusinessResponseParser.getBizIdFromLiveType(mVideoEntity.getvLivePlayBackType());
            mHttpManager.getEventsData(mVideoEntity.getGetMetadataUrl(), liveId, bizId, new HttpCallBack() {

                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (mParser == null) {
                        mParser = new LiveBusinessBackHttpParser();
                    }
                    List<VideoQuestionEntity> lstVideoQuestion = mParser.parseLiveBackMetadata(questionCategorys, responseEntity);
                    List<VideoQuestionEntity> coursewarePointEntities = new ArrayList<>();
                    if (ListUtil.isNotEmpty(lstVideoQuestion)) {
                        // Category 50 entries are moved to a separate list through the iterator,
                        // because removing through the list inside the loop would throw
                        // ConcurrentModificationException.
                        Iterator<VideoQuestionEntity> iterator = lstVideoQuestion.iterator();
                        while (iterator.hasNext()) {
                            VideoQuestionEntity next = iterator.next();
                            int category = next.getvCategory();
                            if (category == 50) {
                                coursewarePointEntities.add(next);
                                iterator.remove();
                            }
                        }
                    }
                    // The controller is rebuilt only when real questions remain; a response
                    // holding only courseware points just updates the whiteboard.
                    if (lstVideoQuestion != null && lstVideoQuestion.size() > 0) {
                        notifyEventsGot(lstVideoQuestion);
                    }
                    if (ListUtil.isNotEmpty(coursewarePointEntities)) {
                        notifyCanvasCourseWarePoint(coursewarePointEntities);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知背景白板插入课件老师指导事件
     *
     * @param coursewarePointEntities
     */
    private void notifyCanvasCourseWarePoint(List<VideoQuestionEntity> coursewarePointEntities) {
        if (liveBackBll != null) {
            liveBackBll.notifyCanvasCourseWarePoints(coursewarePointEntities);
        }
    }

    /**
     * The button is looked up in the toolbar built by the latest attach; with no controller,
     * ivSwflow keeps any earlier reference.
     */
    private void initSwFlow() {
        if (mMediaController != null) {
            ivSwflow = tooBarLayout.findViewById(R.id.live_business_iv_sw_flow);
        }
        if (ivSwflow != null) {
            ivSwflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The debug helper is fetched once and reused. A click then refreshes the room
                    // log, reloads the video and posts MediaCtrClickEvent(1).
                    if (contextLiveAndBackDebug == null) {
                        contextLiveAndBackDebug = ProxUtil.getProxUtil().get(activity, LiveAndBackDebug.class);
                    }
                    if (contextLiveAndBackDebug != null) {
                        LiveRoomLog.refresh(contextLiveAndBackDebug);
                    }
                    refLoadViedo();
                    LiveEventBus.getDefault(getContext()).post(new MediaCtrClickEvent(1));
                }
            });
        }
    }

    /**
     * Shows the loading view and stores the current position before replaying with the same
     * status, so playback resumes where it was.
     */
    private void refLoadViedo() {
        setLoaidngUlVisibility(View.VISIBLE);
        savePosition();
        liveBackVideoBll.playNewVideo(videoPlayStatus);
    }

    /**
     * Protected so a subclass can supply a different controller. It uses the current orientation
     * and whatever mediaControllerEntity has been set.
     */
    protected LivebackMediaCtr createLivePlaybackMediaController() {
        return new LivebackMediaCtr(activity, liveBackPlayVideoFragment, mIsLand.get(), mediaControllerEntity);
    }

    @Override
    public void release() {
        // Only the controller is released here; business and video teardown happen in onDestroy.
        if (mMediaController != null) {
            mMediaController.release();
        }
    }

    @Override
    protected void loadView(int layoutId) {
        // The refresh layout must be set before it is inflated a few lines below.
        mLayoutBackgroundRefresh = com.evrirex.parentsmeeting.modules.
                livebusiness.R.layout.live_business_playback_state_layout;
        activity.getWindow().setBackgroundDrawable(null);
        View view = LayoutInflater.from(activity).inflate(layoutId, mContentView, false);
        mContentView.removeAllViews();
        mContentView.addView(view);
        viewRoot = view.findViewById(com.evrirex.parentsmeeting.modules.livebusiness.R.id.cl_course_video_root);
        rlContent = view.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_course_video_content);
        //背景图恢复框
        videoBackgroundRefresh = LayoutInflater.from(activity).inflate(mLayoutBackgroundRefresh, rlContent, false);
        // The error view starts hidden and appears only through showRefresyLayout.
        setLoadResultUlVisibility(View.GONE);

        //接口请求失败

        loadFailResultRootLayout = (RelativeLayout) mContentView.findViewById(R.id.live_business_playback_loadresult_container);
        loadFailResultRootLayout.addView(videoBackgroundRefresh);

        btnVideoRefresh = videoBackgroundRefresh.findViewById(R.id.btn_layout_video_resfresh);
        btnVideoRefresh.setOnClickListener(btnRefreshListener);
        ivBack = videoBackgroundRefresh.findViewById(R.id.iv_layout_video_resfresh_back);
        ivBack.setOnClickListener(ivRefreshBackListener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Looking the player fragment up by tag lets a recreated fragment reuse the existing child
        // instead of adding a second one.
        LiveBackPlayerFragment liveBackPlayVideoFragment = (LiveBackPlayerFragment) getChildFragmentManager()
                .findFragmentByTag("LivePlayerFragment");
        if (liveBackPlayVideoFragment == null) {
            liveBackPlayVideoFragment = getFragment();
            transaction.add(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_live_video_frag,
                    liveBackPlayVideoFragment, "LivePlayerFragment");
        } else {
            restoreFragment(liveBackPlayVideoFragment);
        }
        this.liveBackPlayVideoFragment = liveBackPlayVideoFragment;
        // The create callback is attached before commit so it is in place when the child fragment
        // starts.
        liveBackPlayVideoFragment.setOnVideoCreate(videoCreate);
        transaction.commit();
        // Keeps the screen on for as long as the window shows this playback.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadLandOrPortView();
    }

    /**
     * 显示播放失败的重试界面
     *
     * @param what
     * @param extra
     */
    @Override
    protected void showRefresyLayout(int what, int extra) {
        // The loading view is hidden and the retry view shown. The message depends on the player's
        // error code: 7, -102 and -103 use fixed texts, and -100 distinguishes a not-found input,
        // which shows the live id, from other input errors, which show the player code. Any other
        // code shows the extra value. When no error info exists, the previous text is kept.
        setLoaidngUlVisibility(View.GONE);
        setLoadResultUlVisibility(View.VISIBLE);
        TextView view = videoBackgroundRefresh.findViewById(com.evrirex.parentsmeeting.modules.livebusiness.R.id.tv_course_video_errortip);
        videoBackgroundRefresh.findViewById(com.evrirex.parentsmeeting.modules.livebusiness.R.id.tv_course_video_errortip).setVisibility(View.GONE);
        MediaErrorInfo mediaErrorInfo = liveBackPlayVideoFragment.getMediaErrorInfo();
        view.setVisibility(View.VISIBLE);
        if (mediaErrorInfo != null) {
            String errorText = "";
            switch (mediaErrorInfo.mErrorCode) {
                case 7: {
                    errorText += "视频播放失败[7],请点击重试";
                    break;
                }
                case -100: {
                    AvformatOpenInputError fromInt = AvformatOpenInputError.getError(mediaErrorInfo.mPlayerErrorCode);
                    if (fromInt == AvformatOpenInputError.HTTP_NOT_FOUND) {
                        errorText += "回放视频未生成，请重试[" + mVideoEntity.getLiveId() + "]";
                    } else {
                        errorText += "视频播放失败[" + mediaErrorInfo.mPlayerErrorCode + " ],请重试";
                    }
                    break;
                }
                case -103: {
                    errorText += "鉴权失败[-103],请点击重试";
                    break;
                }
                case -102: {
                    errorText += "视频播放失败[-102],请点击重试";
                    break;
                }
                default:
                    errorText += "视频播放失败 [" + extra + "]";
                    break;
            }
            view.setText(errorText);
        }
    }

    /**
     * 传入视频高度
     */
    @Override
    protected void loadLandOrPortView() {
        // The portrait height must be set before the base class lays out the view, or portrait
        // mode would use a stale height.
        mPortVideoHeight = VideoBll.getVideoDefaultHeight(activity);
        super.loadLandOrPortView();
    }

    private void initView() {
        rlFirstBackgroundView = mContentView.findViewById(com.evrirex.parentsmeeting.modules.
                livebusiness.R.id.rl_course_video_first_backgroud);
        ivLoading = mContentView.findViewById(R.id.iv_course_video_loading_bg);
        tvLoadingContent = mContentView.findViewById(R.id.tv_course_video_loading_content);
        // Skin type 1 resizes the loading image to 207 by 45 dp and hides the loading text.
        mSkinType = activity.getIntent().getIntExtra("skinType", 0);
        if (1 == mSkinType) {
            ivLoading.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.Dp2Px(activity, 207f), SizeUtils
                    .Dp2Px(activity, 45f)));
            ivLoading.setImageResource(R.drawable.live_business_ps_loading);
            tvLoadingContent.setVisibility(View.GONE);
        }

        ImageView iv_course_video_back = mContentView.findViewById(R.id.iv_course_video_back);
        // The back arrow goes through the activity's back handling, which reaches
        // onUserBackPressed.
        if (iv_course_video_back != null) {
            mContentView.findViewById(R.id.iv_course_video_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }

        rl_course_video_live_controller_content = mContentView.findViewById(
                R.id.rl_course_video_live_controller_content);
        rlToolBarContainer = mContentView.findViewById(R.id.live_business_rl_playback_tootbal_container);

        rlQuestionContentBottom = mContentView.findViewById(R.id.rl_course_video_question_bottom);
        rlQuestionContent = mContentView.findViewById(com.evrirex.parentsmeeting.modules
                .livebusiness.R.id.rl_course_video_live_question_content);

        // PageManager is initialized once per view creation. Its create, start, resume, pause,
        // stop and destroy dispatches follow the fragment lifecycle, ending with destroyed() in
        // onDestroy.
        liveViewAction = new LiveViewActionIml(activity, mContentView, rlQuestionContent);
        PageManager.intialize(activity, liveViewAction);
        PageManager.get().dispatchCreate();
    }

    protected void initData() {
        // Builds a new video helper and a new business container from mVideoEntity on every call.
        // Switching to the tutor entity therefore replaces both, and the player fragment and
        // vPlayer references they receive are whatever is set at that moment.
        if (mVideoEntity != null) {
            stuCourId = mVideoEntity.getStuCourseId();
            mVideoType = "video_liveplayback";
            where = activity.getIntent().getStringExtra("where");
            liveBackVideoBll = new LiveBackVideoBll(activity, islocal);
            liveBackVideoBll.setVideoEntity(mVideoEntity);
            liveBackVideoBll.setLiveBackPlayVideoFragment(liveBackPlayVideoFragment);
            liveBackVideoBll.setvPlayer(vPlayer);
            mSectionName = mVideoEntity.getPlayVideoName();
            liveBackVideoBll.setSectionName(mSectionName);
            if (tvLoadingContent != null) {
                tvLoadingContent.setText("正在获取视频资源，请稍候");
            }
            // The position cache key and the visit-time key come from the entity, so each entity
            // keeps its own saved position.
            setmLastVideoPositionKey(mVideoEntity.getVideoCacheKey());
            mVisitTimeKey = mVideoEntity.getVisitTimeKey();
            mWebPath = mVideoEntity.getVideoPath();
            mDisplayName = mVideoEntity.getPlayVideoName();
            liveBackBll = null;
            liveBackBll = new LiveBusinessBackBll(activity, mVideoEntity);
            liveBackBll.setStuCourId(stuCourId);
            liveBackBll.setvPlayer(vPlayer);
        } else {
            XESToastUtils.showToast("视频信息获取失败，请尝试退出重进");
        }
    }

    /**
     * 业务层加载
     */
    protected void initBll() {
        // Registers this fragment and the player fragment under their interface types for this
        // activity, so businesses can look them up. Base businesses are then created. Plugin
        // config is requested only for non-local videos, and playback starts at once for local
        // files or otherwise on the next draw, provided the network alert allows it.
        ProxUtil.getProxUtil().put(activity, MediaControllerAction.class, this);
        ProxUtil.getProxUtil().put(activity, BackMediaPlayerControl.class, liveBackPlayVideoFragment);
        ProxUtil.getProxUtil().put(activity, ActivityChangeLand.class, this);
        ProxUtil.getProxUtil().put(activity, BasePlayerFragment.class, liveBackPlayVideoFragment);
        initBusiness();
        if (!islocal) {
            grayBusinessControl();
        }
        if (islocal) {
            playNewVideo();
        } else {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                            if (LiveAppBll.getInstance().isNetWorkAlert() || isNetWorkEnable) {
                                playNewVideo();
                            } else {
                                mIsShowNoWifiAlert = false;
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    protected void playNewVideo() {
        // Plays with the helper's own default arguments, unlike the status-aware playNewVideo(int)
        // calls elsewhere.
        liveBackVideoBll.playNewVideo();
    }

    protected void initBusiness() {
        // Shares the video view with the businesses, adds the base businesses, calls onCreate,
        // sets the mode from the teacher mode (1 gives "in-class", anything else "in-training"),
        // and then gives each business its view containers. Each initViewF is isolated, and the
        // total time is logged.
        if (liveBackBll != null) {
            liveBackBll.addBusinessShareParam("videoView", videoView);
            //页面暂停时不停止播放的控制
            pauseNotStopVideoIml = new PauseNotStopVideoIml(activity,onPauseNotStopVideo);
            addBusiness(activity);
            liveBackBll.onCreate();
            liveBackBll.setMode(currentTeacherMode==1?"in-class":"in-training");
            long currentTimeMillis = System.currentTimeMillis();
            for (LiveBackBaseBll bll : liveBackBll.getLiveBackBaseBlls()) {
                try {
                    bll.initViewF(liveViewAction, rlQuestionContentBottom, rlQuestionContent, mIsLand);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, new Exception(e));
                }
            }
            logger.d("initBusiness:initViewF:time=" + (System.currentTimeMillis() - currentTimeMillis));
        }
    }

    private void showShareBtn() {
        // The share button is shown only when plugin 1011 exists, is allowed and the toolbar has a
        // share button; otherwise its visibility is left as it is.
        if (shareLivePlugin != null) {
            if (shareLivePlugin.isAllowed) {
                if (tooBarLayout != null) {
                    View shareBtn = tooBarLayout.getShareBtn();
                    if (shareBtn != null) {
                        shareBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void initUserOnLineCfg() {
        // Runs only until the reporter exists. It uses the first plugin with module id 11, taking
        // the URL and the report interval from its properties. A missing, zero or unparsable
        // interval gives 60 seconds; for example "30" gives 30 and "abc" gives 60. The enter
        // report is then sent once.
        try {
            if (mConfigInfo != null && mConfigInfo.plugins != null && mConfigInfo.plugins.size() > 0) {
                if (mUserOnlineBll == null) {
                    LivePlugin userPlugin = null;
                    int interval = 0;
                    for (int i = 0; i < mConfigInfo.plugins.size(); i++) {
                        if (mConfigInfo.plugins.get(i).moduleId == 11) {
                            userPlugin = mConfigInfo.plugins.get(i);
                            break;
                        }
                    }
                    if (userPlugin != null && userPlugin.properties != null && userPlugin.properties.size() > 0) {
                        mUserDurationUrl = userPlugin.properties.get(BusinessHttpConfig.STUDENT_DURATION_KEY);
                        // 接口上报间隔时间，若无配置，默认间隔60秒上报一次
                        try {
                            String duration = userPlugin.properties.get(BusinessHttpConfig.STUDENT_DURATION_INTERVAL_KEY);
                            if (!TextUtils.isEmpty(duration)) {
                                interval = Integer.parseInt(duration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setmSendPlayVideoTime(interval == 0 ? 60 : interval);
                        sendUserEnter();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, new Exception(e));
        }
    }
    /************************
     * 灰度发布业务
     ************************/
    private void grayBusinessAdd() {
        // Loads each configured business whose plugin id appears in the server's plugin list. It
        // then calls initViewF on every business whose plugin id is not -1; loadPulgin sets the id
        // from config, while addBusiness sets none. Each call is isolated, and common data is
        // added at the end.
        ArrayList<BllConfigEntity> currentBusiness = BusinessBackConfig.getBusiness();
        List<Integer> pluginIds = new ArrayList<>();
        if (mConfigInfo != null && mConfigInfo.plugins != null && mConfigInfo.plugins.size() > 0) {
            for (int i = 0; i < mConfigInfo.plugins.size(); i++) {
                pluginIds.add(mConfigInfo.plugins.get(i).moduleId);
            }
        }
        for (int i = 0; i < currentBusiness.size(); i++) {
            if (pluginIds.contains(currentBusiness.get(i).pluginId)) {
                loadPulgin(currentBusiness.get(i));
            }
        }
        for (LiveBackBaseBll bll : liveBackBll.getLiveBackBaseBlls()) {
            try {
                if (bll.getPluginId() != -1) {
                    bll.initViewF(liveViewAction, rlQuestionContentBottom, rlQuestionContent, mIsLand);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(TAG, new Exception(e));
            }
        }
        liveBackBll.addCommonData(false);
    }

    protected void loadPulgin(BllConfigEntity entity) {
        // A business that cannot be created is skipped. Any exception is reported rather than
        // thrown, so one bad plugin does not stop the rest.
        try {
            LiveBackBaseBll liveBackBaseBll = creatBll(entity);
            if (liveBackBaseBll != null) {
                liveBackBaseBll.setPluginId(entity.pluginId);
                liveBackBaseBll.setSourceId(xesSourceId);
                liveBackBll.addBusinessBll(liveBackBaseBll);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, new Exception(e));
        }
    }

    protected void addBusiness(Activity activity) {
        // Base businesses are added for every video, regardless of plugin config, and receive the
        // source id but no plugin id.
        ArrayList<BllConfigEntity> baseBusiness = BusinessBackConfig.getBaseBusiness();
        for (int i = 0; i < baseBusiness.size(); i++) {
            LiveBackBaseBll liveBackBaseBll = creatBll(baseBusiness.get(i));
            if (liveBackBaseBll != null) {
                liveBackBaseBll.setSourceId(xesSourceId);
                liveBackBll.addBusinessBll(liveBackBaseBll);
            }
        }
    }

    /**
     * 创建业务层
     *
     * @param bllConfigEntity
     * @return
     */
    protected LiveBackBaseBll creatBll(BllConfigEntity bllConfigEntity) {
        // Creates a business by class name through reflection. A BackBusinessCreat class is
        // instantiated with its no-arg constructor and asked, using the intent, for the real
        // class, with null meaning none. Other classes must extend LiveBackBaseBll. The final
        // class needs a public (Activity, LiveBackBll) constructor. Any failure, including a wrong
        // cast, is logged and reported, and null is returned.
        String className = "";
        try {
            className = bllConfigEntity.className;
            Class<?> clazz;
            if (BackBusinessCreat.class.isAssignableFrom(clazz = Class.forName(className))) {
                Class<?> newClass = ((BackBusinessCreat) clazz.newInstance()).getClassName(activity.getIntent());
                if (newClass == null) {
                    return null;
                } else {
                    clazz = newClass;
                }
            } else if (!LiveBackBaseBll.class.isAssignableFrom(clazz)) {
                return null;
            }
            Constructor<?> constructor = clazz.getConstructor(Activity.class, LiveBackBll.class);
            LiveBackBaseBll business = (LiveBackBaseBll) constructor.newInstance(activity, liveBackBll);
            logger.d("creatBll:business=" + className);
            return business;
        } catch (Exception e) {
            logger.d("creatBll:business=" + className, e);
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // PageManager is told of the start only after the base class has started.
        PageManager.get().dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When resuming from a paused state, the player is started muted and then, 170 ms later,
        // paused with the volumes that were captured before muting restored.
        if (isInitialized() && pausePlay) {
            final float leftVolume = liveBackPlayVideoFragment.getLeftVolume();
            final float rightVolume = liveBackPlayVideoFragment.getRightVolume();
            // 静音播放一小段后恢复音量，画面停在当前帧
            vPlayer.setVolume(0.0f, 0.0f);
            vPlayer.start();
            sendPlayVideoHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    vPlayer.setVolume(leftVolume, rightVolume);
                    vPlayer.pause();
                }
            }, 170);
        }
        // Both helpers are null-checked because they exist only after a valid entity has been
        // loaded.
        if (liveBackVideoBll != null) {
            liveBackVideoBll.onResume();
        }
        if (liveBackBll != null) {
            liveBackBll.onReusme();
        }
        PageManager.get().dispatchResume();
    }

    @Override
    public void onPause() {
        // The video is paused only when the pause-without-stop flag is off; otherwise it keeps
        // playing in the background.
        if (isInitialized() && !onPauseNotStopVideo.get()) {
            if (liveBackVideoBll != null) {
                liveBackVideoBll.onPause(0);
            }
        }
        PageManager.get().dispatchPause();
        super.onPause();
    }

    /**
     * Public and not a fragment callback; a caller must invoke it to forward the restart to the
     * businesses.
     */
    public void onRestart() {
        if (liveBackBll != null) {
            liveBackBll.onRestart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Businesses are stopped after the base class, then PageManager.
        if (liveBackBll != null) {
            liveBackBll.onStop();
        }
        PageManager.get().dispatchStop();
    }

    @Override
    protected void onPlayOpenStart() {
        // A new open shows the loading view and hides any earlier error view.
        setLoaidngUlVisibility(View.VISIBLE);
        setLoadResultUlVisibility(View.GONE);
    }

    private void setLoadResultUlVisibility(int visibility) {
        if (videoBackgroundRefresh != null) {
            videoBackgroundRefresh.setVisibility(visibility);
        }
    }

    /**
     * 视频准备开始播放
     */
    @Override
    protected void onPlayOpenSuccess() {
        // Each successful open hides both overlays, rebuilds the controller, and then notifies the
        // businesses, in that order.
        setLoaidngUlVisibility(View.GONE);
        setLoadResultUlVisibility(View.GONE);
        attachMediaController();
        if (liveBackBll != null) {
            liveBackBll.onPlayOpenSuccess();
        }
    }

    public void setLoaidngUlVisibility(int visibility) {
        // ivLoading is toggled together with the background; both exist once initView has run.
        if (rlFirstBackgroundView != null) {
            rlFirstBackgroundView.setVisibility(visibility);
            ivLoading.setVisibility(visibility);
        }
    }

    @Override
    protected void savePosition(long currentPosition) {
        // Delegates to the video helper. Callers in this class check first that an entity exists,
        // which means initData has created the helper.
        liveBackVideoBll.savePosition(currentPosition);
    }

    @Override
    protected long getStartPosition() {
        // Priority: restart from zero if requested, then a non-zero entity offset (an offset of
        // 300 returns 300), and otherwise the position the helper has saved.
        if (mFromStart) {
            return 0;
        }
        if (mVideoEntity != null && mVideoEntity.getOffset() != 0) {
            return mVideoEntity.getOffset();
        }
        return liveBackVideoBll.getStartPosition();
    }

    @Override
    protected void seekTo(long currentPosition) {
        liveBackVideoBll.seekTo(currentPosition);
    }

    @Override
    public void setSpeed(float speed) {
        // Builds a statistics key from the entry screen and the entity; for example, where
        // "PublicLiveDetailActivity" and live id "123" give
        // "PublicLiveDetailActivity:playback3,123". It stays "null" without an entity. The key is
        // reported with the creation count and the elapsed time, and the speed is then passed to
        // the businesses.
        super.setSpeed(speed);
        String key = "null";
        if (mVideoEntity != null) {
            if ("LivePlayBackActivity".equals(where)) {
                key = where + ":playback2," + "lpb" + mVideoEntity.getCourseId() + "-" + mVideoEntity.getSectionId
                        () + "-" + mVideoEntity.getLiveId();
            } else if ("PublicLiveDetailActivity".equals(where)) {
                key = where + ":playback3," + mVideoEntity.getLiveId();
            } else {
                if (islocal) {
                    if (mVideoEntity.getvLivePlayBackType() == 0) {
                        key = where + ":playback4," + mVideoEntity.getCourseId() + "-" + mVideoEntity.getLiveId();
                    } else {
                        key = where + ":playback5," + mVideoEntity.getCourseId() + "-" + mVideoEntity.getLiveId();
                    }
                } else {
                    key = where + ":playback6," + "lpb" + mVideoEntity.getCourseId() + "-" + mVideoEntity
                            .getLiveId();
                }
            }
        }
        UmsAgentManager.umsAgentStatistics(activity, LiveVideoConfig.LIVE_VIDEO_PLAYBACK_SPEED,
                "times=" + times + ",time=" + (System.currentTimeMillis() - createTime) + ",speed=" + speed
                        + ",key=" + key);
        liveBackBll.setSpeed(speed);
    }


    private void showSceneTransAnim(String mode, boolean animated) {
        // Does nothing until room data exists; the animation object is then created once and
        // reused for later mode changes.
        if (liveBackBll != null && liveBackBll.getRommInitData() != null) {
            if (mTransAnim == null) {
                mTransAnim = new LiveBusinessHalfBofyTransAnim(activity, liveBackBll.getRommInitData());
            }
            mTransAnim.onModeChange(mode, animated);
        }
    }

    /**
     * 视频状态切换，区分课中和课后
     */
    @Override
    protected int onVideoStatusChange(final int arg1, int arg2) {
        // Handles a video status change. In half-body rooms, a change in mode string or teacher
        // mode plays a transition and notifies the businesses. The teacher mode is then updated.
        // videoPlayStatus takes arg2 only when arg1 is 1001, and the video always reloads. arg1 is
        // returned unchanged.
        UmsAgentManager.umsAgentDebug(activity, arg1 + "", "status");
        modeType = arg2 == 1 || arg2 == 3
                ? "in-class" : "in-training";
        if (isHalfBody()) {
            if (!currentModeType.equals(modeType) || currentTeacherMode != arg2) {
                showSceneTransAnim(modeType, true);
                liveBackBll.onModeChange(currentModeType, modeType, "");
            }
        }
        // Stored after the comparison above, so the next call compares against this status.
        currentModeType = modeType;
        updateTeacherMode(arg2);

        if (arg1 == 1001) {
            videoPlayStatus = arg2;
            umsTeacherChange();
        }
        changeVideoModel();
        return arg1;
    }

    private void updateTeacherMode(int arg2) {
        // Posts TeacherModeEvent only when the incoming status differs from the stored mode; for
        // example, status 5 stores mode 3 and status 4 stores mode 2.
        if (currentTeacherMode != arg2) {
            switch (arg2) {
                case 1:
                case 3:
                    currentTeacherMode = 1;
                    break;
                case 2:
                case 4:
                    currentTeacherMode = 2;
                    break;
                case 5:
                    currentTeacherMode = 3;
                    break;
                case 6:
                    currentTeacherMode = 4;
                    break;
                default:
                    currentTeacherMode = 0;
                    break;
            }
            LiveEventBus.getDefault(getActivity()).post(new TeacherModeEvent(currentTeacherMode));
        }
    }

    //老师切换时发送UMS
    private void umsTeacherChange() {
        // Only statuses 1 and 2 produce a log entry; other statuses send nothing.
        if (videoPlayStatus == 1 && liveBackBll != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("backup_teacher");
            liveBackBll.umsAgentDebugInter(LogConfig.LIVE_H5PLAT, stableLogHashMap);
        } else if (videoPlayStatus == 2 && liveBackBll != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("backup_coach");
            liveBackBll.umsAgentDebugInter(LogConfig.LIVE_H5PLAT, stableLogHashMap);
        }
    }

    @Override
    protected VPlayerCallBack.VPlayerListener getWrapListener() {
        // The player listener comes from the video helper, so it must exist before the player asks
        // for it.
        return liveBackVideoBll.getPlayListener();
    }

    /**
     * Blocks attachMediaController after a failed open; onRefresh, statuses 5 and 6, and nothing
     * else clear it.
     */
    boolean resultFailed = false;

    @Override
    protected void resultFailed(int arg1, int arg2) {
        // The flag is set even when arg2 is 0, but failure reports are sent only for non-zero
        // codes. Local videos add the file size to the path, and new File(path).length() gives 0
        // when the file is missing.
        super.resultFailed(arg1, arg2);
        resultFailed = true;
        logger.d("resultFailed:arg2=" + arg2);
        if (arg2 == 0) {
            return;
        }
        if (mVideoEntity != null) {
            if ("LivePlayBackActivity".equals(where)) {
                XesMobAgent.onOpenFail(where + ":playback2", "lpb" +
                        mVideoEntity.getCourseId() + "-" + mVideoEntity.getSectionId() + "-" + mVideoEntity.getLiveId(),
                        mWebPath, arg2);
            } else if ("PublicLiveDetailActivity".equals(where)) {
                XesMobAgent.onOpenFail(where + ":playback3",
                        mVideoEntity.getLiveId(), mWebPath, arg2);
            } else {
                if (islocal) {
                    if (mVideoEntity.getvLivePlayBackType() == 0) {
                        XesMobAgent.onOpenFail(where + ":playback4", mVideoEntity.getCourseId
                                () + "-" + mVideoEntity.getLiveId(), mWebPath + "," + new File(mWebPath).length(), arg2);
                    } else {
                        XesMobAgent.onOpenFail(where + ":playback5", mVideoEntity.getCourseId
                                () + "-" + mVideoEntity.getLiveId(), mWebPath + "," + new File(mWebPath).length(), arg2);
                    }
                } else {
                    XesMobAgent.onOpenFail(where + ":playback6",
                            "lpb" + mVideoEntity.getCourseId() + "-" + mVideoEntity
                                    .getLiveId(),
                            mWebPath, arg2);
                }
            }
        }
    }

    @Override
    protected String getVideoKey() {
        // Local or missing entities use the base key. Otherwise the key depends on the entry
        // screen: course 10, section 20 and live 30 give "10-20-30" for LivePlayBackActivity, only
        // the live id for the public detail screen, and "10-30" elsewhere.
        if (islocal || mVideoEntity == null) {
            return super.getVideoKey();
        }
        if ("LivePlayBackActivity".equals(where)) {
            return mVideoEntity.getCourseId() + "-" + mVideoEntity.getSectionId() + "-" + mVideoEntity.getLiveId();
        } else if ("PublicLiveDetailActivity".equals(where)) {
            return mVideoEntity.getLiveId();
        } else {
            return mVideoEntity.getCourseId() + "-" + mVideoEntity.getLiveId();
        }
    }

    @Override
    protected void sendPlayVideo() {
        // Play-time reporting here consists only of the online-duration upload.
        sendUserOnline();
    }

    private void sendUserOnline() {
        // Sends once the accumulated play time reaches the interval and a URL exists, then resets
        // the counter. The position is sent in whole seconds, so 125400 ms becomes "125".
        if (mPlayVideoTime >= mSendPlayVideoTime && !TextUtils.isEmpty(mUserDurationUrl)) {
            if (mUserOnlineBll == null) {
                mUserOnlineBll = new UserOnlineBll(getActivity(), liveBackBll.getmHttpManager(), mUserDurationUrl, mSendPlayVideoTime, mSysTimeOffSet);
            }
            mUserOnlineBll.playBackSendUserOnline(mVideoEntity.getvLivePlayBackType(), mVideoEntity.getClassId(),
                    mVideoEntity.getLiveId(), mSendPlayVideoTime, mVideoEntity.getStuCourseId(),
                    "" + vPlayer.getCurrentPosition() / 1000, false, currentTeacherMode);
            mPlayVideoTime = 0;
        }
    }

    private void sendUserEnter() {
        // Sends the entry report with position "0" and the current teacher mode. It uses the same
        // lazily created reporter as the periodic uploads.
        if (mUserOnlineBll == null) {
            mUserOnlineBll = new UserOnlineBll(getActivity(), liveBackBll.getmHttpManager(), mUserDurationUrl, mSendPlayVideoTime, mSysTimeOffSet);
        }
        mUserOnlineBll.playbackSendUserEnter(mVideoEntity.getvLivePlayBackType(), mVideoEntity.getClassId(),
                mVideoEntity.getLiveId(), 0, mVideoEntity.getStuCourseId(),
                "0", false, currentTeacherMode);
    }

    /**
     * 播放进度回调，有网络时扫描题目
     */
    @Override
    protected void playingPosition(long arg1, long totleTime) {
        // Businesses receive every position update. Question scanning is skipped when the network
        // state is 0, the state onRefresh treats as not connected.
        super.playingPosition(arg1, totleTime);
        if (liveBackBll != null) {
            liveBackBll.onPlayerPositionChanged(arg1);
        }
        if (NetWorkHelper.getNetWorkState(activity) == 0) {
            return;
        }
        scanQuestion(arg1);
    }

    @Override
    protected void onPausePlayer() {
        // Businesses learn of a pause after the base class has handled it.
        super.onPausePlayer();
        if (liveBackBll != null) {
            liveBackBll.onPausePlayer();
        }
    }

    @Override
    protected void onStartPlayer() {
        // Businesses learn of a start after the base class has handled it.
        super.onStartPlayer();
        if (liveBackBll != null) {
            liveBackBll.onStartPlayer();
        }
    }

    public void scanQuestion(long arg1) {
        // Questions are scanned only in landscape while playing, and in half-body rooms only in
        // teacher mode 1.
        if (!mIsLand.get() || vPlayer == null || !vPlayer.isPlaying()) {
            return;
        }
        if (isHalfBody()) {
            if (currentTeacherMode != 1) {
                return;
            }
        }
        liveBackBll.scanQuestion(arg1);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        // Only events whose runtime class is exactly AppEvent are handled, and local playback
        // ignores them. Type 2 posts the wifi-only or mobile notice, depending on app settings.
        // Type 1 replays if an earlier check held playback back. Every other type goes to the
        // video helper.
        if (event.getClass() != AppEvent.class) {
            return;
        }
        if (islocal) {
            return;
        }
        if (event.netWorkType == 2) {
            if (LiveAppBll.getInstance().isNotificationOnlyWIFI()) {
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            } else if (LiveAppBll.getInstance().isNotificationMobileAlert()) {
                EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            }
        } else if (event.netWorkType == 1) {
            if (!mIsShowNoWifiAlert) {
                mIsShowNoWifiAlert = true;
                liveBackVideoBll.playNewVideo(videoPlayStatus);
            }
        } else {
            liveBackVideoBll.onNetWorkChange(event.netWorkType);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent event) {
        // Handling here only stops the refresh view from showing; nothing else changes.
        stopShowRefresyLayout();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNowMobileEvent(AppEvent.NowMobileEvent event) {
        // Runs at most once per instance and pauses an initialized player before building the
        // dialog on the main thread. Cancel leaves the page. Confirm allows mobile playback and
        // replays, except that an uninitialized player with a blank path shows an error toast and
        // leaves instead.
        if (mIsShowMobileAlert) {
            mIsShowMobileAlert = false;
            final boolean initialized = isInitialized();
            if (initialized) {
                vPlayer.pause();
            }
            LiveMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(activity,
                            activity.getApplication(), false, 1);
                    if (mSkinType == 2) {
                        confirmAlertDialog.setDarkStyle();
                    }
                    //左侧按钮
                    confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUserBackPressed();
                        }
                    });
                    // 右侧按钮
                    confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            allowMobilePlayVideo = true;
                            if (initialized) {
                                liveBackVideoBll.playNewVideo(videoPlayStatus);
                            } else {
                                if (StringUtils.isSpace(mWebPath)) {
                                    XESToastUtils.showToast(activity, "视频资源错误，请您尝试重新播放课程");
                                    onUserBackPressed();
                                } else {
                                    liveBackVideoBll.playNewVideo(videoPlayStatus);
                                }
                            }
                        }
                    });
                    confirmAlertDialog.setVerifyShowText("继续观看").initInfo("当前使用的是移动网络，是否继续观看？").showDialog();
                }
            });
        }
    }

    @Override
    protected void onUserBackPressed() {
        // A business may consume the back press; the base behaviour runs only when none did or no
        // business container exists.
        if (liveBackBll != null) {
            if (!liveBackBll.onUserBackPressed()) {
                super.onUserBackPressed();
            }
        } else {
            super.onUserBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Event registration is dropped first, so no network event reaches half-destroyed helpers.
        // The ProxUtil entries for this activity are cleared last, after the businesses, the video
        // helper and PageManager have been torn down.
        LiveAppBll.getInstance().unRegisterAppEvent(this);
        super.onDestroy();
        if (liveBackBll != null) {
            liveBackBll.onDestroy();
        }
        if (liveBackVideoBll != null) {
            liveBackVideoBll.onDestroy();
        }
        if (mTransAnim != null) {
            mTransAnim.release();
        }
        LivePublicBuryLog.getDefault(activity).click_08_10_002(xesSourceId);
        PageManager.get().dispatchDestroy();
        PageManager.destroyed();
        ProxUtil.getProxUtil().clear(activity);
    }

    @Override
    protected void resultComplete() {
        // The first completion of the main video with a tutor entity switches the status to 2 and
        // loads the tutor video on the main handler. startNewVideo picks the tutor entity because
        // mVideoEntity is already set. With status 2, the next completion shows the replay view.
        if (mVideoTutorEntity != null && videoPlayStatus == 1) {
            videoPlayStatus = 2;
            mMediaController.setVideoStatus(1001, 2, "");
            isNetWorkEnable = true;
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startNewVideo();
                }
            });
        } else {
            showReplayView();
        }
    }

    /**
     * <p>
     * 显示重播界面
     * </p>
     */
    private void showReplayView() {
        playCmplView = mContentView.findViewById(R.id.live_business_rl_playback_video_finish);
        // The overlay consumes every touch so taps do not reach the controls beneath it. Replay
        // hides it and resumes through the controller.
        playCmplView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        playCmplView.findViewById(R.id.live_business_iv_playback_replay).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playCmplView.setVisibility(View.GONE);
                    mMediaController.doPauseResume(true);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        playCmplView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefresh() {
        // Clears the failure flag and shows loading. With no network it only shows a toast. Wifi
        // replays with the current status, and mobile replays only after the user has allowed it;
        // otherwise loading stays visible.
        setLoaidngUlVisibility(View.VISIBLE);
        resultFailed = false;
        int networkState = NetWorkHelper.getNetWorkState(activity);
        if (networkState == 0) {
            XESToastUtils.showToast("网络未链接，请检查网络");
        } else if (networkState == 1) {
            setLoadResultUlVisibility(View.GONE);
            liveBackVideoBll.playNewVideo(videoPlayStatus);
        } else if (networkState == 2) {
            if (allowMobilePlayVideo) {
                setLoadResultUlVisibility(View.GONE);
                liveBackVideoBll.playNewVideo(videoPlayStatus);
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Logs the requested orientation and then defers to the base class.
        logger.d("setRequestedOrientation:requestedOrientation=" + requestedOrientation);
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void changeLOrP() {
        // Orientation changes are delegated to the player fragment.
        liveBackPlayVideoFragment.changeLOrP();
    }

    @Override
    public void setAutoOrientation(boolean isAutoOrientation) {
        super.setAutoOrientation(isAutoOrientation);
    }

    private void addOnGlobalLayoutListener() {
        // Waits 10 ms, then registers a listener that is never removed and runs on every layout.
        // It acts only once the video has a width and the screen is landscape, laying the video
        // out at 1280 by 720 with a 16:9 ratio. Businesses are told only when the computed video
        // point changed.
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (videoView.getWidth() <= 0) {
                            return;
                        }
                        boolean mLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        if (!mLand) {
                            return;
                        }
                        videoView.setVideoLayout(mVideoMode, 0, 1280, 720, 16f / 9f);
                        ViewGroup.LayoutParams vl = videoView.getLayoutParams();
                        boolean videoPointChange = LiveVideoPoint.initLiveVideoPoint(activity, liveVideoPoint, vl);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (videoPointChange) {
                            onGlobalLayoutListener();
                        }
                        logger.d("onGlobalLayout:change=" + videoPointChange + ",time=" + (System
                                .currentTimeMillis() - currentTimeMillis));
                    }
                });

            }
        }, 10);
    }

    protected void onGlobalLayoutListener() {
        // Each business receives the new video point in its own try block, so a failure in one is
        // reported without skipping the others.
        for (LiveBackBaseBll bll : liveBackBll.getLiveBackBaseBlls()) {
            try {
                bll.setVideoLayoutF(liveVideoPoint);
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(TAG, new Exception(e));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded after the base class, so share callbacks complete.
        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }


    //分享plugin配置项
    private LivePlugin shareLivePlugin;

    private ShareEntity getShareEntityFromGetInfo(LivePlugin shareLivePlugin) {
        // Title and URL come straight from the plugin properties and may be null. A missing
        // description falls back to the built-in default text, and that one value is used for both
        // tip and description.
        Map<String, String> properties = shareLivePlugin.properties;
        String title = properties.get("title");
        String tip = properties.get("description");
        String description = "在线学习更有效";
        String url = properties.get("url");
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        if (!TextUtils.isEmpty(tip)) {
            description = tip;
        }
        shareEntity.setTip(description);
        shareEntity.setDescription(description);
        shareEntity.setUrl(url);
        return shareEntity;
    }

    public void grayBusinessConrol() {
    }

    @Override
    protected boolean showBufferingUI(int arg1) {
        // Always true, so the buffering UI is shown for every buffering code.
        return true;
    }

    @Override
    public void updateRefreshImage() {
    }
}
