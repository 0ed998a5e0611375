package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;

/**
 * The schedule's style B list (MyClassScheduleActivity when the answer says plan A): one row per
 * lesson plan with a date header and study-task cards, which is TaskAdapter's list.
 */
public class RStudyScheduleBAdapter extends TaskAdapter {

    public RStudyScheduleBAdapter(Activity activity) {
        super(activity);
    }
}
