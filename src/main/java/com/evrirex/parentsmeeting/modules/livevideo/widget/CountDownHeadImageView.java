package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.module.examquestion.widget.ExamCountDownHeadImageView;

/**
 * The live role play's own head with the reading countdown ring: the same view as the exam role
 * play's (countdown, colours, restore and the countDownTimeImpl callback come from there).
 */
public class CountDownHeadImageView extends ExamCountDownHeadImageView {

    public CountDownHeadImageView(Context context) {
        super(context);
    }

    public CountDownHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
