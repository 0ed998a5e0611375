/*
 * Shows a short tip banner over the live video area, then tells a TipsPagerListener, tagged with
 * pageType, when the banner is done. There are two banners: an icon-and-text one shown by
 * showIconTips, and a text one with an optional remote avatar shown by showOnlineIconTip or
 * showTips. The animated path slides a banner in from the right by the video width, then out past
 * the left edge, and hides it. The non-animated path fades the text banner in place and fades it
 * out after MOVE_DURATION_1. The timing fields can change at any time and are read as each
 * animation stage begins. initViews must run before any show method, because those methods use the
 * views it looks up.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.util.DemotionUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.weight.PermissionPopupWindow;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.statements.listener.TipsPagerListener;

public class TipsPager extends BaseLivePluginView {

    /**
     * Slide-in duration in ms for both banners. In the non-animated mode it is how long the
     * faded-in tip stays before it fades out.
     */
    protected long MOVE_DURATION_1 = 1500;
    /**
     * Slide-out duration in ms, used by the second stage of both sliding animations.
     */
    private long MOVE_DURATION_2 = 1000;
    /**
     * Pause in ms between slide-in and slide-out. It is applied only to the text banner, as a
     * start delay; the icon banner leaves at once.
     */
    private long MOVE_DELAY = 1500;

    /**
     * 直播视频区域的宽度
     */
    private int rootViewWidth;
    protected ILiveRoomProvider mILiveRoomProvider;
    private RelativeLayout rlQualitySpeechInteractionStart;
    private LinearLayout rlQualitySpeechInteractionTip;
    ImageView ivTips;
    ImageView ivTips2;
    TextView tvQualitySpeechInteractionStart;
    TipsPagerListener tipsPagerListener;
    private TextView tvQualitySpeechInteractionTip;
    /**
     * Tag passed back to onPageEnd so the listener can tell which tip finished. It is read when
     * each animation ends, so setPageType also affects animations already running.
     */
    String pageType;
    View tip2BgLine;
    private boolean needDemotion;
    protected PermissionPopupWindow permissionPopupWindow;

    /**
     * The live_video anchor rect is read only once here, so rootViewWidth does not follow later
     * size changes of the video area. The provider's weak context reference must still hold a
     * context at this point.
     */
    public TipsPager(ILiveRoomProvider iLiveRoomProvider, TipsPagerListener tipsPagerListener, String pageType) {
        super(iLiveRoomProvider.getWeakRefContext().get());
        this.mILiveRoomProvider = iLiveRoomProvider;
        this.tipsPagerListener = tipsPagerListener;
        needDemotion = DemotionUtils.needDemotion("lottie");
        Rect videoRect = mILiveRoomProvider.getAnchorPointViewRect("live_video");
        this.pageType = pageType;
        // Used as the starting translationX of each slide-in, which places the banner this far to
        // the right of its laid-out position.
        rootViewWidth = videoRect.width();
    }


    @Override
    public int getLayoutId() {
        return R.layout.page_livebasics_common_tips;
    }

    @Override
    public void initViews() {
        super.initViews();
        rlQualitySpeechInteractionStart = (RelativeLayout) findViewById(R.id.rl_quality_speech_interaction_start);
        tvQualitySpeechInteractionStart = (TextView) findViewById(R.id.tv_quality_speech_interaction_start);
        rlQualitySpeechInteractionTip = (LinearLayout) findViewById(R.id.ll_quality_speech_interaction_tip);
        tvQualitySpeechInteractionTip = (TextView) findViewById(R.id.tv_quality_speech_interaction_tip);
        ivTips = (ImageView) findViewById(R.id.iv_livebasic_common_tips_voice);
        ivTips2 = (ImageView) findViewById(R.id.iv_livebasic_common_tips_voice2);
        tip2BgLine = findViewById(R.id.iv_livebasic_common_tips_bgline);
    }

    public void setMoveDuration1(long duration) {
        this.MOVE_DURATION_1 = duration;
    }

    public void setMoveDuration2(long duration) {
        this.MOVE_DURATION_2 = duration;
    }

    public void setMoveDelay(long delay) {
        this.MOVE_DELAY = delay;
    }

    /**
     * Sets all three timings at once. They affect only animation stages that start after this
     * call.
     */
    public void setDurationDelayTime(long duration1, long duration2, long delay) {
        this.MOVE_DURATION_1 = duration1;
        this.MOVE_DURATION_2 = duration2;
        this.MOVE_DELAY = delay;
    }

    /**
     * Sets the icon banner content, then waits for the next layout pass before animating, because
     * showMoveAnim needs the view's real width and left position. The listener removes itself, so
     * it fires once per call. If the banner measures zero width, no animation runs and onPageEnd
     * is not called.
     */
    public void showIconTips(String tips, int res) {
        tvQualitySpeechInteractionStart.setText(tips);
        ivTips.setImageResource(res);
        rlQualitySpeechInteractionStart.setVisibility(View.VISIBLE);
        rlQualitySpeechInteractionStart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlQualitySpeechInteractionStart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (rlQualitySpeechInteractionStart.getMeasuredWidth() > 0) {
                    showMoveAnim(rlQualitySpeechInteractionStart);
                }
            }

        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Two-stage slide: from rootViewWidth to 0 over MOVE_DURATION_1, then on to -(width + left)
     * over MOVE_DURATION_2. Example: width 300 and left 40 give an end value of -340, which puts
     * the right edge at the parent's left edge. The view is then fully out when it is set GONE and
     * onPageEnd fires.
     */
    private void showMoveAnim(final View showView) {
        ObjectAnimator move = ObjectAnimator.ofFloat(showView, "translationX", rootViewWidth, 0f);
        move.setInterpolator(getMoveInterpolator());
        move.setDuration(MOVE_DURATION_1);
        move.start();
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Width and left are read when the first stage ends, so they reflect the layout at
                // that moment.
                ObjectAnimator move1 = ObjectAnimator
                        .ofFloat(showView, "translationX", 0f, -showView.getWidth() - showView.getLeft());
                move1.setInterpolator(getMoveInterpolator());
                move1.setDuration(MOVE_DURATION_2);
                move1.start();

                move1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showView.setVisibility(View.GONE);
                        tipsPagerListener.onPageEnd(pageType);

                    }
                });
            }
        });
    }

    /**
     * Loads the avatar into ivTips2 first and shows the text only once loading ends, whether it
     * succeeded or failed, so the text never appears before the image request settles. Returning
     * false lets the image library handle the result as usual. With an empty or null path nothing
     * is shown and onPageEnd is never called.
     */
    public void showOnlineIconTip(final String tips, String path, final boolean isAnimator) {

        if (!TextUtils.isEmpty(path)) {
            ivTips2.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(path)
                    .asCircle()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            showTips(tips, isAnimator);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            showTips(tips, isAnimator);
                            return false;
                        }
                    })
                    .into(ivTips2);
        }

    }

    /**
     * Same flow as the String overload, for styled text.
     */
    public void showOnlineIconTip(final SpannableStringBuilder spantips, String path, final boolean isAnimator) {

        if (!TextUtils.isEmpty(path)) {
            ivTips2.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(path)
                    .asCircle()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            showTips(spantips, isAnimator);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            showTips(spantips, isAnimator);
                            return false;
                        }
                    })
                    .into(ivTips2);
        }

    }

    /**
     * This only ever makes the background line visible. Nothing here hides it again, so it stays
     * for later tips on this pager.
     */
    public void showOnlineIconTip(final SpannableStringBuilder spantips, String path, final boolean isAnimator, boolean showBgLine) {
        if (showBgLine) {
            tip2BgLine.setVisibility(View.VISIBLE);
        }
        showOnlineIconTip(spantips, path, isAnimator);
    }


    /**
     * Defaults to the sliding animation.
     */
    public void showTips(String tips) {
        showTips(tips, true);
    }

    public void showTips(SpannableStringBuilder tips, boolean isAnimator) {
        tvQualitySpeechInteractionTip.setText(tips);
        rlQualitySpeechInteractionTip.setVisibility(View.VISIBLE);
        showOnlineAnimation(isAnimator);
    }

    public void showTips(String tips, boolean isAnimator) {
        tvQualitySpeechInteractionTip.setText(tips);
        rlQualitySpeechInteractionTip.setVisibility(View.VISIBLE);
        showOnlineAnimation(isAnimator);

    }

    /**
     * Two modes for the text banner. Without animation it resets translationX to 0, fades in over
     * 150 ms, and after MOVE_DURATION_1 fades out and notifies the listener; the banner is left
     * VISIBLE at alpha 0. With animation it slides in, waits MOVE_DELAY, slides out, and is set
     * GONE. With the defaults that is 1500 + 1500 + 1000 = 4000 ms before onPageEnd.
     */
    private void showOnlineAnimation(boolean isAnimator) {
        if (!isAnimator) {
            // Clears any translation left by an earlier sliding run, so the fade happens at the
            // laid-out position.
            rlQualitySpeechInteractionTip.setTranslationX(0f);
            alphaTip(true);
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alphaTip(false);
                    // The listener is notified as the fade-out starts, not after its 150 ms
                    // finish.
                    tipsPagerListener.onPageEnd(pageType);
                }
            }, MOVE_DURATION_1);
            return;
        }
        // Restores full opacity, because a previous non-animated run leaves the banner at alpha 0.
        rlQualitySpeechInteractionTip.setAlpha(1f);
        ObjectAnimator move = ObjectAnimator
                .ofFloat(rlQualitySpeechInteractionTip, "translationX", rootViewWidth, 0f);
        move.setInterpolator(getMoveInterpolator());
        move.setDuration(MOVE_DURATION_1);
        move.start();
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // As in showMoveAnim, the banner slides to -(width + left) so it clears the
                // parent's left edge. The start delay holds it in place for MOVE_DELAY first.
                ObjectAnimator move1 = ObjectAnimator
                        .ofFloat(rlQualitySpeechInteractionTip, "translationX", 0f,
                                -rlQualitySpeechInteractionTip.getWidth() - rlQualitySpeechInteractionTip.getLeft());
                move1.setInterpolator(getMoveInterpolator());
                move1.setDuration(MOVE_DURATION_2);
                move1.setStartDelay(MOVE_DELAY);
                move1.start();
                move1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rlQualitySpeechInteractionTip.setVisibility(View.GONE);
                        tipsPagerListener.onPageEnd(pageType);

                    }
                });
            }
        });
    }

    /**
     * Fades the text banner over a fixed 150 ms, from 0 to 1 when showing and from 1 to 0 when
     * hiding. Visibility is not changed.
     */
    private void alphaTip(boolean isShow) {
        ObjectAnimator move1;
        if (isShow) {
            move1 = ObjectAnimator
                    .ofFloat(rlQualitySpeechInteractionTip, "alpha", 0, 1);

        } else {
            move1 = ObjectAnimator
                    .ofFloat(rlQualitySpeechInteractionTip, "alpha", 1, 0);
        }
        move1.setDuration(150);
        move1.start();
    }

    private void showImageDrawable(String webpUrl) {
    }


    public void onResume() {
    }

    public void closeView() {
    }

    /**
     * Cubic Bezier with control points (0.34, 0.69) and (0.1, 1), which rises fast and settles
     * slowly at the end. A new instance is returned on each call.
     */
    public PathInterpolator getMoveInterpolator() {
        return new PathInterpolator(0.34f, 0.69f, 0.1f, 1f);//通用的
    }

    /**
     * Changes the tag reported by onPageEnd, including for tips already on screen.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
