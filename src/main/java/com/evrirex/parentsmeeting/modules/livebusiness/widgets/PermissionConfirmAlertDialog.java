/*
 * Shows a two-button permission prompt: initDialogLayout inflates the layout and binds its title,
 * message, cancel and confirm views, and setData fills the text and stores the callback. Either
 * button first closes the dialog through cancelDialog and then reports the choice to the callback,
 * if one is set.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 申请权限弹窗
 */
public class PermissionConfirmAlertDialog extends BaseAlertDialog {

    /**
     * Stays null until setData runs, so both click handlers check it before calling it.
     */
    private CallBack mCallBack;

    private View view;

    private TextView tvVcDialogTitle;
    private TextView tvVcDialogMessage;
    private TextView tvVcDialogCancel;
    private TextView tvVcDialogVerify;


    /**
     * The base dialog receives the Application obtained from the given BaseApplication, not the
     * BaseApplication itself.
     */
    public PermissionConfirmAlertDialog(Context context, BaseApplication application, boolean isSystem) {
        super(context, application.getApplication(), isSystem);
    }

    @Override
    protected View initDialogLayout(int initType) {
        view = View.inflate(mContext, R.layout.dialog_confirm_alert_permission, null);
        initView();
        return view;
    }

    private void initView() {
        tvVcDialogTitle = (TextView) view.findViewById(R.id.tv_vcdialog_title);
        tvVcDialogMessage = (TextView) view.findViewById(R.id.tv_vcdialog_message);
        tvVcDialogCancel = (TextView) view.findViewById(R.id.tv_vcdialog_cancel);
        tvVcDialogVerify = (TextView) view.findViewById(R.id.tv_vcdialog_verify);
        // The dialog closes before the callback runs, so a callback that shows another dialog does
        // not stack on top of this one.
        tvVcDialogCancel.setOnClickListener(view -> {
            cancelDialog();
            if (mCallBack != null) {
                mCallBack.onCancel();
            }
        });
        tvVcDialogVerify.setOnClickListener(view -> {
            cancelDialog();
            if (mCallBack != null) {
                mCallBack.onConfirm();
            }
        });
    }

    /**
     * The text views are assigned only in initView, so this must run after initDialogLayout;
     * calling it again replaces the earlier callback.
     */
    public void setData(String title, String message, CallBack callBack) {
        tvVcDialogTitle.setText(title);
        tvVcDialogMessage.setText(message);
        mCallBack = callBack;
    }

    public interface CallBack {

        void onConfirm();

        void onCancel();
    }
}
