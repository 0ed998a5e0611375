/*
 * A choice question view. It builds a horizontal list of lettered options, single- or multi-select
 * by choice type, and turns the adapter's callback into the submit button's enabled state.
 * getAnswer maps the selected indices to their letters. It depends on the adapter and letter array
 * that initView creates, so initView must run first.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.KeyboardListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionNativeAnswer;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter.QuestionQualityMutilSelectAdapter;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuestionChooseAnswerView extends QuestionBaseView implements QuestionNativeAnswer {

    private static final String TAG = "QuestionChooseAnswerView";
    private QuestionQualityMutilSelectAdapter questionMutilSelectAdapter;
    private String[] testOption;

    public QuestionChooseAnswerView(Context mContext, QuestionInfo questionInfo, ViewSizeEntity viewSizeEntity, DLLoggerToDebug logtf) {
        super(mContext, questionInfo, viewSizeEntity, logtf);
    }

    @Override
    public View initView() {
        // Inflation happens only once. Later calls return the same view and do not add a second
        // item decoration.
        if (view == null) {
            view = View.inflate(mContext, R.layout.live_business_question_answer_recyclerview_layout, null);
            rvQuestionOption = view.findViewById(R.id.rvQuestionOption);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvQuestionOption.setLayoutManager(linearLayoutManager);
            setItemDecoration();
            //true单选，false多选
            Boolean isSingle;
            // Choice type 1 is single select; any other value is multi-select.
            if (questionInfo.getChoiceType() == 1) {
                isSingle = true;
            } else {
                isSingle = false;
            }
            // getNum gives the number of options and therefore the number of letters.
            testOption = getEnglishCharName(questionInfo.getNum());
            questionMutilSelectAdapter = new QuestionQualityMutilSelectAdapter(isSingle, viewSizeEntity, testOption, contentCount -> {
                // The callback is ignored until setQuestionAnswerListener has been called. After
                // that, any count of zero or more enables submit and a negative count disables it.
                if (questionAnswerListener == null) {
                    return;
                }
                questionAnswerListener.submitButtonEnable(contentCount >= 0);
            });
            rvQuestionOption.setAdapter(questionMutilSelectAdapter);
        }
        return view;
    }

    private String[] getEnglishCharName(int answersCount) {

        List<String> optionList = new ArrayList<>();
        for (int a = 0; a < answersCount; a++) {
            // Letters start at 'A' (65). A count of 3 gives A, B, C; a count of zero or less gives
            // an empty array. Counts above 26 run past 'Z' into the next ASCII characters.
            String c = String.valueOf((char) (a + 65));
            optionList.add(c);
        }
        String[] answers = new String[optionList.size()];
        return optionList.toArray(answers);
    }

    @Override
    public JSONObject getAnswer() {
        //选项
        JSONObject choiceJSON = new JSONObject();

        // This call sits outside the try, so calling getAnswer before initView throws because the
        // adapter is still null.
        List<Integer> curSelectedContent = questionMutilSelectAdapter.getSelected();
        try {
            // Keys are option indices as strings and values are letters. For example, selecting 0
            // and 2 out of three options gives {"0":"A","2":"C"}. Selected indices with no
            // matching option are ignored, and an empty selection gives an empty object.
            if (curSelectedContent.size() > 0) {
                for (int a = 0; a < testOption.length; a++) {
                    if (curSelectedContent.contains(a)) {//如果选中当前选项
                        choiceJSON.put(String.valueOf(a), testOption[a]);
                    }
                }
            }
        } catch (Exception e) {
            // If put fails, the exception is reported and whatever was built up to that point is
            // returned.
            LiveCrashReport.postCatchedException(TAG, e);
        }
        return choiceJSON;
    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void setQuestionAnswerListener(QuestionAnswerListener questionAnswerListener) {
        this.questionAnswerListener = questionAnswerListener;
    }

    @Override
    public boolean isChooseQuestion() {
        // Always true for this view, since its answer is a set of chosen options rather than typed
        // input.
        return true;
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {

    }

    @Override
    public void onDestroy() {

    }
}
