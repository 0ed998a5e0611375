/*
 * A LinearLayout that stores a course type and a StudyCenterResponse through its setters. The
 * one-argument constructor passes a null AttributeSet to the two-argument one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

public class StudyCourseListView extends LinearLayout {

    private int courseType;
    private StudyCenterResponse studyCenterResponse;
    private Context mContext;
    public StudyCourseListView(Context context) {
        this(context,null);

    }

    public StudyCourseListView(Context context, AttributeSet attrs) {
        super(context, attrs,0);

    }

    /**
     * Only this constructor stores mContext and calls initViews. The two-argument constructor goes
     * straight to the superclass.
     */
    public StudyCourseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();

    }

    public void setCourseType(int type) {
        this.courseType = type;
    }

    public void setStudyCenterResponse(StudyCenterResponse response) {
        this.studyCenterResponse = response;
    }

    private void initViews() {



    }
}
