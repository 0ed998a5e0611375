/*
 * Builds and drives a video-call panel for a live class. It inflates one of two layouts, chosen by
 * whether LiveGetInfo reports a big-live primary-school class. After the first layout it measures
 * the bottom content area and builds expand and fold height animators, which the arrow click
 * switches between. Callers attach the panel with on(), feed SurfaceViews into the video frame
 * with addRenderView and removeRenderView, and push speaking and raise-hand state through
 * updateUI. speakingState and isExpand are shared between updateUI, onClick and the animator
 * listeners, which read them to choose what the mask and status line show.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.config.VideoCallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver.IVideoCallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.util.ViewCornerUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * 视频连麦UI
 */

public class VideoCallPager extends LiveBasePager implements View.OnClickListener {

    private TextView tvHandNum;
    private TextView tvRaiseHand;
    private RelativeLayout rlVideoContainerP, rlBottomContent;
    private FrameLayout flVideoContainer;
    private TextView tvSpeakerName, tvClassName, tvSpeakingTip, tvVideoTip, tvSelfStatus;
    private ImageView ivToggle;
    private IVideoCallLog videoCallLog;
    /**
     * Starts true, matching the expanded content of the inflated layout; only onClick flips it,
     * right after starting an animator.
     */
    private boolean isExpand = true;
    private String mInteractionId;
    private LiveAndBackDebug liveAndBackDebug;
    private boolean isPlayBack;
    /**
     * Set by the animators' start listeners and cleared on cancel or end; onClick ignores clicks
     * while it is true, so expand and fold never run at the same time.
     */
    private boolean isAnimRunning;
    /**
     * Both stay null until initAnimation runs after rlBottomContent's first layout, and onClick
     * returns early while they are null.
     */
    private ValueAnimator valueAnimatorExpand, valueAnimatorFold;
    /**
     * The measured height sets the animator range: a height of 300px gives expand 0→300 and fold
     * 300→0.
     */
    private int contentViewWidth;
    private int contentViewHeight;
    private LiveViewAction liveViewAction;

    /**
     * Pixel size derived from 158×118dp and exposed through the getters, so callers can size
     * render views to match the first video container.
     */
    private int videoViewWidth;
    private int videoViewHeight;

    private LinearLayout llcardView;
    private LinearLayout llVideoMask;
    private LinearLayout llTitleContain;

    /**
     * Zero takes the idle branch in updateUI; any nonzero value makes the animators show the video
     * mask during a transition.
     */
    private int speakingState;
    private int raiseHandState;

    /**
     * When true, on() attaches the panel with no right margin.
     */
    private boolean isHalfBodyState;
    private LiveGetInfo mGetInfo;

    /**
     * initView reads mGetInfo and liveViewAction, so both must be assigned before it is called
     * here.
     */
    public VideoCallPager(Context mContext, IVideoCallLog videoCallLog, LiveViewAction liveViewAction, boolean isPlayBack, LiveGetInfo mGetInfo) {
        super(mContext, false);
        this.videoCallLog = videoCallLog;
        this.liveViewAction = liveViewAction;
        this.isPlayBack = isPlayBack;
        this.mGetInfo = mGetInfo;
        initView();
        liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
    }

