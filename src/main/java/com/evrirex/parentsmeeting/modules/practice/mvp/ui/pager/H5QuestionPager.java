/*
 * Shows an H5 question page. The superclass constructor inflates the layout and finds its views
 * through the overridden initView. This constructor then takes the first history entry as the
 * latest one and runs initData. initData sets the status label, copies the latest history answer
 * into the answer record, embeds an ExamCoursewarePager sized to a 16:9 box, fills the analysis
 * text and hides the history-answer entry.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamCoursewarePager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.network.DataParser;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.HistoryAnswerActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.share.business.practice.entity.Detail;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.io.Serializable;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.List;

public class H5QuestionPager extends BaseQuestionPager {
    /**
     * 最新一条历史记录
     */
    private History mLatestHistory;

    /**
     * These fields and tvQuestionStatus are assigned in initView during the superclass
     * constructor, so they must carry no initializers, which would reset them once it returns.
     */
    private LinearLayout llContent;
    private RelativeLayout rlHistoryAnswer;
    private MTextView tvAnalytic;

    public H5QuestionPager(Context context, ParseInfo parseInfo, TestRecord testRecord, boolean isShowAnswer) {
        super(context, parseInfo, testRecord, isShowAnswer);
        // Only the first history entry is used; with no history mLatestHistory stays null and the
        // record's answer is left as passed in.
        if (ListUtil.isNotEmpty(mParseInfo.getHistory())) {
            mLatestHistory = mParseInfo.getHistory().get(0);
        }
        initData();
    }

    @Override
    protected View initView() {
        mView = mInflater.inflate(R.layout.page_practice_question_h5, null);
        tvQuestionStatus = mView.findViewById(R.id.tv_practice_answers_explanation_status);
        llContent = mView.findViewById(R.id.ll_practice_question_h5_content);
        rlHistoryAnswer = mView.findViewById(R.id.rl_practice_answers_explanation_history_answer);
        tvAnalytic = mView.findViewById(R.id.tv_practice_answers_explanation_analytic);
        return mView;
    }

    @Override
    public void initData() {
        setQuestionStatus();

        // mTestRecord must be non-null whenever there is history, since its student answer is
        // replaced by the latest history answer before the courseware is built from the record.
        if (mLatestHistory != null) {
            StuAnswer stuAnswer = new StuAnswer();
            stuAnswer.setContent(mLatestHistory.getStuAnswer());
            mTestRecord.setStuAnswer(stuAnswer);
        }
        initQuestionPager();    // 题目

        initAnlytic();
        if (ListUtil.isEmpty(mParseInfo.getHistory())){
            rlHistoryAnswer.setVisibility(View.GONE);
        }
        rlHistoryAnswer.setVisibility(View.GONE); // 历史答案入口始终隐藏
    }

    private void initQuestionPager() {
        final ExamCoursewarePager examCoursewarePager = new ExamCoursewarePager(mContext,
                mParseInfo.getTestInfo(), true, mTestRecord);
        examCoursewarePager.setCanClick(false);
        // Index 1 puts the courseware after the layout's first child; llContent must already hold
        // at least one child, or addView throws.
        llContent.addView(examCoursewarePager.getRootView(), 1);
        examCoursewarePager.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Height is nine sixteenths of the width less 20dp, which matches the 10dp
                        // left and right margins set below; e.g. width 1080px at 3px per dp gives
                        // (1080 - 60) * 9 / 16 = 573.75, truncated to 573.
                        int qzHeight = (int) (((examCoursewarePager.getRootView().getWidth() - SizeUtils
                                .Dp2Px(mContext, 20)) * 9) / 16f);
                        LinearLayout.LayoutParams qzParam =
                                (LinearLayout.LayoutParams) examCoursewarePager.getRootView().getLayoutParams();
                        qzParam.height = qzHeight;
                        qzParam.topMargin = SizeUtils.Dp2Px(mContext, 20);
                        qzParam.leftMargin = SizeUtils.Dp2Px(mContext, 10);
                        qzParam.rightMargin = SizeUtils.Dp2Px(mContext, 10);
                        examCoursewarePager.getRootView().setLayoutParams(qzParam);
                        // Removing the listener makes this run once; setLayoutParams triggers
                        // another layout pass that would otherwise call it again.
                        examCoursewarePager.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }


    /**
     * 解析
     */
    private void initAnlytic() {
        // Reads the analysis of the first TestInfo only and converts its Detail list into the
        // entities that MTextView renders.
        List<Detail> mAnalytic = mTestInfo.getAnalytic();
        DataParser parser = new DataParser();
        List<MutuallyTextEntity> analytic = parser.parseMutuallyText(mAnalytic);
        tvAnalytic.setMutuallyText(analytic);
    }


    @Override
    public void initListener() {
        // Runs inside the superclass constructor, before mParseInfo and mTestInfo are set, so both
        // are read only when a click happens; mContext must be an Activity for the cast.
        rlHistoryAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                HistoryAnswerActivity.start((Activity) mContext, (Serializable) mParseInfo.getHistory(), mTestInfo.getType());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
