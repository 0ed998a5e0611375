/*
 * Builds an H5QuestionPager from the question, answer record and show-answer flag read by
 * BaseQuestionFragment, stores it so lifecycle and visibility events reach it, and returns the
 * pager's root view as the fragment's view.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager.H5QuestionPager;

public class H5QuestionFragment extends BaseQuestionFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseQuestionPager = new H5QuestionPager(mActivity, mParseInfo, mTestRecord, isShowAnswer);
        return mBaseQuestionPager.getRootView();
    }
}
