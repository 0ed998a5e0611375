/*
 * Shows one titled answer row, a title text view and a content text view taken from inflated
 * children, and exposes the content's wrapped line count so a parent can measure the answer's
 * height in lines.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebasics.R;

public class AnswerContentLayout extends LinearLayout {

    private TextView tv_live_business_answer_title;
    private TextView tv_live_business_answer_content;

    public AnswerContentLayout(Context context) {
        super(context);
    }

    public AnswerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so every method below needs this view
        // inflated from a layout holding both ids.
        tv_live_business_answer_title = (TextView) findViewById(R.id.tv_live_business_answer_title);
        tv_live_business_answer_content = (TextView) findViewById(R.id.tv_live_business_answer_content);
    }

    public void setQuestionAnswer(String questionTitle, SpannableStringBuilder questionAnswer){
        tv_live_business_answer_title.setText(questionTitle);
        // A null answer still updates the title but keeps whatever content text was set before.
        if(questionAnswer == null){
            return;
        }
        tv_live_business_answer_content.setText(questionAnswer);
    }

    public int getLineCount(){
        return tv_live_business_answer_content.getLineCount();
    }
}
