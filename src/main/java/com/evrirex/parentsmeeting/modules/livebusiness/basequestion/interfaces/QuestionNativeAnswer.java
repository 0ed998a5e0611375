package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

import android.view.View;

import org.json.JSONObject;

/**
 * One native answer view of a question (choice or fill-in-the-blank), as the native answer page
 * uses it.
 */
public interface QuestionNativeAnswer {

    View initView();

    /** The student's answer. */
    JSONObject getAnswer();

    void requestFocus();

    void setQuestionAnswerListener(QuestionAnswerListener questionAnswerListener);

    /** True for a choice question, false for fill-in-the-blank. */
    boolean isChooseQuestion();

    void setKeyboardListener(KeyboardListener keyboardListener);

    void onDestroy();
}
