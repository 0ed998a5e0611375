/*
 * Runs the top video player of a video detail screen. It sizes the player for sources that are
 * wider or taller than they are high, switches full screen, reacts to player callbacks and builds
 * the overlays shown when playback ends. The activity constructs it with a control helper and the
 * view binding, then calls init() to find the player views and register this object as player,
 * start/pause and VPlayer listener. After that it supplies setPlayInfo, setPlayParams and
 * playNewVideo. Shared layout state (portraitVideoHeight, newWidth/newHeight, originalHeight,
 * lastheight, isVerticalVideo, isLandScape, verticalFullScreen) decides which size, scroll and
 * end-view branch runs, and showEndViewState records which end overlay is attached. The page
 * lifecycle calls onPagerResume, onPagerPause and onPagerDestroy, which save the resume position,
 * restore playback, and release the player and the EventBus registration.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.manager.AntiAddictionManager;
import com.evrirex.common.observer.OnPlayedDurationChangedListener;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.view.XesAnimatorUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.NewCtSharePopWindowView;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayerVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.StartPauseListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtVideoPlayCompleteRecommendAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlanSectionItemEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyShareEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfoRequestObj;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyShare;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.DetailHead;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.NewBottom;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.util.CtVideoUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.LoginCallBack;
import com.evrirex.parentsmeeting.modules.creative.videodetail.weidget.VerticalTouchInter;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放的 配置信息（宽度，高度，recommend 数据）
 */
public class PlayHelper implements PlayerListener, StartPauseListener {
    private Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    /**
     * Chosen in setPlayInfo when the source resolution is narrower than it is tall. Sizing,
     * drag-to-resize, end overlays, back handling and the full-screen toggle all branch on it.
     */
    private boolean isVerticalVideo = false;          //是否是 竖屏视频
    /**
     * Change it only through setIsVerticalFullScreen, which also pushes the value to the view
     * model's playVerticalFullScreen and swaps the bottom bar icon, so the three stay in step.
     */
    private boolean verticalFullScreen;        //竖屏全屏
    private String mVideoUrl;                 //视频路径
    private String mDisplayName;
    /**
     * Request headers handed unchanged to the player in playNewVideo, together with mVideoUrl and
     * mDisplayName.
     */
    private HashMap<String, String> heads;

    private CtVideoActivityDetailBinding mBinding;

    /**
     * Set by the player's pause() callback and cleared in start(). While it is set, start() may
     * snap a partly scrolled-out video area back into view.
     */
    private boolean isPause;//是否是暂停状态

    /**
     * Inline 16:9 height computed once in init from the suggested width. For sources taller than
     * wide it is also the smallest height the drag interaction can shrink the player to.
     */
    private int portraitVideoHeight;//竖屏视频高度
    private PlayVerticalTouchInter verticalTouchInter;//竖屏视频滑动监听
    private ShareDataManager mShareDataManager;
    private MediaControllerVideoView xesVideoView;


    private FrameLayout videoFrameLayout;
    private CtPageStateLayout videoPageStateLayout;
    private ImageView videoPageStateLayoutBackground;
    private TextView titleTextView;
    private RelativeLayout titleLayout;
    /**
     * Records which end overlay is attached: 0 none, 1 full-screen recommendation list, 2
     * full-screen overlay without recommendations, 3 inline recommendation card, 5 retry view. The
     * follow event handler and the rebuild paths read it to decide what to update or remove.
     */
    private int showEndViewState;
    /**
     * Frame captured during the last two seconds of a wide source and used as the end overlay
     * background. playNewVideo and onPagerDestroy clear it so a later video never shows an old
     * frame.
     */
    private Bitmap endBitmap;

    private CtVideoDetailActivity activity;
    private PlayerControlHelper playerControlHelper;
    /**
     * Container offset that translationVideoContainerY records before each move.
     * onConfigurationChanged applies it again when returning to portrait, unless the video is
     * playing, in which case it is reset to 0 first.
     */
    private float lastTranslationY;
    /**
     * Spinner animation for the follow button's loading state. followingAnimator creates it
     * lazily, and endFollowAnimator cancels and drops it.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * Follow observer of the full-screen end view; replaced each time that view is built.
     */
    private Observer<FollowInfo> fullScreenFollowObserver;
    /**
     * Holder that setDetailHead sizes to the player for tall sources. It is removed from the head
     * and dropped when a wide source is set.
     */
    private RelativeLayout relativeLayout;
    /**
     * Inline height computed for a tall source by getVerticalVideoSize. It is the upper bound of
     * the drag interaction, the target of scorllToMax and the height restored on replay.
     */
    private int newHeight;
    /**
     * Full-screen recommendation layout, inflated once by getVideoFullScreenView and reused for
     * every later end of playback.
     */
    private View horizontalFullFinish;
    /**
     * Base for the next drag step: onScorll subtracts the finger offset from it and stores the
     * clamped result back, so steps accumulate.
     */
    private int lastheight = 0;//上次设置的视频高度
    /**
     * Height passed to activity.initVideoViewHeight for tall sources on open, failure, buy and
     * replay. setPlayInfo sets it to newHeight for a tall source and to portraitVideoHeight for a
     * wide one.
     */
    private int originalHeight;//竖屏原始高度
    /**
     * Kept only so that setVerticalVideoNoFullScreen can run setPlayInfo again with the same
     * arguments.
     */
    private int createTime;
    /**
     * Filled lazily by createDetailViewModel or showBuyCourseVideoNameShow. Other methods fetch
     * the view model fresh through getInstance instead of reading this field.
     */
    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;

    /**
     * 具体类没 实现的 代理方法
     */
    public interface IVideoPlayerCallBack {

        void handRetry();// 重试点击播放;
    }

    /**
     * Receives the retry tap from the server-error page state set up in init. If it was never set,
     * the tap does nothing.
     */
    private IVideoPlayerCallBack videoPlayerCallBack;

    public void setVideoPlayerCallBack(IVideoPlayerCallBack videoPlayerCallBack) {
        this.videoPlayerCallBack = videoPlayerCallBack;
    }

    /**
     * Width paired with newHeight. onScorll scales it by the current height so the video keeps its
     * aspect ratio while it is resized.
     */
    private int newWidth;

    /**
     * Registers with EventBus immediately so follow results reach Event(). onPagerDestroy must be
     * called later to unregister. init() must run before any method that touches the player views.
     */
    public PlayHelper(CtVideoDetailActivity activity, PlayerControlHelper playerControlHelper, CtVideoActivityDetailBinding binding) {
        this.activity = activity;
        this.playerControlHelper = playerControlHelper;
        this.playHelper = this;
        mBinding = binding;
        logger.setLogMethod(false);
        EventBus.getDefault().register(this);
    }

    /**
     * Self reference set in the constructor. The anonymous VPlayer listener reaches the private
     * onOpenFailed() through it.
     */
    private PlayHelper playHelper;

    /**
     * 初始化 变量和 播放器视图
     */
    public void init() {


        // Run init before setPlayInfo, setDetailHead or any other view method, because they
        // dereference the fields filled here.
        mShareDataManager = ShareDataManager.getInstance();
        //设置视频默认大小 16:9
        this.portraitVideoHeight = XesScreenUtils.getSuggestWidth(activity) * 9 / 16;
        // Example: a suggested width of 1080 px gives 1080*9/16 = 607 px, because integer division
        // drops the .5. lastheight and originalHeight start from the same value until setPlayInfo
        // sees a tall source.
        this.lastheight = portraitVideoHeight;
        this.originalHeight = portraitVideoHeight;//竖屏情况
        videoFrameLayout = mBinding.flVideoContainer;
        titleLayout = mBinding.creativeRlStayTitle;
        titleTextView = titleLayout.findViewById(R.id.tv_stay_title_content);
        videoPageStateLayout = videoFrameLayout.findViewById(R.id.videoPageStateLayout);
        videoPageStateLayoutBackground = videoFrameLayout.findViewById(R.id.ivTopWindowVideoBackground);
        // The page state layout gets the 16:9 height before any play info arrives, so the loading
        // and error pages appear at the inline size.
        LayoutParams videPageLayoutParams = videoPageStateLayout.getLayoutParams();
        videPageLayoutParams.height = portraitVideoHeight;
        videoPageStateLayout.setLayoutParams(videPageLayoutParams);
        videoPageStateLayout.attachToActivity(activity);
        // Only the server-error page triggers a retry; the network-error click has an empty
        // handler.
        videoPageStateLayout.setOnStatePageClickListener(new CtPageStateLayout.OnStatePageClickListener() {
            @Override
            public void onErrorServerStateClick() {

                if (null != videoPlayerCallBack) videoPlayerCallBack.handRetry();
            }

            @Override
            public void onErrorNetStateClick() {

            }
        });

        // The player starts disabled. setPlayInfo enables it for wide sources with disable(false)
        // and keeps it disabled for tall ones.
        xesVideoView = videoPageStateLayout.findViewById(R.id.vv_top_window_video_view_player);
        xesVideoView.disable(true);
        xesVideoView.onCreate();

        // This object acts as both the player listener and the start/pause listener, so the
        // PlayerListener and StartPauseListener overrides near the end of the class are called by
        // the player.
        xesVideoView.setPlayerListener(this);
        xesVideoView.setStartPauseListener(this);
        xesVideoView.setVPlayerListener(getvPlayerListener());//视频播放回调
    }

    private CtLiteracyDetailHeadReturnData returnData;

    public void setReturnData(CtLiteracyDetailHeadReturnData returnData) {
        this.returnData = returnData;
    }

    private CtLiteracyChapterInfoEntity chapterInfo;

