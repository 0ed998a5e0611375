/*
 * A red-versus-blue vote card for a comment list, inflated from its own layout, that shows either
 * two vote buttons or a result bar with counts. setData draws the state from a
 * VideoViewPointEntity and keeps it; updateViewPoint later reuses that kept entity's labels to
 * draw a vote result. A button click passes a login check and a check on the recording flag. It
 * then plays a shake-and-fade animation, and only after that does it report the chosen side
 * through VoteViewListener. The recording flag comes from ReadersRecorderEvent posts, received
 * while the view is attached to a window.
 */
package com.evrirex.contentcommon.comment.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.VideoViewPointEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointResultEntity;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.Loger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论区投票View
 */
public class CtCommentVoteView extends ConstraintLayout {

    private static final String TAG = "CtCommentVoteView";

    private TextView tvVoteTitle, tvVoteContent, tvVoteParticipants;
    //入场动画
    private LottieAnimationView ivVoteIcon;

    private LinearLayout llVoteButtons;
    private Button btnVoteRed, btnVoteBlue;

    private ImageView ivRatioRed, ivRatioBlue;
    private TextView tvVoteRedNum, tvVoteBlueNum;
    private Group groupRatio;

    /**
     * Receives the chosen side once the choose animation finishes. It may be null, in which case a
     * vote click only animates.
     */
    private VoteViewListener mVoteViewListener;
    /**
     * Kept for opening the login screen from the click listeners.
     */
    private Context mContext;

    /**
     * The host implements this to send the vote. The view itself does not change to the result
     * state; that happens when updateViewPoint is called.
     */
    public interface VoteViewListener {
        /**
         * 选择某个答案
         *
         * @param voteType 1：红方、2：蓝方
         */
        void onVoteTypeClick(int voteType);
    }

    public void setVoteViewListener(VoteViewListener voteViewListener) {
        this.mVoteViewListener = voteViewListener;
    }

    /**
     * Every constructor stores the context and runs initView, so all view fields are bound before
     * any setter is used.
     */
    public CtCommentVoteView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public CtCommentVoteView(Context context, VoteViewListener listener) {
        super(context);
        mContext = context;
        mVoteViewListener = listener;
        initView(context);
    }

