/*
 * Callback base for question pagers; hosts override only onSubmit, onAnswer or onRecording as they
 * need, since every method has an empty default.
 */
package com.evrirex.parentsmeeting.module.examquestion.listener;

import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

public abstract class OnQuestionOperation {



    /**
     * 提交答案
     */
    public void onSubmit(TestRecord answerEntity) {
    }

    /**
     * 作答中回调
     */
    public void onAnswer(TestRecord answerEntity) {
    }

    /**
     * 录音的状态控制
     */
    public void onRecording(boolean open) {

    }
}
