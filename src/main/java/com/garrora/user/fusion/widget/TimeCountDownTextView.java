package com.garrora.user.fusion.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button that, once started, counts down the given seconds ("60s", "59s", ...) and
 * cannot be clicked until the count ends and its own text returns.
 */
public class TimeCountDownTextView extends TextView {
    private int timeDuration = 60;
    private CharSequence normalText;
    private CountDownTimer timer;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Length of the count in seconds. */
    public void setTimeDuration(int seconds) {
        this.timeDuration = seconds;
    }

    public void startCountDow() {
        cancel();
        normalText = getText();
        setEnabled(false);
        setText(timeDuration + "s");
        timer = new CountDownTimer(timeDuration * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
