/*
 * Turns the answered questions of a practice page into a JSON answer list, submits it, and reports
 * success or failure to the JuniorPaperContract callback given at construction. The raw
 * BasePresenter type is extended, but no view is attached, and results flow only through
 * submitCallback. JuniorStudyPresenter builds its own list and calls realSubmit directly, which
 * shares the same request and the same main-thread delivery.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorPaperContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvApiManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorAnswer;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorReqBody;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.SubmitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：练习答案提交Presenter
 * </p>
 */
public class JuniorPracticePresenter extends BasePresenter {

    /**
     * May be null, in which case every result is dropped without notice.
     */
    private JuniorPaperContract.ViewCallback submitCallback;

    public JuniorPracticePresenter(JuniorPaperContract.ViewCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    public void submitAnswer(JuniorReqBody requestBody, List<QuestionEntity> questionEntities, String type, String subType) {
        // A null or empty question list leaves the answer as an empty string, not a serialized
        // empty list.
        String myAnswer = "";
        if (XesEmptyUtils.isNotEmpty(questionEntities)) {
            List<JuniorAnswer> llist = new ArrayList<>();
            for (QuestionEntity question : questionEntities) {
                // Null entries are skipped, so the JSON array can be shorter than the input list.
                if (question == null) {
                    continue;
                }
                JuniorAnswer juniorAnswer = new JuniorAnswer();
                juniorAnswer.setTestId(question.getQuestionId());
                juniorAnswer.setQType(question.getType());
                juniorAnswer.setStep(question.getStep());
                List<String> values = question.getUserAnswer();
                if (XesEmptyUtils.isNotEmpty(values)) {
                    // Only the first user answer is sent as the detail, and with no answer the
                    // detail stays unset; for example, answers ["B", "C"] send "B".
                    juniorAnswer.setDetail(values.get(0));
                }
                llist.add(juniorAnswer);
            }
            myAnswer = GSONUtil.toJson(llist);
        }
        realSubmit(requestBody, myAnswer, type, subType);
    }

    public void realSubmit(JuniorReqBody requestBody, String myAnswer, String type, String subType) {
        ChipvApiManager.getInstance().submitJuniorPreparation(requestBody, myAnswer, type, subType, new ChipvHttpCallback<SubmitResult>() {
            @Override
            protected void onPmSuccess(final SubmitResult data) {
                if (submitCallback != null) {
                    // The network callback may arrive off the main thread, so delivery is posted
                    // to the main looper when needed; on the main thread it runs synchronously.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        submitCallback.onSubmitSuccess(data);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                submitCallback.onSubmitSuccess(data);
                            }
                        });
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, final String msg) {
                super.onPmFailure(error, msg);
                onFailCallback(msg);
            }

            @Override
            public void onPmError(final ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Server errors and transport failures both reach onSubmitFailure, carrying the
                // server's error message or the transport message.
                onFailCallback(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Follows the same thread rule as success: the call is immediate when already on the main
     * looper and is otherwise posted through a new Handler.
     */
    private void onFailCallback(final String msg) {
        if (submitCallback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                submitCallback.onSubmitFailure(msg);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        submitCallback.onSubmitFailure(msg);
                    }
                });
            }
        }
    }
}
