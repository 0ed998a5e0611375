package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionSwitchListener;

/**
 * 答题器底部的切题栏：上一题/下一题/提交按钮和“第几题/共几题”。
 */
public interface IQuestionSwitchAnswer {

    View initView();

    void setQuestionSwitchListener(QuestionSwitchListener questionSwitchListener);

    void setTotalCount(int totalCount);

    void setSwitchButtonVisible();

    void setQuestionAnswerSubmitButtonEnable(boolean enable);

    void updateQuestionAnswerNum(int currentIndex);

    void setViewEnable();
}
