package com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One option of a vote: its label, a bar that fills to the option's share (0 to 100) and the
 * share as a number. The bar and the number start hidden; while the student chooses, the view is
 * the option's button.
 */
public class ProgressBarView extends LinearLayout {
    private final TextView tvOption;
    private final ProgressBar progressBar;
    private final TextView tvVoteNum;
    /** The share the number shows, or runs to while it counts. */
    private int voteNum;
    private ValueAnimator numAnimator;

    public ProgressBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvOption = new TextView(context);
        tvOption.setTextColor(Color.WHITE);
        addView(tvOption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvVoteNum = new TextView(context);
        tvVoteNum.setTextColor(Color.WHITE);
        tvVoteNum.setVisibility(GONE);
        addView(tvVoteNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOptionText(String option) {
        tvOption.setText(option);
    }

    public void setVoteNumVisibility(int visibility) {
        tvVoteNum.setVisibility(visibility);
    }

    public int getVoteNum() {
        return voteNum;
    }

    /** Counts the number from the one shown up (or down) to num. */
    public void setNumSmoothChange(int num) {
        int from = voteNum;
        if (numAnimator != null) {
            if (numAnimator.isRunning()) {
                from = (Integer) numAnimator.getAnimatedValue();
            }
            numAnimator.cancel();
        }
        voteNum = num;
        numAnimator = ValueAnimator.ofInt(from, num);
        numAnimator.setDuration(300);
        numAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvVoteNum.setText(animation.getAnimatedValue() + "%");
            }
        });
        numAnimator.start();
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgressSmooth(int progress) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
    }

    /** Colour of the bar's track behind the fill. */
    public void setBarBackgroundColor(int color) {
        progressBar.setBackgroundColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (numAnimator != null) {
            numAnimator.end();
        }
    }

}
