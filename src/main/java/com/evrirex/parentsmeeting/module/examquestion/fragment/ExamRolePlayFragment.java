package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.module.examquestion.pager.ExamRolePlayPager;

/**
 * A single role-play pager. Visibility is copied at creation because the hint can come before the
 * view exists.
 */
public class ExamRolePlayFragment extends BaseQuestionFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        pagerQuestion = new ExamRolePlayPager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity, false);
        pagerQuestion.setOnQuestionOperation(mOnQuestionOperation);
        pagerQuestion.setVisible(isVisible);
        return pagerQuestion.getRootView();
    }
}
