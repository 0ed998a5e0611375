/*
 * Drives the overlay drawn over one oration video: student avatar and name, plan title, like count
 * and like animation, AI score badge, play progress bar, pause icon and a first-run like tip.
 * Clicks on the bound views are forwarded to the OnControlCallback as numeric action codes
 * together with the current PlayParams. Like state is read from two places: the PlayParams
 * thumb-up flag and the Lottie like animation's progress, where 0 is the unliked frame and 1 the
 * liked frame. initData must run before setData, like or likeChange, because those methods
 * dereference the stored PlayParams. The player's state callbacks update the pause icon and
 * progress bar, and show the like tip on start.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideoInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorPlayElementSwitch;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorVideoLike;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PlayParams;
import com.evrirex.ui.widget.CircleImageView;

public class OratorPlayControllerView extends RelativeLayout implements OnStateChangeCallback {
    /** 图标*/
    private CircleImageView ivAvator;
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvLike;
    private TextView tvLikeIncrease;
    private TextView tvScore;
    private ProgressBar pbPlay;
    private RelativeLayout rlLike;
    private LinearLayout llShare;
    private LinearLayout llMore;
    private LinearLayout llScore;
    private LottieAnimationView animationViewLike;
    /**
     * Kept so showLikeAnim can remove the previous listener before adding a new one; otherwise
     * each like would stack another listener on the same Lottie view.
     */
    private Animator.AnimatorListener likeAnimListener;
    /**
     * Built once in the constructor and restarted by likeChange each time the server reports an
     * increase.
     */
    private ObjectAnimator animatorLikeIncrease;
    private OrationVideoInfo videoInfo;
    private PlayParams orationVideo;
    private OnControlCallback controlCallback;
    private ViewStub viewStubTip;
    private ImageView ivPause;
    private LottieAnimationView ivHeart;

    /**
     * Set only by a user tap on the like animation and cleared in its end listener, so action 2 is
     * sent once per tapped like and never when like() plays the animation from code.
     */
    private boolean requestApi = false;

    public OratorPlayControllerView(Context context) {
        this(context, null);
    }

    public OratorPlayControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OratorPlayControllerView(Context context, AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view; bindView has to run first because bindListener
        // and initLikeIncreaseAnim use the views it finds.
        bindView(View.inflate(context, R.layout.orator_layout_play_controller_view, this));
        bindListener(clickListener);
        initLikeIncreaseAnim();
    }

    private void initLikeIncreaseAnim() {
        // Start and end values are captured here, so every start() replays the same 20dp upward
        // float from the label's resting translation.
        animatorLikeIncrease = ObjectAnimator.ofFloat(tvLikeIncrease,"translationY", tvLikeIncrease.getTranslationY(), tvLikeIncrease.getTranslationY() - XesDensityUtils.dp2px(20));
        animatorLikeIncrease.setDuration(1000);
        animatorLikeIncrease.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tvLikeIncrease.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Also makes the like animation clickable again after showLikeAnim disabled it
                // during playback.
                tvLikeIncrease.setVisibility(View.GONE);
                animationViewLike.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * One listener serves every clickable element; likeChange calls this again with a toast-only
     * listener once a video is reported deleted.
     */
    private void bindListener(OnClickListener clickListener) {
        /** 点击都回传给 母view*/
        tvTitle.setOnClickListener(clickListener);
        llShare.setOnClickListener(clickListener);
        llScore.setOnClickListener(clickListener);
        llMore.setOnClickListener(clickListener);
        rlLike.setOnClickListener(clickListener);
        animationViewLike.setOnClickListener(clickListener);

    }

    private boolean checkUsedState() {
        // Reads the one-time tip flag with a default of false; showLikeTip writes it with the same
        // key and the same third argument.
        return ShareDataManager.getInstance().getBoolean("ORATOR_USED_STATE", false, 2);
    }

    private void showLikeTip() {
        // The flag is written right after the stub is inflated, so the tip shows only once, and
        // ViewStub.inflate is never reached a second time.
        if (!checkUsedState()) {
            final View view = viewStubTip.inflate();
            final LottieAnimationView tipAnim = view.findViewById(R.id.orator_layout_play_like_tip_anim);
            tipAnim.loop(true);
            tipAnim.playAnimation();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(GONE);
                }
            });
            ShareDataManager.getInstance().put("ORATOR_USED_STATE", true, 2);
            // Hides the tip after 3000 ms; tapping it hides it sooner.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(GONE);
                }
            },3000);
        }
    }

    private OnUnDoubleClickListener clickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            // The id checks are independent ifs, but a view id matches at most one of them. Codes
            // sent: 2 for a like (after its animation), 4 for more, 1 for score, 3 for share, 5
            // for title.
            if (v.getId() == R.id.orator_play_operation_like_anim) {
                // && binds tighter than ||, so this reads as (data says liked) or (animation
                // already past frame 0); either one shows the already-liked toast instead of
                // liking again.
                if(orationVideo != null && orationVideo.getThumbUp()!=0 || animationViewLike.getProgress() > 0){
                    XesToastUtils.showToast("你已经点过赞了");
                    return;
                }
                requestApi = true;
                showLikeAnim();
            }

            if (v.getId() == R.id.orator_play_operation_more) {
                if(controlCallback != null){
                    controlCallback.onControlAction(4, orationVideo);
                }
            }

            if (v.getId() == R.id.orator_play_operation_score) {
                if(controlCallback != null){
                    controlCallback.onControlAction(1, orationVideo);
                }
            }

            if (v.getId() == R.id.orator_play_operation_share) {
                if(controlCallback != null){
                    controlCallback.onControlAction(3, orationVideo);
                }
            }
            if (v.getId() == R.id.orator_play_title_tv) {
                if(controlCallback != null){
                    controlCallback.onControlAction(5, orationVideo);
                }
            }
        }
    };

    private void showLikeAnim() {
        // Replaces rather than stacks the end listener, so only one onControlAction(2) can fire
        // per playback.
        if (likeAnimListener != null) {
            animationViewLike.removeAnimatorListener(likeAnimListener);
        }
        likeAnimListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Blocks repeat taps while the animation plays; clickability comes back through
                // the increase animation's end, likeChange or initData.
                animationViewLike.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only user taps set requestApi, so programmatic likes finish without reporting
                // action 2.
                if(controlCallback != null && requestApi){
                    requestApi = false;
                    controlCallback.onControlAction(2,orationVideo);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        };
        animationViewLike.addAnimatorListener(likeAnimListener);
        animationViewLike.playAnimation();
    }

    private void bindView(View view) {
        viewStubTip = view.findViewById(R.id.orator_play_like_tip_layout);
        animationViewLike = view.findViewById(R.id.orator_play_operation_like_anim);
        tvLike = view.findViewById(R.id.orator_play_operation_like_tv);
        tvLikeIncrease = view.findViewById(R.id.orator_play_operation_like_increase);
        rlLike = view.findViewById(R.id.orator_play_operation_like);
        llMore = view.findViewById(R.id.orator_play_operation_more);
        llScore = view.findViewById(R.id.orator_play_operation_score);
        tvScore = view.findViewById(R.id.orator_play_operation_score_tv);
        llShare = view.findViewById(R.id.orator_play_operation_share);
        pbPlay = view.findViewById(R.id.orator_play_operation_pb);
        tvTitle = view.findViewById(R.id.orator_play_title_tv);
        tvName = view.findViewById(R.id.orator_play_name_tv);
        ivAvator = view.findViewById(R.id.orator_play_head_iv);
        ivPause = view.findViewById(R.id.orator_layout_play_pause_iv);
        ivHeart = view.findViewById(R.id.orator_play_like_heart_iv);
        initView();
    }

    /**
     * The four operation entries start hidden and stay hidden unless setElementState switches them
     * on.
     */
    private void initView() {
        llMore.setVisibility(GONE);
        llScore.setVisibility(GONE);
        llShare.setVisibility(GONE);
        rlLike.setVisibility(GONE);
    }

    /**
     * Visibility is applied before the data, so the element switches hold before any text or image
     * is set.
     */
    public void initData(PlayParams video, OratorPlayElementSwitch elementSwitch) {
        setElementState(elementSwitch);
        initData(video);
    }

    public void initData(PlayParams video) {
        orationVideo = video;
        ImageLoader.with(getContext()).placeHolder(R.drawable.xxyjj_zhanweitu_aqiu).load(video.getStuImg()).into(ivAvator);
        tvName.setText(TextUtils.isEmpty(video.getStuName()) ? "" : video.getStuName());

        // Joins sort name and plan name with one space, e.g. "Unit 1" and "Speech" give "Unit 1
        // Speech"; an empty sort name gives " Speech" with the leading space.
        String title = new StringBuilder().append(TextUtils.isEmpty(video.getPlanSortName()) ? "" : video.getPlanSortName()).append(TextUtils.isEmpty(video.getPlanName()) ? "" : " " + video.getPlanName()).toString();
        tvTitle.setText(title);

        // Count text: 0 shows the "点赞" label, 42 shows "42", and 1000 or more shows "999+".
        tvLike.setText(video.getThumbUpNum() == 0 ? "点赞" : video.getThumbUpNum() > 999 ? "999+"  : ("" + video.getThumbUpNum()));
        // Jumps the like animation straight to its first or last frame to match the stored flag,
        // without playing it.
        animationViewLike.setProgress(video.getThumbUp() == 0 ? 0 : 1);
        animationViewLike.setClickable(true);
        tvScore.setBackgroundResource(R.drawable.xxyjj_icon_pingfen);
    }

    /**
     * Needs initData to have run first, because likeChange writes into the stored PlayParams.
     */
    public void setData(OrationVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        setScore(videoInfo.getScore());
        likeChange(videoInfo.getVideoLikeDesc());
    }

    public void setElementState(OratorPlayElementSwitch elementSwitch) {
        // An element is visible only when its switch is exactly "1"; null or any other value hides
        // it. The stu switch controls both the avatar and the name.
        rlLike.setVisibility("1".equals(elementSwitch.getThumbUp()) ? VISIBLE : GONE);
        llMore.setVisibility("1".equals(elementSwitch.getMore()) ? VISIBLE : GONE);
        llScore.setVisibility("1".equals(elementSwitch.getScore()) ? VISIBLE : GONE);
        llShare.setVisibility("1".equals(elementSwitch.getShare()) ? VISIBLE : GONE);
        tvTitle.setVisibility("1".equals(elementSwitch.getPlan()) ? VISIBLE : GONE);
        ivAvator.setVisibility("1".equals(elementSwitch.getStu()) ? VISIBLE : GONE);
        tvName.setVisibility("1".equals(elementSwitch.getStu()) ? VISIBLE : GONE);
    }

    public void setScore(OrationScore score) {
        // A score is shown only when aiReturn is 1; a null score or any other value clears the
        // text and restores the default badge.
        if(null == score || score.getAiReturn() != 1){
            tvScore.setText("");
            tvScore.setBackgroundResource(R.drawable.xxyjj_icon_pingfen);
            return;
        }

        tvScore.setBackgroundResource(R.drawable.xxyjj_icon_youfenshu);
        tvScore.setText("" + score.getTotalScore());
    }

    /**
     * Likes from code: sets the flag and plays the animation only if neither source already shows
     * a like. requestApi is not set, so no action 2 is sent.
     */
    public void like() {
        if(orationVideo.getThumbUp() == 0 && animationViewLike.getProgress() == 0){
            orationVideo.setThumbUp(1);
            showLikeAnim();
        }
    }

    public void likeChange(OratorVideoLike videoLike) {
        // The server's like flag is copied into PlayParams before any other branch, so it is
        // stored even for a deleted video.
        orationVideo.setThumbUp(videoLike.getThumbUp());
        // For a deleted video every bound view now only shows a toast. The method returns early,
        // leaving the count and animation as they were.
        if(videoLike.getDeleted() == 1){
            bindListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    XesToastUtils.showToast("视频已被删除");
                }
            });
            return;
        }
        // A positive increment floats a "+N" label above the count, e.g. 3 shows "+3".
        if(videoLike.getIncThumbUp() > 0){
            tvLikeIncrease.setText("+" + videoLike.getIncThumbUp());
            animatorLikeIncrease.start();
        }
        // Unliked resets to frame 0. Liked jumps to the end frame only when still at frame 0, so a
        // like animation already running is not cut short.
        if(videoLike.getThumbUp() == 0){
            animationViewLike.setClickable(true);
            animationViewLike.setProgress(0);
        }else if(animationViewLike.getProgress() == 0){
            animationViewLike.setClickable(true);
            animationViewLike.setProgress(1);
        }
        // Same count formatting as initData, using the server's count.
        tvLike.setText( videoLike.getThumbupNum() == 0 ? "点赞" : videoLike.getThumbupNum() > 999 ? "999+"  : ("" + videoLike.getThumbupNum()));
    }

    public boolean isLike() {
        // Liked if either the animation has moved off frame 0 or the stored flag is nonzero.
        return animationViewLike.getProgress() != 0 || (orationVideo != null && orationVideo.getThumbUp() != 0);
    }


    public void unlike() {
        if(orationVideo != null){
            orationVideo.setThumbUp(0);
        }
        // The animation is cancelled before the reset so a running playback cannot move it off
        // frame 0 again.
        animationViewLike.cancelAnimation();
        animationViewLike.setProgress(0);
    }

    public void setControlCallback(OnControlCallback controlCallback) {
        this.controlCallback = controlCallback;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPaused() {
        // The pause overlay shows while paused and is hidden again in onStarted.
        ivPause.setVisibility(VISIBLE);
    }

    @Override
    public void onStarted() {
        // Each start checks the one-time tip flag; only the first start ever inflates the tip.
        showLikeTip();
        ivPause.setVisibility(GONE);
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String msg) {
        XesToastUtils.showToast(msg);
    }

    @Override
    public void onProgress(int max, int current) {
        // The bar's maximum is set only when the player reports a different one, then the current
        // position is applied.
        if(pbPlay.getMax() != max){
            pbPlay.setMax(max);
        }
        pbPlay.setProgress(current);
    }

    public void showHeartAnim() {
        ivHeart.playAnimation();
    }
}
