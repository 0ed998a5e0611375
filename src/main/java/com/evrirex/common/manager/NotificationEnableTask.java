/*
 * A popup task at priority 210 that shows the notification-permission dialog only when its
 * activity is not finishing, is the last entry in the application's activity list, and
 * NotificationEnableBll says the prompt is due; otherwise it skips straight to the next task.
 */
package com.evrirex.common.manager;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.NotificationEnableBll;
import com.evrirex.common.dialog.NotificationDialog;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.List;

/**
 * 系统通知栏未开启弹窗
 */
public class NotificationEnableTask extends PriorityTask{

    private Activity activity;

    public NotificationEnableTask(Activity activity) {
        super(210);
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing()) {
            PopupMgr.getInstance().executeNextTask();
            return;
        }
        List<Activity> list = BaseApplication.getInstance().getListActivity();
        if (list == null || list.size() <= 0) {
            PopupMgr.getInstance().executeNextTask();
            return;
        }
        // The last entry of the application's list must be this task's activity, otherwise the
        // prompt is skipped.
        Activity activity = list.get(list.size() - 1);
        if (activity == null || !activity.equals(this.activity)) {
            PopupMgr.getInstance().executeNextTask();
            return;
        }
        if (!NotificationEnableBll.isShowNotificationTask()) {
            PopupMgr.getInstance().executeNextTask();
            return;
        }
        NotificationDialog notificationDialog = new NotificationDialog(this.activity, ContextManager.getApplication(),false,0);
        notificationDialog.showDialog();
        // The next popup runs once this dialog is dismissed. The early returns above call
        // executeNextTask directly.
        notificationDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopupMgr.getInstance().executeNextTask();
            }
        });
        // Runs as soon as the dialog has been shown, whether or not the user acts on it.
        NotificationEnableBll.setNewestVersion();
    }

    @Override
    public void onPostRun() {

    }

}
