package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

/**
 * 作答内容变化时告知提交按钮是否可用。
 */
public interface QuestionAnswerListener {

    void submitButtonEnable(boolean isEnable);
}
