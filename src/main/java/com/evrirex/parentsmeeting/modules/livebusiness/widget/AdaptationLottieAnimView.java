/*
 * A Lottie view that, once built, animates its own scaleX and scaleY from 1 to a factor read from
 * the lottie_scale attribute. The constructor reads the attribute, keeps the default if reading
 * throws, then calls setScale, which runs a one-millisecond animation through scaleAnimator.
 * setScale(scale, duration) lets callers choose a longer run, and every call starts again from 1
 * rather than from the current scale.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * 按 lottie_scale 属性缩放的 LottieAnimView
 *
 */
public class AdaptationLottieAnimView extends EnhanceLottieAnimView {

    /**
     * Default when the attribute is absent: 25/24 is about 1.0417, so a view 240 px wide is drawn
     * about 250 px wide.
     */
    private float scale = 25f / 24f;

    public AdaptationLottieAnimView(Context context) {
        this(context, null);
    }

    public AdaptationLottieAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptationLottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdaptationLottieAnimView);
            if (typedArray != null) {
                scale = typedArray.getFloat(R.styleable.AdaptationLottieAnimView_lottie_scale, scale);
                typedArray.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setScale(scale);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setScale(float scale) {
        // A 1 ms duration makes the change effectively immediate while still going through the
        // animator.
        setScale(scale, 1);
    }

    public void setScale(float scale, int duration) {
        scaleAnimator(this, 1, scale, duration);
    }

    /**
     * Both axes run in one AnimatorSet so they stay in step; scale affects drawing only, not the
     * measured layout size.
     */
    private void scaleAnimator(View view, float startScaleValue, float endScaleValue, long duration) {
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScaleValue, endScaleValue);
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScaleValue, endScaleValue);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xObjectAnimator, yObjectAnimator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

}
