/*
 * Drives a pager at the top of a detail screen that holds image pages and a video page, and ties
 * the pager's height to the scroll of the comment list below it. setData builds one view per
 * entry, starts the image loads that measure the display area (from a server-given size, the video
 * cover or the first image), and installs the adapter. The host then feeds list scroll distances
 * to onScroll. onScroll first shrinks the pager between videoMaxHeight and videoMinHeight, then,
 * where allowed, slides it and the top comment title upward. Player callbacks (open, start, pause,
 * completion) switch scrollType between letting the area scroll away and keeping it pinned, and
 * ask DetailCallback to recompute its blank filler. setViewCallback must come before setData, and
 * the host forwards activity pause, resume and destroy.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.controller;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.StartPauseListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.VideoBottomListener;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.player.CommunityVideoControllerBottom;
import com.evrirex.parentsmeeting.modules.contentcenter.community.player.CommunityVideoPlayerView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.DetailTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.RotationViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance acts as the player's listeners, the pager's page-selection listener and the mute
 * source, so all state for the screen lives in these fields.
 */
public class CommunityRotationViewPagerController implements VPlayerCallBack.VPlayerListener, PlayerListener, StartPauseListener, RotationViewPager.OnPageSelectedListener, CommunityVideoPlayerView.MuteCallback {

    /**
     * Cast to Activity in onOpenStart, so it must be an Activity instance.
     */
    private Context context;

    /**
     * Entry the video page plays. setData sets it to the last entry with media 1 and a non-empty
     * URL, and every playNewVideo call reads it.
     */
    private CommunityWorkDetailEntity.CntEntity videoEntity;

    /**
     * Created together with the video page and set to null in onDestroy; most callbacks return
     * early when it is null.
     */
    private CommunityVideoPlayerView videoPlayerView;
    /**
     * Play button and cover image of the video page. They exist only if a video page was built,
     * and the player callbacks use them without null checks.
     */
    private ImageView ivControl;
    private ImageView ivVideoCover;
    /**
     * 视频是否放完的标志
     */
    private boolean videoPlayComplete = false;
    /**
     * 视频是否是用户暂停的标志
     */
    private boolean userPauseVideo = true;

    private PagerAdapter adapter;
    private RotationViewPager rotationViewPager;
    /**
     * Moved with the pager's translation in translationY, but held at a fixed upper offset once
     * the pager has moved far enough.
     */
    private CommentTitleView commentTitleViewInTop;
    private DetailCallback detailCallback;
    // 屏幕宽
    private float screenWidth = 0;
    // 视频看比例  默认16:9  9/16
    private float videoRatio = 0.5625f;
    // 视频区域最大高度
    private int videoMaxHeight = 0;
    // 视频区域最小高度
    private int videoMinHeight = 0;
    // 视频区域从最大高度缩到最小高度时 列表的滚动高度
    private int maxVideoScrollHeight = 0;
    /**
     * True when any entry has media 1, even one with an empty URL. Without one, setData pads the
     * comment list immediately.
     */
    private boolean hasVideo;
    /**
     * Cleared when start or onOpenSuccess undoes the translation and scrolls the list itself. The
     * very next onScroll, caused by that scroll, is then swallowed, and onScroll sets the flag
     * back.
     */
    private boolean videoNeedScroll = true;
    /**
     * True until the first successful open. While set, play requests call playNewVideo instead of
     * start, and onActivityResume does nothing.
     */
    private boolean openFirst = true;

    private List<CommunityWorkDetailEntity.CntEntity> dataList;
    /**
     * One view per data entry, filled by setData in entry order, so a pager position indexes both
     * lists alike.
     */
    private List<View> views = new ArrayList<>();
    // 视频区域允许的最大高度
    private int allowedVideoMaxHeight;
    // 当前评论的滚动方式  无视频的标题最小高度:1  有视频的不能滚走视频的高度:2
    private int scrollType = TYPE_CAN_SCROLL_DISAPPEAR;
    /**
     * Type 1 lets the pager shrink to its minimum height and then translate up out of view; type
     * 2, set while the video plays, only shrinks it and never translates.
     */
    public static final int TYPE_CAN_SCROLL_DISAPPEAR = 1;
    public static final int TYPE_CAN_SCROLL_TO_TOP = 2;
    /**
     * Set by translationY when translation reaches 0 with distance left over, so the re-entered
     * onScroll skips its bound checks once.
     */
    private boolean commentIsTop = false;
    /**
     * Size carried by the first entry. When both values are positive, they override every cover,
     * image or video measurement in setVideoAreaHeight.
     */
    private int serverHeight = 0;
    private int serverWeight = 0;
    private DetailTitleView detailTitleView;
    private int subjectId;
    // 当前页面是否是视频页面
    private boolean currentPageIsVideo = false;
    /**
     * Loaded in the constructor and saved back in onDestroy. It is refreshed from the player on
     * completion and applied to the player in onOpenStart.
     */
    private boolean isMute = true;
    /**
     * Player mute state captured in onActivityPause and re-applied after the silent start in
     * onActivityResume.
     */
    private boolean isMutePauseOrResume = false;
    private boolean firstMute = true;
    /**
     * Set when the cover has loaded; after that, video size reports no longer resize the area.
     */
    private boolean hasSetSizeByCover = false;
    /**
     * Once a server size has been applied, setVideoAreaHeight ignores all later calls.
     */
    private boolean hasSetSizeByServer = false;

