package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A LottieAnimationView for list rows. A row that scrolls out is detached from the window, which
 * stops its animation; when the row comes back the animation that was running goes on from where
 * it stopped.
 */
public class RecyclerLottieAnimationView extends LottieAnimationView {

    private boolean animatingWhenDetached;

    public RecyclerLottieAnimationView(Context context) {
        super(context);
    }

    public RecyclerLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatingWhenDetached && !isAnimating()) {
            resumeAnimation();
        }
        animatingWhenDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        animatingWhenDetached = isAnimating();
        super.onDetachedFromWindow();
    }
}
