/*
 * Video block at the top of the creator detail page that wraps a CreatorProfileVideoView in a
 * rounded card, with a cover image, a centre play button and a retry label. A click on play or
 * retry hides the overlays, then either resumes an initialized player or opens mVideoUrl again,
 * and it always reopens after resultFailed has set isOpenFail. The host must forward onResume,
 * onPause, onDestroy, configuration changes and list idle events. The manual and scroll pause
 * flags stop onResume from restarting playback until onPlaying clears them. In landscape the video
 * and retry views move onto the activity's content root above a black blocker, and in portrait
 * they return to the card; watched seconds are logged on manual pause and on completion.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.view.CreatorMediaControllerView;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.view.CreatorProfileVideoView;

import java.util.HashMap;

/**
 * 达人详情页顶部的视频播放控件
 */
public class CreatorDetailVideoLayout extends FrameLayout implements VPlayerCallBack.VPlayerListener, ExPlayerListener {
    protected Logger logger = LoggerFactory.getLogger("videoLayout");

    private CardView cvContainer;
    private Context mContext;
    private Activity activity;

    private CreatorProfileVideoView xesVideoView;// 媒体播放器
    private ImageView ivCenterPlay;// 中心播放按钮
    private ImageView ivPreview;// 视频播放占位图
    private String mVideoUrl;// 视频播放链接
    private TextView tvRetry;
    /**
     * Set by resultFailed and read on the next play or retry click; it is cleared after the reopen
     * and, in one branch, by onOpenSuccess.
     */
    private volatile boolean isOpenFail = false;
    /**
     * Both pause flags are cleared by onPlaying; while either is set, onResume does not restart
     * the player.
     */
    private boolean isManualPause = false;//手动暂停
    private boolean isScrollPause = false;//滑动暂停

    /**
     * 是否横屏
     */
    private boolean mIsLand;
    /**
     * Black full-screen view placed under the video in landscape; its touch listener returns true,
     * so touches never reach the page beneath.
     */
    private View viewBg;

    private long videoStartPosition;//开始播放的位置 -- 上报
    private long videoDuration;//视频总时长 -- 上报

    private CreatorVideoCallback mCallback;
    /**
     * Child positions inside cvContainer recorded on the switch to landscape, so that portrait can
     * reinsert the video and retry views at the same slots.
     */
    private int index;
    private int retryIndex;

    public CreatorDetailVideoLayout(Context context) {
        super(context);
        init(context);
    }

    public CreatorDetailVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreatorDetailVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context must be an Activity; the logging calls further down also cast it to
        // FragmentActivity.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_content_creator_profile_video, this, true);
        xesVideoView = findViewById(R.id.vv_content_creator_profile_video);//播放器视图
        cvContainer = findViewById(R.id.cv_creator_detail_radius);
        xesVideoView.banCanChangeOrientation();
        ivCenterPlay = findViewById(R.id.iv_creator_detail_banner_center_play);
        ivPreview = findViewById(R.id.iv_creator_detail_banner_video_preview);
        tvRetry = findViewById(R.id.tv_creator_video_retry);

        //初始状态视频播放按钮可见
        ivCenterPlay.setVisibility(VISIBLE);

