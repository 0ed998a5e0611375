/*
 * Builds the playback toolbar overlay: a top bar with title, back and share buttons, and a bottom
 * bar that hosts a LiveBackMediaCtrBottom. At construction it reads the skinType and pattern
 * extras from the hosting Activity's intent to pick one of four layouts, then wires the buttons
 * and adds the bottom control. Most IPlayBackTooBarManager calls are forwarded to that bottom
 * control. onShow and onHide also slide both bars in or out by their own heights. The context
 * passed in must be an Activity, because initView casts it to read the intent.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.IPlayBackMediaCtr;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.OnPointClick;

import java.util.List;

public class PlayBackTooBarLayout extends FrameLayout implements IPlayBackTooBarManager {
    private RelativeLayout bottomBarContainer;
    /**
     * 工具条动画时长
     */
    private long animDuration = 300;
    private View topBarContainer;
    private TextView tvVideoName;
    private ImageView ivBack, ivShare;
    /**
     * Looked up through ProxUtil on the first back click and then cached; if no LiveAndBackDebug
     * is found for this context it stays null and logging is skipped.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    /**
     * 皮肤类型
     */
    private int mSkinType;
    private ShareClickListener mShareClickListener;
    /**
     * Back button handler: logs the back event when a debug target is available, then stops the
     * player and reports the click to Sensors Data auto-tracking.
     */
    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (contextLiveAndBackDebug == null) {
                contextLiveAndBackDebug = ProxUtil.getProxUtil().get(getContext(), LiveAndBackDebug.class);
            }
            if (contextLiveAndBackDebug != null) {
                LiveRoomLog.back(contextLiveAndBackDebug);
            }
            mPlayer.stop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Created once in addBottomToolBar during construction; the delegating methods below call it
     * without a null check.
     */
    private LiveBackMediaCtrBottom mediaCtrBottom;
    /**
     * Layout mode read from the intent extra "pattern", defaulting to 1; it drives the halfbody
     * and vertical checks.
     */
    private int pattern;
    private final BackMediaPlayerControl mPlayer;
    private final IPlayBackMediaCtr mMediaCtr;
    /**
     * Stored and handed on to the bottom control by setmVPlayer.
     */
    private PlayerService mVPlayer;
    private Context mCtx;

    /**
     * The final fields are assigned before initView runs, because addBottomToolBar passes mediaCtr
     * and player into the bottom control.
     */
    public PlayBackTooBarLayout(@NonNull Context context, IPlayBackMediaCtr mediaCtr, BackMediaPlayerControl player) {
        super(context);
        mMediaCtr = mediaCtr;
        mPlayer = player;
        mCtx = context;
        initView();
    }

    private void initView() {
        // skinType defaults to 0 and pattern to 1 when the intent lacks them.
        mSkinType = ((Activity) mCtx).getIntent().getIntExtra("skinType", 0);
        int pt = ((Activity) mCtx).getIntent().getIntExtra("pattern", 1);
        pattern = pt;
        // The order decides the layout: halfbody wins over pattern 50, which wins over skin type
        // 1, and anything else gets the default layout. Every layout must contain the container,
        // name, back and share ids looked up below.
        if (isHalfBody()) {
            LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_halfbody_toobar_layout, this);
        } else if (isVerticalLive()) {
            LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_vertical_live_toobar_layout, this);
        } else if (1 == mSkinType) {
            LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_ps_toobar_layout, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.live_business_playback_toobar_layout, this);
        }
        topBarContainer = findViewById(R.id.live_business_rl_playback_top_toolbar_container);
        // These children are searched inside the top container only, not the whole layout.
        tvVideoName = topBarContainer.findViewById(R.id.tv_video_mediacontroller_filename);
        ivBack = topBarContainer.findViewById(R.id.iv_video_mediacontroller_back);
        ivShare = topBarContainer.findViewById(R.id.live_business_iv_share);
        ivBack.setOnClickListener(mBackClickListener);
        // A share click is forwarded only after setShareClickListener has supplied a listener;
        // without one the click is only tracked.
        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mShareClickListener != null) {
                    mShareClickListener.onShareClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The bottom container must be found before addBottomToolBar, which adds the control into
        // it.
        bottomBarContainer = (RelativeLayout) findViewById(R.id.live_business_rl_playback_bottom_toolbar_container);
        addBottomToolBar();
    }

    public void setmVPlayer(PlayerService mVPlayer) {
        this.mVPlayer = mVPlayer;
        // Forwards the player service to the bottom control when it exists.
        if (mediaCtrBottom != null) {
            mediaCtrBottom.setmVPlayer(mVPlayer);
        }
    }

    public View getShareBtn() {
        return ivShare;
    }

    private void addBottomToolBar() {
        mediaCtrBottom = new LiveBackMediaCtrBottom(getContext(), mMediaCtr, mPlayer, this);
        FrameLayout.LayoutParams layoutParams = null;
        // In halfbody mode the bottom control fills the container in both directions; otherwise it
        // spans the full width and keeps its own height.
        if (isHalfBody()) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomBarContainer.addView(mediaCtrBottom, layoutParams);
    }

    public void setBottomBarVideoModelList(VideoLivePlayBackEntity vCamera) {
        mediaCtrBottom.setVideoModelList(vCamera);
    }

    public void setBottomBarVideoMark(Boolean isShow) {
        mediaCtrBottom.setBottomBarVideoMark(isShow);
    }

    /**
     * 是否大直播半身直播
     */
    private boolean isHalfBody() {
        return LiveGetInfo.isBigLiveHalfBodyLive(pattern);
    }


    private boolean isVerticalLive() {
        return 50 == pattern;
    }

    /**
     * Does nothing, so point clicks are not handled by this toolbar.
     */
    @Override
    public void setOnPointClick(OnPointClick onPointClick) {

    }

    @Override
    public void updatePausePlay(boolean isOpen) {
        mediaCtrBottom.updatePausePlay(isOpen);
    }

    @Override
    public void setAutoOrientation(boolean isAutoOrientation) {
        mediaCtrBottom.setAutoOrientation(isAutoOrientation);
    }

    @Override
    public void setPlayNextVisable(boolean isNext) {
        mediaCtrBottom.setPlayNextVisable(isNext);
    }


    @Override
    public void setVideoStatus(int status, int quality, String line) {
        mediaCtrBottom.setVideoStatus(status, quality, line);
    }

    @Override
    public void setSetSpeedVisable(boolean setSpeedVisable) {
        mediaCtrBottom.setSetSpeedVisable(setSpeedVisable);
    }

    @Override
    public void onShow() {
        // Both bars start sliding into view before the bottom control is notified.
        topIn();
        bottomIn();
        mediaCtrBottom.onShow();
    }

    @Override
    public void onHide() {
        topOut();
        bottomOut();
        mediaCtrBottom.onHide();
    }

    /**
     * Slides the bottom bar down by its current height: for a 120 px bar translationY animates
     * from 0 to 120. Before layout the height is 0, so nothing visibly moves. The end listener
     * does nothing.
     */
    private void bottomOut() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBarContainer, "translationY", 0, bottomBarContainer.getHeight());
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Reverse of bottomOut: for a 120 px bar translationY goes from 120 back to 0.
     */
    private void bottomIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBarContainer, "translationY", bottomBarContainer.getHeight(), 0);
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * The top bar leaves upward, so its offsets are negative: for a 96 px bar translationY runs
     * from -96 to 0.
     */
    private void topIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBarContainer, "translationY", -topBarContainer.getHeight(), 0);
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Moves the top bar from 0 to minus its height, out above its own position.
     */
    private void topOut() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBarContainer, "translationY", 0, -topBarContainer.getHeight());
        animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void setVideoName(String name) {
        tvVideoName.setText(name);
    }

    @Override
    public void setProgress(long progress, long currentTime) {
        mediaCtrBottom.setProgress(progress, currentTime);
    }

    /**
     * Does nothing; video questions are not shown by this toolbar.
     */
    @Override
    public void setVideoQuestions(String stuCpsId, List<VideoQuestionEntity> questions, long currentPosition) {

    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.mShareClickListener = shareClickListener;
    }

    /**
     * Callback for share-button clicks; receives the clicked view.
     */
    public interface ShareClickListener {
        void onShareClick(View v);
    }
}