    /**
     * Limits onVideoSizeChanged to a single resize.
     */
    private boolean viewHasSetHeightByVideoSize = false;
    // 收到视频尺寸后 不再隐藏videoView
    private boolean needGoneVideo = true;
    // 页面恢复时的临时播放 不作为开始播放处理
    private boolean startIsResume = false;
    // 视频页销毁标记
    private boolean isOnDestroy = false;

    /**
     * Records whether the video was already paused when the detail was shown. Closing the detail
     * then restarts only a video that pauseVideoOnShowDetail itself paused.
     */
    private boolean showDetailIsPause = true;

    /**
     * Blurred images, or black fallbacks, keyed by photo URL or by the video's cover URL.
     * onPageSelected reads them to set the title background.
     */
    private Map<String, Drawable> drawableMap = new HashMap<>();

    /**
     * Only stores the views and measures the screen; no pages or player exist until setData.
     */
    public CommunityRotationViewPagerController(Context context,
                                                RotationViewPager rotationViewPager,
                                                CommentTitleView commentTitleViewInTop, DetailTitleView detailTitleView) {
        this.context = context;
        this.commentTitleViewInTop = commentTitleViewInTop;
        this.rotationViewPager = rotationViewPager;
        this.detailTitleView = detailTitleView;
        // 屏幕的宽度
        screenWidth = XesScreenUtils.getSuggestWidth(context, true);
        // Until a real size is known, both heights equal a 16:9 area of the suggested width, e.g.
        // 1080 px gives 607 px. maxVideoScrollHeight therefore starts at 0.
        videoMaxHeight = videoMinHeight = (int) (screenWidth * 9f / 16f);
        // The stored mute preference, written in onDestroy; false is used when nothing is stored.
        isMute = ShareDataManager.getInstance().getBoolean("CommunityVideoIsMute", false, 2);
    }

    /**
     * Must be set before setData, which calls the callback straight away.
     */
    public void setViewCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    public void setData(List<CommunityWorkDetailEntity.CntEntity> dataList) {
        this.dataList = dataList;
        // The display area may not be taller than the screen minus the comment edit bar and 56 dp,
        // e.g. 2000 - 150 - 168 (56 dp at 3x) = 1682 px. This runs before the null check, so
        // detailCallback is needed even for null data.
        allowedVideoMaxHeight = detailCallback.getScreenHeight() - detailCallback.getCommentEditViewHeight()
                - DensityUtil.dp2px(context, 56);
        if (dataList == null) {
            return;
        }
        // The first page decides whether the title starts in video mode. An empty list only hides
        // the loading views.
        if (dataList.size() > 0) {
            if (dataList.get(0).getMedia() == 1 && !TextUtils.isEmpty(dataList.get(0).getUrl())) {
                currentPageIsVideo = true;
            } else {
                currentPageIsVideo = false;
            }
        } else {
            detailCallback.hideAllLoadingView();
        }
        hasVideo = false;
        for (CommunityWorkDetailEntity.CntEntity entity : dataList) {
            if (entity.getMedia() == 1) {
                hasVideo = true;
                break;
            }
        }
        // Without a video the area may scroll fully away, so the list is padded now. With a video,
        // scrollType stays at type 1 until a player callback changes it.
        if (!hasVideo) {
            // 如果列表没有视频 评论可以全部挤走
            scrollType = TYPE_CAN_SCROLL_DISAPPEAR;
            // 将列表填充评论
            detailCallback.commentFillBlank();
            // 设置error view的高度
            detailCallback.refreshErrorHeight();
        }
        rotationViewPager.setData(dataList);
        // The server size always comes from the first entry, whatever its media type.
        if (dataList.size() > 0) {
            serverWeight = dataList.get(0).getUrlWeight();
            serverHeight = dataList.get(0).getUrlHeight();
        }
        // Building each page starts its image loads, and the video page also creates the player.
        // An entry with media 1 but an empty URL gets an image page.
        for (int i = 0; i < dataList.size(); i++) {
            CommunityWorkDetailEntity.CntEntity entity = dataList.get(i);
            if (entity.getMedia() == 1 && !TextUtils.isEmpty(entity.getUrl())) {
                // 视频页
                videoEntity = entity;
                views.add(getVideoView());
            } else {
                views.add(getPhotoView(entity, i));
            }
        }
        // The prebuilt views themselves serve as page keys, so isViewFromObject is an identity
        // test. destroyItem only detaches a view and keeps it for the next instantiateItem.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        rotationViewPager.setOnPageSelectedListener(this);
        rotationViewPager.setAdapter(adapter);
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        if (videoPlayerView == null) {
            return;
        }
        // 看有没有播放结束
        if (videoPlayComplete || openFirst) {
            // A finished video, or one never opened, needs a fresh playNewVideo with no headers;
            // otherwise playback resumes in place if it is not already running.
            videoPlayerView.playNewVideo(Uri.parse(videoEntity.getUrl()), "", new HashMap<>());
        } else {
            // 是否在播放 没有的话开始播放
            if (!videoPlayerView.isPlaying()) {
                videoPlayerView.start();
            }
        }
        // Hides the cover and play button at once, without waiting for an open callback.
        ivVideoCover.setVisibility(View.GONE);
        ivControl.setVisibility(View.GONE);
    }