        viewBg = new View(context);
        viewBg.setBackgroundColor(0xFF000000);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewBg.setLayoutParams(params);
        viewBg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        initPlayer();
        initEvent();
    }

    /**
     * Registering this object as both listener types is what routes the player callbacks below
     * into this class.
     */
    private void initPlayer() {
        // 初始化视频播放器
        xesVideoView.onCreate();
        xesVideoView.setPlayerListener(this);
        xesVideoView.setVPlayerListener(this);
    }

    /**
     * 屏幕旋转之后会走这个回调
     *
     * @param newConfig 屏幕方向状态
     */
    public void onConfigurationChange(Configuration newConfig) {
        // While this layout is hidden, rotation leaves the video inside the card.
        if (getVisibility() != VISIBLE) {
            return;
        }

        mIsLand = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (mIsLand) {
            // The indices are read before the views are removed, because removal would make
            // indexOfChild return -1.
            index = cvContainer.indexOfChild(xesVideoView);
            retryIndex = cvContainer.indexOfChild(tvRetry);
            cvContainer.removeView(xesVideoView);
            cvContainer.removeView(tvRetry);
            // A View can have only one parent, and addView throws IllegalStateException if the
            // child is still attached elsewhere.
            if (xesVideoView.getParent() != null) {
                ((ViewGroup) xesVideoView.getParent()).removeView(xesVideoView);
            }
            if (tvRetry.getParent() != null) {
                ((ViewGroup) tvRetry.getParent()).removeView(tvRetry);
            }
            if (viewBg.getParent() != null) {
                ((ViewGroup) viewBg.getParent()).removeView(viewBg);
            }
            // viewBg is added first so that it is drawn below the video and the retry label.
            ViewGroup group = (ViewGroup) activity.findViewById(android.R.id.content);
            group.addView(viewBg);
            group.addView(xesVideoView);
            group.addView(tvRetry);
        } else {
            if (xesVideoView.getParent() == cvContainer) {
                return;
            }
            ViewGroup group = (ViewGroup) activity.findViewById(android.R.id.content);
            group.removeView(xesVideoView);
            group.removeView(tvRetry);
            group.removeView(viewBg);
            if (xesVideoView.getParent() != null) {
                ((ViewGroup) xesVideoView.getParent()).removeView(xesVideoView);
            }
            if (tvRetry.getParent() != null) {
                ((ViewGroup) tvRetry.getParent()).removeView(tvRetry);
            }
            if (viewBg.getParent() != null) {
                ((ViewGroup) viewBg.getParent()).removeView(viewBg);
            }
            // The indices come from the last landscape switch. If the views are still in the card,
            // this branch returns early and leaves them where they are.
            cvContainer.addView(xesVideoView, index);
            cvContainer.addView(tvRetry, retryIndex);
        }
    }

    /**
     * 设置视频资源.
     *
     * @param videoUrl  视频地址
     * @param coverImg  占位图地址
     */
    public void setVideoUrl(String videoUrl, String coverImg) {
        this.mVideoUrl = videoUrl;
        int horizontalMargin = XesDensityUtils.dp2px(12);
        // The height keeps 16:9 for the card width minus 12dp on each side, using integer math;
        // for example, a 1080 px screen at 3.0 density gives (1080 - 72) * 9 / 16 = 567.
        // getLayoutParams must already be non-null here.
        int videoHeight = ((XesScreenUtils.getScreenWidth() - horizontalMargin * 2) * 9) / 16;
        getLayoutParams().height = videoHeight;
        loadPreview(coverImg);
    }

    private void loadPreview(String url) {
        // With no cover URL nothing is loaded; zero padding and FIT_XY make the preview's existing
        // content fill the view.
        if (TextUtils.isEmpty(url)) {
            ivPreview.setPadding(0, 0, 0, 0);//android:padding="0dp"
            ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);//android:scaleType="fitXY"
        } else {
            ImageLoader.with(mContext)
                    .load(url)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(8)
                    .into(ivPreview);
        }
    }

    private void initEvent() {
        // Play click: hide the cover, reveal the player if it is INVISIBLE, start or open the
        // video, then unmute it.
        ivCenterPlay.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // 点击播放视频
                if (ivPreview.getVisibility() == View.VISIBLE) {
                    ivPreview.setVisibility(GONE);
                }
                if (xesVideoView.getVisibility() == View.INVISIBLE) {
                    // 显示视频界面
                    xesVideoView.setVisibility(View.VISIBLE);
                }
                btnCenterPlay();
                xesVideoView.setMute(false);
            }
        });

        // The retry label is shown by onPlaybackComplete; a click on it runs the same start path
        // as the play button.
        tvRetry.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                tvRetry.setVisibility(View.GONE);
                btnCenterPlay();
                xesVideoView.setMute(false);
            }
        });
    }

    private void btnCenterPlay() {
        logger.d("ivCenterPlay");
        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);
        }
        // After a reported failure the URL is always reopened instead of resumed; an initialized
        // player is resumed, and any other player is opened fresh.
        if (isOpenFail) {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
            isOpenFail = false;
        } else {
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            } else {
                xesVideoView.setIsCanPlay(true);
                playNewVideo(mVideoUrl);
            }
        }
    }

    private void playNewVideo(String videoUrl) {
        // xesVideoView is null after onDestroy; an empty URL makes this method return without
        // playing.
        if (xesVideoView == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        xesVideoView.setIsCanPlay(true);
        xesVideoView.playNewVideo(Uri.parse(videoUrl), "", new HashMap<String, String>());
    }

    public void onPause() {
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            xesVideoView.pause();
        }
    }

    public void setVideoCallback(CreatorVideoCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Starts only a player that is already initialized and not playing, so auto-play through
     * checkAutoPlay never opens mVideoUrl by itself.
     */
    private void playerVideo() {
        // 视频播放控制
        if (xesVideoView != null) {
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized() && !xesVideoView.isPlaying()) {
                xesVideoView.startPlayer();
            }
        }
    }

    private void pauseVideo() {
        // 视频播放暂停控制
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            xesVideoView.pause();
        }
    }

    public void onDestroy() {
        //页面取消时窗口播放器资源释放
        logger.d("onPagerDestroy");
        if (xesVideoView != null) {
            // The player is stopped, then released, then destroyed; the field is nulled last so
            // that the methods that check for null become no-ops afterwards.
            xesVideoView.stopPlayer();
            xesVideoView.release();
            xesVideoView.onDestroy();
            xesVideoView = null;
        }
    }

    public void onResume() {
        logger.d("onPagerResume");
        if (xesVideoView != null) {
            // A pause caused by scrolling or by the user survives a page resume.
            if (isScrollPause || isManualPause) {
                return;
            }
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized() && !xesVideoView.isPlaying()) {
                xesVideoView.startPlayer();
            }
        }
    }

    //==================================VPlayerListener======================================//
    @Override
    public void onHWRenderFailed() {
        logger.d("onHWRenderFailed");
    }

    /**
     * 打开地址
     */
    @Override
    public void onOpenStart() {
        logger.d("onOpenStart");
        // A new controller listener is attached on each open, replacing the previous one.
        if (xesVideoView.getmMediaController() != null) {
            ((CreatorMediaControllerView) xesVideoView.getmMediaController()).setOnEventListener(new CreatorMediaControllerView.OnControllerEventListener() {
                @Override
                public void onPauseResumeClick(boolean doPlaying) {
                    logger.d("onPauseResumeClick--doPlaying-" + doPlaying);
                    if (!doPlaying) {
                        // 手动暂停视频
                        isManualPause = true;
                        // Reported value is (current position - videoStartPosition) / 1000. For
                        // example, 120000 and 30000 give 90. The start position is refreshed each
                        // time playback resumes through the controller.
                        long videoStopPosition = (xesVideoView.getCurrentPosition() - videoStartPosition) / 1000;
                        CreatorLogViewModel.getInstance((FragmentActivity) mContext).
                                click_04_09_021(videoStopPosition);
                    } else {
                        // 播放状态
                        videoStartPosition = xesVideoView.getCurrentPosition();
                    }
                }

            });
        }
    }

    @Override
    public void onOpenSuccess() {
        logger.d("onOpenSuccess");
        if (ivCenterPlay != null) {
            // The centre button ends up GONE either way; the branch only decides whether
            // isOpenFail is cleared, which happens when the button was already hidden and the
            // player is disabled or the last open failed.
            if (ivCenterPlay.getVisibility() == View.GONE && (xesVideoView.isIsPlayerEnable() == false || isOpenFail)) {
                isOpenFail = false;
            } else {
                ivCenterPlay.setVisibility(View.GONE);
            }
        }
        if (ivPreview.getVisibility() == VISIBLE) {
            ivPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOpenFailed(int arg1, int arg2) {
        logger.d("onOpenFailed arg1=" + arg1 + " arg2=" + arg2);
    }

    @Override
    public void onBufferStart() {
        logger.d("onBufferStart");
    }

    @Override
    public void onBufferComplete() {
        logger.d("onBufferComplete");
    }

    @Override
    public void onSeekComplete() {
        logger.d("onSeekComplete");
    }

    @Override
    public void onPlaybackComplete() {
        logger.d("onPlaybackComplete");
        // 意味着视频播放完毕了
        // 需要上报一次视频 time
        long videoStopPosition = (videoDuration - videoStartPosition) / 1000;
        CreatorLogViewModel.getInstance((FragmentActivity) mContext).
                click_04_09_021(videoStopPosition);
        // 停止视频播放状态
        xesVideoView.pause();
        tvRetry.setVisibility(VISIBLE);
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();

    }

    @Override
    public void onCloseStart() {
        logger.d("onCloseStart");
    }

    @Override
    public void onCloseComplete() {
        logger.d("onCloseComplete");
    }

    /**
     * Fires repeatedly during playback, so any pause flag is dropped as soon as frames play again.
     */
    @Override
    public void onPlaying(long currentPosition, long duration) {
        // 正在播放过程中 - 视频播放时长
        videoDuration = duration;
        isManualPause = false;
        isScrollPause = false;
    }

    @Override
    public void onPlayError() {
        logger.d("onPlayError");
    }

    @Override
    public void onPlayOpenSuccess() {
        logger.d("onPlayOpenSuccess");
        if (xesVideoView.getmMediaController() != null) {
            xesVideoView.getmMediaController().onPlayOpenSuccess(mIsLand);
        }
    }

    @Override
    public void onPlayOpenStart() {
        logger.d("onPlayOpenStart");

    }

    @Override
    public void onSeekTo(long pos) {
        logger.d("onSeekTo");
    }

    @Override
    public void changeLOrP() {
        // Only requests the opposite orientation; the views move when the host forwards the
        // resulting change to onConfigurationChange, which also updates mIsLand.
        if (mIsLand) {
            //竖
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBufferProgress() {
        logger.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(float duration) {
        logger.d("onBufferProgress :duration = " + duration);
    }
    //==============================VPlayerCallBack.VPlayerListener========================//

    //==============================ExPlayerListener========================//

    @Override
    public void resultFailed(int arg1, int arg2) {
        logger.d("resultFailed");
        // Marks the failure so that the next play or retry click reopens the URL.
        isOpenFail = true;
    }

    @Override
    public void onDownloadRateChanged(int kbPerSec) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onUserBackPressed() {
        logger.d("onUserBackPressed");
        // The back press from the player is passed on to the host callback and dropped when no
        // callback is set.
        if (mCallback != null) {
            mCallback.onUserBackPressed();
        }
    }

    @Override
    public void onShare() {

    }

    @Override
    public void setProgress(long position, long duration) {
        logger.d("onProgress ...:position =" + position + ",duration=" + duration);
    }

    @Override
    public void getPSServerList(int cur, int total, boolean modeChange) {

    }

    @Override
    public void removeLoadingView() {

    }

    //==============================ExPlayerListener========================//

    public interface CreatorVideoCallback {
        void onUserBackPressed();
    }

    // 滑动处于空闲时 执行的回调
    public void onIdle(int firstVisibleItem, int lastVisibleItem) {
        logger.d("onIdle");
        // Any first visible index above 0 pauses playback and sets the scroll flag; at index 0 the
        // decision is left to checkAutoPlay.
        if (firstVisibleItem > 0) {
            pauseVideo();
            isScrollPause = true;
        } else {
            checkAutoPlay();
        }
    }

    private void checkAutoPlay() {
        Rect local = new Rect();
        // The rect is in this view's own coordinates, so top grows above 0 as the view scrolls off
        // the top; for example, it is 200 when 200 px are hidden.
        this.getLocalVisibleRect(local);
        logger.d("local" + local.toString());
        logger.d("height" + this.getHeight());
        // Playback resumes when left is 0, top is not negative and the user has not paused
        // manually; otherwise the video pauses and the scroll flag is set.
        if (local.left == 0 && local.top >= 0 && !isManualPause) {
            // 开始播放
            logger.d("开始播放");
            playerVideo();
        } else {
            pauseVideo();
            isScrollPause = true;
        }
    }
}
