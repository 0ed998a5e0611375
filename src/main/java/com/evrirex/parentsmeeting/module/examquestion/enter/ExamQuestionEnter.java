/*
 * Picks the screen for a list of test items by reading the type code of the first item only.
 * getQuestionPager returns a pager for the whole list. getQuestionFragment returns a
 * single-question fragment with the operation listener attached. Its arguments carry the list, an
 * optional record and the show-answer flag, and the other items go along in them unchanged.
 */
package com.evrirex.parentsmeeting.module.examquestion.enter;

import android.content.Context;
import android.os.Bundle;

import com.evrirex.parentsmeeting.module.examquestion.fragment.BaseQuestionFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamCourseWareFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamDictateFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamNoteQuestionFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamRolePlayFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamSpeechFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamTakePhotoFragment;
import com.evrirex.parentsmeeting.module.examquestion.fragment.ExamVoiceAnswerFragment;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnQuestionOperation;
import com.evrirex.parentsmeeting.module.examquestion.pager.BaseExamQuestionPager;
import com.evrirex.parentsmeeting.module.examquestion.pager.ExamNoteQuestionPager;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionEnter {

    //练习内容
    public static BaseExamQuestionPager getQuestionPager(Context context, List<TestInfo> testInfoList) {
        // Only type "101" has a pager, and every other type returns null. The list must hold at
        // least one item, because get(0) is called without a check.
        switch (testInfoList.get(0).getType()) {
            case "101":
                return new ExamNoteQuestionPager(context, testInfoList, true);

        }
        return null;
    }

    //练习单题内容
    public static BaseQuestionFragment getQuestionFragment(List<TestInfo> testInfoList, boolean showAnswer, TestRecord testRecord, OnQuestionOperation question) {
        BaseQuestionFragment fragment;
        Bundle bundle = new Bundle();
        // The list is stored under "question" through a cast, so it must be a Serializable list
        // such as ArrayList, or the cast throws ClassCastException. The record goes under "answer"
        // only when it is present.
        bundle.putSerializable("question", (Serializable) testInfoList);
        if (testRecord != null) {
            bundle.putSerializable("answer", testRecord);
        }
        bundle.putBoolean("showAnswer", showAnswer);
        // A null or empty list, or a null first item, returns a bare fragment without the bundle
        // or the listener, so callers get neither arguments nor callbacks in that case.
        if ((testInfoList == null) || (testInfoList.size() == 0) || (testInfoList.get(0) == null)) {
            return new BaseQuestionFragment();
        } else {
            // Several codes share a fragment: "3" and "106" open the photo fragment, "1", "2" and
            // "105" open the courseware fragment, and any unknown code also falls back to
            // courseware.
            switch (testInfoList.get(0).getType()) {
                case "102":
                    fragment = new ExamDictateFragment();
                    break;
                case "104":
                    fragment = new ExamVoiceAnswerFragment();
                    break;
                case "103":
                    fragment = new ExamRolePlayFragment();
                    break;
                case "3":
                case "106":
                    fragment = new ExamTakePhotoFragment();
                    break;
                case "1":
                case "2":
                case "105":
                    fragment = new ExamCourseWareFragment();
                    break;
                case "101":
                    fragment = new ExamNoteQuestionFragment();
                    break;
                case "4":
                    fragment = new ExamSpeechFragment();
                    break;
                default:
                    fragment = new ExamCourseWareFragment();
                    break;
            }
        }
        fragment.setArguments(bundle);
        fragment.setOnQuestionOperation(question);
        return fragment;
    }
}
