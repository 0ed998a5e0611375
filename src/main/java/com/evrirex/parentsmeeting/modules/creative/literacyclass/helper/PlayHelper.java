/*
 * Drives one embedded video player for the literacy class detail page. It connects that player to
 * a loading, error and content state layout, to portrait/landscape and pad full-screen switching,
 * and to the activity's PlayerControlHelper. init() must run first, because it looks up every view
 * and registers this class as the player's PlayerListener and as an anonymous progress listener.
 * Progress callbacks trigger the question checks and the punch/graduation checks. When playback
 * ends, the helper either starts the next video or waits until onPagerResume if a question is
 * showing. The last play position is kept in ShareDataManager under the URI plus ".last", and only
 * for the first section.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyPlanSectionItemEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity.CtLiteracyClassDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.CtMediaController;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.XESVideoView2;

import java.util.ArrayList;
import java.util.List;

public class PlayHelper implements PlayerListener {

    private ShareDataManager mShareDataManager;
    private FrameLayout portraitContainer;//竖屏视频容器
    private FrameLayout videoFrameLayout;
    private Activity activity;
    private PlayerControlHelper playerControlHelper;
    /**
     * Height of the video area in portrait, set in init to width * 9 / 16 and applied again
     * whenever the page returns to portrait.
     */
    private int portraitVideoHeight;
    private CtPageStateLayout videoPageStateLayout;
    private RelativeLayout titleLayout;
    /**
     * Title visibility recorded just before landscape hides the title, so portrait can restore it.
     * Its default of 0 equals View.VISIBLE.
     */
    private int titlePorVisible;
    /**
     * Last offset passed to translationVideoContainerY. Landscape resets the translation to 0 but
     * keeps this value, so portrait can put the offset back.
     */
    private float lastTranslationY;
    private XESVideoView2 xesVideoView;//所有视频播放控制代理
    /**
     * Set when a video finishes while a question is showing; onPagerResume clears it and then
     * starts the next video.
     */
    private boolean isNeedGoToNextByQuestion = false;//答题后播放下一个控制
    /**
     * Updated only by onConfigurationChanged, including the synthetic configurations built for pad
     * full-screen.
     */
    private boolean isLandScape;

    private String mVideoUrl;
    private String mDisplayName;

    public PlayHelper(Activity activity, PlayerControlHelper playerControlHelper) {
        this.activity = activity;
        this.playerControlHelper = playerControlHelper;
    }

    /**
     * Play positions are persisted only when the controller reports the first section; every other
     * section has its saved position removed.
     */
    public boolean isNeedSavePlayRecord() {
        return playerControlHelper.isFirstSection();
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public void setPlayParams(String videoUrl, String displayName) {
        this.mVideoUrl = videoUrl;
        this.mDisplayName = displayName;
    }

    /**
     * 设置点的暂停
     */
    public void setUserPause(boolean userPause) {
        if (xesVideoView != null) {
            xesVideoView.setUserPause(userPause);
        }
    }

    /**
     * 保存当前播放记录
     */
    public void saveCurPlayRecord() {
        // Ended videos lose their stored position instead of storing one at the end. A mid-play
        // position is written only for the first section.
        if (xesVideoView == null) {
            return;
        }
        if (isNeedSavePlayRecord()) {
            if (xesVideoView.ismIsEnd()) {
                removeSavePosition();
            } else {
                updateSavePosition(xesVideoView.getCurrentPosition());
            }
        } else {
            removeSavePosition();
        }
    }

    /**
     * 屏幕切换
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Needs init() to have run, since the title, state layout and frame are used without null
        // checks. The player is told the orientation before it lays out again and reattaches its
        // controller, so both steps see the new mode.
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandScape) {
            Loger.d("*****>", "onConfigurationChanged 横屏");
            CtMediaController mediaController = getMediaControl();
            if (mediaController != null) {
                mediaController.showSystemUi(false);
            }
            // The current visibility is read before it is forced to GONE, so the portrait branch
            // can restore whatever it was.
            titlePorVisible = titleLayout.getVisibility();
            titleLayout.setVisibility(View.GONE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In landscape the state layout fills its parent; portrait sets it back to the 16:9
            // height computed in init.
            videoPageStateLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPageStateLayout.requestLayout();
            // The upward shift is dropped in full screen and restored from lastTranslationY in
            // portrait.
            videoFrameLayout.setTranslationY(0);
        } else {
            Loger.d("*****>", "onConfigurationChanged 竖屏");
            titleLayout.setVisibility(titlePorVisible);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPageStateLayout.getLayoutParams().height = portraitVideoHeight;
            videoPageStateLayout.requestLayout();
            videoFrameLayout.setTranslationY(lastTranslationY);
        }
        xesVideoView.setIsLand(isLandScape);
        xesVideoView.setVideoLayout();
        xesVideoView.attachMediaController();
    }

    /**
     * 视频提升
     */
    public void translationVideoContainerY(int faceHeight) {
        // Stored so the offset survives a trip through landscape, where the live translation is
        // zeroed.
        lastTranslationY = faceHeight;
        videoFrameLayout.setTranslationY(lastTranslationY);
    }

    /**
     * 初始化
     */
    public void init() {
        mShareDataManager = ShareDataManager.getInstance();
        portraitContainer = activity.findViewById(R.id.fl_video_por_container);
        // The suggested width takes the pad rules into account, so on pads the height follows the
        // adapted width rather than the raw screen width.
        int width = XesScreenUtils.getSuggestWidth(activity,
                WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity));
        // Integer 16:9 height; for example a width of 1080 gives 9720 / 16 = 607, with the
        // remainder dropped.
        portraitVideoHeight = width * 9 / 16;
        ViewGroup.LayoutParams porVideoLp = portraitContainer.getLayoutParams();
        porVideoLp.height = portraitVideoHeight;

        videoFrameLayout = activity.findViewById(R.id.fl_video_container);
        titleLayout = videoFrameLayout.findViewById(R.id.rl_stay_title);
        videoPageStateLayout = videoFrameLayout.findViewById(R.id.videoPageStateLayout);
        videoPageStateLayout.getLayoutParams().height = portraitVideoHeight;
        videoPageStateLayout.attachToActivity(activity);
        // Only the server-error state offers a retry, passed to the registered
        // IVideoPlayerCallBack. A click on the network-error state does nothing.
        videoPageStateLayout.setOnStatePageClickListener(new CtPageStateLayout.OnStatePageClickListener() {
            @Override
            public void onErrorNetStateClick() {

            }

            @Override
            public void onErrorServerStateClick() {
                if (videoPlayerCallBack != null) {
                    videoPlayerCallBack.handRetry();
                }
            }
        });

        // The player is looked up inside the state layout, created, then given both listeners, so
        // every later call assumes this lookup succeeded.
        xesVideoView = videoPageStateLayout.findViewById(R.id.vv_course_detail_banner_video);
        xesVideoView.onCreate();
        xesVideoView.setPlayerListener(this);
        xesVideoView.setVPlayerListener(getvPlayerListener());
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public void startPlayer() {
        xesVideoView.startPlayer();
    }

    public void pausePlayer() {
        if (xesVideoView != null) {
            xesVideoView.pausePlayer();
        }
    }

    public void stopPlayer() {
        if (xesVideoView != null) {
            xesVideoView.stopPlayer();
        }
    }

    public void banCanChangeOrientation() {
        if (xesVideoView != null) {
            xesVideoView.banCanChangeOrientation();
        }
    }

    public void resetCanChangeOrientation() {
        if (xesVideoView != null) {
            xesVideoView.resetCanChangeOrientation();
        }
    }

    public boolean isCanChangeOrientation() {
        return xesVideoView.isCanChangeOrientation();
    }

    /**
     * True from the moment the controller reports a question point until onPagerResume resets it.
     * While it is true, no further question checks run and end-of-video advancing is deferred.
     */
    private boolean isShowingQuestion;

    /**
     * Assumes the hosting activity is a CtLiteracyClassDetailActivity. It asks that activity's
     * controller rather than the one passed to the constructor.
     */
    private void checkPunchAndGraduation(long currentPosition, long duration) {
        ((CtLiteracyClassDetailActivity) activity).getPlayerControlHelper().
                checkPunchAndGraduation(currentPosition, duration);
    }

    private VPlayerCallBack.VPlayerListener getvPlayerListener() {
        return new VPlayerCallBack.VPlayerListener() {
            @Override
            public void onBufferStart() {

            }

            @Override
            public void onBufferComplete() {

            }

            @Override
            public void onOpenStart() {

            }

            @Override
            public void onOpenSuccess() {

            }

            @Override
            public void onOpenFailed(int errorCode, int why) {

            }

            @Override
            public void onCloseStart() {

            }

            @Override
            public void onCloseComplete() {

            }

            @Override
            public void onPlaybackComplete() {
                // The record is saved before any next video starts. The player is normally at its
                // end state here, so the saved position for this URI is removed.
                saveCurPlayRecord();
                // If a question is still open, advancing is deferred to onPagerResume through
                // isNeedGoToNextByQuestion.
                if (isShowingQuestion) {
                    isNeedGoToNextByQuestion = true;
                } else {
                    if (xesVideoView != null) {
                        xesVideoView.startPlayNextVideo();
                    }
                }
            }
            @Override
            public void onPlaying(long currentPosition, long duration) {
                Loger.d("----->", "currentPosition=" + currentPosition
                        + ",duration=" + duration + ",hehe" + (int) currentPosition / 1000);
                if (xesVideoView == null) {
                    return;
                }
                PlayerControlHelper playerControlHelper = ((CtLiteracyClassDetailActivity) activity).
                        getPlayerControlHelper();
                // The question check runs only while no question is showing. Positions are turned
                // from milliseconds into whole seconds, for example 65400 ms becomes 65.
                if (!isShowingQuestion) {
                    isShowingQuestion = playerControlHelper.checkGoToQuestion((int) (currentPosition / 1000F), (int) (duration / 1000F));
                }
                // Punch and graduation are checked on every progress tick, whether or not a
                // question is showing.
                checkPunchAndGraduation(currentPosition, duration);
            }

            @Override
            public void onHWRenderFailed() {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onDownloadRateChanged(int download_rate) {

            }

            @Override
            public void onPlayError() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void getPSServerList(int code, int ts, boolean isPSServer) {

            }
        };
    }

    public long getCurrentPosition() {
        return xesVideoView.getCurrentPosition();
    }

    public long getDuration() {
        return xesVideoView.getDuration();
    }

    /**
     * 播放新的视频
     */
    public void playNewVideo() {
        Loger.d("*****>", "playerHelper playNewVideo " + mVideoUrl);
        // Nothing happens until setPlayParams has supplied a non-empty URL.
        if (xesVideoView != null && !TextUtils.isEmpty(mVideoUrl)) {
            xesVideoView.playNewVideo(Uri.parse(mVideoUrl), mDisplayName);
        }
    }

    public boolean onBackPressed() {
        // Full screen means landscape on phones. On pads it means the page's own full-screen flag,
        // since a pad can be full screen without rotating.
        Configuration configuration = activity.getResources().getConfiguration();
        boolean isFullScreen = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            isFullScreen = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        // The window's full-screen flag is brought into line with that state before deciding;
        // setFlags(0, mask) clears it.
        if (isFullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean isBackConsume = false;
        // Back is consumed only when leaving full screen. Otherwise false is returned so the
        // caller handles back normally.
        if (isFullScreen) {
            isBackConsume = true;
            xesVideoView.setCurOrientationLock(0);
            // On pads no rotation happens, so a portrait configuration is built and fed straight
            // into onConfigurationChanged. Phones request portrait orientation instead.
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                configuration = activity.getResources().getConfiguration();
                WindowAdaptionUtil.setFullScreen(activity, false);
                configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
                onConfigurationChanged(configuration);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        return isBackConsume;
    }

    public void onPagerResume() {
        // The question flag is cleared first, so progress checks can find the next question point
        // after returning to the page.
        isShowingQuestion = false;
        if (xesVideoView == null) {
            return;
        }
        xesVideoView.setIsPlayerEnable(true);
        // A finish that was deferred by a question is acted on here, taking priority over resuming
        // the current video.
        if (isNeedGoToNextByQuestion) {
            isNeedGoToNextByQuestion = false;
            xesVideoView.startPlayNextVideo();
        } else {
            // Playback resumes only if the player has a video loaded, the user did not pause it,
            // and the keyguard is not restricting input. This keeps the video from playing behind
            // the lock screen.
            if (xesVideoView.isInitialized() && !xesVideoView.isUserPause()) {
                KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                    startPlayer();
                }
            }
        }
    }

    public void onPagerPause() {
        if (xesVideoView == null) {
            return;
        }
        // The player is disabled before it is paused, and the record is saved only when a video
        // has been initialized.
        xesVideoView.setIsPlayerEnable(false);
        if (xesVideoView.isInitialized()) {
            saveCurPlayRecord();
            pausePlayer();
        }
    }

    private void updateSavePosition(long position) {
        Uri uri = xesVideoView.getmUri();
        if (uri != null) {
            // The key is the URI's string form with ".last" appended, so a URI of "video1" is
            // stored as "video1.last". Nothing is stored while the player has no URI.
            mShareDataManager.put(uri + ".last", position, 1);
        }
    }

    private void removeSavePosition() {
        Uri uri = xesVideoView.getmUri();
        if (uri != null) {
            mShareDataManager.remove(1, uri + ".last");
        }
    }

    public boolean isShowingQuestion() {
        return isShowingQuestion;
    }

    public boolean isPlaying() {
        return xesVideoView.isPlaying();
    }

    /**
     * The view is destroyed, released and then set to null, so the null-guarded methods become
     * no-ops. Exceptions during teardown are printed and swallowed.
     */
    public void onPagerDestroy() {
        try {
            if (xesVideoView != null) {
                xesVideoView.onDestroy();
                xesVideoView.release();
                xesVideoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void surePlayerLand() {
        // Only acts in portrait. It keeps reverse landscape if the player last requested it, and
        // otherwise asks for normal landscape.
        if (!isLandScape) {
            int curOrientation = xesVideoView.getCurRequestOrientation();
            if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || curOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                activity.setRequestedOrientation(curOrientation);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    //*****************************需要实现的接口
    @Override
    public void onPlayOpenSuccess() {
        //视频预加载成功
        Loger.d("*****>", "onPlayOpenSuccess 视频预加载成功");
        handContent();
    }

    @Override
    public void onPlayOpenStart() {
        //准备加载新的视频
        Loger.d("*****>", "onPlayOpenStart 准备加载新视频");
        handLoading();
    }

    @Override
    public void onSeekTo(long l) {
        //播放跳到指定位置
        Loger.d("*****>", "onSeekTo 播放跳到指定位置");
    }

    @Override
    public void changeLOrP() {
        //设置横竖屏(点击横竖屏按钮)
        int curOrientation = xesVideoView.getCurRequestOrientation();
        // Pads toggle the page's full-screen flag and pass a matching synthetic configuration,
        // since the device does not rotate.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            boolean isFullScreen = ((PadAdaptionPage) activity).isPadFullScreen();
            Configuration configuration = activity.getResources().getConfiguration();
            WindowAdaptionUtil.setFullScreen(activity, !isFullScreen);
            configuration.orientation = isFullScreen ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            onConfigurationChanged(configuration);
        } else {
            // Phones record the chosen orientation in the player before requesting it from the
            // activity, then notify the activity that the button was pressed.
            if (isLandScape) {
                if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || curOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    xesVideoView.setCurRequestOrientation(curOrientation);
                    activity.setRequestedOrientation(curOrientation);
                } else {
                    xesVideoView.setCurRequestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                Loger.d("*****>", "changeLOrP 切换成竖屏");
            } else {
                if (curOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || curOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    xesVideoView.setCurRequestOrientation(curOrientation);
                    activity.setRequestedOrientation(curOrientation);
                } else {
                    xesVideoView.setCurRequestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                Loger.d("*****>", "changeLOrP 切换成横屏");
            }
            ((CtLiteracyClassDetailActivity) activity).handChangeOritationClickBluy();
        }
    }

    @Override
    public void onBufferProgress() {
        Loger.d("*****>", "onBufferProgress 加载进度");
    }

    @Override
    public void onCloseStart() {
        Loger.d("*****>", "onCloseStart 播放器开始关闭");
    }

    @Override
    public void removeLoadingView() {
        Loger.d("*****>", "removeLoadingView 移除加载进度布局");
    }

    @Override
    public void resultFailed(int errorCode, int extra) {
        Loger.d("*****>", "resultFailed 播放失败");
        handError();
    }


    @Override
    public void onUserBackPressed() {
        //返回
        Loger.d("*****>", "onUserBackPressed 用户点返回");
        activity.onBackPressed();
    }

    @Override
    public void onShare() {
        //分享
        Loger.d("*****>", "onShare 用户分享");
    }


    public void handLoading() {
        Loger.d("*****>", "PlayHelper handLoading");
        // Each state method ignores calls made before init has found the state layout.
        if (videoPageStateLayout != null) {
            videoPageStateLayout.showLoading(-1, -1);
        }
    }

    public void handError() {
        Loger.d("*****>", "PlayHelper handError");
        if (videoPageStateLayout != null) {
            videoPageStateLayout.showErrorServer();
        }
    }

    public void handContent() {
        Loger.d("*****>", "PlayHelper handContent");
        if (videoPageStateLayout != null) {
            videoPageStateLayout.showContent();
        }
    }

    /**
     * 初始化试题控制
     * 这是视频播放中播放器加载题目的地方
     */
    public void initControllerByQuestion(CtLiteracyPlanSectionItemEntity ctLiteracyPlanSectionItemEntity,
                                         List<CtLiteracyVideoQuestionEntity> videoQuestionLiveEntities) {
        // Nothing is sent to the player if either argument is null; an empty list still replaces
        // the question list with an empty one.
        if (ctLiteracyPlanSectionItemEntity == null || videoQuestionLiveEntities == null) {
            return;
        }
        int len = videoQuestionLiveEntities.size();
        List<VideoQuestionEntity> questionEntityList = new ArrayList<>();
        // Each question is converted into the player's entity. It carries the section id, its test
        // id, its time point and its interactive H5 URL.
        for (int i = 0; i < len; i++) {
            CtLiteracyVideoQuestionEntity videoQuestionLiveEntity = videoQuestionLiveEntities.get(i);
            VideoQuestionEntity videoQuestionEntity = new VideoQuestionEntity();
            videoQuestionEntity.setvSectionID(ctLiteracyPlanSectionItemEntity.id);
            videoQuestionEntity.setvQuestionID(videoQuestionLiveEntity.test_id);
            videoQuestionEntity.setTimePoint(videoQuestionLiveEntity.time_point);

            videoQuestionEntity.setUrl(videoQuestionLiveEntity.interactiveH5);
            questionEntityList.add(videoQuestionEntity);
        }
        xesVideoView.setQuestionList(questionEntityList);
    }

    public CtMediaController getMediaControl() {
        if (xesVideoView == null) {
            return null;
        }

        return xesVideoView.getmMediaController();
    }

    /**
     * 标记重播
     */
    public void resetEnd() {
        // Clears the player's end flag, so saveCurPlayRecord stores a position again instead of
        // removing it.
        if (xesVideoView != null) {
            xesVideoView.setmIsEnd(false);
        }
    }

    /**
     * Receives the retry request from the server-error state; it can be null, in which case retry
     * clicks are ignored.
     */
    private IVideoPlayerCallBack videoPlayerCallBack;

    public void setVideoPlayerCallBack(IVideoPlayerCallBack videoPlayerCallBack) {
        this.videoPlayerCallBack = videoPlayerCallBack;
    }

    public interface IVideoPlayerCallBack {
        void handRetry();
    }
}
