/*
 * Contract for a view that shows a question's answer: it is built from question JSON, sized
 * against the video dimensions, and its display is switched by a result code.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.IInteractiveQuestionAnswer;

import org.json.JSONObject;

interface IQuestionSeeAnswerView {

    //初始化view
    public View initView(JSONObject question, boolean isShowFlower, String studentAnswer, IInteractiveQuestionAnswer.SwitchQuestionAnswer sw);

    //动态设置View的高度  (正确答案模式：Top+Height+Bottom+黑色投影高)
    int setQuestionAnswerBoardHeight(Context context, int videoWidth, int videoHeight);

    void showQuestion(int result);
}
