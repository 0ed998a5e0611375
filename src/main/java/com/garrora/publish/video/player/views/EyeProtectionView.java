/*
 * Lays a tinted overlay over the video as a blue-light filter, with its colour set once from
 * getFilterColor(30). A global-layout listener records the overlay's width after layout. The show
 * methods animate only once that width is known, and before that they just toggle visibility. The
 * two show methods differ in animation length, and only the slower one calls the tracking utility.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;

/**
 * 护眼的蓝光滤镜
 */
public class EyeProtectionView extends ConstraintLayout {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private ConstraintLayout eyeProtectionView;
    /**
     * -1 means layout has not reported yet; the first layout callback replaces it, even with 0,
     * and later layouts keep updating it until a positive width arrives.
     */
    private float animationWidth = -1;
    private AnimatorListenerAdapter animatorListenerAdapter;

    public EyeProtectionView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EyeProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EyeProtectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        inflate(mContext, R.layout.video_vp_eye_protection_view, this);
        eyeProtectionView = findViewById(R.id.eye_protection);
        // With 30, percent = 0.375, giving alpha 67, red 128, green 116 and blue 37 after
        // truncation.
        eyeProtectionView.setBackgroundColor(getFilterColor(30));
        initAnimation();
    }

    /*
     * 初始化横向eyeProtectionView宽度，动态获取
     */
    private void initAnimation() {
        // The width is 0 before layout, so it is read from a global-layout callback rather than
        // here.
        ViewTreeObserver viewTreeObserver = eyeProtectionView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (eyeProtectionView != null) {
                        animationWidth = eyeProtectionView.getWidth();
                        if(animationWidth > 0){
                            // The listener removes itself only after a positive width, so a layout
                            // pass with zero width leaves it waiting for the next one.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    public void setEyeProtectionViewGone() {
        // Uses INVISIBLE rather than GONE, so the view keeps its space and its width stays valid
        // for later animations.
        setVisibility(INVISIBLE);
    }

    /**
     * Before the width is known, only visibility changes and nothing is tracked; after that, both
     * showing and hiding call the tracking utility.
     */
    public void setAllVisibilityShow(boolean isShow) {
        BookLogger.d(TAG, "setAllVisibilityShow== " + isShow);
        if (animationWidth != -1) {
            if (eyeProtectionView != null) {
                if (animatorListenerAdapter == null) {
                    initAnimationListener();
                }
                BookLogger.d(TAG, "speedRvLayout.getTranslationX()==" + eyeProtectionView.getTranslationX());
                BookLogger.d(TAG, "animationWidth==" + animationWidth);

                if (isShow) {
                    setVisibility(VISIBLE);
                    // The start and end values are the negative and positive measured width, so
                    // they are symmetric around zero, with 2000 as the last argument.
                    AnimationUtil.trainsAnimation(eyeProtectionView, -animationWidth, animationWidth, 2000);
                } else {
                    setVisibility(INVISIBLE);
                }
                BookVideoTrackUtil.hmkVideoEyeProtection();
            }

        } else {
            setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Same path as setAllVisibilityShow, but the caller chooses the animation length and no
     * tracking call is made.
     */
    public void setAllVisibilityShowFast(boolean isShow,int animduration) {
        BookLogger.e(TAG, "setAllVisibilityShow== " + isShow);
        if (animationWidth != -1) {
            if (eyeProtectionView != null) {
                if (animatorListenerAdapter == null) {
                    initAnimationListener();
                }
                BookLogger.e(TAG, "speedRvLayout.getTranslationX()==" + eyeProtectionView.getTranslationX());
                BookLogger.e(TAG, "animationWidth==" + animationWidth);

                if (isShow) {
                    setVisibility(VISIBLE);
                    AnimationUtil.trainsAnimation(eyeProtectionView, -animationWidth, animationWidth, animduration);
                } else {
                    setVisibility(INVISIBLE);
                }
            }

        } else {
            setVisibility(isShow ? VISIBLE : INVISIBLE);
        }
    }


    /**
     * Builds a listener that hides this view when an animation ends; the field stays null until
     * the first animated show or hide.
     */
    private void initAnimationListener() {
        this.animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BookLogger.e(TAG, "initAnimationListener--onAnimationEnd");
                setVisibility(INVISIBLE);

            }

        };
    }

    /**
     * 根据蓝光过滤值，得到对应的颜色
     *
     * @param blueFilter 过滤百分比 取值范围为 10~80
     * @return 对应蓝光过滤对应的ARGB值
     */
    public int getFilterColor(int blueFilter) {

        // Clamps to 10..80, so 5 acts as 10 and 95 acts as 80.
        blueFilter = blueFilter < 10 ? 10 : blueFilter > 80 ? 80 : blueFilter;
        // At the maximum of 80, percent is 1, giving alpha 180, red 10, green 10 and blue 0; at
        // the minimum of 10, percent is 0.125, giving alpha 22, red 176, green 158 and blue 52.
        float percent = blueFilter / 80F;
        int alpha = (int) (180 * percent);
        int red = (int) (200 - 190 * percent);
        int green = (int) (180 - 170 * percent);
        int blue = (int) (60 - 60 * percent);
        return Color.argb(alpha, red, green, blue);
    }
}
