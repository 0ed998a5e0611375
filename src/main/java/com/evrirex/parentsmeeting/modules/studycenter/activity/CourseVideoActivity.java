/*
 * Plays a course section video inside the shared VideoActivity player. In portrait a chapter list
 * pager sits beside the video, and in landscape there is a question area instead. Section data
 * arrives through EventBus events: OnLoadQuestionList stores the section, checks the network and
 * starts playback, and each playing-position tick then scans for in-video questions and for the
 * one-minute finished mark. Two handlers run timers: HeartbeatHandler reschedules itself while the
 * activity is not paused, and sendPlayVideoHandler counts playing ticks and syncs progress through
 * CourseBll when isMinCircle is set. Callers start it with request code 210 and read back the
 * result code it sets.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.module.videoplayer.widget.LivePlaybackMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.widget.MiracastMediaController;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.VideoAllCoursePager;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.VideoCourseQuestionPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoListEvent;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseVideoActivity extends VideoActivity implements LivePlaybackMediaController.OnPointClick, MiracastMediaController.RequestMiracastCallback {
    String TAG = "CourseVideoActivityLog";
    private RelativeLayout mRlVideoList;
    private RelativeLayout mRlFirstBackgroundView;
    private RelativeLayout mRlQuestionContent;
    private ImageView mIvBack;
    private ImageView ivLoading;
    /**
     * True from the moment a question is opened until the next onResume or a question submit;
     * while true, scanQuestion and scanFinishCourse do nothing and onPause leaves isPause false.
     */
    private boolean mIsShowQuestion = false;
    /**
     * Guards the mobile-network dialog so only one is raised; it is cleared when a dialog is shown
     * and set again only by that dialog's cancel button.
     */
    private boolean mIsShowMobileAlert = true;
    /**
     * Set once the user confirms mobile playback; OnLoadQuestionList then plays directly when
     * showOnlyWIFIDialog returns 2.
     */
    private boolean mIsUserAcceptMobile = false;
    private int mResultCode = 0;
    CourseBll mCourseBll;
    VideoSectionEntity mSectionEntity;
    private String mSectionName;
    private String mWebPath;
    private String mStuCourseId;
    private String stuCouId;
    private String courId;
    private String planId;
    /**
     * Read from the "courseType" extra in initData, defaulting to 1; only type 1 saves the played
     * time in onPause, so sessions opened with intentTo, which passes 6, do not.
     */
    int mCourseType = 1;

    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        super.onVideoCreate(savedInstanceState);
        mCourseBll = new CourseBll(this);
        AppBll.getInstance().registerAppEvent(this);
        // The one-second tick loop and an immediate progress sync start here only if isMinCircle
        // is already true at this point; the tick loop then reposts itself until the activity
        // finishes.
        if (isMinCircle) {
            sendPlayVideoHandler.sendEmptyMessageDelayed(1, 1000);
            sendHeartbeat();
        }
    }


    /**
     * Starts true so the first onResume schedules a heartbeat; the heartbeat handler reposts
     * itself only while this is false.
     */
    public boolean isPause = true;

    @Override
    public void onResume() {
        super.onResume();
        // Created lazily on the first resume and kept afterwards, so later resumes reuse the same
        // handler and its message queue.
        if (heartbeatHandle == null) {
            heartbeatHandle = new HeartbeatHandler(new WeakReference<CourseVideoActivity>(this));
        }
        if (isPause) {
            // Removing any pending heartbeat before posting a new one keeps a single chain of
            // messages; without it each pause and resume cycle would add another chain. The first
            // message fires 5000 ms after resume.
            heartbeatHandle.removeMessages(HEARTBEAT_MESSAGE_WAIT);
            heartbeatHandle.sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_WAIT, 5000);
            logger.d("lizheng onResume");
        }
        isPause = false;
        // Coming back from the question browser clears the flag, so scanning for questions and for
        // the finished mark starts again.
        if (mIsShowQuestion) {
            mIsShowQuestion = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When a question page is what took focus, isPause stays false, so the heartbeat chain
        // keeps running while the browser is open.
        if (!mIsShowQuestion) {
            isPause = true;
            logger.d("lizheng onPause");
        }
        // Saves the current position into the section and stores it as the user's record, only for
        // course type 1.
        if (mSectionEntity != null && mCourseType == 1) {
            mSectionEntity.setVideoPlayedTime(mCurrentPosition);
            mCourseBll.setUserRecord(mSectionEntity);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from AppBll app events before the base teardown, matching the registration
        // in onVideoCreate.
        AppBll.getInstance().unRegisterAppEvent(this);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Empties the portrait list container before the base class handles the change, so the
        // pager's root view is no longer held by the old container.
        if (isInitialized() && mRlVideoList != null) {
            mRlVideoList.removeAllViews();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void requestMiracast() {
    }

    @Override
    protected void attachMediaController() {
        // Any previous controller is released first, so only one controller is kept in
        // mMediaController.
        if (mMediaController != null) {
            mMediaController.release();
        }
        MiracastMediaController mediaController = new MiracastMediaController(this, this);
        mediaController.setMiracastCallback(this);
        mediaController.setSetSpeedVisable(true);
        mediaController.showMiracast(isMinCircle);
        // In landscape the controller's auto orientation is switched off; in portrait it is on.
        if (mIsLand) {
            mediaController.setAutoOrientation(false);
        } else {
            mediaController.setAutoOrientation(true);
        }
        mMediaController = mediaController;
        mediaController.setAnchorView(videoView.getRootView());
        mediaController.setPadPopViewFullIfLandscape();
        setFileName();
        showLongMediaController();
        // Question markers are handed to the controller with the "course-" prefix and the player's
        // duration, only when the section has at least one question.
        if (mSectionEntity != null) {
            List<VideoQuestionEntity> lstVideoQuestion = mSectionEntity.getLstVideoQuestion();
            if (lstVideoQuestion != null && lstVideoQuestion.size() != 0) {
                mediaController.setVideoQuestions("course-", lstVideoQuestion, vPlayer.getDuration());
            }
        }
    }

    @Override
    protected void loadLandOrPortView() {
        // View lookups and pager setup run after the base version returns, once for every layout
        // load.
        super.loadLandOrPortView();
        initView();
        initData();
    }

    /**
     * Binds the views of whichever layout is current: portrait keeps mRlVideoList and drops
     * mRlQuestionContent, landscape does the reverse, so at most one container is non-null
     * afterwards. Other methods test these two fields for null to tell which layout is showing.
     */
    private void initView() {
        mRlFirstBackgroundView = (RelativeLayout) findViewById(R.id.rl_course_video_first_backgroud);
        if ((ImageView) findViewById(R.id.iv_course_video_back) != null) {
            findViewById(R.id.iv_course_video_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (!mIsLand)

        {
            mRlVideoList = (RelativeLayout) findViewById(R.id.rl_course_video_video_list);
            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) mRlVideoList.getLayoutParams();
            // A positive bottom margin on the list container is reset to zero; the layout params
            // are only written back when they change.
            if (mLayoutParams.bottomMargin > 0) {
                mLayoutParams.bottomMargin = 0;
                mRlVideoList.setLayoutParams(mLayoutParams);
            }
        } else

        {
            if (mRlVideoList != null) {
                mRlVideoList.removeAllViews();
                mRlVideoList = null;
            }
        }
        if (mIsLand)

        {
            videoBackgroundRefresh.setVisibility(View.GONE);
            mRlQuestionContent = (RelativeLayout) findViewById(R.id.rl_course_video_record_question_content);
        } else

        {
            if (mRlQuestionContent != null) {
                mRlQuestionContent.removeAllViews();
                mRlQuestionContent = null;
            }
        }
        ivLoading = (ImageView) findViewById(R.id.iv_course_video_loading_bg);

        updateLoadingImage();
    }

    /**
     * Only does work in portrait, where mRlVideoList exists. It reads the launch extras into
     * planId, stuCouId and courId, which sendHeartbeat later passes to CourseBll.
     */
    protected void initData() {
        if (mRlVideoList != null) {
            Intent intent = getIntent();
            String vStuCourseID = intent.getStringExtra("vStuCourseID");
            String vCourseId = intent.getStringExtra("vCourseId");
            mCourseType = intent.getIntExtra("courseType", 1);
            String vCourseName = intent.getStringExtra("vCourseName");
            String chapterId = intent.getStringExtra("chapterId");
            String sourceType = intent.getStringExtra("sourceType");
            String planType = intent.getStringExtra("planType");
            planId = chapterId;
            stuCouId = vStuCourseID;
            courId = vCourseId;
            // A planType of "1" turns on isMinCircle with a 60-tick send interval; any other
            // value, including a missing extra, turns it off. The intentTo and intentToRecord
            // launchers never set planType, so they always leave it off.
            if (TextUtils.equals("1", planType)) {
                if (!isMinCircle) {
                    isMinCircle = true;
                    setmSendPlayVideoTime(60);
                }
            } else {
                isMinCircle = false;
            }
            boolean isRecord = intent.getBooleanExtra("isRecord", false);
            String vCourseTeacherData = intent.getStringExtra("vCourseTeacherData");
            MobAgentStatistics("video_page_online_open");
            // The pager is built once from the launch extras and reused on later layout loads. If
            // its root view still has a parent it is only detached; if it has none it is added to
            // the new list container, filling it.
            if (mPager == null) {
                mPager = new VideoAllCoursePager(this, vCourseName, vStuCourseID, vCourseId, vCourseTeacherData, isRecord, chapterId, sourceType);
            } else {
                ViewGroup parentView = (ViewGroup) mPager.getRootView().getParent();
                if (parentView != null) {
                    parentView.removeView(mPager.getRootView());
                } else {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mRlVideoList.addView(mPager.getRootView(), layoutParams);
                }
            }
        }
    }

    @Override
    protected void onRefresh() {
        // With no list loaded yet the pager reloads its data; otherwise it replays the current
        // video. The first-frame cover is shown in both cases.
        if (mPager != null) {
            videoBackgroundRefresh.setVisibility(View.GONE);
            mRlFirstBackgroundView.setVisibility(View.VISIBLE);
            VideoAllCoursePager pager = (VideoAllCoursePager) mPager;
            if (pager.mLstShowVideo == null) {
                pager.onRefresh();
            } else {
                pager.playVideo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseVideoListEvent event) {
        if (event instanceof CourseVideoListEvent.OnGetDataEvent) {
            // The pager's root view is attached only when it has no parent and the portrait
            // container exists, so repeated data events do not add it twice.
            if (mPager.getRootView().getParent() == null && mRlVideoList != null) {
                videoBackgroundRefresh.setVisibility(View.GONE);
                mRlVideoList.addView(mPager.getRootView());
            }
        }
    }

    @Override
    protected void startPlayNextVideo() {
        // After the base handling, the list pager moves on to its next video.
        super.startPlayNextVideo();
        if (mPager != null) {
            ((VideoAllCoursePager) mPager).nextVideoPlay();
        }
    }

    @Override
    protected void onPlayOpenStart() {
        // The cover view is shown while a video opens and is hidden once opening succeeds.
        if (mRlFirstBackgroundView != null) {
            mRlFirstBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPlayOpenSuccess() {
        if (mRlFirstBackgroundView != null) {
            mRlFirstBackgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void playingPosition(long position, long duration) {
        // Order matters: scanQuestion may set mIsShowQuestion, and scanFinishCourse then skips
        // that tick. A question opening at a position inside the 60000 to 61000 ms window
        // therefore skips the finished check for that tick.
        super.playingPosition(position, duration);
        logger.d("playingPosition currentPosition:" + position + "，duration=" + duration);
        scanQuestion(position);
        scanFinishCourse(position);
        // mPlayProgress keeps the latest position; uploadPlayProgress is called only on ticks
        // where gennerSecond returns 0.
        mPlayProgress = position;
        int second = XesTimerUtils.gennerSecond(position);
        if (second == 0) {
            uploadPlayProgress(position);
        }
    }

    @Override
    public void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long position) {
        logger.d("onOnPointClick position:" + position);
        // A click on a question marker runs the same time-point match as the playback ticks, using
        // the clicked position.
        scanQuestion(position);
    }

    /**
     * Only acts while the player is playing and no question is open. A question whose time point
     * equals gennerSecond of the position is logged to UmsAgent, marked open, and opened on the
     * "/module/Browser" route with its url, a landscape flag and the section's interactive log. A
     * portrait screen is then switched to landscape.
     */
    public void scanQuestion(long position) {
        if (vPlayer != null && vPlayer.isPlaying() && !mIsShowQuestion) {//拦截作用
            if (mSectionEntity != null && mSectionEntity.getLstVideoQuestion() != null) {
                List<VideoQuestionEntity> lstVideoQuestion = mSectionEntity.getLstVideoQuestion();
                for (int i = 0; i < lstVideoQuestion.size(); i++) {
                    VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(i);
                    if (videoQuestionEntity.getTimePoint() == XesTimerUtils.gennerSecond(position)) {
                        Map<String, String> umsAgentDebugInter = new HashMap<>();
                        umsAgentDebugInter.put("questionUrl", videoQuestionEntity.getUrl());
                        umsAgentDebugInter.put("questionTime", videoQuestionEntity.getTimePoint() + "");
                        // The logged question id joins the section id and question id with a dash;
                        // for example, section "7" and question "3" give "7-3".
                        umsAgentDebugInter.put("questionId", mSectionEntity.getvSectionID() + "-" + videoQuestionEntity.getvQuestionID());
                        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), this.getClass().getSimpleName(), umsAgentDebugInter);
                        mIsShowQuestion = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("landscape", true);
                        String interactiveLog = mSectionEntity.getInteractiveLog();
                        bundle.putString("interactiveLog", interactiveLog);
                        bundle.putString("url", videoQuestionEntity.getUrl());
                        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                        if (!mIsLand) {
                            changeLandOrPort();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a question pager inside the landscape question container; it does nothing in portrait,
     * where that container is null.
     */
    public void showQuestion(VideoQuestionEntity entity) {
        if (mRlQuestionContent != null) {
            VideoCourseQuestionPager questionPager = new VideoCourseQuestionPager(this, entity, mSectionEntity);
            questionPager.addOnSubmitListener(new VideoCourseQuestionPager.OnSubmitListener() {
                @Override
                public void onSubmit(String state) {
                    // On submit the flag is cleared so scanning resumes, a fresh media controller
                    // is attached, the question view is removed, and playback is resumed through
                    // the controller.
                    mIsShowQuestion = false;
                    attachMediaController();
                    if (mRlQuestionContent != null) {
                        mRlQuestionContent.removeAllViews();
                    }
                    mMediaController.doPauseResume(true);
                }
            });
            // Any earlier question view is removed, so only one question pager fills the
            // container.
            mRlQuestionContent.removeAllViews();
            mRlQuestionContent.addView(questionPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRlQuestionContent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns without doing anything when no section is loaded or its hbTime is negative;
     * otherwise it works out the second of the position and logs it with hbTime.
     */
    public void uploadPlayProgress(long position) {
        if (mSectionEntity == null) {
            return;
        }
        int hbTime = mSectionEntity.getHbTime();
        if (hbTime < 0) {
            return;
        }
        int second = XesTimerUtils.gennerSecond(position);
        logger.d("lizheng uploadPlayProgress:" + second + "hbtime:" + hbTime);
    }

    public void scanFinishCourse(long position) {
        if (vPlayer != null && vPlayer.isPlaying() && !mIsShowQuestion) {//拦截作用
            logger.d("lizheng 扫描是否发送观看到一分钟完成请求 isvSectionIsFinished：" + mSectionEntity.isvSectionIsFinished() + "  position :" + position);
            if (mSectionEntity != null) {
                // The one-minute mark counts as finished: the first position from 60000 to 61000 ms
                // sends the completion request once.
                if (!mSectionEntity.isvSectionIsFinished() && position >= 1000 * 60 && position <= 1000 * 61) {
                    // The flag is set on the section before the request is made, so later ticks
                    // inside the window see the section as finished and skip it.
                    mSectionEntity.setvSectionIsFinished(true);
                    logger.d("lizheng 发送观看到一分钟完成请求 ");
                    new CourseBll(this).finishLookCourseVideo(mSectionEntity);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseVideoEvent event) {
        if (event instanceof CourseVideoEvent.OnLoadQuestionList) {
            videoBackgroundRefresh.setVisibility(View.GONE);
            CourseVideoEvent.OnLoadQuestionList onLoadQuestionList = (CourseVideoEvent.OnLoadQuestionList) event;
            // The loaded section becomes mSectionEntity and supplies the play path, name, student
            // course id and visit key used by later playback and reporting.
            mSectionEntity = onLoadQuestionList.getData();
            mWebPath = onLoadQuestionList.getPlayWebPath();
            mSectionName = mSectionEntity.getvSectionName();
            stuCourId = mSectionEntity.getvStuCourseID();
            mVisitTimeKey = mSectionEntity.getVisitTimeKey();
            // The send interval is 60 ticks when isMinCircle is on; otherwise it is the section's
            // own send time.
            if (isMinCircle) {
                setmSendPlayVideoTime(60);
            } else {
                setmSendPlayVideoTime(mSectionEntity.getvCourseSendPlayVideoTime());
            }
            MobAgentStatistics("video_online_play");
            // Playback starts at once only for a return value of 1, or for 2 when the user has
            // already accepted mobile data. For 2 without acceptance, showOnlyWIFIDialog has
            // posted NowMobileEvent, and the dialog raised from it starts playback on confirm. For
            // 0 nothing plays.
            int playType = showOnlyWIFIDialog(NetWorkHelper.getNetWorkState(this), false);
            boolean isCanPlayVideo = playType == 1
                    || (playType == 2 && mIsUserAcceptMobile);
            if (isCanPlayVideo) {
                playPSVideo(mWebPath, mSectionName);
            }
            AppBll.getInstance(mBaseApplication.getApplication());
        } else if (event instanceof CourseVideoEvent.OnFinishLookCourseVideoEvent) {
            // Result 1 tells the caller, which started this activity for request 210, that the
            // section was finished; the pager then refreshes its list so the change shows.
            mResultCode = 1;
            setResult(1);
            CourseVideoEvent.OnFinishLookCourseVideoEvent onFinishLookCourseVideoEvent = (CourseVideoEvent.OnFinishLookCourseVideoEvent) event;
            SpannableStringBuilder message = onFinishLookCourseVideoEvent.getMessageBuilder();
            if (message != null && mMediaController != null) {
                mMediaController.showMessage(message);
            }
            if (mPager != null) {
                ((VideoAllCoursePager) mPager).notifyDataSet();
            }
        } else if (event instanceof CourseVideoEvent.OnVideoCourseDataErrorEvent) {
            // A data error is passed back as the result code, and the activity closes with a fade.
            int error = ((CourseVideoEvent.OnVideoCourseDataErrorEvent) event).getError();
            setResult(error);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (event instanceof CourseVideoEvent.OnQuestionAnswerScuess) {
            CourseVideoEvent.OnQuestionAnswerScuess onQuestionAnswerScuess = (CourseVideoEvent.OnQuestionAnswerScuess) event;
            SpannableStringBuilder message = onQuestionAnswerScuess.getAnswerSucessMessage();
            if (mMediaController != null) {
                mMediaController.showMessage(message);
            }
        } else if (event instanceof CourseVideoEvent.OnWebErrorEvent) {
            showRefresyLayout(0, 0);
        }
    }

    /**
     * @return 0 不可播放，1 可直接播放，2 移动网络下需用户确认
     */
    public int showOnlyWIFIDialog(int networkType, boolean isLache) {
        // The dialog is built up front but shown only in the two blocking cases. Examples: type 0
        // shows the no-network dialog and returns 0. Type 2 with the only-WIFI setting posts
        // OnlyWIFIEvent, shows the no-Wi-Fi dialog and returns 0. Type 2 with only the mobile
        // alert setting posts NowMobileEvent and returns 2. Any other case returns 1. The isLache
        // flag goes straight into the dialog.
        VerifyCancelAlertDialog mWifiDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication.getApplication(), isLache, 3);
        int dataType = 1;
        if (networkType == 0) {
            mWifiDialog.initInfo("无网络连接").showDialog();
            dataType = 0;
        } else if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI() && networkType == 2) {
            EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            mWifiDialog.initInfo("当前没有可用的Wi-Fi,请检查网络").showDialog();
            dataType = 0;
        } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert() && networkType == 2) {
            EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            dataType = 2;
        }
        return dataType;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent appEvent) {
        // For a network event of type 2, the app settings pick which follow-up event is posted,
        // and only-WIFI takes precedence over the mobile alert. This runs on the posting thread.
        if (appEvent.netWorkType == 2) {
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()) {
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert()) {
                EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent onlyWIFIEvent) {
        // The only-WIFI case stops the refresh layout.
        stopShowRefresyLayout();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent nowMobileEvent) {
        // Nothing happens until a play path is known, so a mobile event that arrives before
        // section data loads shows no dialog.
        if (XesStringUtils.isSpace(mWebPath)) {
            return;
        }
        if (mIsShowMobileAlert) {
            mIsShowMobileAlert = false;
            boolean pause = false;
            final boolean initialized = isInitialized();
            // Playback is paused only if the player is initialized and playing. Both facts are
            // captured in final locals, so the dialog's buttons act on the state at the moment the
            // alert fired.
            if (initialized && vPlayer.isPlaying()) {
                vPlayer.pause();
                pause = true;
            }
            logger.i("onNowMobileEvent:initialized=" + initialized + ",pause=" + pause);
            final boolean finalPause = pause;
            // Posted to the main looper because this subscriber runs on whatever thread posted the
            // event, and Android views and dialogs are built on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(CourseVideoActivity.this, mBaseApplication.getApplication(), false, 1);
                    verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel re-arms the alert, so a later mobile event can ask again.
                            mIsShowMobileAlert = true;
                            stopShowRefresyLayout();
                        }
                    });
                    verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm records acceptance, which lets later OnLoadQuestionList
                            // events play without asking, and mIsShowMobileAlert stays false, so
                            // no further mobile dialog is raised. An initialized player is resumed
                            // only if this alert paused it; otherwise playback of the stored path
                            // begins.
                            mIsUserAcceptMobile = true;
                            logger.i("onNowMobileEvent:onClick:initialized=" + initialized + ",finalPause=" + finalPause);
                            if (initialized) {
                                if (finalPause && vPlayer != null) {
                                    vPlayer.start();
                                }
                            } else {
                                playPSVideo(mWebPath, mSectionName);
                            }
                        }
                    });
                    verifyCancelAlertDialog.setCancelShowText("取消").setVerifyShowText("继续观看").initInfo("您当前使用的是3G/4G网络，是否继续观看？", 200).showDialog();
                }
            });
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent appEvent) {
        // Non-null load states are passed to DataLoadManager to show on this activity.
        if (appEvent.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, appEvent.dataLoadEntity);
        }
    }

    @Override
    protected void resultFailed(int what, int errorCode) {
        // An open failure with a non-zero error code is reported with the course-chapter-section
        // key and the play path. The base failure handling and the controller release run only
        // when mIsPlayerEnable is true.
        if (errorCode != 0 && mSectionEntity != null) {
            XesMobAgent.onOpenFail("course", mSectionEntity.getvCoursseID() + "-" + mSectionEntity.getvChapterID() + "-" + mSectionEntity.getvSectionID(), mWebPath, errorCode);
        }
        if (mIsPlayerEnable) {
            super.resultFailed(what, errorCode);
            if (mMediaController != null) {
                mMediaController.release();
            }

        }
    }

    @Override
    protected String getVideoKey() {
        if (mSectionEntity != null) {
            // The key joins the course, chapter and section ids with dashes, for example
            // "12-3-45"; with no section loaded, the base key is used.
            return mSectionEntity.getvCoursseID() + "-" + mSectionEntity.getvChapterID() + "-" + mSectionEntity.getvSectionID();
        } else {
            return super.getVideoKey();
        }
    }

    private void MobAgentStatistics(String vAction) {
        // Every statistic from this activity goes under the same "video_recorded" category and
        // event name; only the action varies.
        XesMobAgent.playVideoStatisticsMessage("video_recorded", vAction, "xes_play_video_statistics");
    }

    /**
     * Message id for the heartbeat chain; the same id is used both for removal in onResume and for
     * rescheduling.
     */
    public static final int HEARTBEAT_MESSAGE_WAIT = 111;

    /**
     * Reads the activity through a weak reference and stops if it has been cleared. Each message
     * uploads progress when a position exists, then posts the next message only while the activity
     * is not paused. With a section loaded the delay is hbTime seconds (hbTime 30 gives 30000 ms);
     * otherwise it is 5000 ms. After onPause sets isPause, the chain ends at its next message.
     */
    private class HeartbeatHandler extends Handler {
        private WeakReference<CourseVideoActivity> mWeakActivit;

        public HeartbeatHandler(WeakReference<CourseVideoActivity> weakActivit) {
            mWeakActivit = weakActivit;
        }

        @Override
        public void handleMessage(Message msg) {
            CourseVideoActivity activit = mWeakActivit.get();
            if (activit == null) {
                return;
            }
            VideoSectionEntity sectionEntity = activit.mSectionEntity;
            if (sectionEntity != null) {
                if (activit.mCurrentPosition != 0) {
                    activit.uploadPlayProgress(activit.mCurrentPosition);
                }
                if (!activit.isPause) {
                    logger.d("lizheng 发送视频心跳包" + sectionEntity.getHbTime() * 1000);
                    activit.heartbeatHandle.sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_WAIT, sectionEntity.getHbTime() * 1000);
                }
            } else {
                if (!activit.isPause) {
                    logger.d("lizheng 发送视频心跳包 默认5秒发送");
                    activit.heartbeatHandle.sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_WAIT, 5000);
                }
            }
        }
    }

    /**
     * Opens with courseType 6, so onPause does not save the played time; request code 210 lets the
     * caller receive the result set here. No chapter, source or plan type is passed.
     */
    public static void intentTo(Activity context, String vCourseName, String vStuCourseID,
                                String vCourseId, boolean isRecord, String vCourseTeacherData) {
        Bundle bundle = new Bundle();
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("vStuCourseID", vStuCourseID);
        bundle.putString("vCourseId", vCourseId);
        bundle.putBoolean("isRecord", isRecord);
        bundle.putString("vCourseTeacherData", vCourseTeacherData);
        bundle.putInt("courseType", 6);
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 210);
    }

    /**
     * Opens a recorded course with courseType 1 and isRecord true, without a chapter id or source
     * type.
     */
    public static void intentToRecord(Activity context, String vCourseName, String vStuCourseID,
                                      String vCourseId) {
        Bundle bundle = new Bundle();
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("vStuCourseID", vStuCourseID);
        bundle.putString("vCourseId", vCourseId);
        bundle.putBoolean("isRecord", true);
        bundle.putInt("courseType", 1);
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 210);
    }

    /**
     * Same as the shorter overload plus chapterId and sourceType; initData uses chapterId as
     * planId for progress syncs and passes both values to the list pager.
     */
    public static void intentToRecord(Activity context, String vCourseName, String vStuCourseID,
                                      String vCourseId, String chapterId, String sourceType) {
        Bundle bundle = new Bundle();
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("vStuCourseID", vStuCourseID);
        bundle.putString("vCourseId", vCourseId);
        bundle.putString("chapterId", chapterId);
        bundle.putString("sourceType", sourceType);
        bundle.putBoolean("isRecord", true);
        bundle.putInt("courseType", 1);
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 210);
    }

    /**
     * 播放进度
     */
    public long mPlayProgress;
    /**
     * Created in onResume; HeartbeatHandler reads it back from the activity to post the next
     * message.
     */
    private Handler heartbeatHandle;

    @Override
    protected void updateIcon() {
        updateLoadingImage();
        updateRefreshImage();
    }

    protected void updateLoadingImage() {
        // The loading image comes from a cached footer-icon entity. When the entity or its URL for
        // id "6" is missing or empty, the layout's own image stays; otherwise the bundled logo
        // serves as placeholder and as the error image.
        FooterIconEntity footerIconEntity = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class, false, "sp_efficient_footer_icon", 2);
        if (footerIconEntity != null) {
            String iconurlbyId = footerIconEntity.getNoClickUrlById("6");
            if (iconurlbyId != null && !"".equals(iconurlbyId)) {
                ImageLoader.with(this).load(iconurlbyId).placeHolder(R.drawable.bg_full_screen_video_loading_logo).error(R.drawable.bg_full_screen_video_loading_logo).into(ivLoading);
            }
        }
    }

    private boolean sendHeartbeat() {
        // Syncs progress for stuCouId and planId with the player position divided by 1000 and the
        // accumulated play duration truncated to a long; for example, 59.5 is sent as 59. With no
        // player the position is 0. It skips the sync before mCourseBll exists and returns
        // isMinCircle either way.
        if (mCourseBll == null) {
            return isMinCircle;
        }
        mCourseBll.syncVideoProgress(stuCouId, planId, (vPlayer == null ? 0 : vPlayer.getCurrentPosition() / 1000), (long) mPlayDuration);
        return isMinCircle;
    }

    /**
     * Switches on the per-tick counting and the periodic progress sync; set from planType in
     * initData.
     */
    private boolean isMinCircle = false;
    /**
     * Accumulates 1/mySpeed for each playing tick.
     */
    private double mPlayDuration = 0;

    @Override
    protected boolean shouldSendPlayVideo() {
        // Returns false to the base class; in this class sending is driven by sendPlayVideoHandler
        // calling sendPlayVideo.
        return false;
    }

    @Override
    protected void sendPlayVideo() {
        if (isMinCircle) {
            sendUserOnline();
        }
    }

    /**
     * Runs a tick every 1000/mySpeed ms until the activity is finishing, and paused ticks still
     * reschedule. A tick that finds the player playing with isMinCircle on adds one to
     * mPlayVideoTime and 1/mySpeed to mPlayDuration. At speed 2 ticks come every 500 ms and each
     * adds 0.5, so mPlayDuration grows by about one per wall-clock second while mPlayVideoTime
     * grows by two.
     */
    private Handler sendPlayVideoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isInitialized() && vPlayer != null
                    && vPlayer.isPlaying() && isMinCircle) {
                ++mPlayVideoTime;
                mPlayDuration += 1.0 / mySpeed;
                sendPlayVideo();
            }
            if (!isFinishing()) {
                long time = (long) (1000 / mySpeed);
                sendPlayVideoHandler.sendEmptyMessageDelayed(1, time);
            }
        }
    };

    private void sendUserOnline() {
        // Once the tick count reaches the send interval, progress is synced and the count
        // restarts; with an interval of 60 at speed 1, that is about once a minute.
        if (mPlayVideoTime >= mSendPlayVideoTime) {
            sendHeartbeat();
            mPlayVideoTime = 0;
        }
    }

    @Override
    protected void setVideoLayout() {
        // After the base layout pass, the video view is asked to lay out again.
        super.setVideoLayout();
        if (videoView != null) {
            videoView.requestLayout();
        }
    }

    /**
     * @ 实现PADsplitScreen的适配
     */
    @Override
    public void changeLandOrPort() {
        // On a pad the adapter rules support, the window toggles full screen against the current
        // mIsLand instead of rotating. onConfigurationChanged is then called directly with the
        // current configuration, so this class's configuration handling runs; any exception from
        // that call is printed and ignored. Other devices use the base rotation.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            WindowAdaptionUtil.setFullScreen(this, !mIsLand);
            try {
                onConfigurationChanged(getResources().getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.changeLandOrPort();
        }
    }

    @Override
    public void changeLOrP() {
        // Uses the same pad branch as changeLandOrPort, falling back to the base changeLOrP
        // elsewhere.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            WindowAdaptionUtil.setFullScreen(this, !mIsLand);
            try {
                onConfigurationChanged(getResources().getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.changeLOrP();
        }
    }

    @Override
    protected boolean isRemoveWindowBackgroundDrawable() {
        return false;
    }
}
