package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnTakePicture;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamCoursewarePager;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamDictatePager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：听写
 */
public class ExamDictateFragment extends BaseQuestionFragment {


    /**
     * The dictation answer pager is stacked over the question pager in one FrameLayout. The answer
     * pager is added second, so it draws on top.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(mActivity);
        pagerQuestion = new ExamCoursewarePager(mActivity, mQuestionList);
        FrameLayout.LayoutParams questionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(pagerQuestion.getRootView(), questionParams);


        pagerAnswer = new ExamDictatePager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity, false);
        ((ExamDictatePager)pagerAnswer).setOnTakePicture(new OnTakePicture() {
            @Override
            public void onTakePicture() {
                try {
                    // The capture screen opens only when the permission check passes, and nothing
                    // else happens otherwise. Any exception from the check or the launch is
                    // printed and swallowed.
                    if (XesPermission.checkPermissionNoAlert(mActivity, new int[]{201, 205})) {
                        Intent intent = new Intent(mActivity, ExamQuestionCaptureActivity.class);
                        startActivityForResult(intent, ExamQuestionCaptureActivity.REQUEST_CODE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ExamCoursewarePager)pagerQuestion).setCanClick(false);
        pagerAnswer.setOnQuestionOperation(mOnQuestionOperation);
        // A previous answer is shown only in show-answer mode, and only when the student answer
        // holds at least one audio URL. getAudioUrl() is assumed non-null.
        if(isShowAnswer && mAnswerEntity != null && mAnswerEntity.getStuAnswer() != null && mAnswerEntity.getStuAnswer().getAudioUrl().size() > 0) {
            pagerAnswer.showAnswer();
        }
        frameLayout.addView(pagerAnswer.getRootView());
        // Visibility is copied now because the visibility hint may have arrived before the view
        // existed.
        pagerQuestion.setVisible(isVisible);
        pagerAnswer.setVisible(isVisible);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return frameLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the answer pager, whatever the request code.
        pagerAnswer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onHide() {
        super.onHide();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Reacts only while this page is visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if(msg.what == 101 && isVisible) {
            ((ExamCoursewarePager) pagerQuestion).requestAnswer();
        }
    }
}
