package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

/**
 * 答题器按钮：上一题、下一题、提交。
 */
public interface QuestionSwitchListener {

    void switchPreQuestion();

    void switchNextQuestion();

    void submit();
}
