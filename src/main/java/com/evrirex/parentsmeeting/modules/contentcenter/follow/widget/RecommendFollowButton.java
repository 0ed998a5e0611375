/*
 * Follow button that sends follow and unfollow requests through a registered BaseFollowProvider
 * and exposes IFollowView methods to flip, restyle and read its state. It keeps two flags:
 * isFollowed is the logical state, and isUIFollowed records whether the followed look has been
 * drawn. Styling as followed clears the background and plays a one-shot Lottie animation; when
 * that animation ends or is cancelled, setAnimationEnd draws the followed background. Styling as
 * unfollowed cancels the animation and draws the unfollow background at once.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.button.follow.BaseFollowProvider;
import com.evrirex.ui.widget.button.follow.FollowClickListener;
import com.evrirex.ui.widget.button.follow.IFollowView;

public class RecommendFollowButton extends LinearLayout implements IFollowView {

    
    private BaseFollowProvider provider;

    private Logger logger = LoggerFactory.getLogger("FollowButton ");

    private LinearLayout llRoot;
    private LottieAnimationView lottieAnimationView;

 
    /**
     * Becomes true only in setAnimationEnd, so it lags isFollowed while the follow animation
     * plays.
     */
    private boolean isUIFollowed = false;


    private FollowClickListener followClickListener;
    private boolean confirmCancel = false;
    private boolean allowCancelFollow = true;
    private boolean isFollowed;

    /**
     * Defaults to STYLE_WHITE unless the XML attribute or the four-argument setFollowed sets
     * another value.
     */
    private int buttonStyle = STYLE_WHITE;

    private String creatorId;
    private String followChannel;

    public static final int STYLE_WHITE = 1;
    public static final int STYLE_RED = 2;

    public RecommendFollowButton(Context context) {
        super(context);
        initView(context);
    }

    public RecommendFollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the followStyle attribute, falling back to STYLE_WHITE; the one-argument
        // constructor skips this and keeps the default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        buttonStyle = typedArray.getInteger(R.styleable.FollowButton_followStyle, STYLE_WHITE);
        typedArray.recycle();
        initView(context);
    }

    public RecommendFollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void registerFollowProvider(BaseFollowProvider followProvider) {
        provider =  followProvider;
        if (provider != null) {
            // A null provider is accepted and simply leaves the button with no provider, which the
            // click handler then logs and ignores.
            provider.register(this);
        }
    }


    @Override
    public void unregisterFollowProvider() {
        if (provider != null) {
            provider.unregister();
            provider = null;
        }
    }


    @Override
    public void reverseFollowStatus() {
        // Flips only the logical flag; the view is not redrawn until changeStyle is called.
        isFollowed = !isFollowed;
    }


    @Override
    public void changeStyle() {
        setFollowStyle(isFollowed, buttonStyle);
    }


    @Override
    public void stopLoading() {
    }


    @Override
    public boolean getFollowSate() {
        return isFollowed;
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_recommend_follow_button, this);

        llRoot = view.findViewById(R.id.ll_root);
        // Clicks are filtered through OnUnDoubleClickListener using the app's configured click
        // delay.
        llRoot.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {

                if (provider == null) {
                    logger.w("FollowPresenter is null");
                    return;
                }

                if (!provider.checkLogin()) {
                    return;
                }

                // The click listener is told about the click before the cancel checks below, so it
                // fires even when the click goes no further.
                if (followClickListener != null) {
                    followClickListener.onClick(creatorId, isFollowed);
                }

                // Once followed, a click that cannot cancel does nothing more; the header bar that
                // disables cancel relies on this.
                if (isFollowed && !allowCancelFollow) {
                    return;
                }

                if (isFollowed && confirmCancel) {
                    initConfirmDialog();
                } else {
                    updateFollowStyle();
                }
            }
        });

        lottieAnimationView = view.findViewById(R.id.lottie_animation_view);
        initLottie();
    }

    ConfirmAlertDialog confirmAlertDialog;

   
    private void updateFollowStyle() {
        if (provider != null) {
            // Sends "2" when currently followed and "1" otherwise; the local state is not changed
            // here.
            provider.updateFollowStatus(creatorId, isFollowed ? "2" : "1", followChannel);
        }
    }


    @Override
    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }


    public void setFollowed(boolean isFollowed, String creatorId, String followChannel) {
        this.isFollowed = isFollowed;
        this.creatorId = creatorId;
        this.followChannel = followChannel;
        setFollowStyle(isFollowed, buttonStyle);
    }


    public void setFollowed(boolean isFollowed, String creatorId, int style, String followChannel) {
        this.isFollowed = isFollowed;
        this.creatorId = creatorId;
        // Unlike the three-argument overload, this one also replaces the stored button style.
        this.buttonStyle = style;
        this.followChannel = followChannel;
        setFollowStyle(isFollowed, buttonStyle);
    }

    private void setFollowStyle(boolean isFollowedStyle, int style) {
        if (isFollowedStyle) {
            // The animation starts only when the followed look is not yet drawn and a background
            // is still set; a null background means the animation is already running, so a
            // repeated setFollowed(true) neither restarts it nor redraws it.
            if (isFollowedStyle != isUIFollowed) {
                if (llRoot.getBackground() != null) {
                    llRoot.setBackground(null);
                    lottieAnimationView.setVisibility(VISIBLE);
                    lottieAnimationView.playAnimation();
                }
            }
        } else {
            // The cancel must come first: a cancel callback runs setAnimationEnd, which draws the
            // followed background and sets isUIFollowed, and the next two lines overwrite both.
            lottieAnimationView.cancelAnimation();
            llRoot.setBackground(getResources().getDrawable(R.drawable.btn_recommend_unfollow, null));
            isUIFollowed = false;
        }
    }

  
    public void setAllowCancelFollow(boolean value) {
        this.allowCancelFollow = value;
    }

  
    public void setConfirmCancelFollow(boolean confirm) {
        this.confirmCancel = confirm;
    }

    public interface ClickFollowListener {

        void clickListener(View view, boolean isFollowed);
    }

    /**
     * The dialog is built once and reused, and the verify listener is reset on every show. Verify
     * calls provider.buryUnFollow and then sends the unfollow request.
     */
    public void initConfirmDialog() {
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(
                    getContext(), null, false, 1);
            confirmAlertDialog.initInfo("取消关注将不再接收其动态");
            confirmAlertDialog.setVerifyShowText("取消关注");
            confirmAlertDialog.setCancelShowText("容我想想");
        }

        confirmAlertDialog.showDialog(false, false);
        confirmAlertDialog.setVerifyBtnListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provider != null) {
                    provider.buryUnFollow(creatorId);
                }
                updateFollowStyle();
            }
        });
    }

    /**
     * Runs on both animation end and cancel, swapping the Lottie view out for the followed
     * background.
     */
    private void setAnimationEnd() {
        lottieAnimationView.setVisibility(INVISIBLE);
        llRoot.setBackground(getResources().getDrawable(R.drawable.btn_recommend_follow, null));
        isUIFollowed = true;
    }

    private void initLottie() {
        lottieAnimationView.setAnimation("recommend_follow_button/attention.json");
        // A repeat count of 0 plays the follow animation once per start.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setAnimationEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimationEnd();
            }
        });
    }
}
