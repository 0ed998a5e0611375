/*
 * Abstract base for pagers that show exam questions, holding the question list, the answer record
 * and whether to show the answer, all set at construction. Hosts register an OnQuestionOperation
 * for answer events and an OnCloseListener for closing. initAnswer prepares the record before
 * answers are collected. A visibility flag is kept by setVisible, onShow and onHide, and
 * subclasses must implement showAnswer.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnQuestionOperation;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExamQuestionPager extends BasePager {
    /**
     * 测试问题列表
     */
    protected List<TestInfo> mQuestionList;
    /**
     * 作答实体
     */
    protected TestRecord mAnswerEntity;
    /**
     * 显示答案或自己的作答
     */
    protected boolean isShowAnswer;
    /**
     * 操作事件监听
     */
    protected OnQuestionOperation mOnQuestionOperation;
    protected OnCloseListener mOnCloseListener;
    /**
     * Created at construction, so it posts to the Looper of the constructing thread, which must
     * have one.
     */
    protected Handler mHandler = new Handler();
    protected boolean isVisible;


    /**
     * Answer hidden and no prior record; initAnswer creates one when needed.
     */
    public BaseExamQuestionPager(Context context, List<TestInfo> questionList) {
        this(context, questionList, false, null);
    }

    public BaseExamQuestionPager(Context context, List<TestInfo> questionList, boolean isShowAnswer, TestRecord answerEntity) {
        super(context);
        this.mQuestionList = questionList;
        this.mAnswerEntity = answerEntity;
        this.isShowAnswer = isShowAnswer;
    }

    public void setOnQuestionOperation(OnQuestionOperation operation) {
        mOnQuestionOperation = operation;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * 初始化答案
     */
    protected TestRecord initAnswer() {
        // Needs a non-empty question list, since kqNum and type come from the first question and
        // overwrite those fields even on a supplied record; the null checks then ensure stuAnswer
        // and both URL lists exist, so callers can add to them directly.
        if (mAnswerEntity == null) {
            mAnswerEntity = new TestRecord();
        }
        mAnswerEntity.setKqNum(mQuestionList.get(0).getKqNum());
        mAnswerEntity.setTestType(this.mQuestionList.get(0).getType());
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

    public void setVisible(boolean isVisable) {
        isVisible = isVisable;
    }

    public void onShow() {
        this.isVisible = true;
    }

    public void onHide() {
        this.isVisible = false;
    }

    /**
     * 显示答案
     */
    public abstract void showAnswer();

    public interface OnCloseListener {
        /**
         * 手动触发的关闭
         */
        int manual = 1;
        /**
         * 完成导致的关闭
         */
        int finish = 0;

        /**
         * operate is manual or finish from above.
         */
        void onClose(int operate);
    }

    /**
     * Empty default for pagers that need activity results passed on from their host.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