    @Override
    public View initView() {
        // A null mGetInfo falls back to the standard layout. llTitleContain is bound only in the
        // primary branch, so it stays null otherwise, and every use of it sits behind the same
        // check.
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            mView = liveViewAction.inflateView(R.layout.live_business_video_call_primary);
            llTitleContain = (LinearLayout) mView.findViewById(R.id.ll_live_business_videocall_title);
        } else {
            mView = liveViewAction.inflateView(R.layout.live_business_video_call);
        }
        llcardView = (LinearLayout) mView.findViewById(R.id.ll_live_business_video_call_card);
        tvHandNum = (TextView) mView.findViewById(R.id.tv_live_business_videocall_hand_num);
        tvRaiseHand = (TextView) mView.findViewById(R.id.tv_live_business_videocall_start);
        rlVideoContainerP = (RelativeLayout) mView.findViewById(R.id.rl_live_business_videocall_video_1);
        flVideoContainer = (FrameLayout) mView.findViewById(R.id.rl_live_business_videocall_video_2);
        tvSpeakerName = (TextView) mView.findViewById(R.id.tv_live_business_videocall_name);
        tvClassName = (TextView) mView.findViewById(R.id.tv_live_business_videocall_info);
        tvSpeakingTip = (TextView) mView.findViewById(R.id.tv_live_business_videocall_speaking);
        tvVideoTip = (TextView) mView.findViewById(R.id.tv_live_business_videocall_videotip);
        ivToggle = (ImageView) mView.findViewById(R.id.iv_live_business_videocall_toggle);
        rlBottomContent = (RelativeLayout) mView.findViewById(R.id.rl_live_business_videocall_content);
        tvSelfStatus = (TextView) mView.findViewById(R.id.tv_live_business_videocall_self_status);
        llVideoMask = (LinearLayout) mView.findViewById(R.id.ll_live_business_videocall_video_mask);
        // Width and height read as zero before layout, so post defers the measurement and the
        // animator setup until rlBottomContent has been laid out.
        rlBottomContent.post(new Runnable() {
            @Override
            public void run() {
                contentViewWidth = rlBottomContent.getWidth();
                contentViewHeight = rlBottomContent.getHeight();
                initAnimation();
            }
        });
        ViewCornerUtil.clipViewCornerByDp(llcardView, 4);
        videoViewWidth = SizeUtils.Dp2Px(mContext, 158);
        videoViewHeight = SizeUtils.Dp2Px(mContext, 118);
        // Forces the first video container to the fixed pixel size, whatever the layout XML
        // declares.
        rlVideoContainerP.getLayoutParams().width = videoViewWidth;
        rlVideoContainerP.getLayoutParams().height = videoViewHeight;
        ivToggle.setOnClickListener(this);
        return mView;
    }

    public void setHalfBodyState(boolean halfBodyState) {
        isHalfBodyState = halfBodyState;
    }

    /**
     * Each animator runs for 200ms with acceleration and writes the animated value into
     * rlBottomContent's height every frame. If the content measured 0 high, both animators run 0→0
     * and the panel never visibly moves.
     */
    private void initAnimation() {
        valueAnimatorExpand = ValueAnimator.ofInt(0, contentViewHeight);
        valueAnimatorExpand.setDuration(200);
        valueAnimatorExpand.setInterpolator(new AccelerateInterpolator());
        valueAnimatorExpand.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                rlBottomContent.getLayoutParams().height = animatedValue;
                // Changing the LayoutParams alone has no effect until a new layout pass is
                // requested.
                rlBottomContent.requestLayout();
            }
        });

        valueAnimatorExpand.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                // While in a nonzero speaking state, the mask covers the video during the resize.
                if (speakingState != 0) {
                    llVideoMask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                // Render views that a previous fold hid become visible again once the content is
                // fully open.
                if (flVideoContainer.getChildCount() > 0) {
                    for (int i = 0; i < flVideoContainer.getChildCount(); i++) {
                        flVideoContainer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                // The mask stays up for 500ms after expanding before it is hidden.
                if (speakingState != 0) {
                    llVideoMask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llVideoMask.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }
        });

        valueAnimatorFold = ValueAnimator.ofInt(contentViewHeight, 0);
        valueAnimatorFold.setDuration(200);
        valueAnimatorFold.setInterpolator(new AccelerateInterpolator());
        valueAnimatorFold.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                rlBottomContent.getLayoutParams().height = animatedValue;
                rlBottomContent.requestLayout();
            }
        });

        valueAnimatorFold.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                if (speakingState != 0) {
                    llVideoMask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                if (flVideoContainer.getChildCount() > 0) {
                    for (int i = 0; i < flVideoContainer.getChildCount(); i++) {
                        flVideoContainer.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void setInteractionId(String interactionId) {
        this.mInteractionId = interactionId;
    }

    public int getVideoViewWidth() {
        return videoViewWidth;
    }

    public int getVideoViewHeight() {
        return videoViewHeight;
    }

    @Override
    public void onClick(View v) {
        // Each branch starts its animator, logs the change, swaps the arrow icon, toggles the
        // status line and flips isExpand. If the animator is not yet built or one is running, it
        // returns with nothing changed.
        if (v.getId() == R.id.iv_live_business_videocall_toggle) {
            if (isExpand) {
                if (valueAnimatorFold == null) {
                    return;
                }

                if (isAnimRunning) {
                    return;
                }
                valueAnimatorFold.start();

                videoCallLog.log("UI 收起视频连麦");
                // The last argument tells the debug log whether the panel was opened (true) or
                // closed (false).
                VideoCallLog.snoOpenup(liveAndBackDebug, mInteractionId, isPlayBack, false);
                if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
                    // In the primary layout the title bar loses its background when folded and
                    // gets a tinted color back when expanded.
                    llTitleContain.setBackground(null);
                    ivToggle.setImageResource(R.drawable.icon_live_business_videocall_arrow_top_primary);
                } else {
                    ivToggle.setImageResource(R.drawable.icon_live_business_videocall_arrow_top);
                }
                // The status line shows only while folded; updateUI applies the same rule on every
                // state change.
                tvSelfStatus.setVisibility(View.VISIBLE);
                isExpand = false;
            } else {
                if (valueAnimatorExpand == null) {
                    return;
                }

                if (isAnimRunning) {
                    return;
                }
                valueAnimatorExpand.start();

                videoCallLog.log("UI 展开视频连麦");
                VideoCallLog.snoOpenup(liveAndBackDebug, mInteractionId, isPlayBack, true);
                if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
                    llTitleContain.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_33FFC743));
                    ivToggle.setImageResource(R.drawable.icon_live_business_videocall_arrow_bottom_primary);
                } else {
                    ivToggle.setImageResource(R.drawable.icon_live_business_videocall_arrow_bottom);
                }
                tvSelfStatus.setVisibility(View.GONE);
                isExpand = true;
            }
        }
    }

    public void setRaiseHandClickListener(View.OnClickListener raiseHandClickListener) {
        tvRaiseHand.setOnClickListener(raiseHandClickListener);
    }

    // 当前排麦数
    public void updateHandNum(int num) {
        if (tvHandNum != null) {
            tvHandNum.setText("[共" + num + "人排队]");
        }
    }

    /**
     * A View can have only one parent, so the root is detached from any current parent before it
     * is added at LEVEL_MES. A second on() call therefore re-adds it rather than failing.
     */
    public void on() {
        ViewGroup parent = (ViewGroup) getRootView().getParent();
        if (parent != null) {
            parent.removeView(getRootView());
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The right margin from LiveVideoPoint applies only outside the half-body state.
        if (isHalfBodyState) {
            lp.rightMargin = 0;
        } else {
            lp.rightMargin = LiveVideoPoint.getInstance().getRightMargin();
        }
        liveViewAction.addView(LiveVideoLevel.LEVEL_MES, getRootView(), lp);
        // The queue count, raise-hand button and render views are reset, so each on() starts from
        // an empty panel.
        updateHandNum(0);
        tvRaiseHand.setVisibility(View.GONE);
        flVideoContainer.removeAllViews();
    }

    public void off() {
        liveViewAction.removeView(getRootView());
    }

    public void setSpeaker(String speakerName, String className) {
        tvSpeakerName.setText(speakerName);
        tvClassName.setText(className);
    }

    // 添加连麦视频窗口
    public void addRenderView(SurfaceView surfaceView) {
        mLogtf.d("addRenderView: surfaceView=" + (surfaceView != null));
        if (surfaceView != null) {
            ViewGroup parent = (ViewGroup) surfaceView.getParent();
            if (parent != null) {
                mLogtf.d("addRenderView: surfaceView has parent");
                parent.removeView(surfaceView);
            }
            flVideoContainer.addView(surfaceView);
            // The view is forced visible even if an earlier fold had hidden it.
            if (surfaceView.getVisibility() != View.VISIBLE) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            // 窗口居中显示
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            surfaceView.requestLayout();
        }
    }


    /**
     * Removes a single render view; a null argument is ignored after logging.
     */
    public void removeRenderView(SurfaceView surfaceView) {
        mLogtf.d("removeRenderView: surfaceView=" + (surfaceView != null));
        if (surfaceView == null) return;
        flVideoContainer.removeView(surfaceView);
    }

    /**
     * Clears every render view from the video frame.
     */
    public void removeRenderView() {
        mLogtf.d("removeRenderView: remove all");
        flVideoContainer.removeAllViews();
    }


    public void showVideoMask(boolean show) {
        llVideoMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Speaking state 0 is idle and 1 is speaking; any other value falls through to the last
     * branch. In states other than 1, the raise-hand button shows only once the RTC room is
     * joined.
     */
    public void updateUI(int newSpeakingState, int newRaiseHandState, boolean joinedRTC) {
        mLogtf.d("speakingState=" + newSpeakingState + ", raiseHandState=" + newRaiseHandState + ", joinedRTC=" + joinedRTC);
        this.speakingState = newSpeakingState;
        this.raiseHandState = speakingState;
        tvSpeakingTip.setVisibility(View.GONE);
        if (newSpeakingState == 0) {
            tvVideoTip.setText("快快抢麦吧");
            if (joinedRTC) {
                tvRaiseHand.setVisibility(View.VISIBLE);
            } else {
                tvRaiseHand.setVisibility(View.GONE);
            }
        } else if (newSpeakingState == 1) {
            // While speaking, the raise-hand button is hidden and the speaking tip is shown in its
            // place.
            tvRaiseHand.setVisibility(View.GONE);
            tvSpeakingTip.setVisibility(View.VISIBLE);
        } else {
            if (joinedRTC) {
                tvRaiseHand.setVisibility(View.VISIBLE);
            } else {
                tvRaiseHand.setVisibility(View.GONE);
            }
        }

        // A new rounded drawable with a 60px radius is built on each call. The primary layout
        // keeps the same fill and white text in both raise-hand states and changes only the texts;
        // the standard layout also switches colors when a hand is raised.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(60);
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            gd.setColor(mContext.getResources().getColor(R.color.COLOR_FFEB002A));
            tvRaiseHand.setTextColor(0xFFFFFFFF);
            tvRaiseHand.setBackground(gd);
            if (newRaiseHandState == 0) {
                tvRaiseHand.setText("抢麦");
                // tvVideoTip is always rewritten here or in the branches below, so this text
                // replaces whatever the speaking-state branch set.
                tvVideoTip.setText("老师在等待抢麦同学");
            } else {
                tvRaiseHand.setText("取消抢麦");
                tvVideoTip.setText("等待老师给麦");
            }
        } else {
            if (newRaiseHandState == 0) {
                gd.setColor(0xFFEB002A);
                tvRaiseHand.setBackground(gd);
                tvRaiseHand.setTextColor(0xFFFFFFFF);
                tvRaiseHand.setText("抢麦");
                tvVideoTip.setText("老师在等待抢麦同学");
            } else {
                gd.setColor(0x3399A0AA);
                tvRaiseHand.setBackground(gd);
                tvRaiseHand.setTextColor(0xFF5B6169);
                tvRaiseHand.setText("取消抢麦");
                tvVideoTip.setText("等待老师给麦");
            }
        }

        // Speaking outranks raising a hand: with speaking 1 and raise-hand 1 the status reads the
        // speaking text, and it is empty when neither is 1.
        if (newSpeakingState == 1) {
            tvSelfStatus.setText("正在发言...");
        } else if (newRaiseHandState == 1) {
            tvSelfStatus.setText("抢麦中...");
        } else {
            tvSelfStatus.setText("");
        }
        // The status line's visibility follows isExpand, matching what onClick sets when it folds
        // or expands the panel.
        if (isExpand) {
            tvSelfStatus.setVisibility(View.GONE);
        } else {
            tvSelfStatus.setVisibility(View.VISIBLE);
        }
    }
}
