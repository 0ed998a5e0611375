package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text counting down whole seconds: shows the seconds left followed by the suffix (e.g.
 * "5s后关闭"), one step a second, and tells its listener when it reaches 0.
 */
public class TimeCountDowTextView extends TextView {
    private int timeDuration;
    private String timeSuffix = "";
    private int timeLeft;
    private TimeCountDowListener timeCountDowListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeLeft--;
            if (timeLeft > 0) {
                showTime();
                postDelayed(this, 1000);
            } else {
                timeLeft = 0;
                showTime();
                if (timeCountDowListener != null) {
                    timeCountDowListener.onFinish();
                }
            }
        }
    };

    public TimeCountDowTextView(Context context) {
        super(context);
    }

    public TimeCountDowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** the seconds to count down from */
    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    /** the text shown after the seconds left */
    public void setTimeSuffix(String timeSuffix) {
        this.timeSuffix = timeSuffix == null ? "" : timeSuffix;
    }

    public void setTimeCountDowListener(TimeCountDowListener timeCountDowListener) {
        this.timeCountDowListener = timeCountDowListener;
    }

    /** starts (again) from the duration */
    public void startCountDow() {
        removeCallbacks(tick);
        timeLeft = timeDuration;
        showTime();
        postDelayed(tick, 1000);
    }

    private void showTime() {
        setText(timeLeft + timeSuffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    public interface TimeCountDowListener {
        void onFinish();
    }
}
