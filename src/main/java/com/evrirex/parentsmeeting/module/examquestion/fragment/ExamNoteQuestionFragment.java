package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnTakePicture;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamNoteQuestionPager;

/**
 * A single pager shows the question and collects up to two answer pictures.
 */
public class ExamNoteQuestionFragment extends BaseQuestionFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        pagerQuestion = new ExamNoteQuestionPager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity, true);
        ((ExamNoteQuestionPager) pagerQuestion).setMaxPictureNumber(2);
        ((ExamNoteQuestionPager) pagerQuestion).setOnTakePicture(new OnTakePicture() {
            @Override
            public void onTakePicture() {
                takePicture();
            }
        });
        pagerQuestion.setOnQuestionOperation(mOnQuestionOperation);
        // A previous answer is shown only in show-answer mode, and only when the record carries a
        // student answer.
        if(isShowAnswer && mAnswerEntity != null
                && mAnswerEntity.getStuAnswer() != null) {
            pagerQuestion.showAnswer();
        }
        pagerQuestion.setVisible(isVisible);
        return pagerQuestion.getRootView();
    }
    /**
     * The capture screen opens only when the permission check passes. Exceptions are printed and
     * swallowed.
     */
    private void takePicture() {
        try {
            if (XesPermission.checkPermissionNoAlert(mActivity, new int[]{201, 205})) {
                Intent intent = new Intent(mActivity, ExamQuestionCaptureActivity.class);
                startActivityForResult(intent, ExamQuestionCaptureActivity.REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the pager created in onCreateView, whatever the request code.
        pagerQuestion.onActivityResult(requestCode, resultCode, data);
    }
}
