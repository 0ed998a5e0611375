package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.module.examquestion.pager.ExamCoursewarePager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Courseware question shown in a single pager. The fragment is registered on EventBus from view
 * creation until onDestroy.
 */
public class ExamCourseWareFragment extends BaseQuestionFragment{


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        pagerQuestion = new ExamCoursewarePager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity);
        pagerQuestion.setOnQuestionOperation(mOnQuestionOperation);
        pagerQuestion.setVisible(isVisible);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return pagerQuestion.getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Only the page currently visible to the user reacts, so other pages of the same set ignore
     * the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if(msg.what == 101 && isVisible) {
            ((ExamCoursewarePager) pagerQuestion).requestAnswer();
        }
    }
}
