package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the course filter popup (layout view_pop_change_course_filter): a vertical column with
 * the touch-to-close header, the filter view (flv_container) and the empty area below it.
 */
public class ChangeCourseFilterPopView extends LinearLayout {

    public ChangeCourseFilterPopView(Context context) {
        this(context, null);
    }

    public ChangeCourseFilterPopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeCourseFilterPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
