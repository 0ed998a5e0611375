package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts up (or down) to its new value instead of jumping to it.
 */
public class SmoothAddNumTextView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private ValueAnimator animator;
    /** The value shown once the running count ends. */
    private int target;

    public SmoothAddNumTextView(Context context) {
        super(context);
    }

    public SmoothAddNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothAddNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int shownNum() {
        if (animator != null && animator.isRunning()) {
            return target;
        }
        try {
            return Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Counts from the shown number to the shown number plus num. */
    public void smoothAddNum(int num) {
        int from = shownNum();
        target = from + num;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
