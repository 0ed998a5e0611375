/*
 * Abstract base for a question page. It holds the question list, whether answers are shown, the
 * answer record, a visibility flag, the H5 cache location and two listeners, all supplied from
 * outside through constructors and setters. initAnswer prepares the answer record for the first
 * question, and onShow and onHide keep isVisible current.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目页面
 *
 */

public abstract class BaseExamQuestionPager extends BasePager {
    protected List<TestInfo> mQuestionList;
    protected boolean isShowAnswer;
    protected TestRecord mAnswerEntity;
    protected boolean isVisible;
    /**
     * Built without a looper argument, so it binds to the looper of the thread that constructs the
     * pager; that thread must have one.
     */
    protected Handler mHandler = new Handler();
    /**
     * These two are read by BaseExamCoursewarePager to map urls to local files; both stay null
     * until their setters are called.
     */
    protected String h5CachePath;
    protected String h5CacheName;

    protected OnQuestionOperation mOnQuestionOperation;
    protected OnCloseListener mOnCloseListener;

    public BaseExamQuestionPager(Context context, List<TestInfo> questionList) {
        // Defaults to not showing answers and no existing answer record.
        this(context, questionList, false, null);
    }

    public BaseExamQuestionPager(Context context, List<TestInfo> questionList,
                                 boolean isShowAnswer, TestRecord answerEntity) {
        super(context);
        mQuestionList = questionList;
        mAnswerEntity = answerEntity;
        this.isShowAnswer = isShowAnswer;
    }

    public void setOnQuestionOperation(OnQuestionOperation onQuestionOperation) {
        mOnQuestionOperation = onQuestionOperation;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    /**
     * Requires a non-empty question list, because it reads kq number and type from element 0. An
     * existing record is updated in place and its non-null answer lists are kept. Calling it again
     * creates nothing new.
     */
    protected TestRecord initAnswer() {
        if (mAnswerEntity == null) {
            mAnswerEntity = new TestRecord();
        }
        mAnswerEntity.setKqNum(mQuestionList.get(0).getKqNum());
        mAnswerEntity.setTestType(mQuestionList.get(0).getType());
        if (mAnswerEntity.getStuAnswer() == null) {
            mAnswerEntity.setStuAnswer(new StuAnswer());
        }
        if (mAnswerEntity.getStuAnswer().getImgUrl() == null) {
            mAnswerEntity.getStuAnswer().setImgUrl(new ArrayList<String>());
        }
        if (mAnswerEntity.getStuAnswer().getAudioUrl() == null) {
            mAnswerEntity.getStuAnswer().setAudioUrl(new ArrayList<String>());
        }
        return mAnswerEntity;
    }

    @Override
    public void initData() {

    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setH5CachePath(String h5CachePath) {
        this.h5CachePath = h5CachePath;
    }

    public void setH5CacheName(String h5CacheName) {
        this.h5CacheName = h5CacheName;
    }

    public abstract void showAnswer();

    /**
     * Sets the same flag as setVisible(true); onHide clears it.
     */
    public void onShow() {
        isVisible = true;
    }

    public void onHide() {
        isVisible = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The close code passed to onClose is finish (0) or manual (1).
     */
    public interface OnCloseListener {

        int finish = 0;

        int manual = 1;

        void onClose(int code);
    }

}
