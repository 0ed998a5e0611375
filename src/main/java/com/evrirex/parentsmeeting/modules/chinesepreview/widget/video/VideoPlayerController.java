/*
 * Drives one inline video card. It inflates the card layout into a host view group, binds a URL
 * and title, and either starts playback through JuniorVideoPlayerView or, when mobile data is
 * enabled, first shows a tip with a continue button. The first bind registers this controller as
 * both player listeners, so open, failure and completion callbacks come back here to toggle the
 * cover, the center play button and the tip. onCreateView must run before onBindData or
 * onBindDataNew, because those use the views it looks up. The host page forwards its lifecycle
 * through resume, pause and destroy, and after destroy the player reference is null.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;

import java.util.HashMap;

public class VideoPlayerController implements VPlayerCallBack.VPlayerListener, ExPlayerListener, SeekBar.OnSeekBarChangeListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("===============VideoPlayerController=========");
    private ImageView ivBackground;
    private ImageView ivFlowBackground;
    private ImageView ivBack;
    private ImageView ivFlowBack;

    private TextView tvCenterPlay;
    private View rlCoverView;
    private FrameLayout frameLayout;
    private View llFlowPlayBtn;
    private View llFlowPlayLayout;
    private JuniorVideoPlayerView xesVideoView;
    private String mVideoUrl;
    private String mVideoName;
    private Activity activity;
    /**
     * May be null; it is only notified when playback completes.
     */
    private OnVideoPlayListener mPlayListener;
    /**
     * 判断播放地址是否有问题
     */
    private volatile boolean isOpenFail = false;
    /**
     * Stays true until the continue button on the mobile-data tip is tapped. While it is true and
     * mobile data is enabled, the center button shows the tip instead of playing.
     */
    private boolean isMobileFirst = true;

    /**
     * Guards the one-time player onCreate and listener registration, so binding a new URL later
     * does not repeat them.
     */
    private boolean create = false;
    /**
     * Zero means no speed is remembered. onPlaybackComplete captures the speed and playNewVideo
     * reapplies it after reopening.
     */
    private float mLastSpeed = 0f;

    /**
     * Instances come from get. The context is cast to Activity, so a non-Activity context throws
     * ClassCastException here.
     */
    private VideoPlayerController(Context context, OnVideoPlayListener callBack) {
        activity = (Activity) context;
        mPlayListener = callBack;
    }

    /**
     * Forwards to the player, and does nothing before onCreateView or after destroy, when
     * xesVideoView is null.
     */
    public void setMuchTabListener(TabAdapter.TabClickListener tabClickListener) {
        if (xesVideoView != null) {
            xesVideoView.setTabClickListener(tabClickListener);
        }
    }

    public void setOnHideListener(JuniorMediaControllerBottom.OnHideListener onHideListener) {
        if (xesVideoView != null) {
            xesVideoView.setOnHideListener(onHideListener);
        }
    }

    /**
     * Inflates with a null root, so the layout root's own layout attributes are not applied;
     * addView on viewGroup supplies the params. The cover and center button start hidden, and the
     * play icon replaces any replay label. The enable flag is passed to setEnableMuchTab.
     */
    public void onCreateView(ViewGroup viewGroup, boolean enable) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.junior_video_card, null, false);
        frameLayout = (FrameLayout) contentView.findViewById(R.id.fl_junior_video_index);
        xesVideoView = (JuniorVideoPlayerView) contentView.findViewById(R.id.vv_video_view);
        tvCenterPlay = (TextView) contentView.findViewById(R.id.tv_video_center_play);
        rlCoverView = contentView.findViewById(R.id.rl_video_cover_view);
        ivBackground = (ImageView) contentView.findViewById(R.id.iv_video_background);
        ivFlowBackground = (ImageView) contentView.findViewById(R.id.iv_flow_video_background);
        ivBack = (ImageView) contentView.findViewById(R.id.iv_video_back);
        ivFlowBack = (ImageView) contentView.findViewById(R.id.iv_flow_video_back);
        llFlowPlayLayout = contentView.findViewById(R.id.ll_video_tips);
        llFlowPlayBtn = contentView.findViewById(R.id.tv_video_continue);
        xesVideoView.setEnableMuchTab(enable);
        rlCoverView.setVisibility(View.GONE);
        tvCenterPlay.setVisibility(View.GONE);
        tvCenterPlay.setText("");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_play, 0, 0, 0);
        initEvent();
        viewGroup.addView(contentView);
    }


    /**
     * 绑定数据
     *
     * @param videoUrl
     * @param videoName
     */
    public void onBindData(String videoUrl, String videoName) {
        // A null or empty URL returns early and keeps the previously bound URL and title.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        mVideoUrl = videoUrl;
        mVideoName = videoName;
        // Edits the container's existing layout params in place so the card fills its parent's
        // height.
        frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        //初始化播放器
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;
        // On mobile data, playback does not start. The tip layout is shown and the user must tap
        // continue, which calls btnCenterPlay. Otherwise btnCenterPlay plays at once.
        if (NetWorkHelper.isMobileDataEnable(activity)) {
            xesVideoView.setMute(false);
            llFlowPlayLayout.setVisibility(View.VISIBLE);
            if (rlCoverView != null && tvCenterPlay != null) {
                rlCoverView.setVisibility(View.GONE);
                tvCenterPlay.setVisibility(View.GONE);
            }
        } else {
            btnCenterPlay();
        }
    }

    /**
     * 绑定数据
     *
     * @param videoUrl
     * @param videoName
     */
    public void onBindDataNew(String videoUrl, String videoName) {
        // Matches onBindData except in the branch without mobile data.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        mVideoUrl = videoUrl;
        mVideoName = videoName;
        frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        //初始化播放器
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;
        if (NetWorkHelper.isMobileDataEnable(activity)) {
            xesVideoView.setMute(false);
            llFlowPlayLayout.setVisibility(View.VISIBLE);
            if (rlCoverView != null && tvCenterPlay != null) {
                rlCoverView.setVisibility(View.GONE);
                tvCenterPlay.setVisibility(View.GONE);
            }
        } else {
            if (tvCenterPlay != null && rlCoverView != null) {
                tvCenterPlay.setVisibility(View.GONE);
                rlCoverView.setVisibility(View.GONE);
            }
            // Unlike btnCenterPlay, an initialized player reopens the URL here instead of
            // resuming. When the player is neither failed nor initialized, the URL is opened too.
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
            // Clears any earlier failure, since the URL has just been reopened.
            isOpenFail = false;
        }
    }

    /**
     * Picks how to play. After a failure it reopens the URL and clears the flag. If the player is
     * initialized it resumes. Otherwise it opens the URL for the first time. For example, after
     * resultFailed sets isOpenFail, a tap reopens the source instead of calling startPlayer on it.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        if (tvCenterPlay != null && rlCoverView != null) {
            tvCenterPlay.setVisibility(View.GONE);
            rlCoverView.setVisibility(View.GONE);
        }
        if (isOpenFail) {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
            isOpenFail = false;
        } else if (xesVideoView.isInitialized()) {
            xesVideoView.startPlayer();
        } else {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
        }
    }

    public static VideoPlayerController get(Context context, OnVideoPlayListener callBack) {
        return new VideoPlayerController(context, callBack);
    }

    /**
     * Does nothing after destroy or when the URL is empty. An empty title falls back to
     * SDKInfo.appName and no headers are sent. If the last run completed at speed 1.5, the
     * reopened video is set to 1.5 right after playNewVideo.
     */
    private void playNewVideo(String url) {
        if (xesVideoView != null && !TextUtils.isEmpty(url)) {
            xesVideoView.setIsCanPlay(true);
            String name = TextUtils.isEmpty(mVideoName) ? SDKInfo.appName : mVideoName;
            xesVideoView.playNewVideo(Uri.parse(url), name, new HashMap<String, String>());
            if (mLastSpeed != 0f) {
                xesVideoView.setCurrentSpeed(mLastSpeed);
            }
        }
    }

    private void initEvent() {
        tvCenterPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // While mobile data is enabled and the user has not yet confirmed, a tap only
                // shows the tip and hides the cover. Once continue clears isMobileFirst, later
                // taps play directly.
                if (NetWorkHelper.isMobileDataEnable(activity) && isMobileFirst) {
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (tvCenterPlay != null && rlCoverView != null) {
                        tvCenterPlay.setVisibility(View.GONE);
                        rlCoverView.setVisibility(View.GONE);
                    }
                    return;
                }
                btnCenterPlay();
                // Unmutes after starting, so a replay from the center button is audible.
                xesVideoView.setMute(false);
            }
        });
        llFlowPlayBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                llFlowPlayLayout.setVisibility(View.GONE);
                btnCenterPlay();

                // Cleared after playback starts, so the mobile-data confirmation is asked once per
                // controller. onBindData still shows the tip on each bind regardless of this flag.
                isMobileFirst = false;

            }
        });
        // Both back icons finish the host activity, the same as onUserBackPressed.
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        ivFlowBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Returning true consumes every touch on the background images, so the touches do not
        // reach views beneath them.
        ivBackground.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ivFlowBackground.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 暂停视频，供整个页面的生命周期使用
     */
    public void onPageVideoPause() {
        // Pauses only while playing, so calling it on a paused or unopened player has no effect.
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        xesVideoView.pause();
    }

    /**
     * ===============================================PV生命周期=============================================
     */
    public void resume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null) {
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            }
        }
    }

    /**
     * Stops, releases, then destroys the player, in that order. Nulling the reference turns later
     * calls to the null-checked methods into no-ops.
     */
    public void destroy() {
        LOGGER.d("onPagerDestroy");
        if (xesVideoView != null) {
            xesVideoView.stopPlayer();
            xesVideoView.release();
            xesVideoView.onDestroy();
            xesVideoView = null;
        }
    }

    public void pause() {
        LOGGER.d("onPagerPause");
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    /**
     * Inserts the view at index 0, behind the card's other children; onPlaybackComplete relies on
     * this index. The view must have no parent when it is added.
     */
    public void addVideoView(JuniorVideoPlayerView xplayerVideoView) {
        xplayerVideoView.setFlow(false);
        frameLayout.addView(xplayerVideoView, 0);
    }


    @Override
    public void onHWRenderFailed() {
        LOGGER.d("onHWRenderFailed");
    }

    @Override
    public void onOpenStart() {
        LOGGER.d("onOpenStart");
    }

    /**
     * 打开成功
     */
    @Override
    public void onOpenSuccess() {
        // If the center button is already hidden and either the player is disabled or a failure
        // was flagged, the flag is cleared and the cover is left alone. Because && binds tighter
        // than ||, isOpenFail alone triggers this return.
        LOGGER.d("onOpenSuccess");
        if (tvCenterPlay != null && rlCoverView != null) {
            if (tvCenterPlay.getVisibility() == View.GONE) {
                if (xesVideoView != null && !xesVideoView.isIsPlayerEnable() || isOpenFail) {
                    isOpenFail = false;
                    return;
                }
            }
            tvCenterPlay.setVisibility(View.GONE);
            rlCoverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void onOpenFailed(int arg1, int arg2) {
        LOGGER.d("onOpenFailed arg1=" + arg1 + " arg2=" + arg2);
    }

    @Override
    public void onBufferStart() {
        LOGGER.d("onBufferStart");
    }

    @Override
    public void onBufferComplete() {
        LOGGER.d("onBufferComplete");
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onSeekComplete() {
        LOGGER.d("onSeekComplete");
    }

    @Override
    public void getPSServerList(int selectIndex, int currentPosition, boolean networkChanged) {
    }


    @Override
    public void onVideoSizeChanged(int x, int y) {

    }

    @Override
    public void onPlaybackComplete() {
        LOGGER.d("onPlaybackComplete");
        // Reads the speed before the player is stopped, so the next playNewVideo can restore it.
        mLastSpeed = xesVideoView.getSpeed();
        onPageVideoPause();
        // Shows the cover and a replay label and icon. A tap then goes through the center button
        // handler and btnCenterPlay.
        rlCoverView.setVisibility(View.VISIBLE);
        tvCenterPlay.setVisibility(View.VISIBLE);
        tvCenterPlay.setText("重新播放");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_replay, 0, 0, 0);
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();
        // Takes the child at index 0 as the player view. It detaches that view from its parent and
        // adds it back at index 0 through addVideoView, which also calls setFlow(false).
        JuniorVideoPlayerView view = (JuniorVideoPlayerView) frameLayout.getChildAt(0);
        ((ViewGroup) view.getParent()).removeView(view);
        addVideoView(view);
        if (mPlayListener != null) {
            mPlayListener.onPlayComplete();
        }

    }

    @Override
    public void onCloseStart() {
        LOGGER.d("onCloseStart");
    }

    @Override
    public void onCloseComplete() {
        LOGGER.d("onCloseComplete");
    }

    @Override
    public void onPlaying(long cp, long duration) {
        LOGGER.d("onPlaying");

    }

    @Override
    public void onPlayError() {
        LOGGER.d("onPlayError");
    }

    @Override
    public void onPlayOpenSuccess() {
        LOGGER.d("onPlayOpenSuccess");

    }

    @Override
    public void onPlayOpenStart() {
        LOGGER.d("onPlayOpenStart");
    }

    @Override
    public void onSeekTo(long l) {
        LOGGER.d("onSeekTo");
    }

    /**
     * Delegates to onUserBackPressed, so this callback finishes the host activity.
     */
    @Override
    public void changeLOrP() {
        onUserBackPressed();
    }

    @Override
    public void onDownloadRateChanged(int extra) {

    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(float percent) {
        LOGGER.d("onBufferProgress :duration = " + percent);
    }

    @Override
    public void resultFailed(int arg1, int arg2) {
        LOGGER.d("resultFailed");
        // This is the only place that sets the failure flag; onOpenFailed only logs. The next
        // btnCenterPlay call reopens the URL because of it.
        isOpenFail = true;
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setProgress(long pi, long pk) {
        LOGGER.d("onProgress ...:position =" + pi + ",duration=" + pk);
    }

    /**
     * The seek bar callbacks do nothing; this controller does not handle seeking itself.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
