package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import android.animation.Animator;

/**
 * An animator listener that does nothing; callers override only the callbacks they need.
 */
public class SimpAnimListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
