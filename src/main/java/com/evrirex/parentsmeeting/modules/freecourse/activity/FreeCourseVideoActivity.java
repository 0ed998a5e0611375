/*
 * Plays free recorded course videos on top of VideoActivity. Each layout load binds the views for
 * the current orientation, reads the course id from the intent and, in portrait, builds a
 * FreeVideoAllCoursePager to fill the list container. Data comes back through EventBus handlers. A
 * play event stores the section and its URL, runs a network check and then hands the URL to
 * playPSVideo. A data event attaches the pager's view to the list. Mobile-network handling is
 * shared between the return code of showOnlyWIFIDialog, the AppEvent handlers and a one-time
 * confirmation dialog whose accept button sets mIsUserAcceptMobile.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.module.videoplayer.widget.CourseMediaController;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.page.FreeVideoAllCoursePager;
import com.evrirex.parentsmeeting.modules.freecourse.business.FreeCourseBll;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseEvent;
import com.evrirex.parentsmeeting.modules.freecourse.event.FreeCourseVideoListEvent;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through this route or through intentTo, which starts it for a result, so the error
 * passed to setResult on a data failure reaches the caller.
 */
@SuppressLint("HandlerLeak")
@Route(path = "/freecourse/FreeCourseVideoActivity")
public class FreeCourseVideoActivity extends VideoActivity {

    private String TAG = "FreeCourseVideoActivity";

    /**
     * 是否追加课程
     */
    boolean mIsAdditional;

    /**
     *  切换视频列表
     */
    private RelativeLayout mRlVideoList;
    /**
     * 视频所有内容界面
     */
    private FreeVideoAllCoursePager mVideoAllCoursePager;

    /**
     * 视频题目页面，包括语音,模糊题目，口语题
     */
    private RelativeLayout mRlQuestionContent;
    /**
     * 第一进去背景图
     */
    private RelativeLayout mRlFirstBackgroundView;
    private ImageView ivLoading;
    /**
     * 确定播放的是哪个视频
     */
    VideoSectionEntity mSectionEntity;

    /**
     * 提示是否是移动数据
     */
    private boolean mIsShowMobileAlert = true;
    /**
     * 用户是否接受了移动网络
     */
    private boolean mIsUserAcceptMobile = false;

