package com.evrirex.parentsmeeting.modules.livevideo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.module.examquestion.widget.ExamUnScorllListView;

/**
 * The live role play's dialogue list: the exam role play's list, which ignores finger scrolling
 * while setUnScroll(true).
 */
public class CustomUnScorllListView extends ExamUnScorllListView {

    public CustomUnScorllListView(Context context) {
        super(context);
    }

    public CustomUnScorllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
