/*
 * Queues the purchasing-course dialog at priority 208 and, when PopupMgr runs it, shows the dialog
 * filled from the stored JSON. Closing the dialog calls executeNextTask, which is what lets the
 * manager move on to the next popup.
 */
package com.evrirex.common.manager;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrirex.common.dialog.PurchasingCoursesDialog;
import com.evrirex.lib.framework.are.ContextManager;

import org.json.JSONObject;

/**
 * 攒课拦截页 优先级
 */
public class PurchasingCourseTask extends PriorityTask {

    private Activity activity;
    private JSONObject jsonObject;

    /**
     * Keeps the activity and data until run, which may happen well after construction if
     * lower-numbered popups are queued ahead.
     */
    public PurchasingCourseTask(Activity activity, JSONObject jsonObject) {
        super(PopupPriority.POPUP_PRIORITY_3_1_PURCHASING_COURSE);
        this.activity = activity;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        // If the activity is null or finishing, nothing is shown and the next queued popup
        // is run directly.
        if (activity != null && !activity.isFinishing()) {
            PurchasingCoursesDialog purchasingCoursesDialog = new PurchasingCoursesDialog(activity, ContextManager.getApplication(), false, 0);
            purchasingCoursesDialog.initData(jsonObject);
            purchasingCoursesDialog.showDialog();
            // Until this listener fires, PopupMgr keeps its showing flag set and holds back every
            // other popup.
            purchasingCoursesDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PopupMgr.getInstance().executeNextTask();
                }
            });
        } else {
            PopupMgr.getInstance().executeNextTask();
        }
    }

    @Override
    public void onPostRun() {

    }

}
