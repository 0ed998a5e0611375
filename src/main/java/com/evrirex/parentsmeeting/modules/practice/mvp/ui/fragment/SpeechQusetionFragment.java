/*
 * Builds a SpeechQuestionPager from the host activity and parsed question only, stores it so
 * BaseQuestionFragment forwards lifecycle and visibility events to it, and returns its root view.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager.SpeechQuestionPager;

public class SpeechQusetionFragment extends BaseQuestionFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseQuestionPager = new SpeechQuestionPager(mActivity,mParseInfo);
        return mBaseQuestionPager.getRootView();
    }
}