    /**
     * Clearing the chapter also clears the chapter and questions on the player. A non-null chapter
     * is only stored here; initControllerByQuestion is what hands it to the player.
     */
    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfo) {
        this.chapterInfo = chapterInfo;
        if (null == chapterInfo) {
            xesVideoView.setChapterInfo(null);
            xesVideoView.setQuestionList(null);
        }
    }

    private CtLiteracyPlayInfoEntity playInfo;

    public int getPortraitVideoHeight() {
        return portraitVideoHeight;
    }

    /**
     * 设置播放数据和设置播放器播放的 画面比例
     */
    public void setPlayInfo(CtLiteracyPlayInfoEntity playInfo, int createTime) {
        this.playInfo = playInfo;
        this.createTime = createTime;
        // A null playInfo keeps every size and flag from the previous video; only the two fields
        // above and the log change.
        if (null != playInfo) {
            int width = playInfo.getResWidth();
            int height = playInfo.getResHeight();

            // The test is strict: 720x1280 counts as tall, while 1920x1080 and a square 1080x1080
            // both take the wide branch.
            if (width < height) {//竖屏
                isVerticalVideo = true;
                // The computed size becomes newWidth/newHeight and also lastheight and
                // originalHeight, so a new tall video starts at its largest inline height.
                Size videoVerticalViewSize = getVerticalVideoSize(width, height);
                newWidth = videoVerticalViewSize.getWidth();
                newHeight = videoVerticalViewSize.getHeight();
                createDetailViewModel();
                // The real inline height is published to the shared view model before the
                // container layout is resized.
                ctVideoClassDetailViewModel.setVideoRealHeight(newHeight);
                LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
                layoutParams.height = newHeight;
                layoutParams.width = newWidth;

                lastheight = newHeight;
                originalHeight = newHeight;
                videoPageStateLayout.setLayoutParams(layoutParams);
                xesVideoView.setHeight(newWidth, newHeight);

                xesVideoView.disable(true);
                xesVideoView.setCanVer(true);

                // For tall sources, a blurred copy of the wide cover fills the background beside
                // the narrower video. Without a cover URL, or when loading fails, the background
                // is plain black.
                String coverHUrl = playInfo.getCover_h_url();
                if (!TextUtils.isEmpty(coverHUrl)) {
                    ImageLoader
                            .with(activity)
                            .load(coverHUrl)
                            .asBitmap(new SingleConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Drawable resource) {
                                    if (resource instanceof BitmapDrawable) {
                                        Bitmap drawBitmap = ((BitmapDrawable) resource).getBitmap();
                                        long l = System.currentTimeMillis();
                                        try {
                                            // Blur radius 3.0. If the blur runs out of memory, the
                                            // catch leaves drawBitmap as the unblurred original,
                                            // so the sharp cover is shown instead of nothing.
                                            drawBitmap = FastBlur.fastBlur(drawBitmap, 3.0F);
                                        } catch (OutOfMemoryError e) {
                                            System.gc();
                                            System.runFinalization();
                                        }
                                        long ellapsed = System.currentTimeMillis() - l;
                                        logger.d("setPlayInfo:fastBlur:time=" + ellapsed);
                                        videoPageStateLayoutBackground.setImageDrawable(new BitmapDrawable(activity.getResources(), drawBitmap));
                                    }
                                }

                                @Override
                                public void onFail() {
                                    videoPageStateLayoutBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.COLOR_000000)));
                                }
                            });


                } else {
                    videoPageStateLayoutBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.COLOR_000000)));
                }

                // A fresh drag listener is created for each tall source, so its onScorll bounds
                // read the newWidth/newHeight that were just computed.
                verticalTouchInter = new PlayVerticalTouchInter();
                xesVideoView.setVerticalTouchInter(verticalTouchInter, mBinding);

            } else {//正常横屏

                // Passing null removes the drag-to-resize interaction for wide sources.
                verticalTouchInter = null;
                xesVideoView.setVerticalTouchInter(verticalTouchInter, mBinding);
                isVerticalVideo = false;
                originalHeight = portraitVideoHeight;//竖屏情况
                // In landscape the container is already MATCH_PARENT from setLandFullVideoSize, so
                // the 16:9 size is applied only in portrait. The player is enabled in either case.
                if (!isLandScape) {
                    //竖屏的时候设置宽高
                    int videoTorWidth = XesScreenUtils.getSuggestWidth(activity);
                    int videoTorHeight = videoTorWidth * 9 / 16;
                    LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
                    layoutParams.width = XesScreenUtils.getSuggestWidth(activity);
                    layoutParams.height = videoTorHeight;
                    videoPageStateLayout.setLayoutParams(layoutParams);
                    xesVideoView.setSize(isVerticalVideo, XesScreenUtils.getSuggestWidth(activity), videoTorHeight);
                    videoPageStateLayoutBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.COLOR_000000)));
                }
                xesVideoView.disable(false);
            }
        }

        logger.d("setPlayInfo:createTime=" + createTime + ",isVerticalVideo=" + isVerticalVideo);
    }


    public void setQuestionList(List<VideoQuestionEntity> questionList) {
        xesVideoView.setQuestionList(questionList);
    }

    /**
     * Width is the smaller of the suggested width and the screen height; the height is scaled from
     * it and then capped by the visible window height minus a 56 dp strip. Example at density 3
     * (56 dp = 168 px), width 1080, visible height 2260: 720x1280 gives 1080x1920 (340 px left,
     * unchanged); 1080x2160 leaves 100 px, so it becomes 2260-168 = 2092; 720x1600 gives 2400 and
     * is capped to 2260. The width argument must be non-zero because it is a divisor.
     */
    public Size getVerticalVideoSize(int width, int height) {
        int shotWidth = XesScreenUtils.getScreenHeight();
        int fullWidth = XesScreenUtils.getSuggestWidth(activity);
        int smallWidth = Math.min(fullWidth, shotWidth);
        int bigWeith = Math.max(fullWidth, shotWidth);
        int smallHeight = height * smallWidth / width;     //视频的高度 通过 宽度计算出来
        // The decor's visible frame excludes the system bars. In landscape the frame's horizontal
        // extent stands in for the long side; in both orientations the frame's top offset is then
        // subtracted.
        View contentView = (View) activity.findViewById(android.R.id.content).getParent();
        Rect viewRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(viewRect);
        int visiableHeight;
        if (isLandScape) {//横屏
            visiableHeight = viewRect.right - viewRect.left;
        } else {
            visiableHeight = viewRect.bottom;
        }
        visiableHeight = visiableHeight - viewRect.top;
        // The measured height and the screen height are reported once per helper instance, guarded
        // by first.
        if (visiableHeight > 0 && first) {
            Map<String, String> map = new HashMap<>();
            map.put("viewHeight", visiableHeight + "");
            map.put("screenHeight", bigWeith + "");
            UmsAgentManager.umsAgentDebug(activity, "creative_video_height", map);
            first = false;
        }
        // A visible height of zero or less, for example before the window is laid out, leaves the
        // screen size as the cap.
        if (visiableHeight > 0) {
            bigWeith = Math.min(bigWeith, visiableHeight);
        }
        // Only a positive gap under 56 dp is widened. A negative gap means the video is taller
        // than the room and is handled by the cap below.
        int diff = bigWeith - smallHeight;
        if (diff > 0 && diff < XesDensityUtils.dp2px(56)) {
            //如果剩余部分小于56dp，则底部留出56dp
            smallHeight = bigWeith - XesDensityUtils.dp2px(56);
        }
        if (smallHeight > bigWeith) {
            smallHeight = bigWeith;
        }
        logger.d("setPlayInfo:newHeight1=" + smallHeight + ",newWidth=" + smallWidth + ",sHeight=" + bigWeith);
        return new Size(smallWidth, smallHeight);
    }

    private boolean first = true;
    private boolean isOpenSuccess;


    /**
     * 横屏模式下重新设定视频的大小
     */
    private Size getLandVideoSize(int width, int height) {
        int videoContainerWidth = XesScreenUtils.getSuggestWidth(activity);
        int videoContainerHeight = videoContainerWidth * 9 / 16;
        int videoWidth;
        int videoHeight;

        if (videoContainerWidth / width > videoContainerHeight / height) {
            videoHeight = videoContainerHeight / height * height;
            videoWidth = videoContainerWidth;
        } else {
            videoWidth = videoContainerWidth / width * width;
            videoHeight = videoContainerHeight;
        }

        logger.d("setPlayInfo:resWidth=" + width + " resHeight= " + height
                + " videoContainerWidth= " + videoContainerWidth
                + " videoContainerHeight " + videoContainerHeight
                + " videoWidth " + videoWidth
                + " videoHeight " + videoHeight);
        return new Size(videoWidth, videoHeight);
    }

    /**
     * For tall sources the frame wraps its content so the resizable page layout decides the
     * height, and setDestroyNotStop(true) keeps playback alive across view destruction. Wide
     * sources pin the frame to the page layout height and release the holder layout.
     */
    public void setDetailHead(final DetailHead detailHead) {
        logger.d("setDetailHead:isVerticalVideo=" + isVerticalVideo);
        if (isVerticalVideo) {
            if (null == relativeLayout) {
                relativeLayout = new RelativeLayout(videoPageStateLayout.getContext());
                relativeLayout.setId(R.id.rl_v_detail_recycle_video);
            }
            xesVideoView.setDestroyNotStop(true);
            LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
            int layoutWidth = layoutParams.width;
            int layoutHeight = layoutParams.height;

            LayoutParams verticalDetailParams = relativeLayout.getLayoutParams();
            if (null == verticalDetailParams) {
                // The first call creates RecyclerView params for the holder; later calls only copy
                // the current width and height into the existing params.
                verticalDetailParams = new RecyclerView.LayoutParams(layoutWidth, layoutHeight);
            } else {
                verticalDetailParams.width = layoutWidth;
                verticalDetailParams.height = layoutHeight;
            }
            relativeLayout.setLayoutParams(verticalDetailParams);


            LayoutParams initView = videoPageStateLayout.getLayoutParams();
            initView.width = layoutWidth;
            initView.height = layoutHeight;
            videoPageStateLayout.setLayoutParams(initView);

            LayoutParams framlayoutlyParams = videoFrameLayout.getLayoutParams();
            framlayoutlyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoFrameLayout.setLayoutParams(framlayoutlyParams);
        } else {
            xesVideoView.setDestroyNotStop(false);
            LayoutParams layoutParams = videoFrameLayout.getLayoutParams();
            layoutParams.height = videoPageStateLayout.getLayoutParams().height;
            videoFrameLayout.setLayoutParams(layoutParams);
            // Only a holder that is still attached is removed from the head and dropped; one
            // without a parent is kept.
            if (null != relativeLayout && null != relativeLayout.getParent()) {
                detailHead.removeView(relativeLayout);
                relativeLayout = null;
            }


        }


    }


    /**
     * Written only in onConfigurationChanged, from the orientation it receives. On pads that
     * configuration is built by changeLOrP or onBackPressed rather than delivered by a real
     * rotation.
     */
    private boolean isLandScape; //true 全屏 横屏


    /**
     * 根据视频的宽高和 当前 屏幕宽高返回设置的宽高值
     */
    private Size getVerticalFullVideoSize(int fullWidth, int fullHeight) {
        // Fits the video inside the whole screen and keeps its ratio. Example on a 1080x2340
        // screen (ratio 0.46): a 720x1280 video (0.56) is relatively wider, so the width fills and
        // it becomes 1080x1920. A 720x1600 video (0.45) is narrower, so the height fills and it
        // becomes 720*2340/1600 = 1053 wide by 2340 high.
        int paramsWidth;
        int paramsHeight;


        int screenWidth = XesScreenUtils.getSuggestWidth(activity);
        int screenHeight = XesScreenUtils.getScreenHeight();

        float z = (float) screenWidth / screenHeight;
        float vz = (float) fullWidth / fullHeight;
        if (z > vz) {//全屏宽比视频宽的比例大，以高度为基准放大
            paramsWidth = fullWidth * screenHeight / fullHeight;
            paramsHeight = screenHeight;
        } else {//全屏宽比视频宽的比例小，以宽度为基准放大，
            paramsWidth = screenWidth;
            paramsHeight = fullHeight * screenWidth / fullWidth;
        }
        logger.d("getFullVerticalVideoSize:z=" + z + ",videoRatio=" + vz + ":paramsWidth=" + paramsWidth + ",paramsHeight=" + paramsHeight);
        return new Size(paramsWidth, paramsHeight);
    }


    /**
     * 返回 是否 需要保存 播放信息
     */
    public boolean isNeedSavePlayRecord() {

        // 目前只有 播放第一条时保存
        return playerControlHelper.isFirstSection();

    }


    //是否滑动到横屏，false：滑动超出了横屏高度，true，在竖屏和横屏高度之间
    boolean isNotScrollToHorizeVideo = false;

    /**
     * 竖屏视频上下滑动时的交互
     */
    class PlayVerticalTouchInter implements VerticalTouchInter {
        /**
         * Captures the live height as the base for the next onScorll. onAppBarScroll calls it
         * before every step, so each app bar step is measured from the current height rather than
         * from an old base.
         */
        @Override
        public void onStart() {
            LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
            lastheight = layoutParams.height;
        }

        /**
         * Reports true only outside vertical full screen; the percent argument is not read.
         */
        @Override
        public boolean onChange(float percent) {
            return !verticalFullScreen;
        }

        /**
         * Resizes the player by y px, clamped between portraitVideoHeight and newHeight, and
         * scales the width to match. Example with bounds 607 and 1920 and width 1080: lastheight
         * 1920 and y 300 give 1620, width 1080*1620/1920 = 911, and true is returned. y −100 gives
         * 2020, which is clamped to 1920 and reported as false.
         */
        @Override
        public boolean onScorll(float y) {
            LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
            //新的高度
            int height2 = (int) (lastheight - y);

            logger.d("onScorll:height2=" + height2 + ",y=" + y + ",lastheight=" + lastheight);

            // Computed before clamping, so the return value says whether the requested height lay
            // inside the range, even when clamping then applies a different height.
            isNotScrollToHorizeVideo = height2 >= portraitVideoHeight && height2 <= newHeight;


            /*
             * 防止高度为0 时候崩溃
             * */
            if (portraitVideoHeight == 0
                    || newHeight == 0) {
                // A bound of zero means no tall-source size has been computed yet, so the layout
                // is left untouched.
                return isNotScrollToHorizeVideo;
            }

            if (height2 < portraitVideoHeight) {
                height2 = portraitVideoHeight;
            }

            if (height2 > newHeight) {
                height2 = newHeight;
            }

            // An unchanged height skips the layout pass, the width scaling and the view model
            // update.
            if (height2 == layoutParams.height){
                return isNotScrollToHorizeVideo;
            }
            logger.d("onScorll:isNotScrollToHorizeVideo=" + isNotScrollToHorizeVideo + ",portraitVideoHeight=" + portraitVideoHeight + ",newHeight=" + newHeight + ",height2=" + height2);

            CtVideoClassDetailViewModel ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance(activity);

            // After clamping, height2 can never be below portraitVideoHeight, so this posts true
            // exactly when the player sits at its smallest size.
            ctVideoClassDetailViewModel.isScrollToHorizeVideo.setValue(height2 > portraitVideoHeight ? false : true);

            layoutParams.height = height2;
            videoPageStateLayout.setLayoutParams(layoutParams);
            // Keeps the aspect ratio by scaling newWidth with the current height relative to
            // newHeight.
            int width2 = newWidth * height2 / newHeight;
            xesVideoView.setScaleX(width2, height2);
            lastheight = height2;
            return isNotScrollToHorizeVideo;
        }

        /**
         * Variant used by scorllToVer. It applies the new height only when it lies inside the
         * range, without clamping, and returns true whenever the height differs from the current
         * one, even if nothing was applied.
         */
        public boolean onScorllOld(float y) {
            LayoutParams layoutParams = videoPageStateLayout.getLayoutParams();
            int height2 = (int) (lastheight - y);
            logger.d("onScorll:height2=" + height2 + ",y=" + y);
            if (height2 != layoutParams.height) {

                isNotScrollToHorizeVideo = height2 >= portraitVideoHeight && height2 <= newHeight;

                CtVideoClassDetailViewModel ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance(activity);

                // Below the smallest size only the view model flag is raised; the layout itself is
                // not changed.
                if (height2 < portraitVideoHeight) {
                    ctVideoClassDetailViewModel.isScrollToHorizeVideo.setValue(true);
                }
                if (isNotScrollToHorizeVideo) {
                    layoutParams.height = height2;
                    videoPageStateLayout.setLayoutParams(layoutParams);
                    int width2 = newWidth * height2 / newHeight;
                    if (null != xesVideoView)
                        xesVideoView.setScaleX(width2, height2);
                    lastheight = height2;
                }
                return true;
            } else {
                return false;
            }


        }
    }


    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * Only stores the values. playNewVideo reads them, so this must be called before it.
     */
    public void setPlayParams(String videoUrl, String displayName,
                              HashMap<String, String> heads) {
        mVideoUrl = videoUrl;
        mDisplayName = displayName;
        this.heads = heads;
    }

    /**
     * A count of 1 hides the next button. Any other count passes scrol to setPlayNextDisable, and
     * nothing happens when the controller is missing.
     */
    public void setUserPause(boolean userPause, int currentItem, boolean scrol) {

        xesVideoView.setUserPause(userPause, scrol);
        NewCtMediaControllerView mediaControl = getMediaControl();
        if (null != mediaControl) {
            if (currentItem == 1) {// 只有一个的时候
                mediaControl.setPlayNextVisable(false);
            } else {

                mediaControl.setPlayNextDisable(scrol);
            }
        }


    }


    /**
     * 播放器消失，切换页面，保存当前的播放信息
     */
    public void saveCurPlayRecord() {
        // With a chapter, the position is saved only for the first section and only if playback
        // has not ended; otherwise the stored position for the current URI is deleted. Without a
        // chapter the position is saved unless playback ended, and nothing is deleted.
        if (null == xesVideoView) {
            return;
        }

        if (null != chapterInfo) {//有播放信息
            if (isNeedSavePlayRecord() && !xesVideoView.ismIsEnd()) {//播放完成时，则不保存到播放记录
                updateSavePosition(xesVideoView.getCurrentPosition());
            } else {
                removeSavePosition(xesVideoView.getmUri());
            }
        } else {
            if (!xesVideoView.ismIsEnd()) {//播放完成时，则不保存到播放记录
                updateSavePosition(xesVideoView.getCurrentPosition());
            }
        }


    }


    public void removeCurPlayRecord(Uri uri) {

        removeSavePosition(uri);

    }


    /**
     * Resolves the activity-scoped view model on first use and caches it in the field.
     */
    private void createDetailViewModel() {
        if (null == ctVideoClassDetailViewModel) {
            ctVideoClassDetailViewModel = ViewModelProviders.of(activity).get(CtVideoClassDetailViewModel.class);
        }
    }


    /**
     * 播放界面，横竖屏切换的时候 控件的 处理
     */
    public void onConfigurationChanged(Configuration configuration) {

        // Handles real rotations and, on pads, configurations whose orientation was overwritten by
        // changeLOrP or onBackPressed. Vertical full screen is always left first, and the
        // buy-course name is shown only in landscape.
        int orientation = configuration.orientation;

        isLandScape = (Configuration.ORIENTATION_LANDSCAPE == orientation);

        setIsVerticalFullScreen(false);
        showBuyCourseVideoNameShow(isLandScape);

        if (isLandScape) {// 全屏的时候

            Loger.d("*****>", "onConfigurationChanged 横屏");

            NewCtMediaControllerView mediaControl = getMediaControl();
            mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.GONE);
            createDetailViewModel();
            ctVideoClassDetailViewModel.isFullScreen.setValue(true);

            if (null != mediaControl) {//偶发空指针，需要判空
                mediaControl.showSystemUi(false);
            }

            titleLayout.setVisibility(View.GONE);

            // Landscape turns on the full-screen window flag and stretches the frame and the page
            // layout to MATCH_PARENT. The scroll offset is then cleared so the player is not
            // shifted off screen.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            xesVideoView.setVerticalVideo(false);

            setLandFullVideoSize();
            videoPageStateLayoutBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.COLOR_000000)));

            videoFrameLayout.setTranslationY(0);//全屏的时候取消上下滑动的偏移

            if (!isVerticalVideo) {
                //全屏的时候要控制显示
                CtDetailLog.getInstance(activity).setVideo_screen("1");
                // 播放位置在 10s 到 15s 之间
                long currentPosition = xesVideoView.getCurrentPosition();
                // The follow button is added only strictly between 10 000 and 15 000 ms, for
                // example at 12 000 ms but not at exactly 10 000. It also needs an existing
                // creator who is not followed yet.
                if (currentPosition > 10 * 1000 && currentPosition < 15 * 1000
                        && !CtVideoUtils.isFollowed(activity.getReturnData())
                        && null != CtVideoUtils.getCurrentVideoUser(activity.getReturnData())) {
                    mBinding.vvTopWindowVideoViewPlayer.addRightBottomFollow(activity.getAttentionView());
                }
                setBackAndVideoNameShow(false);
                //全屏的时候播放完成
                if (xesVideoView.ismIsEnd()) {
                    // A video that has already ended gets its end overlay rebuilt in the
                    // full-screen layout. The current bean's index is passed as videoSize, or 0
                    // when there is no bean.
                    onFullScreenVideoEnd(playerControlHelper.getBean() != null ? playerControlHelper.getBean().getIndex() : 0, endBitmap);
                }
            }
        } else {//竖屏  非全屏
            Loger.d("*****>", "onConfigurationChanged 竖屏");

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.VISIBLE);
            createDetailViewModel();
            ctVideoClassDetailViewModel.isFullScreen.setValue(false);
            LayoutParams layoutParamsW = videoFrameLayout.getLayoutParams();
            // 如果是 竖屏的视频
            if (isVerticalVideo) {//竖屏视频 + 视频布局高度自适应
                // Tall sources return to newHeight inside a wrapping frame; wide ones return to
                // the fixed 16:9 height.
                layoutParamsW.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                videoFrameLayout.setLayoutParams(layoutParamsW);

                videoPageStateLayout.getLayoutParams().height = newHeight;

            } else {// 不然是横屏
                videoPageStateLayout.getLayoutParams().height = portraitVideoHeight;

                layoutParamsW.height = portraitVideoHeight;
                videoFrameLayout.setLayoutParams(layoutParamsW);
                // A playing video comes back at the top. A paused one comes back at the offset it
                // had before rotating, because lastTranslationY is kept.
                if (isPlaying()) {//正在播放中
                    lastTranslationY = 0f;
                }

            }

            videoPageStateLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoPageStateLayout.requestLayout();
            videoFrameLayout.setTranslationY(lastTranslationY);


            setBackAndVideoNameShow(true);
            if (!isVerticalVideo) {
                CtDetailLog.getInstance(activity).setVideo_screen("2");
                mBinding.vvTopWindowVideoViewPlayer.removeRightBottomFollow(null);
                //竖屏的时候播放完成
                if (xesVideoView.ismIsEnd()) {
                    // A wide video that has already ended gets its end overlay rebuilt in the
                    // inline layout.
                    onDetailsPageVideoEnd(playerControlHelper.getBean() != null ? playerControlHelper.getBean().getIndex() : 0, endBitmap);
                }

            }

        }

        xesVideoView.setIsLand(isLandScape);//播放器相关设置

        xesVideoView.setVideoLayout();

        // The media controller is attached again only when no end overlay is present, so an
        // overlay is not covered by controls.
        if (null == xesVideoView.getEndView()) {


            xesVideoView.attachMediaController();
        }

        if (!isLandScape && ismIsEnd()) {// 横竖屏切换的时候 因为 底部信息高度改变 这里 会重新计算界面对应的高度
            endVideoViewHeight();
        }

    }

    private void setBackAndVideoNameShow(boolean show) {
        mBinding.creativeVideoDetailBackTemp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the field, the view model's playVerticalFullScreen and the bottom bar icon in step.
     * Every change to the flag should go through this method.
     */
    private void setIsVerticalFullScreen(boolean verticalFullScreen) {
        this.verticalFullScreen = verticalFullScreen;
        CtVideoClassDetailViewModel.getInstance(activity).playVerticalFullScreen.setValue(verticalFullScreen);
        setNewBottomFullScreenIcon(verticalFullScreen);

    }

    /**
     * The name view is looked up in the activity, so a layout without it makes this a no-op. When
     * shown, the text comes from currentPlayVideoName, which observeVideoName sets.
     */
    void showBuyCourseVideoNameShow(boolean show) {
        TextView tvBuyCourseVideoName = activity.findViewById(R.id.ct_tv_video_buy_course_video_name);
        if (null != tvBuyCourseVideoName) {
            tvBuyCourseVideoName.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                if (null == ctVideoClassDetailViewModel) {
                    ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance(activity);
                }
                tvBuyCourseVideoName.setText(ctVideoClassDetailViewModel.currentPlayVideoName.getValue());
            }
        }
    }

    /**
     * Fills the screen in landscape. onConfigurationChanged and setPlayInfo restore the fixed
     * heights when returning to portrait.
     */
    private void setLandFullVideoSize() {
        LayoutParams videoFrameLayoutParams = videoFrameLayout.getLayoutParams();
        videoFrameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoFrameLayout.setLayoutParams(videoFrameLayoutParams);
        LayoutParams videoPageStateLayoutParams = videoPageStateLayout.getLayoutParams();
        videoPageStateLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPageStateLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPageStateLayout.setLayoutParams(videoPageStateLayoutParams);
    }

    /**
     * 平移视频window，
     *
     * @param y
     */
    public void translationVideoContainerY(int y) {
        // lastTranslationY keeps the value from before this move. The new offset is clamped
        // between 0 and minus (16:9 height + status bar). Example with 607 + 72 = 679: from −500,
        // y 300 gives −800, clamped to −679; y −600 gives 100, clamped to 0.
        lastTranslationY = videoFrameLayout.getTranslationY();
        float translationY = lastTranslationY - y;
        if (translationY > 0) {
            translationY = 0;
        }
        float minTranslationY = -(getPortraitVideoHeight() + XesBarUtils.getStatusBarHeight(CtContextUtil.getContext()));

        if (translationY < minTranslationY) {
            translationY = minTranslationY;
        }
        videoFrameLayout.setTranslationY(translationY);
    }


    public void setLastTranslationY(float lastTranslationY) {
        this.lastTranslationY = lastTranslationY;
    }

    /**
     * 竖屏时 滑动掉 title和 tablayout 时触发这个方法通知 竖屏视频正在 滑动
     *
     * @param scrollRange 距离视频顶部距离
     */
    public boolean onAppBarScroll(int scrollRange) {

        // Without a drag listener (wide source, or after an end overlay removed it) the scroll is
        // not handled and false is returned.
        if (null != verticalTouchInter) {
            verticalTouchInter.onStart();
            return verticalTouchInter.onScorll(scrollRange);
        } else {
            return false;
        }
    }

    /**
     * 竖屏视频时  滑动到上端小视频并同步 观察者标志位 verticalTouchInter
     */
    public boolean scorllToVer() {

        if (verticalTouchInter == null) {
            return false;
        }
        // Distance from the current height down to the smallest. onScorllOld subtracts it from
        // lastheight, so when lastheight equals the live height the result is exactly
        // portraitVideoHeight.
        float scrollRange = videoPageStateLayout.getLayoutParams().height - portraitVideoHeight;
        return verticalTouchInter.onScorllOld(scrollRange);
    }


    /**
     * 竖屏视频时  滑动到最大视频并同步 观察者标志位 verticalTouchInter
     */
    public boolean scorllToMax() {
        if (verticalTouchInter == null) {
            return false;
        }

        // The distance is zero or negative, so onScorll grows the player. When lastheight equals
        // the live height the result is exactly newHeight.
        float scrollRange = videoPageStateLayout.getLayoutParams().height - newHeight;

        return verticalTouchInter.onScorll(scrollRange);
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public boolean isOpenSuccess() {
        return isOpenSuccess;
    }

    /**
     * 开始播放
     */
    public void startPlayer() {
        if (xesVideoView != null)
            xesVideoView.startPlayer();
    }

    /**
     * 禁用播放器
     *
     * @param disable
     */
    public void disable(boolean disable) {
        if (xesVideoView != null) {
            xesVideoView.disable(disable);
        }
    }

    public boolean isDisable() {
        if (xesVideoView != null) {
            return xesVideoView.isDisable();
        }
        return false;
    }

    public void startPlayer(boolean userPlay) {
        if (null != xesVideoView) {
            xesVideoView.startPlayer(userPlay);
        }

    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {

        if (null != xesVideoView) {
            xesVideoView.pausePlayer();
        }
    }

    public void pausePlayerUser() {
        if (null != xesVideoView) {
            xesVideoView.pause();
        }
    }

    /**
     * 暂停播放
     *
     * @param tag
     */
    public void pausePlayer(String tag) {

        if (null != xesVideoView) {
            xesVideoView.pausePlayer();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        if (null != xesVideoView) {
            xesVideoView.stopPlayer();
        }
    }

    public void banCanChangeOrientation() {

        if (null == xesVideoView) {
            return;
        }
        xesVideoView.banCanChangeOrientation();
    }


    public void resetCanChangeOrientation() {

        if (null == xesVideoView) {
            return;
        }
        xesVideoView.resetCanChangeOrientation();
    }

    public void setCanChangeOrientation(boolean isScroll) {
        if (null == xesVideoView) {
            return;
        }

        xesVideoView.setCanChangeOrientation(isScroll);
    }

    public boolean isCanChangeOrientation() {
        // Without a player, orientation changes are reported as allowed.
        if (null == xesVideoView) {
            return true;
        }
        return xesVideoView.isCanChangeOrientation();
    }


    public void showEnd(final int videoSize) {
        // Chooses the end overlay. Tall sources always get the inline or vertical overlay. On pads
        // the choice follows pad full screen, and that branch returns before endVideoViewHeight
        // runs. On phones it follows the player's landscape state.
        if (isVerticalVideo) {
            logger.e("竖屏进入视频完播");
            onVerticalVideoEnd(videoSize);
        } else {
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                if (activity.isPadFullScreen()) {
                    onFullScreenVideoEnd(videoSize, endBitmap);
                } else {
                    onDetailsPageVideoEnd(videoSize, endBitmap);
                }
                return;
            }

            if (xesVideoView.isLandSpace()) {
                logger.e("横屏全屏进入视频完播");
                onFullScreenVideoEnd(videoSize, endBitmap);
            } else {
                logger.e("横屏非全屏进入视频完播");
                onDetailsPageVideoEnd(videoSize, endBitmap);
            }
        }

        endVideoViewHeight();
    }

    /**
     * 视频结尾 减低评论区
     */
    private void endVideoViewHeight() {
        // Runs after 40 ms so the container has its new measured height. Only when the activity's
        // video view height differs does it resize the view, scroll the comments to the top and
        // hide the comment title.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != activity.getVideoView() && activity.getVideoView().getLayoutParams().height != mBinding.flVideoContainer.getHeight()) {
                    activity.initVideoViewHeight(mBinding.flVideoContainer.getHeight());
                    mBinding.rvComment.scrollToPosition(0);//播放完成，把评论区拉上来
                    mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setVisibility(View.GONE);
                }

            }
        }, 40 * 1);
    }

    private void onVerticalVideoEnd(int videoSize) {//小窗模式播放结束的界面
        View endView = xesVideoView.getEndView();
        if (endView != null) {//先移除播放的终点界面
            xesVideoView.removeEndView(endView);
        }

        // Recommendations need non-null data with a non-empty list; otherwise the retry view is
        // shown with state 5. The overlay is built with a null bitmap, so no cover frame is set on
        // this path.
        boolean hasRecommend = returnData != null && returnData.getPlayCompleteRecommend() != null
                && !XesEmptyUtils.isEmpty(returnData.getPlayCompleteRecommend().getVideoRecommendEntities());
        if (hasRecommend) {
            showVerticalRecommendVideo(null, returnData.getPlayCompleteRecommend());
            // Shrinking to the top and dropping the drag listener apply only to a wide source that
            // is not in vertical full screen.
            if (!isVerticalFullVideo() && !isVerticalVideo) {//处理 竖屏播放完成 需要滑动到上部
                onVerticalVideoScrollTop();
            }
        } else {
            View view = xesVideoView.inflaterView(R.layout.ct_layout_video_retry, false);
            TextView tvRetry = view.findViewById(R.id.ct_tv_video_retyr);
            RelativeLayout rlRetry = view.findViewById(R.id.rl_ct_video_retry_no_data);
            rlRetry.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_ct_detail_video_port_bg));
            rlRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//防穿透,不能删除
                }
            });
            // Replay resets the state to 0 and posts the replay message. For tall sources it
            // restores the drag listener and grows the player back to full size, then resets the
            // video view to originalHeight.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.rvComment.scrollToPosition(0);
                    CtDetailLog instance = CtDetailLog.getInstance(activity);
                    PlayerLog.click_07_09_001(instance.getItemId(), instance.getCourseId(), instance.getPlayId(), "1");
                    xesVideoView.removeEndView(view);
                    showEndViewState = 0;
                    EventMessage.post(activity, 4875);
                    if (isVerticalVideo) {//竖屏播放完再次播放滑动到最大
                        onVerticalVideoScrollMax();
                    }
                    activity.initVideoViewHeight(originalHeight);
                    mBinding.rvComment.scrollToPosition(0);
                }
            });
            CtDetailLog.getInstance(activity).show_07_01_008("10");
            xesVideoView.addEndView(view);
            showEndViewState = 5;

            if (!isVerticalFullVideo() && !isVerticalVideo) {//处理 竖屏播放完成 需要滑动到上部
                onVerticalVideoScrollTop();
            }

        }


    }

    /**
     * 视频播放完成使视频滑动到上部，并取消竖屏滑动监听
     */
    private void onVerticalVideoScrollTop() {
        // Shrinks to the 16:9 height while the listener still exists, then drops the listener so
        // drags no longer resize the finished video.
        scorllToVer();
        //设置观察者为空
        verticalTouchInter = null;
        //使xesVideo 不再监听观察者事件
        xesVideoView.setVerticalTouchInter(verticalTouchInter, mBinding);
    }

    /**
     * 视频重播时恢复竖屏滑动监听，并滑动到最大高度
     */
    private void onVerticalVideoScrollMax() {
        // Order matters: scorllToMax returns false without a listener, so the listener has to be
        // recreated first.
        verticalTouchInter = new PlayVerticalTouchInter();
        //使xesVideo 重新监听观察者事件
        xesVideoView.setVerticalTouchInter(verticalTouchInter, mBinding);

        scorllToMax();

    }

    /**
     * Builds the full-screen overlay (title, creator follow block, replay and share actions,
     * horizontal recommendation list) and sets state 1. Without recommendations it falls back to
     * onPlayCompleteFullScreenForNoData. With null returnData only the old overlay is removed and
     * nothing new is shown.
     */
    private void onFullScreenVideoEnd(final int videoSize, Bitmap bitmap) {//全屏播放结束的界面 可以切换全屏和非全屏
        View endView = xesVideoView.getEndView();
        if (endView != null) {
            xesVideoView.removeEndView(endView);
        }
        if (null != returnData) {

            VideoRecommendListEntity strategyRecommendListEntity = returnData.getPlayCompleteRecommend();

            if (null != strategyRecommendListEntity) {
                ArrayList<VideoRecommendEntity> videoEntities = strategyRecommendListEntity.getVideoRecommendEntities();

                if (XesEmptyUtils.isNotEmpty(videoEntities)) {//有数据的时候才显示推荐界面
                    // The layout is cached, so every end reuses the same view: listeners are
                    // replaced and the decoration check below prevents stacking.
                    RelativeLayout rlPlayComplete = getVideoFullScreenView();

                    final TextView tvTitle = rlPlayComplete.findViewById(R.id.tv_video_mediacontroller_filename);
                    ViewUtils.visibility(tvTitle, View.VISIBLE);
                    String mDisplayName_video = returnData.getCourseInfo().getName();
                    tvTitle.setText(mDisplayName_video);

                    CtLiteracyCreatorInfoEntity creatorInfoEntity = returnData.getCreatorInfo();


                    if (null != creatorInfoEntity) {

                        // Only the first creator of the list is shown, so the list must be
                        // non-empty whenever creator info is present.
                        final CtLiteracyCreatorInfoEntity.ListsBean bean = creatorInfoEntity.getLists().get(0);
                        final RelativeLayout rlFollowButton = rlPlayComplete.findViewById(R.id.rlFollowButton);

                        CtVideoClassDetailViewModel followViewModel = activity.getmViewModel();
                        // The previous overlay's observer is removed before the new one is
                        // registered, so these overlays keep at most one follow observer on the
                        // LiveData.
                        if (null != fullScreenFollowObserver) {
                            followViewModel.getLdFollow().removeObserver(fullScreenFollowObserver);
                        }
                        fullScreenFollowObserver = new Observer<FollowInfo>() {
                            @Override
                            public void onChanged(FollowInfo followInfo) {
                                if (activity.isFinishing()) {
                                    return;
                                }
                                // 只处理当前作者的关注结果
                                if (followInfo.getSubObj().getCreatorId() != bean.getCreatorId()) {
                                    return;
                                }
                                // Redraws from the bean's follow flag and fan count, not from the
                                // values in followInfo.
                                changeFollowStateUI(rlFollowButton, bean.getIsFollowed());
                                TextView tvFansNumber = rlPlayComplete.findViewById(R.id.tvFansNumber);
                                tvFansNumber.setText(bean.getFansNum() + "粉丝");
                            }
                        };
                        followViewModel.getLdFollow().observe(activity, fullScreenFollowObserver);




                        ImageView civPersonHeaderIcon = rlPlayComplete.findViewById(R.id.civPersonHeaderIcon);//头像
                        CtImageLoadHelper.loadCreatorHeaderIcon(civPersonHeaderIcon, bean.getCreatorAvatar());
                        CtDetailLog.getInstance(activity).show_07_01_016("5");

                        final TextView tvFollowName = rlPlayComplete.findViewById(R.id.tvFollowName);//名字
                        String creatorName = bean.getCreatorName();
                        // Names longer than 15 characters are cut: a 20-character name shows its
                        // first 15 characters followed by "...". An empty name shows empty text.
                        if (!XesStringUtils.isEmpty(creatorName)) {
                            if (creatorName.length() <= 15) {
                                tvFollowName.setText(creatorName);
                            } else {
                                tvFollowName.setText(creatorName.subSequence(0, 15) + "...");
                            }
                        } else {
                            tvFollowName.setText("");
                        }


                        rlPlayComplete.findViewById(R.id.civPersonHeaderIcon)
                                .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CtJumpMessage jumpMessage = new CtJumpMessage();
                                jumpMessage.setJumpType(bean.getItemJumpMsg().getJumpType());
                                jumpMessage.setJumpUrl(bean.getItemJumpMsg().getJumpUrl());
                                ItemJumpMgr.startActivity(activity, v, jumpMessage);
                                // Opening the creator page also requests portrait orientation.
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                CtDetailLog.getInstance(activity).click_07_14_003();
                            }
                        });
                        TextView tvFansNumber = rlPlayComplete.findViewById(R.id.tvFansNumber);
                        tvFansNumber.setText(bean.getFansNum() + "粉丝");
                        // LoginClickListener wraps the tap. The follow request is sent only when
                        // the bean shows not followed; the button then switches to loading (state
                        // 2) until the follow LiveData or the follow event draws the result.
                        rlFollowButton.setOnClickListener(new LoginClickListener() {
                            @Override
                            public void onLoginClick(View v) {
                                super.onLoginClick(v);
                                // 处于未关注的 状态 才允许点击 关注
                                if (bean.getIsFollowed() != 0 || activity.isFinishing()) {
                                    return;
                                }
                                FollowInfoRequestObj followInfoRequestObj = new FollowInfoRequestObj();
                                followInfoRequestObj.setCreatorId(bean.getCreatorId());
                                followInfoRequestObj.setType(1);
                                followInfoRequestObj.setFollowChannel("5");
                                CtVideoClassDetailViewModel ctViewModel = activity.getmViewModel();
                                ctViewModel.setAttentionStatus(followInfoRequestObj);
                                // 点击 关注提交请求 后 修改控件状态为请求中状态
                                changeFollowStateUI(v, 2);
                                CtDetailLog.getInstance(activity).
                                        click_07_01_018("5",String.valueOf(bean.getCreatorId()));
                            }
                        });
                        changeFollowStateUI(rlFollowButton, bean.getIsFollowed());
                    } else {
                        View consFollowHeaderContainer = rlPlayComplete.findViewById(R.id.consFollowHeaderContainer);
                        if (null != consFollowHeaderContainer) {
                            consFollowHeaderContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Replay removes this overlay, clears and hides its title, and resets the
                    // state to 0.
                    rlPlayComplete.findViewById(R.id.llShareRePlay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventMessage.post(activity, 4875);
                            xesVideoView.removeEndView(rlPlayComplete);
                            showEndViewState = 0;
                            tvTitle.setText("");
                            ViewUtils.visibility(tvTitle, View.GONE);
                        }
                    });
                    final Context context = rlPlayComplete.getContext();

                    rlPlayComplete.findViewById(R.id.llShareWeChar).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            shareToWeChat();


                        }
                    });

                    View llShareWeCharMoments = rlPlayComplete.findViewById(R.id.llShareWeCharMoments);
                    CtDetailLog.getInstance(activity).show_07_14_004();
                    llShareWeCharMoments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToMoments();


                        }
                    });
                    // The share container stays hidden until share-all is tapped. Taps on its
                    // empty area close the popup through EmptyClickListener.
                    final RelativeLayout relativeLayout = (RelativeLayout) rlPlayComplete.findViewById(R.id.creative_rl_video_com_share);
                    relativeLayout.setVisibility(View.GONE);
                    final EmptyClickListener emptyClickListener = new EmptyClickListener();
                    relativeLayout.setOnClickListener(emptyClickListener);
                    final View llShareAll = rlPlayComplete.findViewById(R.id.llShareAll);

                    CtDetailLog.getInstance(activity).show_07_01_019();
                    llShareAll.setOnClickListener(new View.OnClickListener() {
                        // The popup is created on the first tap and kept in this listener, so each
                        // overlay instance builds at most one. Its hide() also hides the
                        // container.
                        NewCtSharePopWindowView sharePopWindowView;

                        @Override
                        public void onClick(View v) {
                            if (null == sharePopWindowView) {
                                sharePopWindowView = new NewCtSharePopWindowView(context, null, new NewCtSharePopWindowView.ShareClickListener() {
                                    @Override
                                    public void click(ShareEntity shareEntity, View view, int type) {
                                        shareToType(type);

                                    }
                                }) {
                                    @Override
                                    public void hide() {
                                        super.hide();
                                        relativeLayout.setVisibility(View.GONE);
                                    }
                                };
                                emptyClickListener.setSharePopWindowView(sharePopWindowView);
                                relativeLayout.addView(sharePopWindowView.getmView(), new LayoutParams
                                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            relativeLayout.setVisibility(View.VISIBLE);
                            CtDetailLog.getInstance(activity).show_07_01_008("1");
                            sharePopWindowView.show();
                        }
                    });
                    TextView tvPlayCompleteTJTitle = rlPlayComplete.findViewById(R.id.tvPlayCompleteTJTitle);

                    String playName = strategyRecommendListEntity.getPlayName();

                    tvPlayCompleteTJTitle.setText(TextUtils.isEmpty(playName) ? "推荐视频" : playName);

                    RecyclerView rvRecommendList = rlPlayComplete.findViewById(R.id.rvRecommendList);
                    rvRecommendList.setHasFixedSize(true);
                    final CtVideoPlayCompleteRecommendAdapter adapter = new CtVideoPlayCompleteRecommendAdapter(rvRecommendList.getContext());
                    rvRecommendList.setAdapter(adapter);

                    adapter.setData(strategyRecommendListEntity.getVideoRecommendEntities());
                    adapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                            VideoRecommendEntity item = adapter.getItemAt(position);
                            // Friends-circle items only send an action report. Other items reset
                            // the play source and play id, reload the detail page with the item,
                            // and remove this overlay.
                            if (item.isFriendsCircle()) {
                                CommentUtil.setActionReport(BaseApplication.getContext(), item.getCtJumpMessage().getJumpUrl());
                            } else {
                                CtDetailLog instance1 = CtDetailLog.getInstance(activity);
                                instance1.setPlaysource("6");
                                CtVideoClassDetailViewModel.getInstance(activity).setPlayId("");
                                onJumpOtherPlayPage(holder.itemView, item);
                                showEndViewState = 0;
                                xesVideoView.removeEndView(rlPlayComplete);
                            }
                        }
                    });

                    // The cached layout keeps the same RecyclerView, so the decoration is added
                    // only once.
                    if (rvRecommendList.getItemDecorationCount() < 1) {

                        final int margin = XesDensityUtils.dp2px(4);
                        final int leftmargin = XesDensityUtils.dp2px(12);
                        rvRecommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Offsets: the first item gets 0 left and 4 dp right, the last
                                // gets 4 dp left and 12 dp right, and the others get 4 dp on both
                                // sides. With a single item the first-item rule applies.
                                int position = parent.getChildAdapterPosition(view);
                                int count = parent.getAdapter().getItemCount();
                                logger.d("getItemOffsets:count=" + count);
                                if (position == 0) {
                                    outRect.left = 0;
                                    outRect.right = margin;
                                } else if (position == count - 1) {
                                    outRect.left = margin;
                                    outRect.right = leftmargin;
                                } else {
                                    outRect.left = margin;
                                    outRect.right = margin;
                                }
                            }
                        });
                    }

                    final String traceid = strategyRecommendListEntity.getTraceId();

                    CtDetailLog.getInstance(activity).show_07_14_001("1", traceid);
                    xesVideoView.addEndView(rlPlayComplete);

                    // The captured last frame becomes the overlay background only when one exists.
                    if (null != bitmap) {

                        View endView2 = xesVideoView.getEndView();
                        logger.d("onFullScreenVideoEnd:endView2=" + endView2);
                        if (null != endView2) {
                            View videoView = endView2.findViewById(R.id.rl_video_mediacontroller_end_view);

                            //设置封面
                            ImageView ivEndViewFullScreenView = endView2.findViewById(R.id.iv_video_mediacontroller_end_view);
                            ivEndViewFullScreenView.setVisibility(View.VISIBLE);
                            endView2.setBackground(new BitmapDrawable(videoView.getResources(), bitmap));
                        }

                    }

                    showEndViewState = 1;

                    CtDetailLog.getInstance(activity).show_07_01_017("1");
                } else {
                    onPlayCompleteFullScreenForNoData();
                }


            } else {
                onPlayCompleteFullScreenForNoData();
            }
        }
    }

    /**
     * Acts only on result code 33554433 and only while a full-screen overlay (state 1 or 2) is
     * attached. The follow button and fan count are drawn from the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AppEvent.OnFollowResultEvent followMessageEvent) {
        if (followMessageEvent.resultCode == 33554433) {
            View endView = xesVideoView.getEndView();
            switch (showEndViewState) {
                case 1:
                    if (null != endView) {
                        final RelativeLayout rlFollowButton = endView.findViewById(R.id.rlFollowButton);
                        if (followMessageEvent.isFollow) {
                            changeFollowStateUI(rlFollowButton, 1);
                        } else {
                            changeFollowStateUI(rlFollowButton, 0);
                        }

                        TextView tvFansNumber = endView.findViewById(R.id.tvFansNumber);
                        tvFansNumber.setText(followMessageEvent.getFansNum() + "粉丝");

                    }
                    break;
                case 2:
                    if (null != endView) {
                        final RelativeLayout rlFollowButton = endView.findViewById(R.id.rlFollowButton);
                        if (followMessageEvent.isFollow) {
                            changeFollowStateUI(rlFollowButton, 1);
                        } else {
                            changeFollowStateUI(rlFollowButton, 0);
                        }
                        TextView tvFansNumber = endView.findViewById(R.id.tvFansNumber);
                        tvFansNumber.setText(followMessageEvent.getFansNum() + "粉丝");
                    }
                    break;
            }
        }
    }

    private void shareToMoments() {
        shareToType(2);

    }

    private void shareToWeChat() {
        shareToType(1);
    }

    /**
     * @param type 1.微信
     *             2.朋友圈
     */
    private void shareToType(int type) {
        // Without share data in the view model nothing is shared. type is passed on as given, so
        // the popup's other share targets use the same path as WeChat and Moments.
        CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(activity);
        CtLiteracyShareEntity ctLiteracyShareEntity = instance.getCtLiteracyShareEntity();
        if (null != ctLiteracyShareEntity) {
            CtLiteracyShare ctLiteracyShare = ViewModelProviders.of(activity).get(CtLiteracyShare.class);
            ShareEntity shareEntity = new ShareEntity();

            shareEntity.setTitle(ctLiteracyShareEntity.getTitle());
            shareEntity.setDescription(ctLiteracyShareEntity.getDescription());
            shareEntity.setTip(ctLiteracyShareEntity.getTip());
            shareEntity.setUrl(ctLiteracyShareEntity.getUrl());
            shareEntity.setIsNeedPreView(0);
            shareEntity.setShareType(1);

            ctLiteracyShare.share(activity, shareEntity, type, 1);
        }


    }


    /**
     * Click handler for the dimmed share container: it hides the popup if one was built and logs
     * the tap.
     */
    private class EmptyClickListener implements View.OnClickListener {

        NewCtSharePopWindowView sharePopWindowView;

        public void setSharePopWindowView(NewCtSharePopWindowView sharePopWindowView) {
            this.sharePopWindowView = sharePopWindowView;
        }

        @Override
        public void onClick(View v) {
            if (null != sharePopWindowView) {
                sharePopWindowView.hide();
            }
            CtDetailLog.getInstance(activity).click_07_14_004("6");
        }
    }

    /**
     * The reload goes through the view model; the log records item id, trace id and business type.
     */
    private void onJumpOtherPlayPage(View v, VideoRecommendEntity item) {
        //先把数据放到 viewModel 里面重新加载
        CtVideoClassDetailViewModel.getInstance(activity).reLoadData(item);

        CtDetailLog.getInstance(activity).click_07_14_002(item.getItemId(), item.getTraceId(), item.getBusinessType());
    }

    /**
     * 根据关注状态 改变 关注按钮 状态
     */
    private void changeFollowStateUI(View rlFollowButton, int state) {

        // 1 shows followed, 2 shows the loading spinner and starts its rotation, and any other
        // value (0) shows the follow button. Each branch sets all three views, so no earlier state
        // stays visible.
        switch (state) {
            case 1:
                endFollowAnimator();
                // 成功
                View rlAttentionTrue = rlFollowButton.findViewById(R.id.tv_attention_teacher_true);
                ViewUtils.visibility(rlAttentionTrue, View.VISIBLE);
                // 加载中
                View rlAttentionLoading = rlFollowButton.findViewById(R.id.rl_attention_teacher_loading);
                ViewUtils.visibility(rlAttentionLoading, View.GONE);
                // 关注按钮
                View rlAttentionFalse = rlFollowButton.findViewById(R.id.rl_attention_teacher_false);
                ViewUtils.visibility(rlAttentionFalse, View.GONE);
                break;
            case 2:
                // 加载中
                View rlAttentionLoading2 = rlFollowButton.findViewById(R.id.rl_attention_teacher_loading);
                ViewUtils.visibility(rlAttentionLoading2, View.VISIBLE);
                // 成功
                View rlAttentionTrue2 = rlFollowButton.findViewById(R.id.tv_attention_teacher_true);
                ViewUtils.visibility(rlAttentionTrue2, View.GONE);
                // 关注按钮
                View rlAttentionFalse2 = rlFollowButton.findViewById(R.id.rl_attention_teacher_false);
                ViewUtils.visibility(rlAttentionFalse2, View.GONE);
                followingAnimator(rlFollowButton);
                break;
            default://未关注
                endFollowAnimator();
                // 关注按钮
                View rlAttentionFalse4 = rlFollowButton.findViewById(R.id.rl_attention_teacher_false);
                ViewUtils.visibility(rlAttentionFalse4, View.VISIBLE);
                // 加载中
                View rlAttentionLoading4 = rlFollowButton.findViewById(R.id.rl_attention_teacher_loading);
                ViewUtils.visibility(rlAttentionLoading4, View.GONE);
                // 成功
                View rlAttentionTrue4 = rlFollowButton.findViewById(R.id.tv_attention_teacher_true);
                ViewUtils.visibility(rlAttentionTrue4, View.GONE);
                break;
        }
    }

    private void endFollowAnimator() {
        // Only a running animator is stopped and dropped. Its listeners are removed before cancel
        // so no end callbacks fire.
        if (null != rotationAnimator && rotationAnimator.isRunning()) {
            rotationAnimator.removeAllListeners();
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    private RelativeLayout getVideoFullScreenView() {

        // Inflated once with the course name, so returnData must be set before the first
        // full-screen end.
        if (null == horizontalFullFinish) {
            horizontalFullFinish = xesVideoView.inflaterView(R.layout.ct_video_play_complete_ver_recommend, returnData.getCourseInfo().getName(), false);
        }

        return (RelativeLayout) horizontalFullFinish;
    }

    private void followingAnimator(View rlAttentionLoading) {
        // 加载中
        View ivAttentionLoading = rlAttentionLoading.findViewById(R.id.iv_attention_teacher_loading);

        // The animator is created once, around the first spinner view it receives, and later calls
        // only restart it.
        if (null == rotationAnimator) {
            // 执行旋转动画
            rotationAnimator = XesAnimatorUtils.createRotationAnimator(ivAttentionLoading, 1, null);
        }
        rotationAnimator.start();
    }

    /**
     * Inline end overlay: shows the last recommendation as a card with a replay action and hides
     * the back button and name while it is up. Without recommendations it falls back to
     * onVerticalVideoEnd; with null returnData it only removes the old overlay.
     */
    private void onDetailsPageVideoEnd(int videoSize, Bitmap bitmap) {//详情页播放结束的界面 切换到全屏以后 有不一样的逻辑
        View endView = xesVideoView.getEndView();
        if (endView != null) {
            xesVideoView.removeEndView(endView);
        }
        if (null != returnData) {
            VideoRecommendListEntity strategyRecommendListEntity = returnData.getPlayCompleteRecommend();

            if (null != strategyRecommendListEntity
                    && XesEmptyUtils.isNotEmpty(strategyRecommendListEntity.getVideoRecommendEntities())) {
                ArrayList<VideoRecommendEntity> videoEntities = strategyRecommendListEntity.getVideoRecommendEntities();
                // 视频完播 只展示最后一个推荐数据
                VideoRecommendEntity item = videoEntities.get(videoEntities.size() - 1);
                View rlPlayComplete = xesVideoView.inflaterView(R.layout.ct_video_play_complete_recommend, false);
                CtDetailLog.getInstance(activity).show_07_01_016("5");
                ImageView rivCTFrontCover = rlPlayComplete.findViewById(R.id.rivCTFrontCover);//封面试图
                TextView tvPlayCompleteVideoTime = rlPlayComplete.findViewById(R.id.tvPlayCompleteVideoTime);
                CtImageLoadHelper.loadVideoPreviewImage(rivCTFrontCover, item.getCoverUrl());
                // Friends-circle items hide the duration, the play icon and the shadow.
                if (!item.isFriendsCircle()) {
                    tvPlayCompleteVideoTime.setText(item.getStrategyDuration());
                    ViewUtils.visibility(tvPlayCompleteVideoTime, View.VISIBLE);
                    ViewUtils.visibility(rlPlayComplete.findViewById(R.id.iv_video_play_icon), View.VISIBLE);
                    ViewUtils.visibility(rlPlayComplete.findViewById(R.id.viewVideoTimeShadow), View.VISIBLE);
                } else {
                    ViewUtils.visibility(rlPlayComplete.findViewById(R.id.iv_video_play_icon), View.GONE);
                    ViewUtils.visibility(rlPlayComplete.findViewById(R.id.viewVideoTimeShadow), View.GONE);
                    ViewUtils.visibility(tvPlayCompleteVideoTime, View.GONE);
                    tvPlayCompleteVideoTime.setText("");
                }
                AppCompatTextView tvTitle = rlPlayComplete.findViewById(R.id.tvTitle);//title试图


                String playName = strategyRecommendListEntity.getPlayName();
                tvTitle.setText(TextUtils.isEmpty(playName) ? "推荐视频" : playName);

                String creatorName = item.getCreatorName();
                final ImageView ivAuthorHeaderIcon = rlPlayComplete.findViewById(R.id.ivAuthorHeaderIcon);
                final TextView ivAuthorName = rlPlayComplete.findViewById(R.id.ivAuthorName);


                if (!XesStringUtils.isEmpty(creatorName)) {
                    CtImageLoadHelper.loadCreatorHeaderIcon(ivAuthorHeaderIcon, item.getCreatorAvatar());
                    ivAuthorName.setText(creatorName);
                    ViewUtils.visibility(ivAuthorName, View.VISIBLE);
                    ViewUtils.visibility(ivAuthorHeaderIcon, View.VISIBLE);
                } else {
                    ivAuthorName.setText("");
                    ViewUtils.visibility(ivAuthorName, View.GONE);
                    ViewUtils.visibility(ivAuthorHeaderIcon, View.GONE);
                }
                TextView tvVideoCourseTitle = rlPlayComplete.findViewById(R.id.tvVideoCourseTitle);//播放标题
                tvVideoCourseTitle.setText(item.getTitle());
                final View cl_vertical_content = rlPlayComplete.findViewById(R.id.llPlayCompleteDetailsContainer);//点击跳转
                final String traceid = strategyRecommendListEntity.getTraceId();
                final VideoRecommendEntity recommend = item;
                // The exposure logs fire each time the card is attached to the window, not only
                // once.
                cl_vertical_content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        CtDetailLog.getInstance(activity).show_07_14_001("2", traceid);
                        CtDetailLog.getInstance(activity).show_07_14_002(recommend.getItemId(), traceid, recommend.getBusinessType());
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
                cl_vertical_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recommend.isFriendsCircle()) {
                            CommentUtil.setActionReport(BaseApplication.getContext(), recommend.getCtJumpMessage().getJumpUrl());
                        } else {
                            CtDetailLog instance = CtDetailLog.getInstance(activity);
                            instance.setPlaysource("6");
                            CtVideoClassDetailViewModel.getInstance(activity).setPlayId("");
                            // The back button and name return before the page switches to the
                            // recommended item.
                            setBackAndVideoNameShow(true);
                            onJumpOtherPlayPage(v, recommend);
                            showEndViewState = 0;
                            xesVideoView.removeEndView(rlPlayComplete);
                        }
                    }
                });


                TextView tvCtReplay = rlPlayComplete.findViewById(R.id.tvCtReplay);//点击重播

                tvCtReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setBackAndVideoNameShow(true);
                        EventMessage.post(activity, 4875);
                        showEndViewState = 0;
                        xesVideoView.removeEndView(rlPlayComplete);
                    }
                });
                xesVideoView.addEndView(rlPlayComplete);

                setBackAndVideoNameShow(false);


                // The frame is applied only when the previous state was not 3, and state 3 is set
                // right after.
                if (showEndViewState != 3 && null != bitmap) {

                    View endView2 = xesVideoView.getEndView();
                    if (null != endView2) {
                        View videoView2 = endView2.findViewById(R.id.rl_video_mediacontroller_end_view);

                        //设置封面
                        ImageView ivEndViewFullScreenView2 = endView2.findViewById(R.id.iv_video_mediacontroller_end_view);
                        ivEndViewFullScreenView2.setVisibility(View.VISIBLE);
                        endView2.setBackground(new BitmapDrawable(videoView2.getResources(), bitmap));

                    }


                }
                showEndViewState = 3;
                CtDetailLog.getInstance(activity).show_07_01_017("2");


            } else {
                onVerticalVideoEnd(videoSize);
            }
        }
    }

    public MediaControllerVideoView getXesVideoView() {
        return xesVideoView;
    }

    /**
     * Full-screen overlay without a list (title, follow block, replay, share) that ends in state
     * 2. An existing overlay is removed first unless the state is already 2. returnData must be
     * non-null here.
     */
    private void onPlayCompleteFullScreenForNoData() {
        //全屏播放完成 -- 播放居中的位置
        if (showEndViewState != 2) {
            View endView2 = xesVideoView.getEndView();
            if (endView2 != null) {
                xesVideoView.removeEndView(endView2);
            }
        }


        View view = xesVideoView.inflaterView(R.layout.ct_video_empty_recommend_hor, false);

        final TextView tvTitle = view.findViewById(R.id.tv_video_mediacontroller_filename);
        String mDisplayName_video = returnData.getCourseInfo().getName();
        tvTitle.setText(mDisplayName_video);
        ViewUtils.visibility(tvTitle, View.VISIBLE);


        CtLiteracyCreatorInfoEntity creatorInfoEntity = returnData.getCreatorInfo();
        if (null != creatorInfoEntity) {
            final CtLiteracyCreatorInfoEntity.ListsBean bean = creatorInfoEntity.getLists().get(0);
            final View rlFollowButton = view.findViewById(R.id.rlFollowButton);
            final TextView tvFansNumber = view.findViewById(R.id.tvFansNumber);
            tvFansNumber.setText(bean.getFansNum() + "粉丝");

            CtVideoClassDetailViewModel followViewModel = activity.getmViewModel();
            if (null != fullScreenFollowObserver) {
                followViewModel.getLdFollow().removeObserver(fullScreenFollowObserver);
            }
            // Unlike the recommendation overlay, this observer redraws for a follow result about
            // any creator.
            fullScreenFollowObserver = new Observer<FollowInfo>() {
                @Override
                public void onChanged(FollowInfo followInfo) {
                    if (!activity.isFinishing()) {
                        changeFollowStateUI(rlFollowButton, bean.getIsFollowed());
                        tvFansNumber.setText(bean.getFansNum() + "粉丝");
                    }
                }
            };
            followViewModel.getLdFollow().observe(activity, fullScreenFollowObserver);
            ImageView civPersonHeaderIcon = view.findViewById(R.id.civPersonHeaderIcon);//头像
            // Avatar loaded as a circle with no placeholder handling; the creator name is shown in
            // full, without truncation.
            ImageLoader.with(activity).load(bean.getCreatorAvatar())
                    .asCircle()
                    .into(civPersonHeaderIcon);
            final TextView tvFollowName = view.findViewById(R.id.tvFollowName);//名字
            tvFollowName.setText(bean.getCreatorName());


            rlFollowButton.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    super.onLoginClick(v);
                    // 处于未关注的 状态 才允许点击 关注
                    if (bean.getIsFollowed() != 0 || activity.isFinishing()) {
                        return;
                    }
                    FollowInfoRequestObj followInfoRequestObj = new FollowInfoRequestObj();
                    followInfoRequestObj.setCreatorId(bean.getCreatorId());
                    followInfoRequestObj.setType(1);
                    followInfoRequestObj.setFollowChannel("5");
                    CtVideoClassDetailViewModel ctViewModel = activity.getmViewModel();
                    ctViewModel.setAttentionStatus(followInfoRequestObj);
                    // 点击 关注提交请求 后 修改控件状态为请求中状态
                    changeFollowStateUI(v, 2);
                    CtDetailLog.getInstance(activity).
                            click_07_01_018("5",String.valueOf(bean.getCreatorId()));
                }
            });

            changeFollowStateUI(rlFollowButton, bean.getIsFollowed());


            civPersonHeaderIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtJumpMessage jumpMessage = new CtJumpMessage();
                    jumpMessage.setJumpType(bean.getItemJumpMsg().getJumpType());
                    jumpMessage.setJumpUrl(bean.getItemJumpMsg().getJumpUrl());
                    ItemJumpMgr.startActivity(activity, v, jumpMessage);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    CtDetailLog.getInstance(activity).click_07_14_003();
                }
            });

        } else {
            View consFollowHeaderContainer = view.findViewById(R.id.consFollowHeaderContainer);
            if (null != consFollowHeaderContainer) {
                consFollowHeaderContainer.setVisibility(View.INVISIBLE);
            }
        }

        view.findViewById(R.id.llShareRePlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventMessage.post(activity, 4875);
                xesVideoView.removeEndView(view);
                showEndViewState = 0;
                tvTitle.setText("");
                ViewUtils.visibility(tvTitle, View.GONE);
            }
        });

        view.findViewById(R.id.llShareWeChar).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareToWeChat();


            }
        });

        View llShareWeCharMoments = view.findViewById(R.id.llShareWeCharMoments);
        CtDetailLog.getInstance(activity).show_07_14_004();
        llShareWeCharMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToMoments();
            }
        });
        final RelativeLayout relativeLayout = view.findViewById(R.id.creative_rl_video_com_share);
        relativeLayout.setVisibility(View.GONE);
        final EmptyClickListener emptyClickListener = new EmptyClickListener();
        relativeLayout.setOnClickListener(emptyClickListener);
        final View llShareAll = view.findViewById(R.id.llShareAll);
        CtDetailLog.getInstance(activity).show_07_01_019();
        llShareAll.setOnClickListener(new View.OnClickListener() {
            NewCtSharePopWindowView sharePopWindowView;

            @Override
            public void onClick(View v) {
                if (null == sharePopWindowView) {
                    sharePopWindowView = new NewCtSharePopWindowView(activity, null, new NewCtSharePopWindowView.ShareClickListener() {
                        @Override
                        public void click(ShareEntity shareEntity, View view, int type) {
                            shareToType(type);
                        }
                    }) {
                        @Override
                        public void hide() {
                            super.hide();
                            relativeLayout.setVisibility(View.GONE);
                        }
                    };
                    emptyClickListener.setSharePopWindowView(sharePopWindowView);
                    relativeLayout.addView(sharePopWindowView.getmView(), new LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                relativeLayout.setVisibility(View.VISIBLE);
                CtDetailLog.getInstance(activity).show_07_01_008("1");
                sharePopWindowView.show();
            }
        });

        xesVideoView.addEndView(view);
        showEndViewState = 2;
    }


    /**
     * Failures go through the shared MediaErrorInfo instance with the fixed codes 1 and 1.
     */
    public void openFailed(String msg) {
        MediaErrorInfo error = MediaErrorInfo.getInstance();
        error.mErrorMsg = msg;
        xesVideoView.openFailed(error, 1, 1);
    }

    private boolean needBuy = false;
    private String courseId;

    public boolean isBuy() {
        return needBuy;
    }
    /**
     * While a buy view is up, this opens the course detail module with vCourseId and returns true;
     * otherwise it does nothing and returns false.
     */
    public boolean isBuyClick() {
        if (needBuy) {
            Bundle bundle = new Bundle();
            bundle.putString("vCourseId", courseId);
            EvriRexRouter.startModule(activity, "/xesmallCourseDetail/xrsmodule", bundle);
        }
        return needBuy;
    }

    /**
     * Follows the buy view's attachment: attach marks the course as needing purchase and logs it.
     * Detach restores the title, clears the flag and enables the player only if the page is
     * resumed.
     */
    private class AttachStateChangeListener implements View.OnAttachStateChangeListener {

        Context context;

        public AttachStateChangeListener(Context context) {
            this.context = context;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            needBuy = true;
            CtDetailLog.getInstance((FragmentActivity) context).show_07_01_008("5");
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            titleTextView.setText("立即播放");
            needBuy = false;
            if (null != xesVideoView) {
                xesVideoView.setIsPlayerEnable(onPagerResume);
            }
        }
    }

    private AttachStateChangeListener attachStateChangeListener;

    public void showBuy(final String courseId, String videoCourseName) {
        // One listener is reused: if both it and an end view exist, it is detached from the
        // current end view; otherwise a new one is built. The buy view then becomes the end view,
        // and the video area returns to its base height.
        needBuy = true;
        this.courseId = courseId;
        titleTextView.setText("立即购买");
        View endView = xesVideoView.getEndView();
        if (null != attachStateChangeListener && null != endView) {
            endView.removeOnAttachStateChangeListener(attachStateChangeListener);
        } else {
            attachStateChangeListener = new AttachStateChangeListener(activity);
        }
        View view = BuyCourseInVideoViewFactory.createBuyCourseView(activity, xesVideoView,
                courseId, videoCourseName);

        observeVideoName(videoCourseName);

        xesVideoView.addEndView(view);
        view.addOnAttachStateChangeListener(attachStateChangeListener);
        activity.initVideoViewHeight(isVerticalVideo ? originalHeight : portraitVideoHeight);
    }

    /**
     * The name is stored in the view model first, and only a non-null value is passed to the
     * controller.
     */
    public void observeVideoName(String videoCourseName) {
        CtVideoClassDetailViewModel ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance(activity);
        ctVideoClassDetailViewModel.currentPlayVideoName.setValue(videoCourseName);
        if (null != ctVideoClassDetailViewModel.currentPlayVideoName.getValue()) {
            xesVideoView.setControllerFileName(ctVideoClassDetailViewModel.currentPlayVideoName.getValue());
        }
    }

    /**
     * @param bean 点击登录时候 加一个回调用于在页面跳转至登录成功时候移除视频的视图
     */
    public void showLogin(final CtLiteracyChapterDetailEntity bean) {


        // Login prompt overlay. The login hint group shows only when the user is not logged in,
        // and the main button opens login; the overlay is removed once login succeeds.
        View view = xesVideoView.inflaterView(R.layout.ct_video_layout_video_buy, "", true);
        TextView tvBuyCourseDes = view.findViewById(R.id.ct_tv_buy_course_description);
        TextView tvVideoLogin = view.findViewById(R.id.ct_tv_video_login_tip);
        boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        Group group = view.findViewById(R.id.constraints_video_login_textview);
        group.setVisibility(!alreadyLogin ? View.VISIBLE : View.GONE);

        tvVideoLogin.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
            }
        });

        CharSequence cs = "该课程需要登录后观看";
        tvBuyCourseDes.setText(cs);
        TextView tvBuy = view.findViewById(R.id.ct_tv_video_buy);
        tvBuy.setText("立即登录");

        CtVideoDetailLogin ctVideoDetailLogin = CtVideoDetailLogin.getInstance((FragmentActivity) view.getContext());
        ctVideoDetailLogin.setBean(bean);

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtVideoDetailLogin.openLogin(v.getContext(), bean, new LoginCallBack() {
                    @Override
                    public void onLogin() {
                        // 登录完成之后移除登录提示界面
                        xesVideoView.removeView(view);
                    }
                });//调用登录
            }
        });

        xesVideoView.addEndView(view);
    }

    private VPlayerCallBack.VPlayerListener getvPlayerListener() {
        // Player callbacks: completion, per-tick progress, buffering, and open success or failure.
        return new VPlayerCallBack.SimpleVPlayerListener() {
            @Override
            public void onPlaybackComplete() {
                super.onPlaybackComplete();

                Uri uri;

                // After onPagerDestroy xesVideoView is null, so late callbacks return here.
                if (null == xesVideoView) {
                    return;
                }

                uri = xesVideoView.getmUri();

                removeCurPlayRecord(uri); //视频播放完毕移除历史记录

                // While a question is up, moving on is deferred; onPagerResume later starts the
                // next video.
                if (isShowingQuestion) {
                    isNeedGoToNextByQuestion = true;
                } else {
                    //视频播放完毕后，自动播放下一个视频
                    xesVideoView.startPlayNextVideo();
                }
            }

            @Override
            public void onPlaying(long currPosition, long duration) {
                if (null == xesVideoView) {
                    return;
                }


                PlayerControlHelper playerControlHelper = activity.getPlayerControlHelper();

                if (!isShowingQuestion) {
                    // Positions are passed in whole seconds: 65 432 ms of 300 000 ms checks 65 s
                    // of 300 s. Once a question shows, no more checks run until onPagerResume
                    // clears the flag.
                    isShowingQuestion = playerControlHelper.checkGoToQuestion(
                            (int) (currPosition / 1000f), (int) (duration / 1000f));
                }
                checkPunchAndGraduation(playerControlHelper, currPosition, duration);

                //对于详情播放，视频最后2s截屏作为封面
                if (!isVerticalVideo && (duration - currPosition) / 1000 < 2) {
                    // Remaining time is truncated to whole seconds: 1 999 ms left gives 1 and
                    // triggers a capture, 2 000 ms gives 2 and does not. Each tick in that window
                    // requests a frame, and each non-null frame replaces endBitmap.
                    xesVideoView.getBitmap(new PlayerVideoView.OnGetBitmap() {

                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if (bitmap != null) {
                                // The player may be gone by the time the frame arrives; the bitmap
                                // is then recycled instead of stored.
                                if (xesVideoView == null) {
                                    bitmap.recycle();
                                    return;
                                }
                                View endView2 = xesVideoView.getEndView();
                                logger.e("onGetBitmap:bitmap=" + bitmap + ",endView=" + endView2);
                                if (null != endView2) {
                                    View videoView = endView2.findViewById(R.id.rl_video_mediacontroller_end_view);
                                    ImageView ivEndViewFullScreenView = endView2.findViewById(R.id.iv_video_mediacontroller_end_view);
                                    ivEndViewFullScreenView.setVisibility(View.VISIBLE);
                                    videoView.setBackground(new BitmapDrawable(videoView.getResources(), bitmap));
                                }
                                endBitmap = bitmap;
                            } else {
                                logger.e("onGetBitmap:bitmap=null");
                            }


                        }
                    });
                }
            }

            @Override
            public void onBufferStart() {
                super.onBufferStart();
                // Buffering stops the share icon timer, and finishing buffering restarts play-time
                // recording.
                activity.stopWxShareIconTimer();

            }

            @Override
            public void onBufferComplete() {
                super.onBufferComplete();
                activity.startRecordPlayVideoTime();

            }

            @Override
            public void onOpenFailed(int arg0, int arg1) {
                super.onOpenFailed(arg0, arg1);
                logger.d("onOpenFailed:arg1=" + arg0 + ",arg2=" + arg1);
                // Resets the video area height through the private onOpenFailed.
                if (null != playHelper) playHelper.onOpenFailed();
            }

            @Override
            public void onOpenSuccess() {

            }
        };
    }

    /**
     * 检测用户是否可以打卡和结课
     *
     * @param currPosition 当前播放位置
     * @param videoLength  视频总长度
     */
    private void checkPunchAndGraduation(PlayerControlHelper playerControlHelper, long currPosition, long videoLength) {

        playerControlHelper.checkPunchAndGraduation(currPosition, videoLength);
    }


    /**
     * 获取当前播放的位置
     *
     * @return
     */
    public long getCurrentPosition() {
        return xesVideoView.getCurrentPosition();
    }

    /**
     * 获取当前播放的总时长
     *
     * @return
     */
    public long getDuration() {
        return xesVideoView.getDuration();
    }


    public void playNewVideo(final CtLiteracyPlayInfoEntity playInfo) {

        logger.i("playerHelper playNewVideo " + mVideoUrl);
        // Needs setPlayParams first; without a URL or a player nothing starts. The business id
        // defaults to 11 without play info. When the view model marks an ahead video the player is
        // not restarted, but the duration listener is still attached. endBitmap is cleared even
        // when nothing plays.
        if (xesVideoView != null && !TextUtils.isEmpty(mVideoUrl)) {
            int businessId = 11;// 默认11
            if (null != playInfo) {
                businessId = playInfo.getPlayerBusinessId();
            }

            CtVideoClassDetailViewModel ctViewModel = activity.getmViewModel();
            if (!ctViewModel.isAheadVideo) {
                xesVideoView.playNewVideo(Uri.parse(mVideoUrl), mDisplayName, heads, businessId);
            }
            xesVideoView.setPlayedDurationChangedListener(onPlayedDurationChangedListener);
        }
        endBitmap = null;
    }

    /**
     * Feeds watched time to AntiAddictionManager: one second per accumulate tick, and countUp(0)
     * on status changes.
     */
    OnPlayedDurationChangedListener onPlayedDurationChangedListener = new OnPlayedDurationChangedListener() {
        @Override
        public void accumulateSecond() {
            AntiAddictionManager.getInstance().countUpOneSecond();
        }

        @Override
        public void onStatusChange() {
            AntiAddictionManager.getInstance().countUp(0);
        }
    };

    public boolean onBackPressed() {
        // Returns true when the press was consumed. For a tall source only vertical full screen is
        // handled, by toggling back and resetting the bottom bar. Otherwise landscape (on pads,
        // pad full screen) is left by unlocking orientation and then building a portrait
        // configuration on pads or requesting portrait on phones.
        boolean iscallback = false;

        if (isVerticalVideo) {//竖屏视频
            if (verticalFullScreen) {
                changeLOrP();
                setNewBottomNotLarge();
                iscallback = true;
            }
            return iscallback;
        }

        boolean isLandscape;

        isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            isLandscape = activity.isPadFullScreen();
        }

        if (isLandscape) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // setFlags with value 0 and the full-screen mask clears that flag.
            activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isLandscape) {
            xesVideoView.setCurOrientationLock(0);
            iscallback = true;
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {

                Configuration configuration = activity.getResources().getConfiguration();
                WindowAdaptionUtil.setFullScreen(activity, false);
                int orientationT = Configuration.ORIENTATION_PORTRAIT;
                configuration.orientation = orientationT;
                onConfigurationChanged(configuration);

            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        return iscallback;
    }

    private boolean isShowingQuestion;// 是否正在显示题目
    private boolean isNeedGoToNextByQuestion;
    /**
     * False between onPagerPause and onPagerResume; read when a buy view detaches to decide
     * whether the player is enabled.
     */
    private boolean onPagerResume = true;

    /**
     * 页面恢复时 恢复播放状态
     */
    public void onPagerResume() {
        // The question flag is cleared first so playback can resume after the question page. While
        // a buy view is shown the player stays disabled.
        isShowingQuestion = false;
        onPagerResume = true;
        if (null == xesVideoView) {
            return;
        }
        if (isBuy()) {
            return;
        }
        xesVideoView.setIsPlayerEnable(true);
        if (isNeedGoToNextByQuestion) {
            logger.d("onPagerResume:isNeedGoToNextByQuestion");
            isNeedGoToNextByQuestion = false;
            xesVideoView.startPlayNextVideo();
        } else {
            // A player that is not initialised is left alone.
            if (!xesVideoView.isInitialized()) {
                return;
            }
            // Playback resumes only if the user did not pause. It needs unlocked input or a screen
            // that is on, and it is skipped when an error or the end of playback is shown.
            if (!xesVideoView.isUserPause()) {
                KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                boolean inputMode = km != null && !km.inKeyguardRestrictedInputMode();
                boolean screenOn = xesVideoView.screenOn();
                logger.d("onPagerResume:inputMode=" + inputMode + ",screenOn=" + screenOn);
                if (inputMode || screenOn) {
                    if (xesVideoView.showError()) {
                        logger.d("onPagerResume:showError");
                        return;
                    }
                    if (xesVideoView.ismIsEnd()) {
                        logger.d("onPagerResume:ismIsEnd");
                        return;
                    }
                    startPlayer();
                }
            } else {
                // isPlaying was captured in onPagerPause before pausing.
                logger.d("onPagerResume:isPlaying=" + isPlaying);
                if (!isPlaying) {
                    final float mLeftVolume = xesVideoView.getLeftVolume();
                    final float mRightVolume = xesVideoView.getRightVolume();
                    //静音播放一下再暂停
                    xesVideoView.setVolume(0f, 0f);
                    xesVideoView.start();
                    // The volumes were read before muting so this task can restore them. The null
                    // check covers onPagerDestroy running during the 180 ms delay.
                    AppMainHandler.postDelayed(() -> {
                        if (xesVideoView != null) {
                            xesVideoView.setVolume(mLeftVolume, mRightVolume);
                            xesVideoView.pause();
                        }
                    }, 180);
                }
            }
        }
    }

    /**
     * 页面暂停
     */
    public void onPagerPause() {
        onPagerResume = false;
        if (null == xesVideoView) {
            return;
        }

        xesVideoView.setIsPlayerEnable(false);


        if (xesVideoView.isInitialized()) {
            saveCurPlayRecord();
            // Read before pausePlayer; otherwise the stored value would always be false.
            isPlaying = xesVideoView.isPlaying();
            pausePlayer();
        }
    }

    /**
     * 保存当前播放位置（断点续传）
     *
     * @param newPosition 当前播放位置
     */
    private void updateSavePosition(long newPosition) {

        // The key is the URI string plus ".last". Without a URI nothing is stored. The trailing 1
        // selects the same store that removeSavePosition uses.
        Uri uri = xesVideoView.getmUri();
        logger.d("updateSavePosition:uri=" + uri + ".last,position=" + newPosition);
        if (uri != null) {
            mShareDataManager.put(uri + ".last", newPosition, 1);
        }
    }

    private void removeSavePosition(Uri keyName) {

        logger.d("removeSavePosition:uri=" + keyName + ".last");
        if (keyName != null) {
            mShareDataManager.remove(1, keyName + ".last");

            // Reads the same key back after removal only for the log, with a default of 0.
            long start = ShareDataManager.getInstance().getLong(keyName + ".last", 0L, 1);
            logger.d("removeSavePosition:start=" + start);
        }

    }

    boolean isPlaying;

    public boolean isShowingQuestion() {
        return isShowingQuestion;
    }

    public boolean isPlaying() {
        if (null == xesVideoView) {
            return false;
        }
        return xesVideoView.isPlaying();
    }

    public boolean ismIsEnd() {
        if (null == xesVideoView) {
            return false;
        }
        return xesVideoView.ismIsEnd();
    }

    public boolean showError() {
        if (null == xesVideoView) {
            return false;
        }
        return xesVideoView.showError();
    }

    public void onPagerDestroy() {


        // Tears down the player and nulls it so later calls and callbacks return early, then
        // unregisters from EventBus. Exceptions are printed and swallowed, so unregistering is
        // skipped if destroy or release throws.
        try {
            if (null != xesVideoView) {
                xesVideoView.onDestroy();
                xesVideoView.release();
                xesVideoView = null;

            }
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        endBitmap = null;
    }

    public void surePlayerLand() {
        // Nothing happens when already in landscape. A current landscape or reverse-landscape
        // request is kept as it is; any other request becomes landscape.
        if (!isLandScape) {
            int curRequestOrientation = xesVideoView.getCurRequestOrientation();
            if (curRequestOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                    curRequestOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(curRequestOrientation);
            }
        }
    }

    private void onOpenFailed() {
        activity.initVideoViewHeight(isVerticalVideo ? originalHeight : portraitVideoHeight);
    }

    @Override
    public void onPlayOpenSuccess() {//预加载视频成功时，默认全屏区域
        // Order: height reset, activity notified, recording started, then the content page shown,
        // which also leaves vertical full screen.
        activity.initVideoViewHeight(isVerticalVideo ? originalHeight : portraitVideoHeight);
        activity.onPlayOpenSuccess();
        Loger.d("*****>", "onPlayOpenSuccess 视频预加载成功");
        isOpenSuccess = true;
        activity.startRecordPlayVideoTime();
        handContent();
    }

    @Override
    public void onPlayOpenStart() {//准备加载新视频，默认全屏区域
        // A new open resets the height, clears isOpenSuccess and shows loading until success or
        // failure arrives.
        activity.initVideoViewHeight(isVerticalVideo ? originalHeight : portraitVideoHeight);
        isOpenSuccess = false;
        Loger.d("*****>", "onPlayOpenStart 准备加载新视频");
        handLoading();
    }

    @Override
    public void start() {
        //暂停后重新开始播放时，若视频区域被部分滑出，则恢复到最上侧
        int top = activity.getVideoTopHeight();
        // Example at density 3: 44 dp is 132 px. With top 300 and a 607 px 16:9 height, resuming
        // snaps the container back to 0. For tall sources the comment list then sits the first
        // item newHeight − portraitVideoHeight above, for example 1920 − 607 = 1313 px.
        int offset = CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);
        if (isPause && top > offset && top < portraitVideoHeight) {
            videoFrameLayout.setTranslationY(0f);
            //修改偏移恢复
            if (isVerticalVideo) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.rvComment.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(0, -(newHeight - portraitVideoHeight));
            } else {
                mBinding.rvComment.scrollToPosition(0);
            }
        }
        isPause = false;
    }

    @Override
    public void pause() {
        isPause = true;
    }

    public void onGetUrl() {
        xesVideoView.onGetUrl();
    }

    @Override
    public void onSeekTo(long pos) {
        Loger.d("*****>", "onSeekTo 播放跳到指定位置");

    }

    @Override
    public void changeLOrP() {
        // Full-screen toggle. Tall sources move the page layout between the inline frame and the
        // full-screen container without rotating, and setDestroyNotStopOnce keeps playback running
        // across the move. Wide sources on pads flip pad full screen and pass a built
        // configuration to onConfigurationChanged; on phones they request the other orientation.
        logger.d("changeLOrP:isVerticalVideo=" + isVerticalVideo);
        if (isVerticalVideo) {
            xesVideoView.setDestroyNotStopOnce(true);
            if (!verticalFullScreen) {//是否已经把竖屏变成全屏
                setVerticalVideoFullScreen();
            } else {
                setVerticalVideoNoFullScreen();
            }
        } else {
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                boolean isLandscape = activity.isPadFullScreen();
                Configuration configuration = activity.getResources().getConfiguration();
                WindowAdaptionUtil.setFullScreen(activity, !isLandscape);
                int orientationT = Configuration.ORIENTATION_PORTRAIT;
                if (!isLandscape) {
                    orientationT = Configuration.ORIENTATION_LANDSCAPE;
                }
                configuration.orientation = orientationT;
                onConfigurationChanged(configuration);
            } else {
                setIsVerticalFullScreen(false);
                int curRequestOrientation = xesVideoView.getCurRequestOrientation();
                if (isLandScape) {//原来为横屏，设置成竖屏
                    setHorizontalVideoNotFullScreen(curRequestOrientation);
                    Loger.d("*****>", "changeLOrP 切换成竖屏");
                } else {
                    setHorizontalVideoFullScreen(curRequestOrientation);
                    Loger.d("*****>", "changeLOrP 切换成横屏");
                }
                activity.handChangeOritationClickBluy();
            }
        }
    }

    private void setVerticalVideoNoFullScreen() {
        // Puts the page layout back as the frame's first child, then runs setPlayInfo again to
        // recompute the inline size.
        ViewGroup parent = (ViewGroup) videoPageStateLayout.getParent();
        if (null != parent) {//把内容放回外面的父控件
            ViewUtils.visibility(parent, View.GONE);
            parent.removeView(videoPageStateLayout);
        }
        videoFrameLayout.addView(videoPageStateLayout, 0);
        setIsVerticalFullScreen(false);
        setPlayInfo(playInfo, createTime);
        CtDetailLog.getInstance(activity).setVideo_screen("2");//取消全屏时//非全屏
        xesVideoView.setCanVer(false);


        mBinding.rvComment.scrollToPosition(0);
        // Posted so it runs after layout: an attached retry overlay (5) or inline card (3) gets a
        // 25 dp top margin, and a wide source shrinks to the top.
        videoFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                //推荐界面顶部上移
                if (showEndViewState == 5 || showEndViewState == 3) {
                    if (!isVerticalVideo) {//非竖屏视频滑动到上部
                        onVerticalVideoScrollTop();
                    }
                    setRecommendViewTopMargin(true);
                }
            }
        });
    }

    private void setVerticalVideoFullScreen() {
        // Needs playInfo, whose resolution gives the full-screen size. Example: 720x1280 on a
        // 1080x2340 screen becomes 1080x1920.
        setIsVerticalFullScreen(true);
        ViewUtils.removeSelf(videoPageStateLayout);
        ViewGroup flVerticalVideoFullScreen = mBinding.flVerticalVideoFullScreen;
        flVerticalVideoFullScreen.setVisibility(View.VISIBLE);
        flVerticalVideoFullScreen
                .addView(videoPageStateLayout,
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Size verticalFullVideoSize = getVerticalFullVideoSize(playInfo.getResWidth(),
                playInfo.getResHeight());
        xesVideoView.setHeight(verticalFullVideoSize.getWidth(), verticalFullVideoSize.getHeight());
        CtDetailLog.getInstance(activity).setVideo_screen("1");//进入全屏时
        xesVideoView.setCanVer(true);
    }

    private void setHorizontalVideoNotFullScreen(int curRequestOrientation) {//当前是横屏，变成竖屏
        // A current portrait or reverse-portrait request is kept; anything else becomes portrait.
        // The player records the same value.
        if (curRequestOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                curRequestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            xesVideoView.setCurRequestOrientation(curRequestOrientation);
            activity.setRequestedOrientation(curRequestOrientation);
        } else {
            xesVideoView.setCurRequestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setBackAndVideoNameShow(true);
        mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.VISIBLE);
        CtDetailLog.getInstance(activity).setVideo_screen("2");//取消全屏时
    }

    private void setHorizontalVideoFullScreen(int curRequestOrientation) {
        //设置横屏
        if (curRequestOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                curRequestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // A current landscape or reverse-landscape request is kept; anything else becomes
            // landscape.
            xesVideoView.setCurRequestOrientation(curRequestOrientation);
            activity.setRequestedOrientation(curRequestOrientation);
        } else {
            xesVideoView.setCurRequestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setBackAndVideoNameShow(false);
        CtDetailLog.getInstance(activity).setVideo_screen("1");//进入全屏时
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
    public void resultFailed(int arg, int arg2) {
        Loger.d("*****>", "resultFailed 播放失败");
        // Shows the server-error page, whose retry tap goes to videoPlayerCallBack.
        handError();

    }

    @Override
    public void onUserBackPressed() {
        Loger.d("*****>", "onUserBackPressed 用户点返回");
        activity.onBackPressed();
    }

    @Override
    public void onShare() {
        Loger.d("*****>", "onShare 用户分享");
    }


    public void handLoading() {
        Loger.d("*****>", "PlayHelper handLoading");
        if (null != videoPageStateLayout) {
            videoPageStateLayout.showLoading(-1, -1);
        }
    }

    public void handError() {
        Loger.d("*****>", "PlayHelper handError");
        if (null != videoPageStateLayout) {
            videoPageStateLayout.showErrorServer();
        }

    }

    public void handContent() {
        Loger.d("*****>", "PlayHelper handContent");
        if (null != videoPageStateLayout) {
            videoPageStateLayout.showContent();
        }
        // Showing content always leaves vertical full screen.
        setIsVerticalFullScreen(false);
    }


    public void initControllerByQuestion(CtLiteracyPlanSectionItemEntity curSectionItemInfo,
                                         List<CtLiteracyVideoQuestionEntity> curQuestionList,
                                         CtLiteracyChapterInfoEntity chapterInfo) {

        // A null section or list leaves the player unchanged, and an empty list yields an empty
        // question list. Each entity is mapped to the section id, test id, time point and H5 URL.
        if (null == curSectionItemInfo || null == curQuestionList) {
            return;
        }

        int questionSize = curQuestionList.size();
        List<VideoQuestionEntity> mVideoQuestionList = new ArrayList<>();
        for (int i = 0; i < questionSize; i++) {
            CtLiteracyVideoQuestionEntity questionEntity = curQuestionList.get(i);
            VideoQuestionEntity question = new VideoQuestionEntity();
            question.setvSectionID(curSectionItemInfo.id);
            question.setvQuestionID(questionEntity.test_id);
            question.setTimePoint(questionEntity.time_point);
            question.setUrl(questionEntity.interactiveH5);
            mVideoQuestionList.add(question);
        }
        xesVideoView.setChapterInfo(chapterInfo);
        xesVideoView.setQuestionList(mVideoQuestionList);
    }


    /**
     * 习题的点击 显示
     *
     * @param isShow
     */
    public void initControllerByExercises(boolean isShow, View.OnClickListener listener) {
        xesVideoView.showExercises(isShow, listener);
    }

    /***
     * 习题的点击 显示
     * @param isShow
     * @param ex_name 习题名称
     */
    public void initControllerByExercises(boolean isShow, String ex_name, View.OnClickListener listener) {
        xesVideoView.showExercises(isShow, ex_name, listener);
    }

    public void initControllerByQuestion(CtLiteracyChapterInfoEntity chapterInfo) {

        // Sets the chapter and clears any questions on the player.
        xesVideoView.setChapterInfo(chapterInfo);
        xesVideoView.setQuestionList(null);
    }


    /**
     * 获取 xesvideo 播放器 对应的控制层
     *
     * @return
     */
    public NewCtMediaControllerView getMediaControl() {
        if (null == xesVideoView) {
            return null;
        }
        return xesVideoView.getmMediaController();
    }


    public void resetEnd() {
        // Clears the player's ended flag, which saveCurPlayRecord, onPagerResume and the rotation
        // path read.
        xesVideoView.setmIsEnd(false);
    }

    public boolean checkCanPlayDirect(Runnable runnable) {

        if (null != xesVideoView) {
            // Returns false without a player; otherwise the player decides, given runnable.
            boolean play = xesVideoView.checkCanPlayDirect(runnable);
            logger.d("checkCanPlayDirect:play=" + play);
            return play;
        }
        return false;

    }

    /**
     * @return 是否是竖屏全屏
     */
    public boolean isVerticalFullVideo() {
        return verticalFullScreen;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }


    /**
     * 显示竖屏视频的完播推荐界面
     */
    private void showVerticalRecommendVideo(final Bitmap bitmap, VideoRecommendListEntity strategyRecommendListEntity) {
        if (null == strategyRecommendListEntity) {
            return;
        }
        ArrayList<VideoRecommendEntity> videoEntities = strategyRecommendListEntity.getVideoRecommendEntities();
        // Only the last recommendation is shown, so the list must be non-empty, as
        // onVerticalVideoEnd checks before calling.
        final VideoRecommendEntity item = videoEntities.get(videoEntities.size() - 1);
        View rlPlayComplete = xesVideoView.inflaterView(R.layout.ct_video_play_complete_recommend, false);
        CtDetailLog.getInstance(activity).show_07_01_016("5");
        ImageView rivCTFrontCover = rlPlayComplete.findViewById(R.id.rivCTFrontCover);//封面试图
        final TextView tvPlayCompleteVideoTime = rlPlayComplete.findViewById(R.id.tvPlayCompleteVideoTime);
        CtImageLoadHelper.loadVideoPreviewImage(rivCTFrontCover, item.getCoverUrl());
        if (!item.isFriendsCircle()) {
            tvPlayCompleteVideoTime.setText(item.getStrategyDuration());
            ViewUtils.visibility(tvPlayCompleteVideoTime, View.VISIBLE);
            ViewUtils.visibility(rlPlayComplete.findViewById(R.id.iv_video_play_icon), View.VISIBLE);
            ViewUtils.visibility(rlPlayComplete.findViewById(R.id.viewVideoTimeShadow), View.VISIBLE);
        } else {
            ViewUtils.visibility(rlPlayComplete.findViewById(R.id.iv_video_play_icon), View.GONE);
            ViewUtils.visibility(rlPlayComplete.findViewById(R.id.viewVideoTimeShadow), View.GONE);
            ViewUtils.visibility(tvPlayCompleteVideoTime, View.GONE);
            tvPlayCompleteVideoTime.setText("");


        }
        AppCompatTextView tvTitle = rlPlayComplete.findViewById(R.id.tvTitle);//title试图


        String playName = strategyRecommendListEntity.getPlayName();
        tvTitle.setText(TextUtils.isEmpty(playName) ? "推荐视频" : playName);

        String creatorName = item.getCreatorName();
        final ImageView ivAuthorHeaderIcon = rlPlayComplete.findViewById(R.id.ivAuthorHeaderIcon);
        final TextView ivAuthorName = rlPlayComplete.findViewById(R.id.ivAuthorName);


        if (!XesStringUtils.isEmpty(creatorName)) {
            CtImageLoadHelper.loadCreatorHeaderIcon(ivAuthorHeaderIcon, item.getCreatorAvatar());
            ivAuthorName.setText(creatorName);
            ViewUtils.visibility(ivAuthorName, View.VISIBLE);
            ViewUtils.visibility(ivAuthorHeaderIcon, View.VISIBLE);
        } else {
            ivAuthorName.setText("");
            ViewUtils.visibility(ivAuthorName, View.GONE);
            ViewUtils.visibility(ivAuthorHeaderIcon, View.GONE);
        }
        TextView tvVideoCourseTitle = rlPlayComplete.findViewById(R.id.tvVideoCourseTitle);//播放标题
        tvVideoCourseTitle.setText(item.getTitle());
        final View cl_vertical_content = rlPlayComplete.findViewById(R.id.llPlayCompleteDetailsContainer);//点击跳转
        final String traceid = strategyRecommendListEntity.getTraceId();
        final VideoRecommendEntity recommend = item;
        cl_vertical_content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                CtDetailLog.getInstance(activity).show_07_14_001("2", traceid);
                CtDetailLog.getInstance(activity).show_07_14_002(recommend.getItemId(), traceid, recommend.getBusinessType());
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        cl_vertical_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommend.isFriendsCircle()) {
                    CommentUtil.setActionReport(BaseApplication.getContext(), recommend.getCtJumpMessage().getJumpUrl());
                } else {
                    CtDetailLog instance = CtDetailLog.getInstance(activity);
                    instance.setPlaysource("6");
                    CtVideoClassDetailViewModel.getInstance(activity).setPlayId("");
                    onJumpOtherPlayPage(v, recommend);
                    showEndViewState = 0;
                    xesVideoView.removeEndView(rlPlayComplete);
                }
            }
        });

        TextView tvCtReplay = rlPlayComplete.findViewById(R.id.tvCtReplay);//点击重播

        // Replay resets the state, posts the replay message and, for tall sources, restores the
        // drag listener and full size before resetting the height and the comment list.
        tvCtReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventMessage.post(activity, 4875);
                showEndViewState = 0;
                xesVideoView.removeEndView(rlPlayComplete);
                if (isVerticalVideo) {//竖屏播放完再次播放滑动到最大
                    onVerticalVideoScrollMax();
                }
                activity.initVideoViewHeight(originalHeight);
                mBinding.rvComment.scrollToPosition(0);
            }
        });
        xesVideoView.addEndView(rlPlayComplete);
        // Inline the card gets a 25 dp top margin; in vertical full screen it gets 0.
        setRecommendViewTopMargin(false);
        // Taps on the recommendation container are consumed so they do not reach the player.
        final FrameLayout fl_video_recommend_content = (FrameLayout) xesVideoView.findViewById(R.id.fl_video_recommend_content);
        fl_video_recommend_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//只是防止穿透
            }
        });


        // onVerticalVideoEnd passes a null bitmap, so this cover step is skipped on that path.
        if (showEndViewState != 3 && null != bitmap) {

            View endView2 = xesVideoView.getEndView();
            logger.d("onDetailsPageVideoEnd:endView2=" + endView2);
            if (null != endView2) {
                View videoView = endView2.findViewById(R.id.rl_video_mediacontroller_end_view);

                //设置封面
                ImageView ivEndViewFullScreenView = endView2.findViewById(R.id.iv_video_mediacontroller_end_view);
                ivEndViewFullScreenView.setVisibility(View.VISIBLE);
                endView2.setBackground(new BitmapDrawable(videoView.getResources(), bitmap));

            }


        }
        showEndViewState = 3;
        CtDetailLog.getInstance(activity).show_07_01_017("2");


    }

    //设置完播推荐界面的顶部边距，竖屏全屏时为0
    private void setRecommendViewTopMargin(boolean isHoriVideo) {
        // isHoriVideo forces 25 dp; otherwise the margin is 0 only in vertical full screen. A
        // missing player or layout leaves the margin unchanged.
        if (null == xesVideoView) {
            return;
        }
        RelativeLayout rl_video_complete_recommend_layout = (RelativeLayout) xesVideoView.findViewById(R.id.rl_video_complete_recommend_layout);
        if (rl_video_complete_recommend_layout == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_video_complete_recommend_layout.getLayoutParams();
        if (isHoriVideo || !isVerticalFullVideo()) {
            layoutParams.topMargin = XesDensityUtils.dp2px(25);
        } else {
            layoutParams.topMargin = 0;
        }
        rl_video_complete_recommend_layout.setLayoutParams(layoutParams);
    }

    private void setNewBottomFullScreenIcon(boolean verticalFullScreen) {
        if (null == xesVideoView || null == xesVideoView.getmMediaController()) {
            return;
        }

        NewCtMediaControllerBottom controllerBottom = (NewCtMediaControllerBottom) xesVideoView.getmMediaController().getControllerBottom();
        if (null == controllerBottom)
            return;
        // Only a NewBottom bar is changed: the large icon in vertical full screen, the default
        // controls otherwise.
        if (controllerBottom instanceof NewBottom) {
            NewBottom controllerBottomN = (NewBottom) controllerBottom;
            if (verticalFullScreen) {
                controllerBottomN.setLargeIcon();
            } else {
                controllerBottomN.initControls();
            }
        }

    }

    private void setNewBottomNotLarge() {
        if (null == xesVideoView || null == xesVideoView.getmMediaController()) {
            return;
        }

        NewCtMediaControllerBottom controllerBottom = (NewCtMediaControllerBottom) xesVideoView.getmMediaController().getControllerBottom();
        if (null == controllerBottom)
            return;
        if (controllerBottom instanceof NewBottom) {
            NewBottom controllerBottomN = (NewBottom) controllerBottom;
            // Used when back leaves vertical full screen; other bottom bar types are left as they
            // are.
            controllerBottomN.setLarge(false);
        }
    }


}