    /**
     * Pairs with pauseVideoOnShowDetail: it restarts playback only when that call paused a playing
     * video.
     */
    public void playVideoOnCloseDetail() {
        if (videoPlayerView == null) {
            return;
        }
        if (showDetailIsPause) {
            return;
        }
        videoPlayerView.start();
    }

    /**
     * The flag turns false only when this call actually pauses playback; with no player it keeps
     * its last value.
     */
    public void pauseVideoOnShowDetail() {
        if (videoPlayerView != null) {
            if (videoPlayerView.isPlaying()) {
                showDetailIsPause = false;
                videoPlayerView.pause();
            } else {
                showDetailIsPause = true;
            }
        }
    }

    /**
     * 滚动详情页
     * 评论滚动的高度往summaryview和对应的viewpager分配
     */
    public void onScroll(int y) {
        // 如果当前不允许滚动视频 直接return
        if (!videoNeedScroll) {
            // Consumes the one scroll event produced by scrollLayoutScrollY in start or
            // onOpenSuccess.
            videoNeedScroll = true;
            return;
        }
        // 平移超出部分的滚动 不再做临界判断
        if (commentIsTop) {
            // A call re-entered from translationY carries leftover distance that is already
            // measured, so the bounds below are skipped once.
            commentIsTop = false;
        } else {
            // 如果视频已经铺满全屏或者即将铺满全屏
            if (scrollType == TYPE_CAN_SCROLL_TO_TOP && detailCallback.getCommentScrollY() > maxVideoScrollHeight && y < 0) {
                // 判断会不会超过
                if (detailCallback.getCommentScrollY() + y >= maxVideoScrollHeight) {
                    // y is positive when scrolling up, because it is subtracted from the height.
                    // Scrolling down while the list is past the shrink range does nothing if the
                    // list stays past it. Otherwise only the part below the range is passed on,
                    // e.g. scrollY 500, y -150, range 400 gives y -50.
                    return;
                } else {
                    y = (detailCallback.getCommentScrollY() + y) - maxVideoScrollHeight;
                }
            } else if (scrollType == TYPE_CAN_SCROLL_DISAPPEAR &&
                    detailCallback.getCommentScrollY() > (maxVideoScrollHeight - rotationViewPager.getTranslationY()) && y < 0) {
                // 如果视频不能滚动 当前已经滚动到了消失-最小高度的临界点
                if (detailCallback.getCommentScrollY() + y < (maxVideoScrollHeight - rotationViewPager.getTranslationY())) {
                    // The same clipping for type 1, but the limit grows by how far the pager is
                    // translated up, since translation is negative. E.g. range 400 and translation
                    // -100 give a limit of 500.
                    y = (detailCallback.getCommentScrollY() + y) - (maxVideoScrollHeight - (int) rotationViewPager.getTranslationY());
                } else {
                    return;
                }
            }
        }
        // 往summary中分配
        if (scrollType == TYPE_CAN_SCROLL_TO_TOP) {
            // In type 2 the pager only resizes, and any distance past the minimum height is
            // dropped. In type 1 it resizes while above minimum height, or while moving down and
            // not translated; otherwise it translates. Overflow from setHeightChange comes back
            // through onScroll and then translates.
            setHeightChange(y);
        } else if (scrollType == TYPE_CAN_SCROLL_DISAPPEAR) {
            // 往viewpager中分配
            if ((rotationViewPager.getViewPagerHeight() > videoMinHeight || y <= 0) && rotationViewPager.getTranslationY() >= 0) {
                // 往消失上去
                setHeightChange(y);
            } else {
                // 平移
                translationY(y);
            }
        }
    }

    /**
     * 动态修改viewpager的实际高度
     *
     * @param y
     */
    private void setHeightChange(int y) {
        // The height shrinks by y and is clamped to [videoMinHeight, videoMaxHeight]. E.g. min
        // 607, height 650, y 100 gives 550, so height becomes 607. The 57 px overflow re-enters
        // onScroll in type 1, fails the height test there and becomes translation.
        int nowHeight = rotationViewPager.getViewPagerHeight() - y;
        int beyondHeight = 0;
        if (nowHeight > videoMaxHeight) {
            nowHeight = videoMaxHeight;
        } else if (nowHeight < videoMinHeight) {
            // 超出平移的高度
            beyondHeight = videoMinHeight - nowHeight;
            nowHeight = videoMinHeight;
        }
        // 设置viewpager的高度
        rotationViewPager.setViewPagerHeight(nowHeight);
        // 视频的缩放跟viewpager高度挂钩
        if (videoPlayerView != null) {
            // The player is resized to the pager height, with width equal to that height times
            // videoRatio.
            videoPlayerView.setScaleX((int) (nowHeight * videoRatio), nowHeight);
        }
        if (beyondHeight != 0 && scrollType == TYPE_CAN_SCROLL_DISAPPEAR) {
            onScroll(beyondHeight);
        }
    }

