/*
 * Builds a SubjectiveQuestionPager from the question, answer record and show-answer flag read in
 * BaseQuestionFragment.onCreate, stores it for lifecycle and visibility forwarding, and returns
 * its root view.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager.SubjectiveQuestionPager;

public class SubjectiveQuestionFragment extends BaseQuestionFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseQuestionPager = new SubjectiveQuestionPager(mActivity, mParseInfo,mTestRecord,isShowAnswer);
        return mBaseQuestionPager.getRootView();
    }
}
