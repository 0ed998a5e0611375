/*
 * Shows the high-school app guide dialog as a PopupMgr queue task with fixed priority 205. Nothing
 * happens at construction; `run` builds the dialog from the entity and the grade and source
 * strings, then shows it. A "not high school" choice in the dialog is passed to the optional
 * callback.
 */
package com.evrirex.contentcommon.dialog.task;

import android.app.Activity;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.contentcommon.dialog.HighSchoolAppGuideDialog;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;

public class HighSchoolAppTask extends PriorityTask {

    private Activity activity;
    private HighSchoolAppEntity entity;
    private String hp_grade;
    private String gradeId;
    private String clickSource;
    private HighSchoolCallBack mCallBack;

    public HighSchoolAppTask(Activity act, HighSchoolAppEntity entity,
                             String hp_grade, String gradeId,String clickSource,HighSchoolCallBack callBack) {
        super(205);
        this.activity = act;
        this.entity = entity;
        this.hp_grade = hp_grade;
        this.gradeId = gradeId;
        this.clickSource = clickSource;
        this.mCallBack = callBack;
    }

    @Override
    public void run() {
        // A dialog window cannot be added to a finishing or destroyed activity, so in that case
        // the task shows nothing and the next queued popup is run directly.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            HighSchoolAppGuideDialog highSchoolAppGuideDialog = new HighSchoolAppGuideDialog(activity);
            // The dialog's data and its click listener are both set before `showDialog` is called.
            highSchoolAppGuideDialog.initData(entity,hp_grade,gradeId,clickSource);
            highSchoolAppGuideDialog.setHighSchoolClickListener(new HighSchoolAppGuideDialog.HighSchoolClickListener() {
                @Override
                public void onNotHighSchool() {
                    // The callback may be null, and then the "not high school" click is simply
                    // ignored.
                    if(mCallBack != null){
                        mCallBack.OnHighSchoolNotStudent();
                    }
                }
            });
            highSchoolAppGuideDialog.showDialog();
        } else {
            PopupMgr.getInstance().executeNextTask();
        }
    }

    /**
     * Nothing is done after the task runs.
     */
    @Override
    public void onPostRun() {

    }
}