    /**
     * 当viewpager高度已经达到最小高度后  往上滚动（已达到极值 无法继续滚动）且viewpager不需要平移的时候 给viewpager外的view做平移
     *
     * @param y
     */
    private void translationY(int y) {
        // 判断下是否已经达到临界点
        int beyondTop = 0;
        // Moving up (positive y) makes translation more negative. Moving down stops at 0 and keeps
        // the rest, e.g. translation -30 with y -50 leaves beyondTop 20.
        if (rotationViewPager.getTranslationY() - y <= 0) {
            rotationViewPager.setTranslationY(rotationViewPager.getTranslationY() - y);
        } else {
            // 超出临界点的部分
            beyondTop = (int) (rotationViewPager.getTranslationY() - y);
            rotationViewPager.setTranslationY(0);
        }
        // 评论标题的消失
        if (rotationViewPager.getTranslationY() < (-rotationViewPager.getAllHeight() + detailTitleView.getHeight() + DensityUtil.dp2px(context, 8))) {
            // The top comment title follows the pager up but stops at the pager's full height less
            // the title bar and 8 dp.
            commentTitleViewInTop.setTranslationY(-rotationViewPager.getAllHeight() + detailTitleView.getHeight() + DensityUtil.dp2px(context, 8));
        } else {
            commentTitleViewInTop.setTranslationY(rotationViewPager.getTranslationY());
        }
        // summary中title的消失或者出现
        if (rotationViewPager.getTranslationY() <= (detailTitleView.getHeight() - rotationViewPager.getViewPagerHeight())) {
            if (currentPageIsVideo) {
                detailTitleView.setTextVisibility(View.VISIBLE);
            }
            detailTitleView.setBackgroundVisibility(View.VISIBLE);
        } else {
            detailTitleView.setTextVisibility(View.GONE);
            detailTitleView.setBackgroundVisibility(View.GONE);
        }
        // Leftover downward distance re-enters onScroll as a negative y, with commentIsTop set. In
        // type 1 that grows the pager back, e.g. by 20 px.
        if (beyondTop != 0) {
            commentIsTop = true;
            onScroll(-beyondTop);
        }
    }

