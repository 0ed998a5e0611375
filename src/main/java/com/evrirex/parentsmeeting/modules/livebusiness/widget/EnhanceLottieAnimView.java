/*
 * A Lottie view whose isShown returns true while isBackPlay is set, which is the default. Checks
 * based on isShown therefore treat it as shown even when it or an ancestor is hidden.
 * setBackPlay(false) restores the normal answer from the superclass.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 增强型 LottieAnimView
 *
 * isBackPlay 为 true 时，回到后台 动画也会播放
 *
 */
public class EnhanceLottieAnimView extends LottieAnimationView {

    private boolean isBackPlay = true;

    public EnhanceLottieAnimView(Context context) {
        this(context, null);
    }

    public EnhanceLottieAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceLottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public boolean isShown() {
        if (isBackPlay) {
            return true;
        }
        return super.isShown();
    }

    public boolean isBackPlay() {
        return isBackPlay;
    }

    /**
     * Takes effect on the next call to isShown.
     */
    public void setBackPlay(boolean backPlay) {
        isBackPlay = backPlay;
    }
}
