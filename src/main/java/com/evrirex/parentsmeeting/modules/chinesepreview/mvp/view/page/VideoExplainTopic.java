/*
 * Shows a topic page that plays the topic's first video resource with ExoPlayer, resumes it from a
 * saved position and ends the study step when playback finishes. initializePlayer builds the
 * player once, attaches a single shared listener and prepares the media source. It restores
 * progress stored under a key derived from the plan id and the video URL. The listener drives the
 * loading spinner, the mask, the error panel and the end of the step. onPause saves the position,
 * onResume restarts playback and onDestroy releases the player. onShow moves the page view between
 * the main and the full-screen containers.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.util.HashMap;
import java.util.Map;

/**
 * Video explanation page; initializePlayer may run again on retry, so the player, listener and
 * media source are created once and reused.
 */
public class VideoExplainTopic extends BaseTopicPage {
    private ImageView ivSwitch;
    private ImageView ivPause;
    private PlayerView playerView;
    private ImageView ivMaskBack;
    private View vBack;
    /**
     * Cached by buildMediaSource, so every later call returns this first source whatever URI it is
     * given.
     */
    private MediaSource mediaSource;
    private ExoPlayer player;
    private View vLoading;
    private View vError;
    private View vMask;
    private TextView tvErrorTip;
    private View vRetry;
    /**
     * Counts playback errors across retries; nothing shown here resets it, so from the second
     * failure on the back-up panel stays offered.
     */
    private int errorCount;
    private View vVideoErrorBack;
    private TextView tvVideoBackScan;
    private TextView tvVideoErrorSkip;
    /**
     * MD5 of plan id plus video URL, so saved progress is kept apart per plan and per video; it is
     * set in initializePlayer before onPause can use it.
     */
    private String progressKey;
    /**
     * False until the current attempt renders its first frame; it decides whether the loading view
     * and the mask may be hidden.
     */
    private boolean firstFrameReady;
    /**
     * Built once and kept so a retry can remove it before adding it again, and it is not
     * registered twice.
     */
    private Player.Listener mVideoListener;

