/*
 * Shows the result of an English word pass test. The screen is built from the answered question
 * list and the share and study figures that openEnglishWordResultActivity packs into the intent.
 * onCreate finds the views, then computes the right count and rate in initData to fill them, then
 * wires the back, check-errors, share and retry actions. PaperTestObjectiveBll supplies the error
 * count and error list, and removes stored answer records on retry and on destroy. EventBus is
 * registered in onCreate and unregistered in onDestroy, and leaving by the title's back button or
 * the back key posts a chapter info refresh event for stuCourseID and chapterId.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.DrawCircleArcProgressView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.HomeworkTitleView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnglishWordPassTestResultActivity extends XesBaseActivity {
    private DrawCircleArcProgressView drawCircleArcProgressView;
    private TextView tvCheckErrorExercise;
    private TextView tvAgainButton;
    private ImageView ivShare;
    private TextView tvRightNum;
    private TextView tvErrorNum;
    private TextView tvStudyDay;
    private TextView tvTotalWordNum;
    private TextView tvTotalQuestionNum;
    private TextView tvQuestionRightRate;
    private TextView tvPassTestTip;
    private HomeworkTitleView titleView;

    /**
     * Deserialized from the intent in initData and read by every later step, so it must be present
     * in the intent or initData fails on its first size() call.
     */
    private List<QuestionEntity> questionEntityList;
    private int rightNum;
    /**
     * Whole percentage from 0 to 100, truncated rather than rounded; it decides the pass or fail
     * tip and whether sharing is offered.
     */
    private int rightRateNum;
    private String studyDay;
    private String studyWordNum;

    private String stuCourseID;
    private String voicePaperId;
    private String paperId;
    private String courseId;
    private String chapterId;
    private String chapterName;
    private String shareUrl;
    private String shareTitle;
    private String shareDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its ids, and initView must run before
        // initData because initData writes straight into those views.
        setContentView(R.layout.activity_english_word_result);
        XesBarUtils.setColor(EnglishWordPassTestResultActivity.this, Color.WHITE, 0);
        XesBarUtils.setLightStatusBar(EnglishWordPassTestResultActivity.this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        drawCircleArcProgressView = (DrawCircleArcProgressView) findViewById(R.id.draw_circle_arcprogressview);
        tvRightNum = (TextView) findViewById(R.id.tv_activity_english_word_result_right_num);
        tvErrorNum = (TextView) findViewById(R.id.tv_activity_english_word_result_error_num);
        tvCheckErrorExercise = (TextView) findViewById(R.id.tv_activity_english_word_result_check_error_exercise);
        tvStudyDay = (TextView) findViewById(R.id.tv_activity_english_word_result_study_day);
        tvTotalWordNum = (TextView) findViewById(R.id.tv_activity_english_word_result_study_word_num);
        tvTotalQuestionNum = (TextView) findViewById(R.id.tv_activity_english_word_result_total_num);
        tvQuestionRightRate = (TextView) findViewById(R.id.tv_activity_english_word_result_right_rate);
        tvPassTestTip = (TextView) findViewById(R.id.tv_activity_english_word_result_tip);
        ivShare = (ImageView) findViewById(R.id.iv_activity_english_word_result_share);
        tvAgainButton = (TextView) findViewById(R.id.tv_activity_english_word_result_again);
        titleView = (HomeworkTitleView) findViewById(R.id.titleView_homework);
    }

    private void initData() {
        stuCourseID = getIntent().getStringExtra("stuCourseID");
        voicePaperId = getIntent().getStringExtra("voicePaperId");
        paperId = getIntent().getStringExtra("paperId");
        courseId = getIntent().getStringExtra("courseId");
        chapterId = getIntent().getStringExtra("chapterId");
        chapterName = getIntent().getStringExtra("chapterName");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDescribe = getIntent().getStringExtra("shareDescribe");
        studyDay = getIntent().getStringExtra("studyDay");
        studyWordNum = getIntent().getStringExtra("studyWordNum");

        questionEntityList = (List<QuestionEntity>) getIntent().getSerializableExtra("questionEntityList");
        // The right count is the list size minus what getErrorQuestionNum returns; the same call
        // is made again below for the error label, so both labels always sum to the list size.
        rightNum = questionEntityList.size() - PaperTestObjectiveBll.getInstance(mContext).getErrorQuestionNum(questionEntityList);
        drawCircleArcProgressView.setMax(questionEntityList.size());
        drawCircleArcProgressView.setProgress(rightNum);
        // The float cast avoids integer division. For example, 7 right of 10 gives 70, and 23
        // right of 39 gives 58.97, which truncates to 58 and so fails. An empty list gives 0/0,
        // which is NaN, and the int cast turns NaN into 0.
        rightRateNum = (int) ((float) rightNum / questionEntityList.size() * 100f);
        SpannableString percentSS = new SpannableString(rightRateNum + "%");
        // The colour and size spans cover only the digits, measured by the length of the number's
        // string, so the trailing "%" keeps the view's own style. For 70 the spans cover indexes 0
        // to 2.
        percentSS.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_333333)), 0,
                String.valueOf(rightRateNum).length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小（单位dp）
        percentSS.setSpan(new AbsoluteSizeSpan(40, true), 0, String.valueOf(rightRateNum).length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        tvQuestionRightRate.setText(percentSS);
        tvRightNum.setText(rightNum + "");
        tvErrorNum.setText(PaperTestObjectiveBll.getInstance(mContext).getErrorQuestionNum(questionEntityList) + "");
        tvTotalQuestionNum.setText("共作答" + questionEntityList.size() + "题");
        // Sixty percent is the pass threshold, and the share icon is shown only on a pass.
        if (rightRateNum < 60) {
            tvPassTestTip.setText("很遗憾，闯关失败！");
            ivShare.setVisibility(View.GONE);
        } else {
            tvPassTestTip.setText("恭喜您，闯关成功！");
            ivShare.setVisibility(View.VISIBLE);
        }


        // The check-errors entry is hidden when nothing was answered wrong, which also holds for
        // an empty list, since 0 equals 0.
        if (rightNum == questionEntityList.size()) {
            tvCheckErrorExercise.setVisibility(View.GONE);
        } else {
            tvCheckErrorExercise.setVisibility(View.VISIBLE);
        }

        setStudyDayStyle();
        setStudyWordNumStyle();
    }

    private void initEvent() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the refresh event before finishing so the chapter screen can reload this
                // chapter's info; the back key path in onKeyDown does the same.
                EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseID, chapterId));
                EnglishWordPassTestResultActivity.this.finish();
            }
        });

        tvCheckErrorExercise.setOnTouchListener(new OnAlphaTouchListener());
        tvCheckErrorExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer screen with only the questions returned by getErrorQuestionList
                // and the flag set to true; the retry button below calls a different overload with
                // false.
                if (questionEntityList != null && questionEntityList.size() > 0) {
                    EnglishWordTestAnswerActivity.openEnglishWordAnswerActivity(mContext, stuCourseID, paperId,
                            courseId, chapterId, chapterName, PaperTestObjectiveBll.getInstance(mContext).getErrorQuestionList(questionEntityList), true);
                }
            }
        });

        ivShare.setOnTouchListener(new OnAlphaTouchListener());
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(shareTitle);
                // TextUtils.isEmpty is true for both null and "", so a missing share URL falls
                // back to AppConfig.HOST_TOUCH.
                if (TextUtils.isEmpty(shareUrl)) {
                    shareEntity.setUrl(AppConfig.HOST_TOUCH);
                } else {
                    shareEntity.setUrl(shareUrl);
                }
                shareEntity.setDescription(shareDescribe);
                shareEntity.setShareType(1);
                shareEntity.setAgentKey("EnglishWordPassTestResultActivity");
                XesShare.openXesShare(EnglishWordPassTestResultActivity.this, shareEntity, AppSDkInfo.getWxAppId(),
                        AppSDkInfo.getQQAppId());
            }
        });

        tvAgainButton.setOnTouchListener(new OnAlphaTouchListener());
        tvAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.englishword_1104002));
                // Stored records are removed before the answer screen is reopened. That screen
                // gets voicePaperId and no question list, so the new attempt is not handed the
                // previous answers through this path.
                removeQuestionRecord();
                // The activity finishes before it starts the next one, so retrying replaces this
                // result page instead of stacking a new screen on top of it.
                removeReaultPage();
                EnglishWordPassTestResultActivity.this.finish();

                EnglishWordTestAnswerActivity.openEnglishWordAnswerActivity(mContext, stuCourseID, voicePaperId, paperId, courseId, chapterId,
                        chapterName, false);
            }
        });
    }

    /**
     * Builds the day count in white at 25dp followed by the unstyled suffix "天"; studyDay must not
     * be null, since its length is read to place the spans.
     */
    private void setStudyDayStyle() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString studyDayNumSS = new SpannableString(studyDay);
        studyDayNumSS.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.white)), 0,
                studyDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小（单位dp）
        studyDayNumSS.setSpan(new AbsoluteSizeSpan(25, true), 0, studyDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(studyDayNumSS);
        spannableString.append("天");
        tvStudyDay.setText(spannableString);
    }

    /**
     * Same styling as setStudyDayStyle, with the word count between a fixed prefix and suffix;
     * studyWordNum must not be null.
     */
    private void setStudyWordNumStyle() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("共学习");
        SpannableString studyWordNumSS = new SpannableString(studyWordNum);
        studyWordNumSS.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.white)), 0,
                studyWordNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字体大小（单位dp）
        studyWordNumSS.setSpan(new AbsoluteSizeSpan(25, true), 0, studyWordNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(studyWordNumSS);
        spannableString.append("个单词");
        tvTotalWordNum.setText(spannableString);
    }

    /**
     * Removes the record keyed by paperId and each question's id, one call per entry in
     * questionEntityList.
     */
    private void removeQuestionRecord() {
        for (int i = 0; i < questionEntityList.size(); i++) {
            PaperTestObjectiveBll.getInstance(mContext).removeAnswerPassTestRecord(paperId, questionEntityList.get(i).getId());
        }
    }

    /**
     * Uses the three-argument overload keyed by chapter, course and paper, separate from the
     * per-question records cleared above.
     */
    private void removeReaultPage() {
        PaperTestObjectiveBll.getInstance(mContext).removeAnswerPassTestRecord(chapterId, courseId, paperId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Per-question records are cleared whenever the page is destroyed, not only on retry, so
        // leaving the result page also discards them.
        removeQuestionRecord();
        // Unregisters here to match the register call in onCreate, so the destroyed activity does
        // not stay subscribed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the refresh event, sets the exit animation and finishes; the key is then
        // still passed on to the superclass, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCourseID, chapterId));
            this.overridePendingTransition(0, R.anim.anim_set_photo_out);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开英语单词闯关结果页
     */
    public static void openEnglishWordResultActivity(Context context,String stuCourseID, String voicePaperId, String paperId,
                                                   String courseId, String chapterId,String chapterName, String shareUrl, String shareTitle,
                                                   String shareDescribe,String studyDay,String studyWordNum, List<QuestionEntity> questionEntityList) {
        // The extra keys must match the ones initData reads; a renamed key on either side arrives
        // as null.
        Intent intent = new Intent(context, EnglishWordPassTestResultActivity.class);
        intent.putExtra("stuCourseID", stuCourseID);
        intent.putExtra("voicePaperId", voicePaperId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareDescribe", shareDescribe);
        intent.putExtra("studyDay", studyDay);
        intent.putExtra("studyWordNum", studyWordNum);
        // The cast requires the list implementation to be Serializable, otherwise it throws
        // ClassCastException here, before the activity starts.
        intent.putExtra("questionEntityList", (Serializable) questionEntityList);
        context.startActivity(intent);
    }
}
