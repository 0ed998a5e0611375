/*
 * Inflates a fixed learning-report tip layout with no views bound, and overrides showDialog so
 * that each show also schedules its own close.
 */
package com.evrirex.parentsmeeting.modules.livevideo.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 小学学习报告提示，显示3秒后自动关闭
 */

public class PsLearnReportTipDialog extends BaseAlertDialog {

    public PsLearnReportTipDialog(Context context) {
        super(context, ContextManager.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int layoutIndex) {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_livevideo_primary_learnreport, null);
    }

    @Override
    public void showDialog() {
        super.showDialog(false, false);
        // Each call posts its own timer. Showing the dialog again within 3000 ms lets the earlier
        // timer close the new showing early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 3000);
    }
}
