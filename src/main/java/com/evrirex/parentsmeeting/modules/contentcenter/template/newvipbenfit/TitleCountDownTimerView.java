/*
 * Shows a countdown in seconds as three two-digit boxes for hours, minutes and seconds with
 * gradient colons between them, all built in code when the view is constructed. setCountDownTime
 * stores the number of seconds and can restart the countdown; start draws the current value at
 * once and then schedules a CountdownTask on a java.util.Timer. Each tick runs on the Timer's
 * background thread: it lowers the shared count by one, reformats it into the boxes, reports it to
 * the listener, and releases the timer when the count reaches zero. The text setters post their
 * updates to the views because the ticks arrive off the main thread. start and stop are
 * synchronized on the view, and a finishing task takes the same lock before it clears the timer.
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
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.GradientTextView;

import java.util.Timer;
import java.util.TimerTask;

public class TitleCountDownTimerView extends LinearLayout {
    private Timer timer;
    /**
     * Seconds left. The default is 60. The timer thread writes it on each tick and formatTime
     * reads it.
     */
    private int countDownTime = 60;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private boolean isAutoPlay = false;
    private Context mContext;
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        /**
         * Called on the Timer thread with the remaining seconds after the decrement, so any view
         * work done here has to be posted to the main thread.
         */
        void onTick(long millisUntilFinished);
    }

    public TitleCountDownTimerView(Context context) {
        this(context, null);
    }

    public TitleCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * LinearLayout's four-argument constructor only exists from API level 21.
     */
    public TitleCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        init();
    }

    private void init() {
        // Clears any children so the row is built from empty in this order: hour, colon, minute,
        // colon, second.
        removeAllViews();
        //小时
        hourText = new TextView(mContext);
        hourText.setGravity(Gravity.CENTER);
        hourText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        hourText.setTextColor(Color.parseColor("#ff0c07"));
        hourText.setBackgroundResource(R.drawable.shape_gradient_ffcabe_ffffff);
        hourText.getPaint().setStrokeWidth(1.1F);
        hourText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Each digit box is a fixed 20 by 18 dp, converted to pixels. The hour box has no left
        // margin, and every later child gets 4 dp.
        LayoutParams lp = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(hourText, lp);
        GradientTextView colon1 = new GradientTextView(mContext);
        colon1.setGravity(Gravity.CENTER);
        colon1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        colon1.setGradient(true, true, Color.parseColor("#FFCABE"), Color.parseColor("#FFFFFF"));
        colon1.getPaint().setStrokeWidth(3);
        colon1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        colon1.setText(":");
        LayoutParams colon1Lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colon1Lp.gravity = Gravity.CENTER_VERTICAL;
        colon1Lp.leftMargin = XesDensityUtils.dp2px(mContext, 4);
        addView(colon1, colon1Lp);
        //分钟
        minuteText = new TextView(mContext);
        minuteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        minuteText.setTextColor(Color.parseColor("#ff0c07"));
        minuteText.setGravity(Gravity.CENTER);
        minuteText.setBackgroundResource(R.drawable.shape_gradient_ffcabe_ffffff);
        minuteText.getPaint().setStrokeWidth(1.1F);
        minuteText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        LayoutParams lpMin = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        lpMin.gravity = Gravity.CENTER_VERTICAL;
        lpMin.leftMargin = XesDensityUtils.dp2px(mContext, 4);
        addView(minuteText, lpMin);
        GradientTextView colon2 = new GradientTextView(mContext);
        colon2.setGravity(Gravity.CENTER);
        colon2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        colon2.setGradient(true, true, Color.parseColor("#FFCABE"), Color.parseColor("#FFFFFF"));
        colon2.getPaint().setStrokeWidth(3);
        colon2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        colon2.setText(":");
        LayoutParams colon2Lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colon2Lp.gravity = Gravity.CENTER_VERTICAL;
        colon2Lp.leftMargin = XesDensityUtils.dp2px(mContext, 4);
        addView(colon2, colon2Lp);
        //秒
        secondText = new TextView(mContext);
        secondText.setGravity(Gravity.CENTER);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        secondText.setTextColor(Color.parseColor("#ff0c07"));
        secondText.setBackgroundResource(R.drawable.shape_gradient_ffcabe_ffffff);
        secondText.getPaint().setStrokeWidth(1.1F);
        secondText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        LayoutParams lpSec = new LayoutParams(XesDensityUtils.dp2px(mContext, 20), XesDensityUtils.dp2px(mContext, 18));
        lpSec.gravity = Gravity.CENTER_VERTICAL;
        lpSec.leftMargin = XesDensityUtils.dp2px(mContext, 4);
        addView(secondText, lpSec);
    }

    /**
     * time is in seconds. With isStart false the value is only stored, and it shows on the next
     * start. With isStart true any running timer is replaced. A time of zero or less stops the
     * countdown and leaves the shown digits as they were, because start then does nothing.
     */
    public void setCountDownTime(int time, boolean isStart) {
        this.countDownTime = time;
        if (isStart) {
            stop();
            start();
        }
    }

    public synchronized void start() {
        // A non-null timer makes start a no-op, so a second start neither doubles the ticks nor
        // resets the count. The digits are drawn first so they are correct before the one-second
        // delay ends.
        if (timer == null && countDownTime > 0) {
            updataTimeView();
            timer = new Timer();
            countdownTask = new CountdownTask();
            // The first tick comes after 1000 ms, then one every 1000 ms. schedule uses a fixed
            // delay, so late ticks push back the later ones.
            timer.schedule(countdownTask, 1000, 1000);
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            // Cancels the task before the timer and clears both fields, so the next start builds a
            // fresh pair.
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Marks the task that currently owns timer, so a finishing task can tell whether it was
     * replaced.
     */
    CountdownTask countdownTask;

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // The decrement runs on the Timer thread without taking the view's lock.
            countDownTime--;
            updataTimeView();
            if (onCallBackListener != null) {
                onCallBackListener.onTick(countDownTime);
            }
            // Example: at 1 the tick brings the count to 0, shows 00:00:00 and passes 0 to the
            // listener. The task then cancels itself and, under the lock, clears timer only if it
            // is still the current task. A timer that stop and start installed in the meantime is
            // left running.
            if (countDownTime <= 0) {
                cancel();
                synchronized (TitleCountDownTimerView.this) {
                    if (countdownTask == this) {
                        countdownTask = null;
                        timer.cancel();
                        timer = null;
                    }
                }
            }

        }
    }

    ;
    /**
     * Holds the same decrement and listener logic as CountdownTask, but it does not redraw the
     * digits and it clears timer without taking the view's lock.
     */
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

    private void updataTimeView() {
        formatTime(countDownTime);
    }

    /**
     * Example: 3725 gives hour 1 ("01"). The remainder 3725 % 3600 = 125 gives minute 2 ("02") and
     * second 125 % 60 = 5 ("05"), so the boxes show 01:02:05. Hours of 100 or more print every
     * digit, so 360000 shows "100".
     */
    private void formatTime(long countDownTime) {
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (countDownTime >= 3600) {
            hour = countDownTime / 3600;
            StringBuilder sb = new StringBuilder();
            if (hour < 10) {
                sb.append("0");
                sb.append((int) hour);
            } else {
                sb.append((int) hour);
                sb.append("");
            }
            setHourText(sb.toString());
        } else {
            setHourText("00");
        }
        // second first holds the part below one hour and is then cut to the part below one minute.
        second = countDownTime % 3600;
        minute = second / 60;
        StringBuilder sb1 = new StringBuilder();
        if (minute < 10) {
            sb1.append("0");
            sb1.append((int) minute);
        } else {
            sb1.append("");
            sb1.append((int) minute);
        }
        setMinuteText(sb1.toString());
        second = second % 60;
        sb1 = new StringBuilder();
        if (second < 10) {
            sb1.append("0");
            sb1.append((int) second);
        } else {
            sb1.append("");
            sb1.append((int) second);
        }
        setSecondText(sb1.toString());
    }

    /**
     * Pads temp to two digits, appends it with ":" to sb and shows it as minutes. temp is then
     * replaced by the seconds within the minute of dc_time (125 gives 5), appended to sb as "05"
     * and shown as seconds.
     */
    private void changeSeconds(long dc_time, int temp, StringBuffer sb) {
        StringBuilder sb1 = new StringBuilder();
        if (temp < 10) {
            sb1.append("0");
            sb1.append(temp);
        } else {
            sb1.append("");
            sb1.append(temp);
        }
        sb.append(sb1.append(":").toString());

        sb1 = new StringBuilder();
        if (temp < 10) {
            sb1.append("0");
            sb1.append(temp);
        } else {
            sb1.append("");
            sb1.append(temp);
        }
        setMinuteText(sb1.toString());

        temp = (int) ((dc_time % 3600) % 60);
        sb1 = new StringBuilder();
        if (temp < 10) {
            sb1.append("0");
            sb1.append(temp);
        } else {
            sb1.append("");
            sb1.append(temp);
        }
        sb.append(sb1.toString());
        sb1 = new StringBuilder();
        if (temp < 10) {
            sb1.append("0");
            sb1.append(temp);
        } else {
            sb1.append("");
            sb1.append(temp);
        }
        setSecondText(sb1.toString());
    }

    private void setHourText(final String hour) {
        // Skips the post when the box already shows this text, since hours and minutes change much
        // less often than each tick.
        if (TextUtils.equals(hour, hourText.getText())) {
            return;
        }
        // post runs setText on the view's UI thread, because formatTime is called from the Timer
        // thread.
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
     * Seconds change on every tick, so this setter has no equality check and always posts.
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
     * Passing null stops the callbacks, since the task checks for null before each onTick.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
}
