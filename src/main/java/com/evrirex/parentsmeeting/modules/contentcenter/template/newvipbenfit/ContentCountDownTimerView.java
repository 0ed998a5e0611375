/*
 * Shows a countdown as three text boxes for hours, minutes and seconds, with colon labels between
 * them, in a horizontal row. start() creates a java.util.Timer whose task lowers countDownTime
 * once a second on the timer's own thread. Each tick formats the remaining seconds into two-digit
 * parts and posts the text changes to the UI thread. The task then reports the new value to the
 * listener and cancels itself at zero. start, stop and the task's final shutdown all lock the
 * view, so they never clear each other's timer.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ContentCountDownTimerView extends LinearLayout {

    /**
     * The task now scheduled on timer, or null when stopped. The running task compares itself to
     * this field so that a task already replaced by stop/start cannot clear the newer run.
     */
    CountdownTask countdownTask;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private Context mContext;

    /**
     * Remaining seconds. The timer thread lowers it on each tick and formatTime reads it.
     */
    private int countDownTime = 60;
    /**
     * Non-null only while a countdown is scheduled. start() treats null as "not running", so stop
     * and the final tick must reset it.
     */
    private Timer timer;

    private OnCallBackListener onCallBackListener;

    /**
     * 是否自动播放
     */
    private boolean isAutoPlay = false;

    public ContentCountDownTimerView(Context context) {
        this(context, null);
    }

    public ContentCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ContentCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        init();
    }


    /**
     * Builds five children in this order: hour, colon, minute, colon, second. The value boxes are
     * a fixed 20x18 dp and the colons wrap their content. Every child after the first gets a 3 dp
     * left margin.
     */
    private void init() {
        removeAllViews();

        hourText = new TextView(mContext);
        hourText.setGravity(Gravity.CENTER);
        hourText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hourText.setTextColor(Color.parseColor("#ffffff"));
        hourText.getPaint().setStrokeWidth(1.1f);
        hourText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        LayoutParams params = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(hourText, params);

        TextView hourCompute = new TextView(mContext);
        hourCompute.setGravity(Gravity.CENTER);
        hourCompute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hourCompute.setTextColor(Color.parseColor("#80ffffff"));
        hourCompute.getPaint().setStrokeWidth(3);
        hourCompute.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        hourCompute.setText(":");
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = XesDensityUtils.dp2px(mContext, 3);
        addView(hourCompute, params);

        minuteText = new TextView(mContext);
        minuteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        minuteText.setTextColor(Color.parseColor("#ffffff"));
        minuteText.setGravity(Gravity.CENTER);
        minuteText.getPaint().setStrokeWidth(1.1f);
        minuteText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        params = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = XesDensityUtils.dp2px(mContext, 3);
        addView(minuteText, params);

        TextView minuteCompute = new TextView(mContext);
        minuteCompute.setGravity(Gravity.CENTER);
        minuteCompute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        minuteCompute.setTextColor(Color.parseColor("#80ffffff"));
        minuteCompute.getPaint().setStrokeWidth(3);
        minuteCompute.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        minuteCompute.setText(":");
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = XesDensityUtils.dp2px(mContext, 3);
        addView(minuteCompute, params);

        secondText = new TextView(mContext);
        secondText.setGravity(Gravity.CENTER);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        secondText.setTextColor(Color.parseColor("#ffffff"));
        secondText.getPaint().setStrokeWidth(1.1f);
        secondText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        params = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = XesDensityUtils.dp2px(mContext, 3);
        addView(secondText, params);

    }

    /**
     * With isStart true, stop runs before start because start does nothing while a timer exists.
     * With false, a running countdown just continues from the new value at its next tick.
     */
    public void setCountDownTime(int countDownTime, boolean isStart) {
        this.countDownTime = countDownTime;
        if (isStart) {
            stop();
            start();
        }
    }

    /**
     * Does nothing if already running or if countDownTime is 0 or less. The current value is shown
     * at once. The first decrement comes one second later, then one every second.
     */
    public synchronized void start() {
        if (timer == null && countDownTime > 0) {
            updataTimeView();
            timer = new Timer();
            countdownTask = new CountdownTask();
            timer.schedule(countdownTask, 1000, 1000);
        }
    }

    /**
     * Cancels both the task and the timer and nulls them so a later start can schedule a fresh
     * timer. Calling it when already stopped does nothing.
     */
    public synchronized void stop() {
        if (timer != null) {
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            timer.cancel();
            timer = null;
        }
    }

    private void updataTimeView() {
        formatTime(countDownTime);
    }

    /**
     * Splits the seconds into HH, MM and SS. Example: 3725 gives hour 1 as "01", rest 125, minute
     * 2 as "02", and second 5 as "05". Below 3600 the hour is "00". Hours above 99 take more than
     * two digits.
     */
    private void formatTime(long timing) {
        if (timing >= 3600) {
            long hour = timing / 3600;
            setHourText(hour < 10 ? "0" + (int) hour : "" + (int) hour);
        } else {
            setHourText("00");
        }
        long rest = timing % 3600;
        int minute = (int) (rest / 60);
        setMinuteText(minute < 10 ? ("0" + minute) : ("" + minute));
        int second = (int) (rest % 60);
        setSecondText(second < 10 ? ("0" + second) : ("" + second));
    }

    private void changeSeconds(long timing, int temp, StringBuffer sb) {
        sb.append(temp < 10 ? ("0" + temp) : ("" + temp)).append(":");
        setMinuteText(temp < 10 ? ("0" + temp) : ("" + temp));
        int second = (int) (timing % 3600 % 60);
        sb.append(second < 10 ? ("0" + second) : ("" + second));
        setSecondText(second < 10 ? ("0" + second) : ("" + second));
    }

    /**
     * Skips the post when the text is unchanged. Otherwise the update is posted because this runs
     * on the timer thread, and the TextView must change on the UI thread.
     */
    private void setHourText(final String hour) {
        if (TextUtils.equals(hour, hourText.getText())) {
            return;
        }
        hourText.post(new Runnable() {
            @Override
            public void run() {
                hourText.setText(hour);
            }
        });
    }

    private void setMinuteText(final String minute) {
        if (TextUtils.equals(minute, minuteText.getText())) {
            return;
        }
        minuteText.post(new Runnable() {
            @Override
            public void run() {
                minuteText.setText(minute);
            }
        });
    }

    /**
     * Unlike the hour and minute setters, it posts with no equality check, since seconds change on
     * every tick.
     */
    private void setSecondText(final String second) {
        secondText.post(new Runnable() {
            @Override
            public void run() {
                secondText.setText(second);
            }
        });
    }

    /**
     * Runs on the Timer thread in this order: decrement, refresh the text, notify the listener,
     * then shut down at zero. The listener is therefore called off the UI thread.
     */
    private class CountdownTask extends TimerTask {

        @Override
        public void run() {
            countDownTime--;
            updataTimeView();
            if (onCallBackListener != null) {
                onCallBackListener.onTick(countDownTime);
            }
            // Example: at 1 a tick makes it 0, the boxes show 00:00:00, the listener gets 0, and
            // the timer is cancelled. The identity check inside the lock leaves the fields alone
            // if stop() or setCountDownTime already replaced this task.
            if (countDownTime <= 0) {
                synchronized (ContentCountDownTimerView.this) {
                    if (countdownTask == this) {
                        countdownTask.cancel();
                        countdownTask = null;
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        }
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * onTick receives the remaining seconds after each decrement, including the final 0.
     */
    public interface OnCallBackListener {
        void onTick(long countTime);
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            countDownTime--;
            if (onCallBackListener != null) {
                onCallBackListener.onTick(countDownTime);
            }
            if (countDownTime <= 0) {
                timerTask.cancel();
                timer.cancel();
                timer = null;
            }
        }
    };
}