    public VideoExplainTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo,
                             UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
        // Prepares playback as soon as the page is built, with no wait for onShow.
        initializePlayer();
    }

    @Override
    View initView() {
        View view = View.inflate(mContext, R.layout.page_video_explain_topic, null);
        playerView = view.findViewById(R.id.pv_page_chi_preview_explain);
        // Starts in fixed-width mode; adjustVideoSize may change this once the real video size is
        // known.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        ivSwitch = view.findViewById(R.id.iv_chi_preview_video_switch);
        ivMaskBack = view.findViewById(R.id.iv_chipv_video_mask_back);
        ivMaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSwitchScreen(false);
            }
        });
        ivPause = view.findViewById(R.id.iv_chi_preview_video_pause);
        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles play and pause; the icon is updated in onPlayerStateChanged, not here.
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleParams moduleParam = mTopicController.getModuleParam();
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_011,
                        moduleParam.getSubjectId(),
                        moduleParam.getPlanId(),
                        moduleParam.getClassId(),
                        moduleParam.getCourseId(),
                        "",
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode()));
                // Full-screen toggle; the analytics event is sent first, with an empty string in
                // the fifth format slot.
                videoSwitchScreen(!isFullScreen);
            }
        });
        vBack = view.findViewById(R.id.iv_chipv_video_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSwitchScreen(false);
            }
        });
        vLoading = view.findViewById(R.id.iv_video_explain_loading);
        vError = view.findViewById(R.id.v_video_explain_error);
        tvErrorTip = view.findViewById(R.id.tv_video_explain_error);
        vMask = view.findViewById(R.id.fl_video_explain_loading_mask);
        vRetry = view.findViewById(R.id.iv_video_explain_retry);
        vRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the full set-up again, reusing the existing player, listener and
                // cached source.
                initializePlayer();
            }
        });
        vVideoErrorBack = view.findViewById(R.id.v_video_error_back_up);
        tvVideoBackScan = view.findViewById(R.id.tv_video_error_back_up_scan);
        tvVideoErrorSkip = view.findViewById(R.id.tv_video_error_back_up_jump);
        tvVideoBackScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVideoBackScan.getPaint().setAntiAlias(true);
        tvVideoErrorSkip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVideoErrorSkip.getPaint().setAntiAlias(true);
        tvVideoBackScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChiPreviewUtil.uploadLog("video_error,go to videoActivity");
                // Opens the first resource's URL in the standalone video activity as a fallback
                // when inline playback keeps failing.
                AppAloneVideoActivity.openAppAloneVideoActivity(mContext, mDataInfo.getTopicResource().get(0).getVideoUrl(), true);
            }
        });
        tvVideoErrorSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChiPreviewUtil.uploadLog("video_error,skip to next");
                // Skipping ends the step at once, as normal completion does, but leaves any saved
                // progress in place.
                endStudy();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("type", "video_start");
        // Logs that the page view was created; the separate "video_play" event is logged on the
        // first rendered frame.
        UmsAgentManager.systemLog(mContext, "preview_exp", map);
        return view;
    }

    private void initializePlayer() {
        // An empty resource list leaves nothing to play, so the step ends at once and no player is
        // built.
        if (mDataInfo.getTopicResource().size() - 1 < 0) {
            endStudy();
            return;
        }
        // Reset on each attempt so a retry shows the mask again until a new frame is rendered.
        firstFrameReady = false;
        if (player == null) {
            player = new ExoPlayer.Builder(mContext)
                    .setRenderersFactory(new DefaultRenderersFactory(mContext))
                    .setTrackSelector(new DefaultTrackSelector(mContext))
                    .setLoadControl(new DefaultLoadControl())
                    .build();
            playerView.setPlayer(player);
            // Play-when-ready is set only when the player is first created; a retry keeps the
            // user's last play or pause choice.
            player.setPlayWhenReady(true);
        }
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        String videoUrl = mDataInfo.getTopicResource().get(0).getVideoUrl();
        // The key is recomputed each time, but the same URL and plan id always give the same key.
        progressKey = MD5Utils.disgest(mTopicController.getModuleParam().getPlanId() + videoUrl);
        // Because of caching, a retry gets the same source object as the first attempt.
        MediaSource source = buildMediaSource(Uri.parse(videoUrl));
        // The error panel hides at the start of each attempt; onPlayerError shows it again if this
        // attempt fails too.
        vError.setVisibility(View.GONE);
        if (mVideoListener == null) {
            mVideoListener = new Player.Listener() {
                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    // Picks the resize mode from the ratio of the view to the video each time the
                    // decoded video size is reported.
                    adjustVideoSize(playerView, videoSize.width, videoSize.height);
                }

                @Override
                public void onRenderedFirstFrame() {
                    // Marks playback as really started; the buffering logic uses this to drop the
                    // mask and to hide the spinner.
                    firstFrameReady = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "video_play");
                    UmsAgentManager.systemLog(mContext, "preview_exp", map);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onSeekProcessed() {
                    // Each finished seek is reported as an analytics click event.
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_80_005));
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The icon follows playWhenReady, not the playback state, so it shows the
                    // user's intent while buffering.
                    ivPause.setImageResource(playWhenReady ? R.drawable.wlyx_icon_zanting_nor : R.drawable.wlyx_icon_bofang_nor);
                    // At the end of playback the page leaves full screen and hides the player. It
                    // deletes saved progress so the video starts over next time, then finishes the
                    // step.
                    if (playbackState == Player.STATE_ENDED) {
                        if (isFullScreen) {
                            videoSwitchScreen(false);
                        }
                        playerView.setVisibility(View.GONE);
                        ShareDataManager.getInstance().remove(1, progressKey);
                        endStudy();
                    }
                    // The spinner shows while buffering when playback is wanted, or before the
                    // first frame; a paused player that has already shown a frame keeps its still
                    // image with no spinner.
                    if (playbackState == Player.STATE_BUFFERING && (playWhenReady || !firstFrameReady)) {
                        vLoading.setVisibility(View.VISIBLE);
                        AnimationDrawable background = (AnimationDrawable) vLoading.getBackground();
                        if (background != null) {
                            background.start();
                        }
                        if (!firstFrameReady) {
                            // Before the first frame the mask covers the empty player area; after
                            // it, buffering shows only the spinner over the video.
                            vMask.setVisibility(View.VISIBLE);
                        } else {
                            vMask.setVisibility(View.GONE);
                        }
                    } else {
                        // The spinner stays until the first frame is drawn, even when the state is
                        // already READY or IDLE.
                        if (firstFrameReady) {
                            vLoading.setVisibility(View.GONE);
                            AnimationDrawable background = (AnimationDrawable) vLoading.getBackground();
                            if (background != null) {
                                background.stop();
                            }
                        }
                        if (playbackState == Player.STATE_READY) {
                            // Only the first transition to READY after the mask was shown reveals
                            // the controls; later READY states leave the controls alone.
                            if (vMask.getVisibility() == View.VISIBLE) {
                                vMask.setVisibility(View.GONE);
                                playerView.showController();
                            }
                        }
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerError(final PlaybackException error) {
                    errorCount++;
                    // The first failure offers only retry; from the second one, the back-up
                    // choices of standalone player or skip are shown too.
                    if (errorCount >= 2) {
                        vVideoErrorBack.setVisibility(View.VISIBLE);
                    }
                    vLoading.setVisibility(View.GONE);
                    vError.setVisibility(View.VISIBLE);
                    vMask.setVisibility(View.VISIBLE);
                    // The logged text prefers the cause's toString, then the error message, then a
                    // fixed fallback; the user always sees the same retry tip.
                    String msg = "";
                    if (error.getCause() != null) {
                        msg = error.getCause().toString();
                    } else if (!TextUtils.isEmpty(error.getMessage())) {
                        msg = error.getMessage();
                    } else {
                        msg = "加载失败，请检查网络";
                    }
                    ChiPreviewUtil.uploadLog("video_error:" + msg);
                    tvErrorTip.setText("网络异常，请重试");
                    try {
                        // Delayed by 200 ms so the controller is hidden after the player view's
                        // own error handling has run.
                        tvErrorTip.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playerView.hideController();
                            }
                        }, 200);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
        } else {
            // Removed before being added again so a retry does not register the same listener
            // twice.
            player.removeListener(mVideoListener);
        }
        player.addListener(mVideoListener);
        // Reads progress saved by onPause under the same key and store argument 1; 0 means none
        // saved, so playback starts from the beginning.
        long progress = ShareDataManager.getInstance().getLong(progressKey, 0, 1);
        if (progress != 0) {
            // The seek happens before prepare, and prepare is called with resetPosition false, so
            // the restored position is kept.
            player.seekTo(progress);
        }
        // resetState true clears the previous attempt's error and timeline before the cached
        // source loads again.
        player.prepare(source, false, true);
    }

    /**
     * 拦截 返回
     */
    @Override
    public boolean interceptBack() {
        // Back is consumed only to leave full screen; otherwise it returns false and the caller
        // handles it.
        if (isFullScreen) {
            videoSwitchScreen(false);
            return true;
        }
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Unity controller is set to its default state whenever this page shows.
        mUnityController.playDefault();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isFullScreen) {
            // Moves the view only when it is not already in the target container; a view already
            // attached is animated across, and a detached one is added directly.
            if (mView.getParent() != mViewContainer.getFlTopFullScreen()) {
                ivSwitch.setImageResource(R.drawable.wlyx_icon_zoomon_nor);
                if (mView.getParent() != null) {
                    enlargeView(mView, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Back controls show only after the enlarge animation ends, so they do
                            // not appear over a half-grown view.
                            ivMaskBack.setVisibility(View.VISIBLE);
                            vBack.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    mViewContainer.getFlTopFullScreen().addView(mView, params);
                }
            }
        } else {
            if (mView.getParent() != mViewContainer.getFlMainContent()) {
                ivSwitch.setImageResource(R.drawable.wlyx_icon_zonmin_nor);
                if (mView.getParent() != null) {
                    // Back controls hide before shrinking so they are not visible while the view
                    // leaves full screen.
                    vBack.setVisibility(View.GONE);
                    ivMaskBack.setVisibility(View.GONE);
                    shrinkView(mView, null);
                } else {
                    mViewContainer.getFlMainContent().addView(mView, params);
                }
            }
        }
        // On first show only, the page switches itself to full screen after 100 ms, once the view
        // has been placed in its container.
        if (!hasShow) {
            hasShow = true;
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoSwitchScreen(true);
                }
            }, 100);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The first URI wins: later calls ignore their argument and return the cached source.
        if (mediaSource == null) {
            mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory())
                    .createMediaSource(MediaItem.fromUri(uri));
        }
        return mediaSource;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player == null) {
            return;
        }
        // Saves the content position so initializePlayer can seek back to it; it runs before
        // playback is paused.
        ShareDataManager.getInstance().put(progressKey, player.getContentPosition(), 1);
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player == null) {
            return;
        }
        // Resumes playback only if the player was built, as onPause and onDestroy also check.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player == null) {
            return;
        }
        // Stops and releases the player; the field keeps the released instance, so the null checks
        // elsewhere do not catch it after this.
        player.stop();
        player.release();
    }

    /**
     * 调整视频填充屏幕
     */
    private void adjustVideoSize(final View view, int videoWidth, int videoHeight) {
        int screenWidth = view.getWidth();
        int screenHeight = view.getHeight();
        // Compares how much each axis would scale. Example: a 1080x600 view with a 1920x1080 video
        // gives 600/1080 ≈ 0.556 against 1080/1920 = 0.5625. Height is the tighter fit, so height
        // is fixed and the width follows the aspect ratio.
        if ((float) screenHeight / videoHeight < (float) screenWidth / videoWidth) {
            ((PlayerView) view).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        } else {
            ((PlayerView) view).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        }
    }

    private void videoSwitchScreen(boolean isFullScreen) {
        // A thin wrapper: full-screen state and the view moves are handled by the base class
        // switchScreen.
        switchScreen(isFullScreen);
    }
}