    /**
     * Builds the video page and its player. It reads videoEntity, so setData assigns that field
     * first.
     */
    private View getVideoView() {
        View videoView = LayoutInflater.from(context).inflate(R.layout.view_pager_community_video_page, null);
        ivControl = videoView.findViewById(R.id.iv_control);
        ivVideoCover = videoView.findViewById(R.id.iv_video_cover);

        // This first cover load only produces the blurred title background; the second load below
        // sizes the area and decides on autoplay.
        ImageLoader.with(context).load(videoEntity.getCover()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (isOnDestroy) {
                    return;
                }
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // If blurring runs out of memory, the unblurred bitmap is kept and still
                    // cached.
                    try {
                        bitmap = FastBlur.fastBlur(bitmap, 3);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        System.runFinalization();
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawableMap.put(videoEntity.getCover(), bitmapDrawable);
                    // Applied only if the current page is a video page; otherwise onPageSelected
                    // picks it up later from drawableMap.
                    if (dataList.get(rotationViewPager.getCurrentPage()).getMedia() == 1) {
                        detailTitleView.setTitleBackgroundDrawable(bitmapDrawable);
                    }
                }
            }

            @Override
            public void onFail() {
                if (isOnDestroy) {
                    return;
                }
                ColorDrawable blackDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.COLOR_000000));
                drawableMap.put(videoEntity.getCover(), blackDrawable);
                if (dataList.get(rotationViewPager.getCurrentPage()).getMedia() == 1) {
                    detailTitleView.setTitleBackgroundDrawable(blackDrawable);
                }
            }
        });

        videoPlayerView = (CommunityVideoPlayerView) videoView.findViewById(R.id.video_play_view);
        videoPlayerView.onCreate();
        videoPlayerView.setDefaultIsMute(isMute);
        // While the bottom controls show, isTvCountUp(true) is passed to the pager, but not after
        // the video has finished. Hiding them always passes false.
        videoPlayerView.setBottomListener(new VideoBottomListener() {
            @Override
            public void onBottomShow() {
                if (!videoPlayComplete) {
                    rotationViewPager.isTvCountUp(true);
                }
            }

            @Override
            public void onBottomHide() {
                rotationViewPager.isTvCountUp(false);
            }
        });
        videoPlayerView.setMuteCallback(this);
        videoPlayerView.setVPlayerListener(this);
        videoPlayerView.setStartPauseListener(this);
        videoPlayerView.setPlayerListener(this);
        // Controller touches stay off until a tap on ivControl, a successful open or a start
        // callback turns them on.
        videoPlayerView.disable(true);
        videoPlayerView.setControllerCanTouch(false);
        // Uses the same reopen-or-resume rule as playVideo, but tests only openFirst, and it also
        // enables the controller.
        ivControl.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (openFirst) {
                    videoPlayerView.playNewVideo(Uri.parse(videoEntity.getUrl()), "", new HashMap<>());
                } else {
                    // 是否在播放 没有的话开始播放
                    if (!videoPlayerView.isPlaying()) {
                        videoPlayerView.start();
                    }
                }
                ivVideoCover.setVisibility(View.GONE);
                ivControl.setVisibility(View.GONE);
                videoPlayerView.setControllerCanTouch(true);
            }
        });
        // Provisional size: screenWidth against its own 16:9 height gives a ratio near 16:9 and
        // the same height. If a server size exists, it is applied here instead and locks the size.
        setVideoAreaHeight(screenWidth, videoMinHeight);

        // Second cover load: measures the cover and either starts playback or shows the cover with
        // a play button.
        ImageLoader.with(context).load(videoEntity.getCover()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (isOnDestroy) {
                    return;
                }
                int width = -1;
                int height = -1;
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                } else if (drawable instanceof GifDrawable) {
                    width = ((GifDrawable) drawable).getIntrinsicWidth();
                    height = ((GifDrawable) drawable).getIntrinsicHeight();
                }
                // -1 means the drawable was neither a bitmap nor a GIF, so the provisional size
                // stays.
                if (width != -1 && height != -1) {
                    setVideoAreaHeight(width, height);
                }
                hasSetSizeByCover = true;
                // Playback starts on its own only when getNetWorkState returns 1. Otherwise the
                // loading views hide and the cover is shown, with the play button unless the video
                // already finished.
                if (NetWorkHelper.getNetWorkState(context) == 1) {
                    videoPlayerView.playNewVideo(Uri.parse(videoEntity.getUrl()), "", new HashMap<>());
                } else {
                    detailCallback.hideAllLoadingView();
                    if (!videoPlayComplete) {
                        ivControl.setVisibility(View.VISIBLE);
                    }
                    ivVideoCover.setImageDrawable(drawable);
                    ivVideoCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail() {
                if (isOnDestroy) {
                    return;
                }
                // On a failed load the same network test applies, and the cover is loaded straight
                // into ivVideoCover.
                if (NetWorkHelper.getNetWorkState(context) == 1) {
                    videoPlayerView.playNewVideo(Uri.parse(videoEntity.getUrl()), "", new HashMap<>());
                } else {
                    detailCallback.hideAllLoadingView();
                    if (!videoPlayComplete) {
                        ivControl.setVisibility(View.VISIBLE);
                    }
                    // 显示自己封面图
                    ImageLoader.with(context).load(videoEntity.getCover()).into(ivVideoCover);
                    ivVideoCover.setVisibility(View.VISIBLE);
                }
            }
        });

        return videoView;
    }

    /**
     * Builds a black-backed image page. Every photo gets a cached blurred title background, but
     * only the first page sizes the area and hides the loading views.
     */
    private View getPhotoView(final CommunityWorkDetailEntity.CntEntity entity, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.parseColor("#000000"));
        ImageLoader.with(context).load(entity.getUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (isOnDestroy) {
                    return;
                }
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    try {
                        bitmap = FastBlur.fastBlur(bitmap, 3);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        System.runFinalization();
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawableMap.put(entity.getUrl(), bitmapDrawable);
                    CommunityWorkDetailEntity.CntEntity curentEntity = dataList.get(rotationViewPager.getCurrentPage());
                    // Applied only when the current page is a media-2 page with the same URL,
                    // because photo loads can finish in any order.
                    if (curentEntity.getMedia() == 2) {
                        if (curentEntity.getUrl().equals(entity.getUrl())) {
                            detailTitleView.setTitleBackgroundDrawable(bitmapDrawable);
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                if (isOnDestroy) {
                    return;
                }
                ColorDrawable blackDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.COLOR_000000));
                drawableMap.put(entity.getUrl(), blackDrawable);
                CommunityWorkDetailEntity.CntEntity curentEntity = dataList.get(rotationViewPager.getCurrentPage());
                if (curentEntity.getMedia() == 2) {
                    if (curentEntity.getUrl().equals(entity.getUrl())) {
                        detailTitleView.setTitleBackgroundDrawable(blackDrawable);
                    }
                }
            }
        });
        // Later pages simply load. The first page's image sets the area size, unless a server size
        // has already done so.
        if (position != 0) {
            ImageLoader.with(context).load(entity.getUrl()).into(imageView);
        } else {
            setVideoAreaHeight(screenWidth, videoMinHeight);
            ImageLoader.with(context).load(entity.getUrl()).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (isOnDestroy) {
                        return;
                    }
                    int width = -1;
                    int height = -1;
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                    } else if (drawable instanceof GifDrawable) {
                        width = ((GifDrawable) drawable).getIntrinsicWidth();
                        height = ((GifDrawable) drawable).getIntrinsicHeight();
                    }
                    if (width != -1 && height != -1) {
                        setVideoAreaHeight(width, height);
                    }
                    imageView.setImageDrawable(drawable);
                    detailCallback.hideAllLoadingView();
                }

                @Override
                public void onFail() {
                    // A failed first image still hides the loading views and keeps the provisional
                    // size.
                    detailCallback.hideAllLoadingView();
                }
            });
        }
        return imageView;
    }

    /**
     * Buffering, seeking and progress events need no handling here.
     */
    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferProgress() {

    }

    @Override
    public void onBufferComplete() {

    }

    @Override
    public void onSeekTo(long pos) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onPlaying(long curr, long duration) {

    }

    /**
     * Completion saves the mute state, locks the controller and overlays a retry view. It also
     * returns to type 1 so the area can scroll away again. Retry removes the overlay and reopens
     * from the start.
     */
    @Override
    public void onPlaybackComplete() {
        if (videoPlayerView == null){
            return;
        }
        isMute = videoPlayerView.isMute();
        videoPlayerView.setControllerCanTouch(false);
        // 播放结束 显示重试view
        final View retryView = LayoutInflater.from(context).inflate(R.layout.ct_layout_video_retry, videoPlayerView, false);
        TextView tvRetry = (TextView) retryView.findViewById(R.id.ct_tv_video_retyr);
        RelativeLayout rlRetryNoData = (RelativeLayout) retryView.findViewById(R.id.rl_ct_video_retry_no_data);
        rlRetryNoData.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ct_detail_video_port_bg));

        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayerView.removeEndView(retryView);
                videoPlayerView.playNewVideo(Uri.parse(videoEntity.getUrl()), "", new HashMap<>());
            }
        });
        videoPlayerView.addEndView(retryView);
        scrollType = TYPE_CAN_SCROLL_DISAPPEAR;
        detailCallback.commentFillBlank();
        detailCallback.refreshErrorHeight();
        // While set, playVideo reopens the video, onActivityResume does nothing, and pause and the
        // bottom listener leave the play button and count hidden.
        videoPlayComplete = true;

        // Sends playState 0 and the subject id through XrsBury.clickBury4id; onOpenSuccess and
        // start send 1.
        Map<String, Object> map = new HashMap<>();
        map.put("playState", 0);
        map.put("type", subjectId);
        XrsBury.clickBury4id("click_nIZNqKp5", map);
    }

    @Override
    public void onUserBackPressed() {

    }

    @Override
    public void onOpenStart() {
        // 视频播放前的静音操作
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoPlayerView == null) {
                    return;
                }
                if (videoPlayerView.getmMediaController() != null && videoPlayerView.getmMediaController().getControllerBottom() != null) {
                    CommunityVideoControllerBottom controllerBottom = (CommunityVideoControllerBottom) videoPlayerView.getmMediaController().getControllerBottom();
                    controllerBottom.setMuteIcon(isMute);
                }
                videoPlayerView.setMute(isMute);
            }
        });
    }

    @Override
    public void getPSServerList(int curSvr, int totalSvr, boolean isSwitch) {

    }

    @Override
    public void onCloseStart() {

    }

    @Override
    public void onCloseComplete() {

    }

    @Override
    public void onPlayOpenStart() {

    }

    @Override
    public void onPlayOpenSuccess() {

    }

    @Override
    public void onOpenSuccess() {
        if (videoPlayerView == null) {
            return;
        }
        // The first successful open switches later play requests to start and clears the completed
        // state, so playVideo no longer reopens.
        openFirst = false;
        videoPlayComplete = false;
        ivControl.setVisibility(View.GONE);
        videoPlayerView.setControllerCanTouch(true);
        // If the pager is translated up but the title text is hidden, the translation is undone
        // and the same distance is scrolled into the list; videoNeedScroll swallows the resulting
        // onScroll. If the title text shows, the list scrolls to the top instead.
        if (rotationViewPager.getTranslationY() < 0 && detailTitleView.getTextVisibility() == View.GONE) {
            // 避免滚动了评论区一截 才准备播放的情况 展示的是评论区的高度
            videoNeedScroll = false;
            int changeToScroll = (int) rotationViewPager.getTranslationY();
            rotationViewPager.setTranslationY(0);
            commentTitleViewInTop.setTranslationY(0);
            detailCallback.scrollLayoutScrollY(changeToScroll);
        } else if (rotationViewPager.getTranslationY() < 0 && detailTitleView.getTextVisibility() == View.VISIBLE) {
            detailCallback.scrollLayoutScrollToTop();
        }
        ivVideoCover.setVisibility(View.GONE);

        // 将列表填充评论
        scrollType = TYPE_CAN_SCROLL_TO_TOP;
        detailCallback.commentFillBlank();
        detailCallback.refreshErrorHeight();
        detailCallback.hideAllLoadingView();

        Map<String, Object> map = new HashMap<>();
        map.put("playState", 1);
        map.put("type", subjectId);
        XrsBury.clickBury4id("click_nIZNqKp5", map);
    }

    @Override
    public void onOpenFailed(int what, int extra) {
        if (videoPlayerView == null) {
            return;
        }
        // A failed open hides the loading views and keeps the controller untouchable; the cover
        // and play button are left as they are.
        detailCallback.hideAllLoadingView();
        videoPlayerView.setControllerCanTouch(false);
    }

    @Override
    public void onHWRenderFailed() {

    }

    @Override
    public void resultFailed(int errorTag, int errorCode) {

    }

    @Override
    public void onPlayError() {
        if (videoPlayerView == null) {
            return;
        }
        detailCallback.hideAllLoadingView();
        videoPlayerView.setControllerCanTouch(false);
    }

    @Override
    public void onDownloadRateChanged(int kbytesPerSec) {

    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void changeLOrP() {

    }

    /**
     * As the player's StartPauseListener: it shows the play button unless the video finished and
     * returns to type 1, so the area may scroll away while paused.
     */
    @Override
    public void pause() {
        if (videoPlayerView == null) {
            return;
        }
        if (!videoPlayComplete) {
            ivControl.setVisibility(View.VISIBLE);
        }
        scrollType = TYPE_CAN_SCROLL_DISAPPEAR;
        detailCallback.commentFillBlank();
        detailCallback.refreshErrorHeight();

        Map<String, Object> map = new HashMap<>();
        map.put("playState", 0);
        map.put("type", subjectId);
        XrsBury.clickBury4id("click_nIZNqKp5", map);
    }

    @Override
    public void start() {
        if (videoPlayerView == null) {
            return;
        }
        // A start flagged by the silent resume in onActivityResume is skipped once, so that
        // temporary start is not handled as playback.
        if (!startIsResume) {
            videoPlayComplete = false;
            ivControl.setVisibility(View.GONE);
            videoPlayerView.setControllerCanTouch(true);
            // Unlike onOpenSuccess, this also resets the blank height and the scroll range from
            // the current videoMaxHeight before the same translation handling.
            detailCallback.setBlankHeight(videoMaxHeight + rotationViewPager.getHeightWithoutViewPager());
            detailCallback.setTitleCanScrollHeight(maxVideoScrollHeight);
            if (rotationViewPager.getTranslationY() < 0 && detailTitleView.getTextVisibility() == View.GONE) {
                // 避免滚动了评论区一截 才准备播放的情况 展示的是评论区的高度
                videoNeedScroll = false;
                int changeToScroll = (int) rotationViewPager.getTranslationY();
                rotationViewPager.setTranslationY(0);
                commentTitleViewInTop.setTranslationY(0);
                detailCallback.scrollLayoutScrollY(changeToScroll);
            } else if (rotationViewPager.getTranslationY() < 0 && detailTitleView.getTextVisibility() == View.VISIBLE) {
                detailCallback.scrollLayoutScrollToTop();
            }
            ivVideoCover.setVisibility(View.GONE);

            // 将列表填充评论
            scrollType = TYPE_CAN_SCROLL_TO_TOP;
            detailCallback.commentFillBlank();
            detailCallback.refreshErrorHeight();

            Map<String, Object> map = new HashMap<>();
            map.put("playState", 1);
            map.put("type", subjectId);
            XrsBury.clickBury4id("click_nIZNqKp5", map);
        } else {
            startIsResume = false;
        }
    }

    @Override
    public void onShare() {

    }

    public void onActivityResume() {
        if (videoPlayerView == null) {
            return;
        }
        // Does nothing before the first open or after completion.
        if (openFirst) {
            return;
        }
        if (videoPlayComplete) {
            return;
        }
        // When onActivityPause did the pausing, playback resumes only if the keyguard is not
        // restricting input or the screen is on, and the player has not reached its end.
        if (!userPauseVideo) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            boolean noLock = keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode();
            //判断屏幕是否打开
            boolean screenOn = videoPlayerView.screenOn();
            //满足其中一条 即视为打开锁屏 或者解锁
            if (noLock || screenOn) {
                if (videoPlayerView.ismIsEnd()) {
                    // 视频结束时候的正常停止
                    // 视频不应该恢复了
                    return;
                }
            } else {
                // 视频不应该恢复了（锁屏播放音乐）
                return;
            }
            // 屏幕为打开状态时恢复
            videoPlayerView.start();
        } else {
            // When the user had paused, the player starts silently with startIsResume set. 180 ms
            // later the volumes and saved mute state are restored and the player is paused again,
            // so the video stays paused.
            final float leftVolume = videoPlayerView.getLeftVolume();
            final float rightVolume = videoPlayerView.getRightVolume();
            videoPlayerView.setVolume(0, 0);
            startIsResume = true;
            videoPlayerView.start();
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayerView != null) {
                        videoPlayerView.setVolume(leftVolume, rightVolume);
                        videoPlayerView.setMute(isMutePauseOrResume);
                        if (videoPlayerView.isPlaying()) {
                            videoPlayerView.pause();
                        }
                    }
                }
            }, 180);
        }

    }

    /**
     * userPauseVideo false means this call paused a playing video, so onActivityResume may restart
     * it.
     */
    public void onActivityPause() {
        if (videoPlayerView != null) {
            isMutePauseOrResume = videoPlayerView.isMute();
            if (videoPlayerView.isPlaying()) {
                videoPlayerView.pause();
                userPauseVideo = false;
            } else {
                // 用户在播放视频时 主动暂停视频后 用户操作暂停详情页面
                // 进行页面恢复的时候不自动播放视频
                userPauseVideo = true;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Leaving the video page pauses playback. The cached drawable for the page, absent until
        // its load finishes, becomes the title background.
        CommunityWorkDetailEntity.CntEntity entity = dataList.get(position);
        if (entity.getMedia() != 1) {
            currentPageIsVideo = false;
            // 当前页面在切换到作品后修改标题 并且要把视频停掉
            Drawable drawable = drawableMap.get(entity.getUrl());
            if (drawable != null) {
                detailTitleView.setTitleBackgroundDrawable(drawable);
            }
            if (videoPlayerView != null && videoPlayerView.isPlaying()) {
                videoPlayerView.pause();
            }
        } else {
            currentPageIsVideo = true;
            Drawable drawable = drawableMap.get(entity.getCover());
            if (drawable != null) {
                detailTitleView.setTitleBackgroundDrawable(drawable);
            }
        }

        // Each selection reports the URL, the 1-based position and the media type through
        // XrsBury.showBury4id.
        Map<String, Object> map = new HashMap<>();
        map.put("itemUrl", entity.getUrl());
        map.put("position_show", position + 1);
        map.put("worksType", entity.getMedia());
        XrsBury.showBury4id("show_yldftRuh", map);
    }

    /**
     * True only while playback keeps the area from scrolling away.
     */
    public boolean videoCanScrollToTop() {
        return scrollType == TYPE_CAN_SCROLL_TO_TOP;
    }

    public int getVideoMinHeight() {
        return videoMinHeight;
    }

    /**
     * Has no effect once onVideoSizeChanged has run, because needGoneVideo is then false.
     */
    public void hideVideo() {
        if (videoPlayerView != null && needGoneVideo) {
            videoPlayerView.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {
        // Image callbacks that test this flag return early from now on. The mute state is saved
        // before the player is destroyed and dropped.
        isOnDestroy = true;
        if (videoPlayerView != null) {
            ShareDataManager.getInstance().put("CommunityVideoIsMute", videoPlayerView.isMute(), 2);
            videoPlayerView.onDestroy();
            videoPlayerView.release();
            videoPlayerView = null;
        }
    }

    /**
     * Answers MuteCallback with the stored preference, not the player's live state.
     */
    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Marks the video as sized so hideVideo stops hiding it. It resizes only if neither the
        // cover nor an earlier size report has done so.
        needGoneVideo = false;
        if (hasSetSizeByCover || viewHasSetHeightByVideoSize) {
            return;
        }
        viewHasSetHeightByVideoSize = true;
        setVideoAreaHeight(width, height);
    }

    private void setVideoAreaHeight(float width, float height) {
        if (hasSetSizeByServer) {
            return;
        }
        // A positive server size wins on the first call and blocks every later call.
        if (serverWeight > 0 && serverHeight > 0) {
            width = serverWeight;
            height = serverHeight;
            hasSetSizeByServer = true;
        }
        // 根据给定的宽高 确定显示比例 比例限制在 9:16 到 16:9 之间
        if ((height * 9) < (width * 16) && (height * 16) > (width * 9)) {
            // 比例在范围内 直接使用宽高比
            videoRatio = width / height;
        } else if ((height * 9) >= (width * 16)) {
            // 比 9:16 更窄
            videoRatio = 0.5625f;
        } else if ((height * 16) <= (width * 9)) {
            // 比 16:9 更宽
            videoRatio = 16f / 9f;
        }
        // 根据展示的比例确定该比例下  screenWidth 的高
        float realHeight = screenWidth / videoRatio;
        // 不能超过最大高度
        if (realHeight > allowedVideoMaxHeight) {
            // Example: a 1080×1920 cover is exactly 9:16. It fails the strict first test, takes
            // ratio 0.5625 and needs 1080 / 0.5625 = 1920 px on a 1080 px screen, so it is capped,
            // e.g. at 1682.
            realHeight = allowedVideoMaxHeight;
        }
        // 设置viewpager的高度
        rotationViewPager.setViewPagerHeight((int) realHeight);
        // 视频的尺寸跟viewpager高度挂钩
        if (videoPlayerView != null) {
            // Under the cap the player keeps its ratio and becomes narrower than the screen, e.g.
            // 1682 × 0.5625 ≈ 946 px wide.
            videoPlayerView.setHeight((int) (realHeight * videoRatio), (int) realHeight);
        }
        // The pager's resulting height becomes the new maximum, and the shrink range is maximum
        // minus minimum, e.g. 1682 - 607 = 1075 px of list scroll before shrinking stops.
        videoMaxHeight = rotationViewPager.getViewPagerHeight();
        detailCallback.setBlankHeight(videoMaxHeight + rotationViewPager.getHeightWithoutViewPager());
        maxVideoScrollHeight = videoMaxHeight - videoMinHeight;
        detailCallback.setTitleCanScrollHeight(maxVideoScrollHeight);
    }

    /**
     * Sent as the type value with each play-state event.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
