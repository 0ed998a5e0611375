/*
 * Submits a single study item as a one-element answer list through the inherited realSubmit, so
 * results reach the same paper callback on the main thread.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorPaperContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorAnswer;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：学习题目提交
 * </p>
 */
public class JuniorStudyPresenter extends JuniorPracticePresenter {

    public JuniorStudyPresenter(JuniorPaperContract.ViewCallback viewCallback) {
        super(viewCallback);
    }

    public void studySubmit(JuniorPreload.StudyBean.ListBean listBean, JuniorReqBody reqBody, String type, String subType) {
        // A null listBean sends the serialized empty list, whereas the parent's submitAnswer sends
        // an empty string when it has no questions.
        List<JuniorAnswer> juniorAnswers = new ArrayList<>();
        if (listBean != null) {
            juniorAnswers = new ArrayList<>();
            JuniorAnswer juniorAnswer = new JuniorAnswer();
            juniorAnswer.setTestId(listBean.getId());
            // The question type and step arrive as strings and are converted to int here; what a
            // non-numeric value becomes depends on XesConvertUtils.stringToInt.
            juniorAnswer.setQType(XesConvertUtils.stringToInt(listBean.getQuestionType()));
            juniorAnswer.setStep(XesConvertUtils.stringToInt(listBean.getStep()));
            juniorAnswers.add(juniorAnswer);
        }

        realSubmit(reqBody, JsonUtil.toJson(juniorAnswers), type, subType);
    }

}
