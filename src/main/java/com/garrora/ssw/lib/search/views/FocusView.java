/*
 * Shows the tap-to-focus indicator as a two-stage animation. beginFocus scales the image from 1.2
 * to 1.3 to 1.0 over 500 ms with a linear curve. When that ends it fades alpha from 1 to 0 over
 * another 500 ms. isFocusing is true from the call until the fade finishes. Both animators are
 * built once and reused, and a new tap cancels whatever is running and starts again.
 */
package com.garrora.ssw.lib.search.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.ssw.lib.R;

/**
 *
 * 对焦的UI
 */
public class FocusView extends AppCompatImageView {
    /**
     * Created on the first beginFocus and reused; onDestroy drops it after removing its listeners.
     */
    private AnimatorSet animSet;
    private boolean isFocusing = false;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The image starts fully transparent, so nothing shows until the first focus animation sets
     * alpha to 1.
     */
    private void init() {

        try {
            setImageResource(R.drawable.ssw_icon_focus_finish);//初始时不需要展示
            setAlpha(0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setFinishRes(){
        try {
            setImageResource(R.drawable.ssw_icon_focus_finish);
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reSet(){
        try {
            setImageResource(R.drawable.ssw_icon_focus_finish);
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void beginFocus() {
        isFocusing = true;
        if (animSet == null) {
            final ObjectAnimator finalAnimator_x = ObjectAnimator.ofFloat(this, "scaleX", 1.2F, 1.3F, 1.0F);
            final ObjectAnimator finalAnimator_y = ObjectAnimator.ofFloat(this, "scaleY", 1.2F, 1.3F, 1.0F);
            animSet = new AnimatorSet();
            animSet.play(finalAnimator_x).with(finalAnimator_y);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.setDuration(500);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Makes the indicator visible as the scale pulse begins, since init and the
                    // previous fade leave alpha at 0.
                    setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setFinishRes();
                    // The fade animator is created on the first completed pulse and started again
                    // on each later one.
                    if (fadeInOut == null) {

                        fadeInOut = ObjectAnimator.ofFloat(FocusView.this, "alpha", 1.0f, 0.0f);
                        fadeInOut.setDuration(500);
                        fadeInOut.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Only a completed fade clears isFocusing and restores the finish
                                // image.
                                reSet();
                                isFocusing = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    fadeInOut.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Cancelling the set also fires its onAnimationEnd, which starts the fade. The next
            // check then cancels that fade, and its end listener clears isFocusing.
            if (animSet.isRunning())
                animSet.cancel();
            if (fadeInOut != null && fadeInOut.isRunning())
                fadeInOut.cancel();
        }
        // Set again because the cancel chain above may have cleared the flag just before the
        // restart.
        isFocusing = true;
        animSet.start();
    }

    private ObjectAnimator fadeInOut;


    public void onDestroy() {
        if (animSet != null) {
            try {
                // Listeners are removed before cancelling so the cancel does not reach
                // onAnimationEnd and start the fade.
                animSet.removeAllListeners();
                animSet.cancel();
                animSet = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isFocusing() {
        return isFocusing;
    }
}
