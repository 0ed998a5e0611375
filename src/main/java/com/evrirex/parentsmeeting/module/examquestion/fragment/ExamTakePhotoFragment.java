package com.evrirex.parentsmeeting.module.examquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.parentsmeeting.module.examquestion.activity.ExamQuestionCaptureActivity;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnTakePicture;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamCoursewarePager;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamNoteQuestionPager;

/**
 * 类描述：上传单张,拍照答题
 */
public class ExamTakePhotoFragment extends BaseQuestionFragment{


    /**
     * The question pager sits underneath, and a one-picture answer pager is stacked on top of it
     * in the same FrameLayout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(mActivity);
        pagerQuestion = new ExamCoursewarePager(mActivity, mQuestionList);
        FrameLayout.LayoutParams questionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(pagerQuestion.getRootView(), questionParams);


        pagerAnswer = new ExamNoteQuestionPager(mActivity, mQuestionList, isShowAnswer, mAnswerEntity, false);
        ((ExamNoteQuestionPager)pagerAnswer).setMaxPictureNumber(1);
        ((ExamNoteQuestionPager)pagerAnswer).setOnTakePicture(new OnTakePicture() {
            @Override
            public void onTakePicture() {
                takePicture();
            }
        });
        pagerAnswer.setOnQuestionOperation(mOnQuestionOperation);
        // A previous answer is shown only in show-answer mode, and only when the record has a
        // student answer.
        if(isShowAnswer && mAnswerEntity != null
                && mAnswerEntity.getStuAnswer() != null) {
            pagerAnswer.showAnswer();
        }
        ((ExamCoursewarePager)pagerQuestion).setCanClick(false);
        // This is added after the question pager, so it draws on top.
        frameLayout.addView(pagerAnswer.getRootView());
        pagerQuestion.setVisible(isVisible);
        pagerAnswer.setVisible(isVisible);
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pagerQuestion != null) {
            pagerQuestion.onDestroy();
        }
    }

    /**
     * The capture screen opens only when the permission check passes. Any exception is printed and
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the answer pager, whatever the request code.
        pagerAnswer.onActivityResult(requestCode, resultCode, data);
    }
}