    public CtCommentVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public CtCommentVoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }

    /**
     * Binds every child view and wires both buttons. If inflation fails, the method logs and
     * returns early, and the view fields stay null.
     */
    private void initView(final Context context) {
        // RecyclerView.LayoutParams fits this view to be added directly as a list item: full
        // width, height wrapping the inflated content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Clears any existing children so the layout is inflated into an empty container.
        this.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            Loger.w("inflater==null");
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so the following lookups
        // search this view's own children.
        View contentView = inflater.inflate(R.layout.browser_video_comment_vote_view, this, true);
        if (contentView == null) {
            Loger.w("contentView==null");
            return;
        }
        tvVoteTitle = contentView.findViewById(R.id.tv_video_comment_vote_title);
        tvVoteContent = contentView.findViewById(R.id.tv_video_comment_vote_content);
        tvVoteParticipants = contentView.findViewById(R.id.tv_video_comment_vote_participants);
        ivVoteIcon = contentView.findViewById(R.id.tv_video_comment_vote_icon);

        llVoteButtons = contentView.findViewById(R.id.ll_video_comment_vote_buttons);
        btnVoteRed = contentView.findViewById(R.id.btn_video_comment_vote_red);
        btnVoteBlue = contentView.findViewById(R.id.btn_video_comment_vote_blue);

        ivRatioRed = contentView.findViewById(R.id.iv_video_comment_vote_ratio_red);
        ivRatioBlue = contentView.findViewById(R.id.iv_video_comment_vote_ratio_blue);
        tvVoteRedNum = contentView.findViewById(R.id.tv_video_comment_vote_content_red);
        tvVoteBlueNum = contentView.findViewById(R.id.tv_video_comment_vote_content_blue);
        groupRatio = contentView.findViewById(R.id.group_ratio);

        // Both buttons share the same flow and differ only in the vote type passed on (1 red, 2
        // blue). A logged-out user is sent to login and no vote is started.
        btnVoteRed.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    // 当前未登录
                    LoginEnter.openLogin(mContext, false, null);
                } else {
                    // While the recording flag is set, a toast is shown and the click is dropped.
                    if (isReadersIntercepted()) {
                        return;
                    }
                    showChooseAnim(1);
                }
            }
        });
        btnVoteBlue.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    // 当前未登录
                    LoginEnter.openLogin(mContext, false, null);
                } else {
                    if (isReadersIntercepted()) {
                        return;
                    }
                    showChooseAnim(2);
                }
            }
        });
    }

    /**
     * Plays a 600 ms shake, then a 200 ms fade of both buttons, and calls the listener with
     * voteType when the fade ends.
     */
    private void showChooseAnim(final int voteType) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            // The keyframes run 0, 15dp, 0, -5dp, 0, 5dp, 0, 2dp, 0, so the swings get smaller and
            // the buttons settle back at offset 0.
            ValueAnimator valueAnimator1 = ValueAnimator.ofInt(0, XesDensityUtils.dp2px(15), 0,
                    -XesDensityUtils.dp2px(5), 0,
                    XesDensityUtils.dp2px(5), 0,
                    XesDensityUtils.dp2px(2), 0);
            valueAnimator1.setDuration(600);
            valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // The red button moves by the negative value and the blue by the positive one,
                    // so the two move in opposite directions: at the 15dp peak, red is at -15dp
                    // and blue at +15dp.
                    btnVoteRed.setTranslationX(-value);
                    btnVoteBlue.setTranslationX(value);
                }
            });

            ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    btnVoteRed.setAlpha(value);
                    btnVoteBlue.setAlpha(value);

                }
            });
            valueAnimator2.setDuration(200);
            valueAnimator2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Without a listener, the vote is never reported and the buttons stay hidden
                    // at alpha 0.
                    if (null != mVoteViewListener) {
                        mVoteViewListener.onVoteTypeClick(voteType);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // The fade starts only after the shake ends. The listener hears of the vote only when
            // the fade ends, at which point both buttons are at alpha 0. This animation does not
            // set the alpha back to 1; setData does when it shows the buttons again.
            animatorSet.play(valueAnimator2).after(valueAnimator1);
            animatorSet.start();
        } catch (Exception e) {
            // If building or starting the animation throws, the vote is still reported at once, so
            // a click is never lost.
            e.printStackTrace();
            if (null != mVoteViewListener) {
                mVoteViewListener.onVoteTypeClick(voteType);
            }
        }
    }

    /**
     * Grows the red and blue bars together over 400 ms. The duration is set on the AnimatorSet,
     * which applies it to both child animators. Each bar width is a ConstraintLayout percentage,
     * and red and blue are the already clamped shares from setRedRatio.
     */
    private void showProgressAnim(final float red, final float blue) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(400);
            ValueAnimator redVoteAnim = ValueAnimator.ofFloat(0, red);
            redVoteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimation) {
                    // The 0.05 subtracted here matches the offset setRedRatio uses without
                    // animation, so both paths end at the same widths.
                    float value = (float) valueAnimation.getAnimatedValue() - 0.05f;

                    Loger.d(TAG, "===" + value);
                    // ConstraintLayout reads the new percentage only when the params are set
                    // again, so each frame passes them back to ivRatioRed.
                    LayoutParams params = (LayoutParams) ivRatioRed.getLayoutParams();
                    params.matchConstraintPercentWidth = value;
                    ivRatioRed.setLayoutParams(params);
                }
            });
            ValueAnimator blueVoteAnim = ValueAnimator.ofFloat(0, blue);
            blueVoteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimation) {
                    float value = (float) valueAnimation.getAnimatedValue() - 0.05f;
                    LayoutParams params = (LayoutParams) ivRatioBlue.getLayoutParams();
                    params.matchConstraintPercentWidth = value;
                }
            });
            animatorSet.playTogether(redVoteAnim, blueVoteAnim);
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when the animation cannot run: it writes the final percentages directly
            // with the same 0.05 offset.
            LayoutParams paramRed = (LayoutParams) ivRatioRed.getLayoutParams();
            LayoutParams paramBlue = (LayoutParams) ivRatioBlue.getLayoutParams();
            paramRed.matchConstraintPercentWidth = red - 0.05f;
            paramBlue.matchConstraintPercentWidth = blue - 0.05f;
        }
    }

    /**
     * Splits the bar between red and blue from red's share of the total votes. The share is first
     * kept within 0.1 to 0.9, so each side always has a visible piece.
     */
    public void setRedRatio(float radio, boolean isShowAnim) {
        // Example: a share of 0.03 becomes 0.1, and 0.95 becomes 0.9.
        float percentRed = radio < 0.1f ? 0.1f : radio;
        percentRed = percentRed > 0.9f ? 0.9f : percentRed;
        // Blue takes the rest, so with red at 0.3, blue is 0.7.
        float percentBlue = 1 - percentRed;
        if (isShowAnim) {
            showProgressAnim(percentRed, percentBlue);
        } else {
            LayoutParams paramRed = (LayoutParams) ivRatioRed.getLayoutParams();
            LayoutParams paramBlue = (LayoutParams) ivRatioBlue.getLayoutParams();
            // Each width is its share minus 0.05. With red 0.3, the widths are 0.25 and 0.65,
            // which together fill 0.9 of the width. At the clamp edges the widths are 0.05 and
            // 0.85.
            paramRed.matchConstraintPercentWidth = percentRed - 0.05f;
            paramBlue.matchConstraintPercentWidth = percentBlue - 0.05f;
        }
    }

    /**
     * Switches to the result state after a vote, using fresh counts from the result and the red
     * and blue labels saved by setData. It returns without changes when the result has no counts,
     * or when setData has not stored an entity with detail and info.
     */
    public void updateViewPoint(VideoViewPointResultEntity videoViewPointResultEntity) {
        VideoViewPointResultEntity.NumEntity num = videoViewPointResultEntity.getNum();
        if (num == null || mViewPointEntity == null || mViewPointEntity.getDetail() == null
                || mViewPointEntity.getDetail().getInfo() == null) {
            return;
        }
        VideoViewPointEntity.InfoEntity info = mViewPointEntity.getDetail().getInfo();
        // The local named redNum holds the total, so ratio is red over total: for example 30 red
        // of 120 votes gives 0.25.
        float redNum = num.getTotal();
        float red = num.getRed();
        float ratio = red / redNum;

        // The red count line reads the red label, a space, then the count with 人. The blue line
        // puts the count first and the label last, so each count sits toward the middle of the
        // bar.
        tvVoteRedNum.setText(info.getRed() + " " + num.getRed() + "人");
        tvVoteBlueNum.setText(num.getBlue() + "人 " + info.getBlue());

        //刷新总人数
        tvVoteParticipants.setText(num.getTotal() + "人参与");
        //隐藏投票按钮
        llVoteButtons.setVisibility(GONE);
        //显示比例按钮
        groupRatio.setVisibility(VISIBLE);
        // Unlike setData, this call animates the bars, since this is the moment the user has just
        // voted.
        setRedRatio(ratio, true);
        tvVoteTitle.setText("喊小伙伴一起来参与吧~");

        // Status 1 shows the red animation and marks the red count. Any other status shows the
        // blue animation and marks the blue count.
        if (videoViewPointResultEntity.getStatus() == 1) {
            ivVoteIcon.setImageAssetsFolder("lottie_vote_red/images");
            ivVoteIcon.setAnimation("lottie_vote_red/data.json");
            tvVoteBlueNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvVoteRedNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_creative_comment_vote_red, 0);
        } else {
            ivVoteIcon.setImageAssetsFolder("lottie_vote_blue/images");
            ivVoteIcon.setAnimation("lottie_vote_blue/data.json");
            tvVoteBlueNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_creative_comment_vote_blue, 0, 0, 0);
            tvVoteRedNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A repeat count of 0 plays the icon animation once and stops on its last frame.
        ivVoteIcon.setRepeatCount(0);
        ivVoteIcon.playAnimation();
    }

    /**
     * The last entity given to setData. updateViewPoint takes its labels from it.
     */
    private VideoViewPointEntity mViewPointEntity;

    /**
     * Draws the card from server data. Point 0 shows the buttons, and 1 or 2 shows the result with
     * that side marked. For any other point, only the texts are updated and the visibility is left
     * as it was.
     */
    public void setData(VideoViewPointEntity viewPointEntity) {
        // The entity is stored before the null checks, so later updateViewPoint calls see it even
        // when this call returns early.
        mViewPointEntity = viewPointEntity;
        VideoViewPointEntity.DetailEntity detail = viewPointEntity.getDetail();
        if (detail == null) {
            return;
        }
        VideoViewPointEntity.InfoEntity info = detail.getInfo();
        VideoViewPointEntity.NumEntity num = detail.getNum();
        if (info == null || num == null) {
            return;
        }
        tvVoteContent.setText(detail.getTitle());
        tvVoteParticipants.setText(num.getTotal() + "人参与");
        btnVoteRed.setText(info.getRed());
        btnVoteBlue.setText(info.getBlue());

        tvVoteRedNum.setText(info.getRed() + " " + num.getRed() + "人");
        tvVoteBlueNum.setText(num.getBlue() + "人 " + info.getBlue());


        int selectPoitType = detail.getPoint();
        float redNum = num.getTotal();
        float red = num.getRed();
        float ratio = red / redNum;
        if (selectPoitType == 0) {
            // Alpha is reset because the choose animation leaves both buttons at 0.
            btnVoteRed.setAlpha(1f);
            btnVoteBlue.setAlpha(1f);
            llVoteButtons.setVisibility(VISIBLE);
            groupRatio.setVisibility(GONE);
            tvVoteTitle.setText("快来表达你的观点吧");
            // The static image is set first, then the red animation is loaded and held at progress
            // 0, ready for updateViewPoint to play.
            ivVoteIcon.setImageResource(R.drawable.creative_comment_voted_balance);
            ivVoteIcon.setImageAssetsFolder("lottie_vote_red/images");
            ivVoteIcon.setAnimation("lottie_vote_red/data.json");
            ivVoteIcon.setProgress(0);
        } else if (selectPoitType == 1) {
            llVoteButtons.setVisibility(GONE);
            groupRatio.setVisibility(VISIBLE);
            tvVoteTitle.setText("喊小伙伴一起来参与吧~");

            ivVoteIcon.setImageAssetsFolder("lottie_vote_red/images");
            ivVoteIcon.setAnimation("lottie_vote_red/data.json");
            // Progress 1 shows the animation's end frame, so an earlier vote appears finished
            // without playing.
            ivVoteIcon.setProgress(1);
            // No animation here: the bar is drawn at its final split when existing data is shown.
            setRedRatio(ratio, false);
            tvVoteBlueNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvVoteRedNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_creative_comment_vote_red, 0);

        } else if (selectPoitType == 2) {
            llVoteButtons.setVisibility(GONE);
            groupRatio.setVisibility(VISIBLE);
            tvVoteTitle.setText("喊小伙伴一起来参与吧~");

            ivVoteIcon.setImageAssetsFolder("lottie_vote_blue/images");
            ivVoteIcon.setAnimation("lottie_vote_blue/data.json");
            ivVoteIcon.setProgress(1);
            setRedRatio(ratio, false);
            tvVoteRedNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvVoteBlueNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_creative_comment_vote_blue, 0, 0, 0);

        }
    }

    /**
     * Registers with the event bus only while attached, which pairs with unregistering on detach.
     * It also forces the width to MATCH_PARENT whatever params the parent assigned.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
        if (getLayoutParams() != null) {
            getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    private boolean isReadersRecording;

    /**
     * Runs on the main thread because it updates the flag that click handlers read. A null event
     * clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    /**
     * Returns true and shows a centred toast while recording is active. The callers then skip the
     * vote.
     */
    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            XesToastUtils.showToastCenterWithDuration(getContext().getString(R.string
                    .audio_reader_recording_toast), R.drawable.browser_shape_mid_toast_bg, 0);
            return true;
        }
        return false;
    }
}
