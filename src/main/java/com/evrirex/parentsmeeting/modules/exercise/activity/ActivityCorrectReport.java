/*
 * Shows the report after an exercise is submitted: score, answer time, team rank, a weekly punch
 * progress bar with three treasure boxes, and a four-slot contributor grid. open() passes the
 * course info, time and mode as extras, while onCreate takes the score from the ExerciseSingle
 * holder. After rendering score and time, onCreate calls reqResultShow(), whose server reply goes
 * to refreshView() to fill the rest. refreshView() animates the progress bar and may then offer a
 * treasure box or a gold dialog. onDestroy clears the holder's result and cancels any running
 * animation.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.dialog.GoldDialog;
import com.evrirex.parentsmeeting.modules.exercise.dialog.TreasureBoxDialog;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseSingle;
import com.evrirex.parentsmeeting.modules.exercise.entity.PunchResult;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.event.FinishEvent;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ActivityCorrectReport extends XesActivity implements View.OnClickListener {

    /**
     * onActivityResult reads the returned shared flag only when the request code matches this
     * value and the result is RESULT_OK.
     */
    public static final int REQUEST_CORRECT_REPORT = 1;

    private TextView tvResultScore;
    private TextView tvResultTime;
    private ImageView ivTeamImage;
    private TextView tvTeamLable;
    private TextView tvTeamOrder;
    private TextView tvUserPunch;
    private TextView tvReportNoPost;
    private ImageView ivScoreFinish;
    private RecyclerView rRankRecycler;
    private ImageView ivReportShare;
    private ImageView ivReportCoin;
    /**
     * The three closed box views and the three opened box views share indexes 0 to 2, so each
     * index names the same box in both arrays.
     */
    private ImageView ivBoxes[] = new ImageView[3];
    private ImageView ivOpenBoxes[] = new ImageView[3];
    /**
     * These markers stand at 2, 4 and 7 punches on the progress bar, in index order 0, 1 and 2.
     */
    private ImageView[] ivNums = new ImageView[3];
    private ProgressBar pbProgress;

    /**
     * 课程信息
     */
    private StuCourseInfo mStuCourseInfo;
    private ExerciseResult scoreInfo;
    private int mAnswerTime;
    /**
     * Only passed on to the share screen.
     */
    private int mode;
    /**
     * Held so that onDestroy can stop the progress animation and its end callback.
     */
    private Animator animator;

    /**
     * 打开批改报告页
     */
    public static void open(Activity context, StuCourseInfo info, int answerTime, int mode) {
        Intent intent = new Intent(context, ActivityCorrectReport.class);
        intent.putExtra("stuCourseInfo", info);
        intent.putExtra("answer_time", answerTime);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_report);
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        scoreInfo = ExerciseSingle.getInstance().getmExerciseResult();

        if (extras == null || scoreInfo == null) {
            finish();
            // Finishes at once and reports when the extras or the shared result are missing; the
            // exception text records whether saved state was null, and the return keeps the code
            // below away from null fields.
            XrsCrashReport.postCatchedException(new Exception("" + (savedInstanceState == null)));
            return;
        }
        mStuCourseInfo = (StuCourseInfo) extras.getSerializable("stuCourseInfo");
        mAnswerTime = extras.getInt("answer_time");
        mode = extras.getInt("mode");

        tvResultScore = (TextView) findViewById(R.id.tv_result_score);
        tvResultTime = (TextView) findViewById(R.id.tv_result_time);
        ivTeamImage = (ImageView) findViewById(R.id.tv_team_image);
        tvTeamLable = (TextView) findViewById(R.id.tv_team_lable);
        tvTeamOrder = (TextView) findViewById(R.id.tv_team_order);
        tvUserPunch = (TextView) findViewById(R.id.tv_user_punch);
        tvReportNoPost = (TextView) findViewById(R.id.tv_report_nopost);
        ivScoreFinish = (ImageView) findViewById(R.id.iv_score_finished);
        rRankRecycler = (RecyclerView) findViewById(R.id.rRankRecycler);
        ivReportShare = (ImageView) findViewById(R.id.iv_report_share);
        ivReportCoin = (ImageView) findViewById(R.id.iv_report_coin);
        ivBoxes[0] = (ImageView) findViewById(R.id.iv_exercise_report_box_1);
        ivBoxes[1] = (ImageView) findViewById(R.id.iv_exercise_report_box_2);
        ivBoxes[2] = (ImageView) findViewById(R.id.iv_exercise_report_box_3);

        ivOpenBoxes[0] = (ImageView) findViewById(R.id.iv_exercise_report_box_1_open);
        ivOpenBoxes[1] = (ImageView) findViewById(R.id.iv_exercise_report_box_2_open);
        ivOpenBoxes[2] = (ImageView) findViewById(R.id.iv_exercise_report_box_3_open);

        ivNums[0] = (ImageView) findViewById(R.id.iv_exercise_report_pos_2);
        ivNums[1] = (ImageView) findViewById(R.id.iv_exercise_report_pos_4);
        ivNums[2] = (ImageView) findViewById(R.id.iv_exercise_report_pos_7);
        pbProgress = (ProgressBar) findViewById(R.id.pb_exercise_report);
        float density = getResources().getDisplayMetrics().scaledDensity;

        // Text sizes are computed by hand from scaledDensity with +0.5 rounding; for example, at
        // scaledDensity 3, 25 gives 75px and 14 gives 42px.
        int scoreSize1 = (int) (25 * density + 0.5f);
        int size2 = (int) (14 * density + 0.5f);

        String des1 = scoreInfo.getShowScore() + "分";
        SpannableString spanString = new SpannableString(des1);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(scoreSize1);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(size2);

        // The whole score text gets the large size, then a second span covers only the trailing
        // unit character at the small size, so "95分" shows a large 95 and a small 分.
        spanString.setSpan(span1, 0, des1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, des1.length() - 1, des1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvResultScore.setText(spanString);
        // A time of zero or less is shown as an untimed label at the small size in a muted colour.
        if (mAnswerTime <= 0) {
            int textColor = getResources().getColor(R.color.COLOR_D9C8AE);
            tvResultTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
            tvResultTime.setTextColor(textColor);
            tvResultTime.setText("(未计时)");
        } else {
            int textColor = getResources().getColor(R.color.COLOR_F93A20);
            tvResultTime.setTextColor(textColor);
            StringBuilder sb = new StringBuilder();
            // 125 seconds becomes "2分5秒". Under a minute, for example 45 seconds, the minute part
            // is left out and the text is "45秒".
            int min = mAnswerTime / 60;
            if (min > 0) {
                sb.append(min);
                sb.append("分");
            }
            sb.append(mAnswerTime % 60);
            sb.append("秒");
            String des2 = sb.toString();
            SpannableString spanString2 = new SpannableString(des2);
            span1 = new AbsoluteSizeSpan(scoreSize1);
            span2 = new AbsoluteSizeSpan(size2);
            spanString2.setSpan(span1, 0, des2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int fenIndex = des2.indexOf("分");
            // The minute unit is shrunk only when present; it can never sit at index 0 because
            // digits always come before it.
            if (fenIndex > 0) {
                spanString2.setSpan(span2, fenIndex, fenIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int miaoIndex = des2.indexOf("秒");
            // A new span object is needed, because setting the same span object again on a
            // Spannable moves it instead of adding a second range, which would undo the minute
            // shrink.
            span2 = new AbsoluteSizeSpan(size2);
            spanString2.setSpan(span2, miaoIndex, miaoIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvResultTime.setText(spanString2);
        }
        // Four columns, which matches the four items the adapter always reports.
        GridLayoutManager layoutManager = new GridLayoutManager(ActivityCorrectReport.this, 4);
        rRankRecycler.setLayoutManager(layoutManager);

        ivScoreFinish.setOnClickListener(this);
        ivReportShare.setOnClickListener(this);
        // The request is sent last, after every view is bound, because its success path writes
        // into those views through refreshView.
        reqResultShow();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_score_finished) {
            // Finishing posts a FinishEvent on the default bus, closes this screen and logs the
            // course id and hasCourse flag.
            EventBus.getDefault().post(new FinishEvent());
            this.finish();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11018001, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        } else if (id == R.id.iv_report_share) {
            // The last argument tells the share screen whether the coin badge is currently shown.
            ActivityExerciseShare.open(this, mStuCourseInfo, scoreInfo, mode, 1, mAnswerTime, ivReportCoin.getVisibility() == View.VISIBLE);
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.sc_11018002, mStuCourseInfo.getStuCourseId(), mStuCourseInfo.isHasCourse() + ""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CORRECT_REPORT && resultCode == Activity.RESULT_OK) {
            // A result carrying shared=true hides the coin badge.
            if (data.getBooleanExtra("shared", false)) {
                ivReportCoin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loading state, then sends the student id, course id, score, passCode and answer
     * time. On success it posts the load-success event, parses a PunchResult and hands it to
     * refreshView. On failure it shows the server message in a long toast.
     */
    public void reqResultShow() {
        DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        HttpCallBack httpCallBack = new HttpCallBack(loadEntity) {

            @Override
            public void onPmFailure(Throwable error, String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                BaseActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                PunchResult entity = PunchResult.fromJson((JSONObject) responseEntity.getJsonObject());
                refreshView(entity);
            }
        };
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        ExerciseRequest exerciseRequest = new ExerciseRequest(this);
        loadEntity.setOverrideBackgroundColor();
        postDataLoadEvent(loadEntity.beginLoading());
        exerciseRequest.requestResultShow(stuId, mStuCourseInfo.getStuCourseId(), scoreInfo.getShowScore(), scoreInfo.passCode, mAnswerTime, httpCallBack);
    }

    public void refreshView(PunchResult result) {
        Glide.with(this).load(result.teamImg).into(ivTeamImage);
        tvTeamLable.setText(result.teamName);

        float density = getResources().getDisplayMetrics().scaledDensity;
        int size1 = (int) (20 * density + 0.5f);
        int size2 = (int) (14 * density + 0.5f);

        // The rank is appended to the label. The whole text is set at 14sp, then only its last
        // character is made bold and set at 20sp.
        String teamDes = getResources().getString(R.string.team_order_lable) + result.myTeamRank;
        SpannableString teamInfo = new SpannableString(teamDes);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(size2);
        teamInfo.setSpan(span1, 0, teamDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        teamInfo.setSpan(styleSpan, teamDes.length() - 1, teamDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1 = new AbsoluteSizeSpan(size1);
        teamInfo.setSpan(span1, teamDes.length() - 1, teamDes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeamOrder.setText(teamInfo);

        // With boxDay above zero, the text is built from the punch count and boxDay. Everything
        // except the final character gets the small size, and the second-to-last character is made
        // bold and large.
        if (result.boxDay > 0) {
            String userInfo = MessageFormat.format(getResources().getString(R.string.user_punch_lable), result.punchNum + "", result.boxDay + "");
            teamInfo = new SpannableString(userInfo);
            span1 = new AbsoluteSizeSpan(size2);
            teamInfo.setSpan(span1, 0, userInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleSpan = new StyleSpan(Typeface.BOLD);
            teamInfo.setSpan(styleSpan, userInfo.length() - 2, userInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span1 = new AbsoluteSizeSpan(size1);
            teamInfo.setSpan(span1, userInfo.length() - 2, userInfo.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (result.punchNum > 7) { //超额完成时
                String userInfo2;
                // For 9 punches this builds "本周超额完成2关！太厉害了", 13 characters; the span from 6 to
                // length-6 covers just the "2".
                userInfo2 = "本周超额完成" + (result.punchNum - 7) + "关！太厉害了";
                teamInfo = new SpannableString(userInfo2);
                span1 = new AbsoluteSizeSpan(size1);
                teamInfo.setSpan(span1, 6, teamInfo.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (result.punchNum == 7) {
                String userInfo2;
                userInfo2 = "本周宝箱大满贯！你真棒";
                teamInfo = new SpannableString(userInfo2);
            }
        }
        tvUserPunch.setText(teamInfo);
        // The grid always shows four slots, whatever the size of the user list.
        UserAdapter adapter = new UserAdapter(result.userlist);
        rRankRecycler.setAdapter(adapter);
        // The bar and the 2/4/7 markers start from the count before this submission. The animation
        // below moves them to the new count.
        pbProgress.setProgress(getShowProgress(result.beforPunchNum));
        for (int i = 0; i < 3; i++) {
            // A station value of 1 shows that box as already opened; any other value shows it
            // closed.
            if (result.bosStation[i] == 1) {
                ivBoxes[i].setVisibility(View.GONE);
                ivOpenBoxes[i].setVisibility(View.VISIBLE);
            } else {
                ivBoxes[i].setVisibility(View.VISIBLE);
                ivOpenBoxes[i].setVisibility(View.GONE);
            }
        }
        if (result.beforPunchNum >= 2) {
            ivNums[0].setImageResource(R.drawable.correport_jindutiao_2_ic_finish);
        }
        if (result.beforPunchNum >= 4) {
            ivNums[1].setImageResource(R.drawable.correport_jindutiao_4_ic_finish);
        }
        if (result.beforPunchNum >= 7) {
            ivNums[2].setImageResource(R.drawable.correport_jindutiao_7_ic_finish);
        }
        // The coin badge stays visible until the server reports weixinshare as 1.
        ivReportCoin.setVisibility(result.weixinshare == 1 ? View.GONE : View.VISIBLE);
        // A failed attempt shows only the failure dialog; the bar stays at the previous count and
        // no box is offered.
        if (result.isFailed) {
            int padding = SizeUtils.Dp2Px(mContext, 36);
            GoldDialog dialog = new GoldDialog(mContext);
            dialog.setDrawalbeGold(R.drawable.ic_windowbox_0)
                    .setStrContent("分数低于60分，闯关失败，改错后再拍一次吧！")
                    .setIvPadding(padding, padding, padding, padding).show();
        } else {
            // A repeated submission shows a toast and returns before the animation, so progress
            // stays at the earlier value.
            if (result.isRepeat) {
                XESToastUtils.showToast(mContext, "本关曾经提交，不重复计入闯关数哦！");
                return;
            }
            // Above 9 punches a plain gold dialog is shown and the bar is not animated.
            if (result.punchNum > 9) {
                GoldDialog dialog = new GoldDialog(mContext);
                dialog.show();
                return;
            }
            // Animates the bar's progress property over 2 seconds from the old mapped value to the
            // new one; going from 3 punches to 4 moves it from 300 to 400.
            animator = ObjectAnimator.ofInt(pbProgress, "progress", getShowProgress(result.beforPunchNum), getShowProgress(result.punchNum));
            animator.setDuration(2000);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The markers are updated only when the animation ends, so they light up after
                    // the bar reaches them.
                    if (result.punchNum >= 2) {
                        ivNums[0].setImageResource(R.drawable.correport_jindutiao_2_ic_finish);
                    }
                    if (result.punchNum >= 4) {
                        ivNums[1].setImageResource(R.drawable.correport_jindutiao_4_ic_finish);
                    }
                    if (result.punchNum >= 7) {
                        ivNums[2].setImageResource(R.drawable.correport_jindutiao_7_ic_finish);
                    }
                    // A boxStat of 1 to 3 opens a non-cancelable box dialog. Its callback passes a
                    // 1-based box number, which is shifted to an array index to flip that box to
                    // open. Otherwise, more than 7 punches gets the gold dialog.
                    if (result.boxStat >= 1 && result.boxStat <= 3) {
                        TreasureBoxDialog dialog = new TreasureBoxDialog(mContext, result.boxStat, mStuCourseInfo.getStuCourseId(), scoreInfo.passCode);
                        dialog.setCancelable(false);
                        dialog.setBoxOpenListener(new TreasureBoxDialog.BoxOpenListener() {
                            @Override
                            public void boxOpen(int boxNum) {
                                ivBoxes[boxNum - 1].setVisibility(View.GONE);
                                ivOpenBoxes[boxNum - 1].setVisibility(View.VISIBLE);
                            }
                        });
                        dialog.show();
                    } else if (result.punchNum > 7) {
                        GoldDialog dialog = new GoldDialog(mContext);
                        dialog.show();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared result, so a later open() without a fresh result finishes immediately
        // in onCreate.
        ExerciseSingle.getInstance().setmExerciseResult(null);

        if (animator != null) {
            // Listeners are removed first because Animator.cancel() also delivers onAnimationEnd.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Always reports four items. Positions past the end of the list show a waiting placeholder
     * with an empty avatar; filled slots load the avatar with centre-crop.
     */
    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {
        private List<PunchResult.UserShow> userlist;

        public UserAdapter(List<PunchResult.UserShow> userlist) {
            this.userlist = userlist;
        }

        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contribute_view, parent, false);
            return new UserHolder(rootView);
        }

        @Override
        public void onBindViewHolder(UserHolder holder, int position) {
            if (position < userlist.size()) {
                PunchResult.UserShow entity = userlist.get(position);
                holder.name.setText(entity.stuName);
                Glide.with(ActivityCorrectReport.this).load(entity.avatarPath).apply(RequestOptions.centerCropTransform()).into(holder.logo);
            } else {
                holder.name.setText("等待抢位");
                holder.logo.setImageResource(R.drawable.ic_student_empty);
            }
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;

        public UserHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_contribute_logo);
            name = (TextView) itemView.findViewById(R.id.iv_contribute_name);
        }
    }

    /**
     * Sets fontScale to 1 on the configuration before returning. Every getResources() call in this
     * activity goes through this override, including the density reads in onCreate and
     * refreshView.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        Configuration configuration = resources.getConfiguration();

        configuration.fontScale = (float) 1;

        resources.updateConfiguration(null, null);

        return resources;
    }

    /**
     * 获取显示的进度
     */
    private int getShowProgress(int num) {
        // Maps a punch count to bar progress: up to 7 punches scale at 100 each (4 gives 400), 8
        // gives 750 and 9 or more give 800.
        int progress;
        if (num <= 7) {
            progress = num * 100;
        } else if (num == 8) {
            progress = 750;
        } else {
            progress = 800;
        }
        return progress;
    }
}
