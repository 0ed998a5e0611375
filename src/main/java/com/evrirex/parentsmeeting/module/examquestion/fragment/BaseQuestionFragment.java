package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnQuestionOperation;
import com.evrirex.parentsmeeting.module.examquestion.pager.BaseExamQuestionPager;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.List;

/**
 * Base for the exam question fragments. It reads the shared arguments and forwards lifecycle and
 * show/hide events to whichever of the two pagers (question, answer) a subclass has created.
 */
public class BaseQuestionFragment extends Fragment {

    protected Logger logger;
    protected BaseExamQuestionPager pagerQuestion;
    protected BaseExamQuestionPager pagerAnswer;
    protected boolean isVisible;
    protected TestRecord mAnswerEntity;
    protected List<TestInfo> mQuestionList;
    protected boolean isShowAnswer;
    protected OnQuestionOperation mOnQuestionOperation;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException. The logger
        // is created here, and onCreate relies on onAttach having run first.
        mActivity=(Activity)context;
        logger = LoggerFactory.getLogger(getClass().getSimpleName());
        logger.i("fragment onattach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.i("fragment oncreate");
        initBundle();
    }

    public void setOnQuestionOperation(OnQuestionOperation onQuestionOperation) {
        mOnQuestionOperation = onQuestionOperation;
    }

    /**
     * Arguments must be set before onCreate, because a null Bundle throws here. A missing
     * "question" or "answer" key yields null, and a missing "showAnswer" yields false.
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        mQuestionList = (List<TestInfo>)bundle.getSerializable("question");
        mAnswerEntity = (TestRecord)bundle.getSerializable("answer");
        isShowAnswer = bundle.getBoolean("showAnswer");
    }

    /**
     * Only a change in visibility fires onShow or onHide, so repeating the same value does
     * nothing. isVisible is updated after the callbacks, so they still see the previous state.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisible && isVisibleToUser) {
            onShow();
        } else if(isVisible && !isVisibleToUser) {
            onHide();
        }
        isVisible = isVisibleToUser;
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public TestRecord getAnswerEntity() {
        return mAnswerEntity;
    }

    public void setAnswerEntity(TestRecord answerEntity) {
        mAnswerEntity = answerEntity;
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("fragment onpause");
        if(pagerQuestion != null) {
            pagerQuestion.onPause();
        }
        if(pagerAnswer != null) {
            pagerAnswer.onPause();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        logger.i("fragment onresume");
        if(pagerQuestion != null) {
            pagerQuestion.onResume();
        }
        if(pagerAnswer != null) {
            pagerAnswer.onResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.i("fragment ondestroy");
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
        if(pagerAnswer != null) {
            pagerAnswer.onDestroy();
        }
    }

    /**
     * The logger can still be null here because setUserVisibleHint may be called before onAttach.
     */
    protected void onShow() {
        if(logger == null) {
            logger = LoggerFactory.getLogger(getClass().getSimpleName());
        }
        logger.i("fragment onshow");
        if(pagerQuestion != null) {
            pagerQuestion.onShow();
        }
        if(pagerAnswer != null) {
            pagerAnswer.onShow();
        }
    }

    protected void onHide() {
        if(logger == null) {
            logger = LoggerFactory.getLogger(getClass().getSimpleName());
        }
        logger.i("fragment onhide");
        if(pagerQuestion != null) {
            pagerQuestion.onHide();
        }
        if(pagerAnswer != null) {
            pagerAnswer.onHide();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
