/*
 * Answer board variant whose only change is the layout it inflates. The context and board listener
 * are passed straight to QuestionAnswerBoardView.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerBoardListener;

public class QuestionQualityAnswerBoardView extends QuestionAnswerBoardView {

    public QuestionQualityAnswerBoardView(Context mContext, QuestionAnswerBoardListener questionAnswerBoardListener) {
        super(mContext, questionAnswerBoardListener);
    }

    @Override
    protected View getLayout() {
        // Inflated without a parent, so the caller decides where the board is attached.
        return View.inflate(this.mContext, R.layout.live_business_quality_question_answer_board, null);
    }

}
