/*
 * Provides a log upload screen. The upload button opens a confirmation dialog: its left button
 * calls ThirdInit.uploadAllFiles(true) and closes it, and its right button only closes it. The
 * close button finishes the activity. The dialog is kept in a field so onDestroy can dismiss it,
 * and the screen uses no presenter.
 */
package com.garrora.publish.business.main.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.dialog.BookAlertDialog;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.third.ThirdInit;

/**
 * 修复工具
 */
public class BookFixToolsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 上传日志
     */
    private TextView upload;
    private View about_close_iv;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_fixtools;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        upload = findViewById(R.id.upload);
        about_close_iv = findViewById(R.id.about_close_iv);
        upload.setOnClickListener(this);
        about_close_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload) {
            popUploadLogDialog();
        } else if (v.getId() == R.id.about_close_iv) {
            finish();
        }
    }

    /**
     * 上传日志
     */
    private void popUploadLogDialog() {
        // Each click builds a new dialog and replaces the field, so onDestroy only dismisses the
        // most recent one.
        logUploadDialog = new BookAlertDialog(BookFixToolsActivity.this, false, new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                //开始上传并关闭窗口
                ThirdInit.uploadAllFiles(true);
                dialog.dismiss();
            }

            @Override
            public void onClickRight(Dialog dialog) {
                dialog.dismiss();
            }
        });
        logUploadDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        // The field was just assigned, so in practice only the isShowing check decides whether to
        // show.
        if (logUploadDialog != null && !logUploadDialog.isShowing()) {
            logUploadDialog.show();
        }
    }

    /**
     * 上传日志依赖的dialog
     */
    private BookAlertDialog logUploadDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving its activity window.
        if (logUploadDialog != null) {
            logUploadDialog.dismiss();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
