/*
 * Shows one mock-exam card with a countdown, a title, an exam time and an entrance button whose
 * label, colour and enabled state follow the entity's entrance status. setSimulationExam fills
 * every view from the entity. When the entity asks for a countdown, it starts a one-second Handler
 * loop that lowers countDownTime and redraws it through getDatePoor until it reaches zero. A tap
 * on the entrance area either shows the entity's pop-up message as a toast or opens the exam page
 * in the browser module, using the host Activity when setActivity supplied one. cancel stops the
 * loop, and setSimulationExam calls it first so only one loop ticks at a time.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudySimulationExamEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public class SimulationExamItem extends LinearLayout implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private TextView tvCountDownTips;
    private TextView tvTitle;
    private TextView tvExamTime;
    private TextView tvExamCheckText;
    private TextView tvEntranceStatus;
    private View view;
    private View llEntranceView;

    private StudySimulationExamEntity simulationExam;

    //倒计时相关
    private int countDownTime;
    /**
     * Text appended after the seconds in every countdown line; null when the entity's tips have no
     * text after the first "秒".
     */
    private String countDownTips;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs this view,
     * and every tick runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each tick lowers the remaining seconds by one and reschedules itself while time is left; at
     * zero or below it hides the tips and stops. A starting value of 0 shows 0天0时0分0秒 for one
     * second, then drops to -1 and hides.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countDownTime -= 1;
            if (countDownTime > 0) {
                tvCountDownTips.setText(getDatePoor(countDownTime));
                handler.postDelayed(this, 1000);
            } else {
                tvCountDownTips.setVisibility(GONE);
            }

        }
    };

    /**
     * Four separate span objects are needed because setting one span instance again on the same
     * Spannable only moves it, so a shared instance would colour just the last number.
     */
    private ForegroundColorSpan colorSpan0;
    private ForegroundColorSpan colorSpan1;
    private ForegroundColorSpan colorSpan2;
    private ForegroundColorSpan colorSpan3;

    public SimulationExamItem(Context context) {
        this(context, null);
    }

    public SimulationExamItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimulationExamItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        colorSpan0 = new ForegroundColorSpan(Color.parseColor("#F13232"));
        colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F13232"));
        colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F13232"));
        colorSpan3 = new ForegroundColorSpan(Color.parseColor("#F13232"));
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this item itself, so view.setVisibility later
        // hides or shows the whole card.
        view = LayoutInflater.from(context).inflate(R.layout.item_sc_live_simulation_xam, this, true);
        tvCountDownTips = view.findViewById(R.id.exam_countDownTips);
        tvTitle = view.findViewById(R.id.exam_title);
        tvExamTime = view.findViewById(R.id.exam_examTime);
        tvExamCheckText = view.findViewById(R.id.exam_check_text);
        tvEntranceStatus = view.findViewById(R.id.exam_entranceStatus);
        llEntranceView = view.findViewById(R.id.exam_entranceLinear);
        // Only the entrance area is clickable; onClick checks for its id.
        llEntranceView.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSimulationExam(StudySimulationExamEntity simulationEntity) {
        // Stops any tick left from a previous entity, so two runnables never lower the same
        // counter and the countdown does not run twice as fast.
        cancel();
        this.simulationExam = simulationEntity;
        if (simulationEntity == null) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            //处理倒计时
            if (simulationEntity.getIsHasCountDownTips() == 1) {
                tvCountDownTips.setVisibility(VISIBLE);
                // Seconds left, for example 90061, which getDatePoor shows as 1天1时1分1秒.
                countDownTime = simulationEntity.getCountDownTime();
                // Reset so a suffix from the previously bound entity is not shown when the new
                // tips have none.
                this.countDownTips = null;
                String countDownToDo = simulationEntity.getCountDownTips();
                if (!TextUtils.isEmpty(countDownToDo)) {

                    // Keeps only the text after the first "秒" as the suffix; tips "A秒B" leave "B".
                    // Without a "秒" there is no suffix.
                    int end = countDownToDo.indexOf("秒");
                    if (end >= 0 && end < countDownToDo.length()) {
                        //获取倒计时提示字符串
                        this.countDownTips = countDownToDo.substring(end + 1);
                    }
                }
                // The first value is drawn at once, and the first decrement happens one second
                // later.
                tvCountDownTips.setText(getDatePoor(countDownTime));
                handler.postDelayed(runnable, 1000);
            } else {
                tvCountDownTips.setVisibility(GONE);
            }

            //处理标题
            tvTitle.setText(simulationEntity.getTitle());
            //处理考试时间
            String examTime = simulationEntity.getExamTime();
            // An empty or null exam time leaves the line blank instead of showing the label alone.
            examTime = TextUtils.isEmpty(examTime) ? "" : "考试时间: " + examTime;
            tvExamTime.setText(examTime);
            //处理报名状态
            tvEntranceStatus.setText(getEntranceStatusStr(simulationEntity.getEntranceStatus()));
            //设置文字颜色
            if (simulationEntity.getEntranceStatus() == 4) {
                tvExamCheckText.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                tvEntranceStatus.setTextColor(UIUtil.getColor(R.color.sc_major_not_click_color));
                llEntranceView.setEnabled(false);
            } else {
                tvExamCheckText.setTextColor(UIUtil.getColor(R.color.COLOR_333333));
                tvEntranceStatus.setTextColor(UIUtil.getColor(R.color.COLOR_F13232));
                llEntranceView.setEnabled(true);
            }
        }
    }

    /**
     * Splits a seconds count into days, hours, minutes and seconds by repeated division and
     * remainder, builds "D天H时M分S秒" plus any suffix, and colours only the four numbers. For 3725
     * seconds: day 0, remainder 3725; hour 1, remainder 125; minute 2; second 5; giving 0天1时2分5秒.
     */
    public SpannableStringBuilder getDatePoor(int mSecond) {
        long secondTime = mSecond;
        long day = secondTime / 86400;        //天
        long remainder = secondTime % 86400;
        long hour = remainder / 3600;        //小时
        remainder = remainder % 3600;
        long minute = remainder / 60; //分钟
        remainder = remainder % 60;
        long second = remainder; //秒
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(day + "天").append(hour + "时").append(minute + "分").append(second + "秒")
                .append(TextUtils.isEmpty(countDownTips) ? "" : countDownTips);
        String countDownText = spannableStringBuilder.toString();
        // indexOf finds the first match, and the unit characters come before the suffix, so a
        // suffix that repeats them does not move these positions.
        int index0 = countDownText.indexOf("天");
        int index1 = countDownText.indexOf("时");
        int index2 = countDownText.indexOf("分");
        int index3 = countDownText.indexOf("秒");
        // Each span runs from just after the previous unit character up to the next one, which
        // covers only the digits. In 0天1时2分5秒 they cover "0", "1", "2" and "5".
        spannableStringBuilder.setSpan(colorSpan0, 0, index0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan1, index0 + 1, index1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, index1 + 1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan3, index2 + 1, index3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exam_entranceLinear) {
            // A pop-up flag of 1 takes priority over everything else: it shows the message as a
            // toast if one exists and never opens the page, whatever the entrance status is.
            if (simulationExam == null) {
                //do nothing
            } else {
                //有弹框需要走弹框的逻辑
                if (simulationExam.getHasPopUp() == 1) {
                    if (!TextUtils.isEmpty(simulationExam.getPopUpMessage())) {
                        XesToastUtils.showToast(simulationExam.getPopUpMessage());
                    }
                } else {
                    //状态为4时不能点击
                    if (simulationExam.getEntranceStatus() == 4) {
                        // The same status-4 rule as in setSimulationExam, checked again here
                        // because the tap logic does not depend on the view being disabled.
                        return;
                    }
                    // An empty URL makes the tap do nothing.
                    String h5Url = simulationExam.getSimulationExamH5UrlForApp();
                    if (!TextUtils.isEmpty(h5Url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", h5Url);
                        // With a host Activity the browser is started for a result with request
                        // code 103, so that Activity receives the result. Without one, it is
                        // started plainly from the view's context.
                        if (activity != null) {
                            EvriRexRouter.startModuleForResult(activity, "/module/Browser", 103, bundle);
                        } else {
                            EvriRexRouter.startModule(context, "/module/Browser", bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes only the pending tick and leaves countDownTime as it is. Callers such as
     * setSimulationExam use it before rebinding, and it can be called from outside to stop the
     * loop.
     */
    public void cancel() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {

        }
    }

    /**
     * 获取报名状态
     */
    private String getEntranceStatusStr(int entranceStatus) {
        // Maps statuses 0 to 5 to their button labels; any other value gives an empty label.
        switch (entranceStatus) {
            case 0:
                return "立即报名";
            case 1:
                return "查看报名";
            case 2:
                return "开始检测";
            case 3:
                return "继续检测";
            case 4:
                return "未报名";
            case 5:
                return "查看报告";
        }
        return "";
    }
}
