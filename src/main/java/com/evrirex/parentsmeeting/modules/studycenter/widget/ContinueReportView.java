/*
 * Shows a card for a course renewal report: a title, optional tips, a time string whose non-digit
 * runs are restyled, and a button whose state depends on the entity's leftTime in seconds.
 * fillData drives everything and may be called again; it cancels any running countdown before
 * choosing one of three button states. While a countdown runs, detaching from the window cancels
 * it and attaching rebuilds a timer from the stored end time. A button click first checks a
 * configured delay, and otherwise starts the report screen through an implicit intent action.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.dialog.DelayRequestDialog;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ContinueReportInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public class ContinueReportView extends LinearLayout {

    public ContinueReportView(Context context) {
        this(context, null);
    }

    public ContinueReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinueReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain into this one, so the layout is inflated
        // exactly once for each constructor path.
        initView();
    }

    public ContinueReportView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private TextView timeView;
    private TextView nameView;
    private TextView tipsView;
    private Button reportBtnView;

    private void initView() {
        // Inflating with this view as root attaches the children directly, which is why the
        // findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_sc_continue_report, this);
        setOrientation(VERTICAL);

        timeView = (TextView) findViewById(R.id.tv_continue_report_remind_time);
        nameView = (TextView) findViewById(R.id.tv_continue_report_remind_name);
        tipsView = (TextView) findViewById(R.id.tv_continue_report_remind_discount_tips);
        reportBtnView = (Button) findViewById(R.id.bt_continue_report);

        reportBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_01_016));
                // When the delay path is taken, the dialog callback starts the activity later, so
                // returning here keeps it from being launched twice.
                if (interceptRequestForDelay()) {
                    return;
                }
                startActivity();
            }
        });
    }

    private void startActivity() {
        UmsAgentManager.umsAgentCustomerBusiness(getContext(), getContext()
                .getString(R.string.studycenter_1101008));
        // The target is resolved by an action string built from the application id, so it depends
        // on an activity declaring that action; courseId is always sent as an empty string.
        Intent intent = new Intent(AppConfig.APPLICATION_ID + ".CourseContinueReportActivity");
        intent.putExtra("courseId", "");
        getContext().startActivity(intent);
    }

    // Shows a delay dialog and opens the report page afterwards when a delay is configured
    private boolean interceptRequestForDelay() {
        // A stored value of 0 or less means no delay, and the button opens the report screen at
        // once.
        int delaySecond = ShareDataManager.getInstance().getInt(
                StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_DELAY_TIME,
                0, 1);
        if (delaySecond > 0) {
            DelayRequestDialog delayRequestDialog = new DelayRequestDialog(getContext(),
                    BaseApplication.getInstance(), false, delaySecond);
            delayRequestDialog.showDialog();
            delayRequestDialog.scheduleDealyForCallBack(new DelayRequestDialog.DelayCallBackListener() {
                @Override
                public void onDelayEndListener() {
                    startActivity();
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Canceling the previous timer and clearing the pause state keeps a countdown from an earlier
     * entity from later re-enabling the button or being rebuilt on attach.
     */
    public void fillData(ContinueReportInfoEntity entity) {
        nameView.setText(entity.title);
        if (TextUtils.isEmpty(entity.tips)) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(entity.tips);
        }
        setCountDownText(entity.timeStr);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownPaused = false;
        // An end time of 0 makes the detach check fail, so states without a countdown are never
        // marked paused.
        countDownEndTime = 0;
        long leftTime = entity.leftTime;
        if (leftTime <= 0) {
            reportBtnView.setEnabled(true);
            reportBtnView.setText("立即续报");
            reportBtnView.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
            reportBtnView.setTextColor(UIUtil.getColor(R.color.white));
        } else if (leftTime <= 7200 && leftTime > 0) {
            // The label is written now so the button does not keep its old text before the timer's
            // first tick.
            setCountDownTime(leftTime);
            reportBtnView.setBackgroundResource(R.drawable.shape_gradient_corners_dcdcdc);
            reportBtnView.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
            reportBtnView.setEnabled(false);
            countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4999 ms left shows as 4 seconds.
                    long second = millisUntilFinished / 1000;
                    setCountDownTime(second);
                }

                @Override
                public void onFinish() {
                    reportBtnView.setEnabled(true);
                    reportBtnView.setText("立即续报");
                    reportBtnView.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
                    reportBtnView.setTextColor(UIUtil.getColor(R.color.white));
                }
            };
            // The end is stored on the monotonic elapsedRealtime clock so that resuming after a
            // detach can compute the true remaining time even if the wall clock changes.
            countDownEndTime = SystemClock.elapsedRealtime() + leftTime * 1000;
            countDownTimer.start();
        } else {
            // More than two hours left means no timer is started; the button stays disabled with
            // the entity's label or a fixed default.
            String btnStr = !TextUtils.isEmpty(entity.btnStr) ? entity.btnStr : "20:00 开启续报";
            reportBtnView.setText(btnStr);
            reportBtnView.setBackgroundResource(R.drawable.shape_gradient_corners_dcdcdc);
            reportBtnView.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
            reportBtnView.setEnabled(false);
        }
    }

    // Styles the non-digit parts of the tip in grey at 14sp
    private void setCountDownText(String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            if (isContainsNumber(timeStr)) {
                timeView.setVisibility(VISIBLE);
                SpannableString spannableString = new SpannableString(timeStr);
                // Splitting on single digits leaves the runs between digits; for "ends in 12 min"
                // the pieces are "ends in ", "" and " min", and the empty piece between the two
                // digits is skipped below.
                String[] daxiaos = timeStr.split("[\\d]");
                int color = UIUtil.getColor(R.color.COLOR_999999);
                int searchFrom = 0;
                for (int i = 0; i < daxiaos.length; i++) {
                    String item = daxiaos[i];
                    if (!TextUtils.isEmpty(item)) {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                        // Each run is searched from the end of the previous one, so a run that
                        // repeats is styled at each of its positions.
                        int start = timeStr.indexOf(item, searchFrom);
                        searchFrom = start + item.length();
                        spannableString.setSpan(foregroundColorSpan, start, start + item.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Only the non-digit runs get the 14sp size, so the digits keep the
                        // TextView's own size and stand out.
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(XesDensityUtils.sp2px(14));
                        spannableString.setSpan(absoluteSizeSpan, start, start + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                timeView.setText(spannableString);
            } else {
                timeView.setVisibility(VISIBLE);
                timeView.setText(timeStr);
                // This colour stays on the view, so a later string with digits shows its digits in
                // red, since the spans above cover only the non-digit runs.
                timeView.setTextColor(Color.RED);
            }
        } else {
            timeView.setVisibility(GONE);
        }
    }

    /**
     * Only ASCII digits count, which matches the digit class used by the split in
     * setCountDownText.
     */
    private boolean isContainsNumber(String str) {
        for (int i = 0; i < str.length(); i++) {
            char a = str.charAt(i);
            if (a >= '0' && a <= '9') {
                return true;
            }
        }
        return false;
    }

    private CountDownTimer countDownTimer;
    private long countDownEndTime;
    private boolean countDownPaused;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pause is recorded only while the countdown still has time left; a finished timer is
        // left alone.
        if (countDownTimer != null && SystemClock.elapsedRealtime() < countDownEndTime) {
            countDownTimer.cancel();
            countDownPaused = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownPaused && countDownTimer != null) {
            countDownPaused = false;
            // The old timer's onTick and onFinish hold the button updates, so the replacement
            // timer just forwards to them.
            final CountDownTimer pausedTimer = countDownTimer;
            long remaining = countDownEndTime - SystemClock.elapsedRealtime();
            // If the countdown ran out while detached, finishing at once enables the button
            // without starting a new timer.
            if (remaining <= 0) {
                pausedTimer.onFinish();
                return;
            }
            countDownTimer = new CountDownTimer(remaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    pausedTimer.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    pausedTimer.onFinish();
                }
            };
            countDownTimer.start();
        }
    }

    private void setCountDownTime(long second) {
        // Whole days are dropped; for example 3725 seconds gives hours 1, minutes 2 and seconds 5,
        // shown as 01:02:05.
        long seconds = second % 86400;
        long hours = (long) Math.floor(seconds / 3600);
        long minutes = (long) (Math.floor(seconds % 3600 / 60));
        long second1 = seconds % 3660 % 60;
        String time = String.format("%02d", hours) + ":" +
                String.format("%02d", minutes) + ":" +
                String.format("%02d", second1) + " 后开启续报";
        reportBtnView.setText(time);
    }
}
