/*
 * Callback base for question interaction: subclasses override only the hooks they need, since
 * every method has an empty default body.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

public abstract class OnQuestionOperation {
    /**
     * 被选中  或者未被选中
     */
    public void onAnswer(TestRecord testRecord) {

    }

    /**
     * 录音  以及停止录音
     */
    public void onRecording(boolean recording) {

    }

    /**
     * 提交
     */
    public void onSubmit(TestRecord testRecord) {

    }

}
