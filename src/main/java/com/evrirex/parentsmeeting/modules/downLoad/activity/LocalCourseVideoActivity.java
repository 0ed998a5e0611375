/*
 * Plays one downloaded course section after another from local storage, in full screen.
 * playVideoSection wraps the section file in a FilePlay pipe and hands its path to the base
 * player. playingPosition feeds each progress tick to scanQuestion, which opens the browser module
 * when a question time point is reached. startPlayNextVideo asks LocalCourseBll for the next
 * section, and onEventMainThread handles the resulting events. mSectionEntity, mPipePlay and
 * mCurrentDialog are shared by these paths and replaced as sections and dialogs change.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoActivity;
import com.evrirex.parentsmeeting.module.videoplayer.widget.LivePlaybackMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.widget.RecordPlaybackMediaController;
import com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.FilePlay;
import com.evrirex.parentsmeeting.modules.downLoad.business.IPlayPath;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地下载课程 视频播放 activity
 */
public class LocalCourseVideoActivity extends VideoActivity implements
        LivePlaybackMediaController.OnPointClick {

    /** 显示加载的页面 */
    private RelativeLayout rlFirstBackgroundView;

    ImageView ivLoading;
    TextView tvLoadingHint;
    Handler mHandler = new Handler();
    /**
     * Pipe for the section currently playing; closed once the player has opened it, on the next
     * section and in onDestroy.
     */
    IPlayPath mPipePlay;
    private LocalCourseBll mLocalCourseBll;
    LocalVideoCourseEntity mLocalCourseEntity;
    LocalVideoSectionEntity mSectionEntity;
    /** 是否正在显示互动题 */
    private boolean mIsShowQuestion;
    private VerifyCancelAlertDialog mVerifyDialog;
    /**
     * The dialog now on screen, kept so attachMediaController can show it again above a freshly
     * built controller; each dismiss listener clears it only if it still points at its own dialog.
     */
    private VerifyCancelAlertDialog mCurrentDialog;

    private String TAG = "LocalCourseVideoActivity";

    public static void intentTo(Activity context, Bundle bundle) {
        // Uses 210 as the default request code.
        intentTo(context, bundle, 210);
    }

    /**
     * The bundle must carry the serialized section and course entities that initData reads, or
     * initData fails when it dereferences them.
     */
    public static void intentTo(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, LocalCourseVideoActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onVideoCreate, so the base setup runs with it
        // already in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onVideoCreate(savedInstanceState);
        setAutoOrientation(false);
        // Views are looked up before initData starts playback, so onPlayOpenStart can show the
        // loading cover.
        initView();
        initData();
    }

    protected void initData() {
        // Used only for the "all downloaded lessons played" notice; its constructor arguments are
        // passed as they stand.
        mVerifyDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 3);
        mLocalCourseBll = new LocalCourseBll(this);
        // The extra keys must match what the caller put in the bundle, spelling included; both
        // entities are assumed non-null from here on.
        mSectionEntity = (LocalVideoSectionEntity) getIntent().getExtras().getSerializable(
                "localideoSectionEntity");
        mLocalCourseEntity = (LocalVideoCourseEntity) getIntent().getExtras().getSerializable(
                "localVideoCourseEntity");
        /**判断是否高清版**/
        int quality = getIntent().getExtras().getBoolean("isQuality", false) ? 3 : 1;
        mLocalCourseBll.getDownloadQuestionInfo(mSectionEntity, quality,
                mLocalCourseEntity.getvStuCourseID(), mLocalCourseEntity.getvCourseID(),
                mSectionEntity.getvChapterID(), mSectionEntity.getvSectionID());

        //播放视频
        playVideoSection();
        //每切换播放的视频，记得保存一下视频的播放信息
        saveSectionState();
        // Takes the send-play-time setting from the section being opened.
        setmSendPlayVideoTime(mSectionEntity.getvCourseSendPlayVideoTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the question page clears the flag, so scanQuestion can fire again at
        // later time points.
        if (mIsShowQuestion) {
            mIsShowQuestion = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A play record is saved only for course type 0 with a non-empty id that does not contain
        // "ac"; for example, id "ac12" is skipped. The position is the base player's
        // mCurrentPosition.
        if (mLocalCourseEntity != null && mLocalCourseEntity.getCourseType() == 0 && !TextUtils.isEmpty(mLocalCourseEntity.getvCourseID()) && !mLocalCourseEntity.getvCourseID().contains("ac")) {
            mLocalCourseBll.setUserRecord(mSectionEntity, mLocalCourseEntity, mCurrentPosition);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the current pipe before the base class tears the player down.
        CloseUtils.closeIO(mPipePlay);
        super.onDestroy();
    }

    /* 屏幕旋转时调用此方法 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void loadLandOrPortView() {
        super.loadLandOrPortView();
    }

    private void initView() {
        rlFirstBackgroundView = (RelativeLayout) findViewById(R.id.rl_course_video_first_backgroud);
        ivLoading = (ImageView) findViewById(R.id.iv_course_video_loading_bg);
        updateLoadingImage();
        tvLoadingHint = (TextView) findViewById(R.id.tv_course_video_loading_content);
        if (null != tvLoadingHint) {
            tvLoadingHint.setText("正在获取本地资源，请稍候");
        }
        // The on-screen back arrow behaves like the system back key.
        findViewById(R.id.iv_course_video_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void startPlayNextVideo() {
        super.startPlayNextVideo();
        // Runs the base handling first, then asks the business layer for the section that follows
        // the current one in this course.
        mLocalCourseBll.nextVideoPlayer(mLocalCourseEntity);
    }

    @Override
    protected void onPlayOpenStart() {
        // Keeps the loading cover visible while the player opens the stream.
        if (rlFirstBackgroundView != null) {
            rlFirstBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPlayOpenSuccess() {
        if (rlFirstBackgroundView != null) {
            rlFirstBackgroundView.setVisibility(View.GONE);
        }
        // Once the player has opened the path, the pipe is closed here. A new one is built by
        // playVideoSection for each section or refresh.
        if (null != mPipePlay) {
            try {
                mPipePlay.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void playingPosition(long paramLong, long duration) {
        super.playingPosition(paramLong, duration);
        // Checks every progress tick against the section's question time points.
        scanQuestion(paramLong);
    }

    public void scanQuestion(long paramLong) {
        if (vPlayer == null ) {
            return;
        }
        // Skips while paused or while a question page is open, so one time point does not relaunch
        // the page on each tick.
        if(!vPlayer.isPlaying() || mIsShowQuestion){
            return;
        }
        if (mSectionEntity==null) {
            return;
        }
        if (mSectionEntity.getLstVideoQuestion() == null) {
            return;
        }
        List<VideoQuestionEntity> videoQuestionList = mSectionEntity
                .getLstVideoQuestion();
        for (int i = 0; i < videoQuestionList.size(); i++) {
            VideoQuestionEntity videoQuestion = videoQuestionList.get(i);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder
                    .append("chenhao  time point =" + videoQuestion.getTimePoint())
                    .append(" position :" + XesTimerUtils.gennerSecond(paramLong));
            logger.d(stringBuilder.toString());
            // The match is exact: a question fires only when its timePoint equals the value
            // gennerSecond returns for this position, so a tick that never lands on that value
            // never opens it.
            if (videoQuestion.getTimePoint() == XesTimerUtils.gennerSecond(paramLong)) {

                logger.d("chenhao 跳转到互动题h5页面");
                Map<String, String> umsAgentDebug = new HashMap<>();
                umsAgentDebug.put("questionUrl", videoQuestion.getUrl());
                umsAgentDebug.put("questionTime", videoQuestion.getTimePoint() + "");
                umsAgentDebug.put("questionId", mSectionEntity.getvSectionID() + "-" + videoQuestion.getvQuestionID());
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), this.getClass().getSimpleName(), umsAgentDebug);

                // Set before launching, so the next tick is ignored until onResume clears it.
                mIsShowQuestion = true;
                //横屏打开互动题页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("landscape", true);
                bundle.putString("interactiveLog",mSectionEntity.getInteractiveLog());
                bundle.putString("url", videoQuestion.getUrl());
                // Opens the question page in landscape with its URL and the section's interactive
                // log.
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent localCourseEvent) {
        // Three outcomes: a next section exists, so switch to it; isNextSection false, so pause
        // and offer to download; isNextSection true with no section, so every downloaded lesson
        // has been played.
        if (localCourseEvent instanceof LocalCourseEvent.OnLocalVideoPlayNext) {
            LocalCourseEvent.OnLocalVideoPlayNext onLocalVideoPlayNext = (LocalCourseEvent.OnLocalVideoPlayNext) localCourseEvent;
            LocalVideoSectionEntity sectionEntity = onLocalVideoPlayNext.getPlaySectionEntity();
            boolean isNextSection = onLocalVideoPlayNext.isNextSection();
            if (isNextSection && null != sectionEntity) {
                // Swaps the current section and repeats the play-then-save order used in initData.
                mSectionEntity = sectionEntity;
                playVideoSection();
                saveSectionState();
            } else if (!isNextSection) {
                // Pauses only if playback has not already ended.
                if (vPlayer != null && !mIsEnd) {
                    vPlayer.pause();
                }
                noNextSection("下一节课程还没有下载");
            } else if (sectionEntity == null) {
                mVerifyDialog.setCancelBtnListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancelling leaves the player through onUserBackPressed.
                        onUserBackPressed();
                    }
                });
                mVerifyDialog.setVerifyBtnListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        XesLog.dt(TAG, "setVerifyBtnListener");

                    }
                });
                // The dialog is recorded before it is shown, so a controller rebuild meanwhile can
                // show it again.
                mCurrentDialog = mVerifyDialog;
                mCurrentDialog.setDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mCurrentDialog == mVerifyDialog) {
                            mCurrentDialog = null;
                        }
                    }
                });
                // The two flags are passed to showDialog as they stand.
                mVerifyDialog.initInfo("下载课程已全部播放完")
                        .showDialog(true, false);
            }
        }
    }

    private void playVideoSection() {
        // Stores which chapter and local section are now playing on the course entity.
        mLocalCourseEntity.setCurrentPlayerChapterID(mSectionEntity.getvChapterID());
        mLocalCourseEntity.setCurrentPlayerSectionID(mSectionEntity.getvLocalSectionId());
        mVisitTimeKey = mSectionEntity.getVisitTimeKey();
        // FilePlay receives the file's parent folder, the file and the section key; its getPath
        // result is what the player opens.
        File mLocalFile = new File(mSectionEntity.getvDownLoadPath());
        File mSDKFile = mLocalFile.getParentFile();


        // Every call closes and replaces mPipePlay; onPlayOpenSuccess closes whichever one is current.
        CloseUtils.closeIO(mPipePlay);
        mPipePlay = new FilePlay(this, mSDKFile, mLocalFile, mSectionEntity.getvSectionKey());
        String path = mPipePlay.getPath();
        // The local section id and encrypt info go to the base player together with the path.
        playPSVideo(path, mSectionEntity.getvSectionName(), mSectionEntity.getvLocalSectionId(), mSectionEntity.getEncryptInfo());
        MobAgentStatistics("video_local_play");
    }

    private void saveSectionState() {
        // Marks the section as played ("1") and not deleted (0), then saves it through the
        // business layer.
        mSectionEntity.setvIsPlayed("1");
        mSectionEntity.setIsVDelete(0);
        mLocalCourseBll.updatePlayedVideoSection(mSectionEntity);
    }

    @Override
    protected void attachMediaController() {
        // The previous controller is released before a new one replaces it.
        if (mMediaController != null) {
            mMediaController.release();
        }
        RecordPlaybackMediaController mediaController = new RecordPlaybackMediaController(this, this);
        mediaController.setSetSpeedVisable(true);
        mediaController.setAutoOrientation(false);
        mMediaController = mediaController;
        mMediaController.setAnchorView(videoView.getRootView());
        setFileName();
        showLongMediaController();
        if (mSectionEntity != null) {
            List<VideoQuestionEntity> questions = mSectionEntity.getLstVideoQuestion();
            // Question markers are added only for a non-empty list and are placed against the
            // player's current duration.
            if (questions != null && questions.size() != 0) {
                mediaController.setVideoQuestions("course-", questions, vPlayer.getDuration());
            }
        }
        // Cancelling, then showing again, brings a pending dialog back above the new controller.
        if (null != mCurrentDialog) {
            mCurrentDialog.cancelDialog();
            mCurrentDialog.showDialog();
        }
    }

    @Override
    public void onOnPointClick(VideoQuestionEntity mVideoQuestionEntity, final long position) {
        logger.d("onOnPointClick position:" + position);
        // Reuses scanQuestion with the tapped position, so the page opens only if the player is
        // playing and that position matches a question exactly.
        scanQuestion(position);
    }


    private void noNextSection(String alertTitle) {
        // A new dialog is built for each prompt; confirming leaves the player and opens the
        // download list for this course.
        final VerifyCancelAlertDialog verifyDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        verifyDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUserBackPressed();
                String courseId = mLocalCourseEntity.getvCourseID();
                // Ids containing "ac" are mapped through getCourseId before the download page is
                // opened.
                if (courseId.contains("ac")) {
                    courseId = mLocalCourseBll.getCourseId(courseId, false);
                }
                DownLoadEnter.openDownLoadCourseActivityRecord((Activity) mContext, "", courseId,
                        mLocalCourseEntity.getCourseType(), mLocalCourseEntity.getvStuCourseID(), "");
            }
        });
        verifyDialog.setCancelBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Recorded before showing; the dismiss listener below clears it only while it still refers
        // to this dialog.
        mCurrentDialog = verifyDialog;
        verifyDialog.setVerifyShowText("现在去下载").initInfo(alertTitle)
                .showDialog();
        verifyDialog.setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                if (mCurrentDialog == verifyDialog) {
                    mCurrentDialog = null;
                }
            }
        });
    }

    @Override
    protected void resultFailed(int frameworkErr, int implErr) {
        // A failure with a non-zero implErr is reported with the course, chapter and section ids,
        // and the path with its file size.
        if (implErr != 0 && mSectionEntity != null) {
            XesMobAgent.onOpenFail("local", mSectionEntity.getvCourseID() + "-" + mSectionEntity.getvChapterID() + "-" + mSectionEntity.getvSectionID(), mSectionEntity.getvDownLoadPath() + "," + new File(mSectionEntity.getvDownLoadPath()).length(), implErr);
        }
        // File.length() is 0 for a missing or empty file, so this case shows a "file may have been
        // deleted, please download again" message instead of the base error handling.
        if (mSectionEntity != null && new File(mSectionEntity.getvDownLoadPath()).length() == 0) {
            videoBackgroundRefresh.setVisibility(View.VISIBLE);
            TextView tvError = (TextView) videoBackgroundRefresh.findViewById(R.id.tv_course_video_errorinfo);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("文件可能被删除，请重新下载");
        } else {
            super.resultFailed(frameworkErr, implErr);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh builds a fresh pipe and reopens the section from scratch.
        playVideoSection();
    }

    @Override
    protected void resultComplete() {
        // The saved position is reset to 0 before moving on, so a finished section is not resumed
        // at its end.
        savePosition(0L);
        startPlayNextVideo();
    }

    @Override
    protected void onPlayError() {
        // The Handler was created with the activity's thread looper, so the text and progress-bar
        // changes run on that thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tvLoadingHint != null) {
                    tvLoadingHint.setText("您的手机暂时不支持播放本地资源");
                }
                findViewById(R.id.probar_course_video_loading_progress).setVisibility(View.INVISIBLE);
            }
        });

    }


    private void MobAgentStatistics(String status) {
        // Reports only for a non-blank course id: ids containing "ac" count as additional videos,
        // all others as recorded videos.
        String courseId = mLocalCourseEntity.getvCourseID();
        String url = "";
        if (!XesStringUtils.isSpace(courseId)) {
            if (courseId.contains("ac")) {
                url = "video_additional";
                XesMobAgent.playVideoStatisticsMessage(url, status, "xes_play_video_statistics");
            } else {
                url = "video_recorded";
                XesMobAgent.playVideoStatisticsMessage(url, status, "xes_play_video_statistics");
            }
        }
    }

    @Override
    protected void updateIcon() {
        // Refreshes both the loading and the refresh images.
        updateLoadingImage();
        updateRefreshImage();
    }

    protected void updateLoadingImage() {
        // Reads the cached footer icon entity. Only icon id "6" with a non-empty URL replaces the
        // loading image; otherwise the layout's image stays, and the default logo also serves as
        // placeholder and error image.
        FooterIconEntity footerIconEntity = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class, false,
                "sp_efficient_footer_icon", 2);
        if (null != footerIconEntity) {
            String loadingUrl = footerIconEntity.getNoClickUrlById("6");
            if (null != loadingUrl && !"".equals(loadingUrl)) {
                ImageLoader.with(this).load(loadingUrl)
                        .placeHolder(R.drawable.bg_full_screen_video_loading_logo)
                        .error(R.drawable.bg_full_screen_video_loading_logo).into(ivLoading);
            }
        }
    }
}