    /**
     * Full play URL of the current section, built from the OnLoadFreeCoursePlay event. While it is
     * blank the NowMobileEvent handler does nothing, and it is the URL played when the user
     * accepts mobile data before the player exists.
     */
    private String mTmpWebPath;
    /**
     * Section name sent to playPSVideo together with mTmpWebPath.
     */
    private String mTmpSectionName;
    private FreeCourseBll freeCourseBll;

    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        super.onVideoCreate(savedInstanceState);
        // Paired with unRegisterAppEvent in onDestroy, so whatever is registered here ends with
        // the activity.
        AppBll.getInstance().registerAppEvent(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onDestroy() {
        AppBll.getInstance().unRegisterAppEvent(this);
        // The pager exists only once initVideoData has run with a portrait list container, so it
        // can still be null here.
        if(mVideoAllCoursePager!=null){
            mVideoAllCoursePager.onPagerDestory();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Children are cleared only when the player is initialized. This frees the pager's root
        // view, so the next initVideoData finds it without a parent and adds it to the new
        // container.
        if (isInitialized()) {
            if (mRlVideoList != null) {
                mRlVideoList.removeAllViews();//当activity旋转时，子布局的界面会初始化，布局参数没有发生改变
            }


        }

        super.onConfigurationChanged(newConfig);



    }

    @Override
    protected void sendPlayVideo() {
        super.sendPlayVideo();

    }
    /**
     * 添加控制栏
     */
    protected void attachMediaController() {
        // The old controller is released before it is replaced. The new one is anchored to the
        // video view's root, gets the file name, and is then shown.
        if (mMediaController != null) mMediaController.release();
        mMediaController = new CourseMediaController(this, this);
        mMediaController.setAnchorView(videoView.getRootView());
        // 添加文件名称
        setFileName();
        showLongMediaController();
    }



    @Override
    protected void loadLandOrPortView() {
        super.loadLandOrPortView();
        // Order matters: initView sets mRlVideoList only in portrait, and initVideoData builds or
        // attaches the pager only when that field is non-null.
        initView();

        initVideoData();
    }


    /***
     * 初始化控件
     */
    private void initView() {

        mRlFirstBackgroundView = (RelativeLayout) findViewById(R.id.rl_course_video_first_backgroud);
        ImageView ibVideoBack = (ImageView) findViewById(R.id.iv_course_video_back);
        if (ibVideoBack != null) {
            ibVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }


        //横屏时，左边是视频，竖屏时，右边是视频列表,
        if (!mIsLand) {
            mRlVideoList = (RelativeLayout) findViewById(R.id.rl_course_video_video_list);
        } else {
            if (mRlVideoList != null) {
                mRlVideoList.removeAllViews();
                mRlVideoList = null;
            }
        }
        // The question container is kept only in landscape and the list only in portrait. The one
        // not used is emptied and set to null, so later null checks treat it as absent.
        if (mIsLand) {
            mRlQuestionContent = (RelativeLayout) findViewById(R.id.rl_course_video_record_question_content);
        } else {
            if (mRlQuestionContent != null) {
                mRlQuestionContent.removeAllViews();
                mRlQuestionContent = null;
            }
        }

        // ivLoading must be bound before updateLoadingImage, which loads the cached icon into it.
        ivLoading = (ImageView) findViewById(R.id.iv_course_video_loading_bg);
        updateLoadingImage();

    }

    /***
     * 点击刷新按钮的事件，重新加载数据
     */
    @Override
    protected void onRefresh() {

        // Works only after the pager exists. It hides the refresh layout, shows the first-frame
        // background again and re-posts the last section from a play event, so that section is
        // loaded again.
        if(mVideoAllCoursePager!=null){
            videoBackgroundRefresh.setVisibility(View.GONE);
            mRlFirstBackgroundView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new FreeCourseVideoListEvent.OnFreeSectionVideoEvent(mSectionEntity));

        }

    }

    /**
     * 获取视频播放地址
     */
    private void initVideoData() {
        // Set on every layout load, before the orientation check, so both orientations get it.
        mVideoType = "video_record_free";
        if (mRlVideoList != null) {
            // The id comes from the "vCourseId" extra. When that is empty, the same key is read
            // from the JSON string in "extrakey_jsonparam". A parse failure is only printed and
            // leaves courseId as it was.
            String courseId = getIntent().getStringExtra("vCourseId");
            if (TextUtils.isEmpty(courseId)) {
                String param = getIntent().getStringExtra("extrakey_jsonparam");
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    courseId = jsonObject.optString("vCourseId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            MobAgentStatistics("video_page_online_open");
            if (mVideoAllCoursePager == null) {
                mVideoAllCoursePager = new FreeVideoAllCoursePager(FreeCourseVideoActivity.this, courseId,mIsAdditional);
            } else {
                // A pager kept from earlier is detached if it still has a parent, or added to the
                // current container if it has none. After a rotation, removeAllViews has already
                // freed it, so it takes the add branch.
                ViewGroup parent = (ViewGroup) mVideoAllCoursePager.getRootView().getParent();
                if (parent != null) {
                    parent.removeView(mVideoAllCoursePager.getRootView());
                } else {
                    mRlVideoList.addView(mVideoAllCoursePager.getRootView());
                }
            }

        }



    }

    /**
     * 从服务器获取到某个章节列表，播放列表不需要获取某一章节的数据，用上面的地址播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreeCourseVideoListEvent event) {
        if (event instanceof FreeCourseVideoListEvent.OnGetFreeDataEvent) {
            videoBackgroundRefresh.setVisibility(View.GONE);
            // Adds the pager's view only in portrait and only when it has no parent yet. Android's
            // addView rejects a child that already has one, so later data events cannot add it
            // twice.
            if (mRlVideoList != null && mVideoAllCoursePager.getRootView().getParent() == null) {
                mRlVideoList.addView(mVideoAllCoursePager.getRootView());
            }
        }
    }

    @Override
    protected void startPlayNextVideo() {
        super.startPlayNextVideo();
        // After the base class advances, the pager, if there is one, moves to its next section.
        if(mVideoAllCoursePager!=null){
            mVideoAllCoursePager.nextVideoPlay();
        }

    }

    @Override
    protected void onPlayOpenStart() {
        // The first-frame background covers the player while a video opens. onPlayOpenSuccess
        // hides it again.
        if (mRlFirstBackgroundView != null) {
            mRlFirstBackgroundView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPlayOpenSuccess() {

        if (mRlFirstBackgroundView != null) {
            mRlFirstBackgroundView.setVisibility(View.GONE);
        }

        // A custom analytics event is sent only after an open succeeds, not when the play event
        // arrives.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.freecourse_1203009));

    }

    /**
     * 处理免费课程的播放、出错、答题和网页错误事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreeCourseEvent event) {
        if (event instanceof FreeCourseEvent.OnLoadFreeCoursePlay) {//获取视频数据，开始播放

            FreeCourseEvent.OnLoadFreeCoursePlay getCoursePlay = (FreeCourseEvent.OnLoadFreeCoursePlay) event;
            if (videoBackgroundRefresh != null) {
                videoBackgroundRefresh.setVisibility(View.GONE);
            }
            mSectionEntity = getCoursePlay.getData();
            //视频的播放地址
            mTmpWebPath = getCoursePlay.getPlayWebPath() + "?appVersionNumber=" + AppUtils.getAppVersionCode(mContext) + "&systemName=android";
            mTmpSectionName = mSectionEntity.getvSectionName();//视频的名称
            mVisitTimeKey = mSectionEntity.getVisitTimeKey();
            MobAgentStatistics("video_online_play");

            // Playback starts at once only on code 1, or on code 2 if the user has already
            // accepted mobile data. On 0 a dialog has already been shown. On 2 without acceptance,
            // play waits for the accept button of the NowMobileEvent dialog.
            boolean isCanPlay = false;
            int showDialog = showOnlyWIFIDialog(NetWorkHelper.getNetWorkState(this), false);
            if (showDialog == 1) {//正常播放
                isCanPlay = true;
            } else if (showDialog == 2) {//连接移动网络
                if (mIsUserAcceptMobile) {
                    isCanPlay = true;
                }
            }
            if(isCanPlay){
                playPSVideo(mTmpWebPath,mTmpSectionName);
            }

            AppBll.getInstance(mBaseApplication);
        } else if (event instanceof FreeCourseEvent.OnVideoFreeCourseDataErrorEvent) {

            // The error value is passed to setResult for the caller that started this activity for
            // a result, and the activity then closes with a fade.
            setResult(((FreeCourseEvent.OnVideoFreeCourseDataErrorEvent) event).getError());
            finish();
            FreeCourseVideoActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (event instanceof FreeCourseEvent.OnFreeQuestionAnswerScuess) {//答题成功给了金币
            SpannableStringBuilder answerMessage = ((FreeCourseEvent.OnFreeQuestionAnswerScuess) event).getAnswerSucessMessage();
            if (mMediaController != null) {
                mMediaController.showMessage(answerMessage);
            }
        }
         else if(event instanceof  FreeCourseEvent.OnWebErrorEvent){
            // A web error brings up the refresh layout, whose refresh button leads to onRefresh.
            showRefresyLayout(0,0);
        }

    }


    /**
     * 会返回三种情况：1(有网络,正常)，0(无网络或只允许Wi-Fi)，2（移动网络）
     *
     * @param netWorkState 网络状态值
     * @param cancelable   是否可以取消对话框
     * @return
     */
    public int showOnlyWIFIDialog(int netWorkState, boolean cancelable) {
        // The only-Wi-Fi setting is checked before the mobile alert, so with both on, mobile data
        // returns 0. With both off, mobile data returns 1 and plays with no prompt. Example: state
        // 2, only-Wi-Fi off, alert on gives 2 and posts NowMobileEvent without showing a dialog
        // here. The cancelable flag is passed on to the dialog.
        VerifyCancelAlertDialog mNoticeDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, cancelable, 3);
        if (netWorkState == 0) {//没有联网
            mNoticeDialog.initInfo("无网络连接").showDialog();//用户没有连网，显示用户没有连网的提示
            return 0;
        } else if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI() && netWorkState == 2) {//不能使用移动网络
            EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            mNoticeDialog.initInfo("当前没有可用的Wi-Fi,请检查网络").showDialog();//只允许Wi-Fi时，提示用户检查网络
            return 0;
        } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert() && netWorkState == 2) { //使用移动网络的提示
            EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            return 2;
        } else {//除了移动网络之外的网络
            return 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        // Applies the same order as showOnlyWIFIDialog to network changes: only-Wi-Fi wins over
        // the mobile alert. Any network type other than 2 is ignored.
        if (event.netWorkType == 2) {//使用移动网络
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()) {//不能使用移动网络
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert()) { //使用移动网络的提示
                EventBus.getDefault().post(new AppEvent.NowMobileEvent());

            }
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent event) {
        // With only Wi-Fi allowed, the refresh layout is stopped instead of offering a retry on
        // mobile data.
        stopShowRefresyLayout();
    }
    /**
     * 打开移动效果，则提示用户移动网络
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {

        if (StringUtils.isSpace(mTmpWebPath)) {
            return;
        }
        // The flag is cleared before the dialog is built and never set back in this class, so the
        // prompt appears at most once per activity.
        if (mIsShowMobileAlert) {
            mIsShowMobileAlert = false;
            final boolean initialized = isInitialized();
            boolean pause = false;
            // The player is paused only if it is playing, and finalPause remembers this, so
            // accepting resumes only a video this handler paused.
            if (initialized) {
                if (vPlayer.isPlaying()) {
                    pause = true;
                    vPlayer.pause();
                }
            }
            Loger.i(TAG, "onNowMobileEvent:initialized=" + initialized + ",pause=" + pause);
            final boolean finalPause = pause;
            // POSTING delivery runs on the poster's thread, so the dialog is built on the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    VerifyCancelAlertDialog mNoticeDialog = new VerifyCancelAlertDialog(FreeCourseVideoActivity.this, mBaseApplication, false, 1);
                    mNoticeDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUserBackPressed();
                        }
                    });
                    mNoticeDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIsUserAcceptMobile = true;
                            // Accept resumes the existing player if it was paused here. If the
                            // player was not initialized, it starts playback of the stored URL.
                            if (initialized) {
                                if (finalPause) {
                                    if(vPlayer!=null){
                                        vPlayer.start();
                                    }

                                }
                            } else {
                                playPSVideo(mTmpWebPath,mTmpSectionName);
                            }
                        }
                    });
                    mNoticeDialog.setCancelShowText(ContextManager.getApplication().getResources().getString(R.string.livevideo_tips_back)).setVerifyShowText("继续观看").initInfo("您当前使用的是3G/4G网络，是否继续观看？", 200).showDialog();
                }
            });

        }
    }

    @Override
    protected void resultFailed(int responseCode, int stringId) {
        // When stringId is non-zero and a section is known, the failure is logged with a
        // "course-chapter-section" id and the URL, for example 12, 3 and 45 give "12-3-45". The
        // base handling runs only when mIsPlayerEnable is set.
        if (stringId != 0) {
            if (mSectionEntity != null) {
                XesMobAgent.onOpenFail("free", mSectionEntity.getvCoursseID() + "-" + mSectionEntity.getvChapterID() + "-" + mSectionEntity.getvSectionID(), mTmpWebPath, stringId);
            }

        }
        if(mIsPlayerEnable){
            super.resultFailed(responseCode, stringId);
        }

    }

    /**
     * 友盟统计之 视频播放事件的统计
     */
    private void MobAgentStatistics(String statisticsContent) {
        // The same statistics key is filed under "video_additional" or "video_recorded", depending
        // on mIsAdditional.
        if (mIsAdditional) {
            XesMobAgent.playVideoStatisticsMessage("video_additional", statisticsContent, "xes_play_video_statistics");
        } else {
            XesMobAgent.playVideoStatisticsMessage("video_recorded", statisticsContent, "xes_play_video_statistics");
        }
    }

    public static void intentTo(Activity activity, Bundle bundle) {
        // The default request code is 210.
        intentTo(activity, bundle, 210);
    }

    public static void intentTo(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, FreeCourseVideoActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void updateIcon() {
        // Refreshes both the loading image and the refresh image from the cached icon
        // configuration.
        updateLoadingImage();
        updateRefreshImage();

    }

    //更新LoadingURL

    /**
     * 更新Icon
     */
    protected void updateLoadingImage() {
        // Reads the cached FooterIconEntity stored under "sp_efficient_footer_icon". If there is
        // no entity, or entry "6" has a null or empty no-click URL, the current loading image is
        // kept.
        FooterIconEntity iconEntity = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class, false, "sp_efficient_footer_icon", ShareDataManager.SHAREDATA_NOT_CLEAR);
        if (iconEntity != null) {
            String loadingIconURL = iconEntity.getNoClickUrlById("6");
            if (loadingIconURL != null && !"".equals(loadingIconURL)) {
                ImageLoader.with(this).load(loadingIconURL).into(ivLoading);
            }
        }
    }

}
