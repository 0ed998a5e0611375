/*
 * A popup task that shows a low-storage confirm dialog and, on the verify button, opens a system
 * file picker; each button and each failure path calls executeNextTask so the popup sequence
 * continues.
 */
package com.evrirex.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * 剩余磁盘空间不足预警，任务优先级定义为79
 */
public class MemWarningTask extends PriorityTask {

    private final Activity activity;
    /**
     * Used only to fill the message text; nothing in this class measures free space.
     */
    private int threshold = 300;//default 300MB

    public MemWarningTask(Activity act) {
        super(79);
        this.activity = act;
    }

    public MemWarningTask setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    @Override
    public void onPostRun() {
    }

    @Override
    public void run() {
        // No dialog is shown for a missing, finishing or destroyed activity. The queue then
        // advances straight to the next task.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            PopupMgr.getInstance().executeNextTask();
            return;
        }

        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(activity, null, false, 1);
        confirmAlertDialog.initInfo("设置当前剩余储存空间已不足" + threshold + "MB，为了不影响应用使用体验，建议你清理手机垃圾文件");
        confirmAlertDialog.setVerifyShowText("去清理");
        confirmAlertDialog.setCancelShowText("知道了");

        confirmAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                openFileManager();
                // The next task starts right after the picker is launched, without waiting for the
                // user to come back.
                PopupMgr.getInstance().executeNextTask();
            }
        });
        confirmAlertDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                PopupMgr.getInstance().executeNextTask();
            }
        });
        try {
            confirmAlertDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
            PopupMgr.getInstance().executeNextTask();
        }
    }

    /**
     * 打开系统文件管理器进行清理
     */
    private void openFileManager() {
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("file/*");//设置任何文件类型都可以
            activity.startActivity(intent);

        } catch (Exception e) {
            //手机没有指定的系统文件管理器
            e.printStackTrace();
        }
    }
}
