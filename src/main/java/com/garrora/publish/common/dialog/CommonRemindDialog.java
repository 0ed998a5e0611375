/*
 * Shows a text reminder with one confirm button that reports onCenterClick to the listener given
 * at construction. The confirm label defaults to the common_sure string unless the four-argument
 * constructor supplies one.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

public class CommonRemindDialog extends BaseDialog implements View.OnClickListener {
    private TextView remindText;
    private TextView remindConfirm;
    private BaseCommonOneActionListener remindDialogConfirmListener;

    public CommonRemindDialog(Context context) {
        super(context);
    }


    public CommonRemindDialog(Context context, String remindContent, BaseCommonOneActionListener mBaseCommonOneActionListener) {
        super(context);
        this.remindDialogConfirmListener = mBaseCommonOneActionListener;
        initView(remindContent, getContext().getResources().getString(R.string.common_sure));
    }

    public CommonRemindDialog(Context context, String remindContent, String remindConfirm, BaseCommonOneActionListener mBaseCommonOneActionListener) {
        super(context);
        this.remindDialogConfirmListener = mBaseCommonOneActionListener;
        initView(remindContent, remindConfirm);
    }

    /**
     * The views are filled straight from the arguments, and the strings are not kept in fields, so
     * later changes need the views themselves.
     */
    private void initView(String remindContent, String remindConfirmText) {
        setContentView(R.layout.common_dialog_remind);
        remindText = findViewById(R.id.remind_text);
        remindText.setText(remindContent);

        remindConfirm = findViewById(R.id.remind_confirm);
        remindConfirm.setOnClickListener(this);

        remindConfirm.setText(remindConfirmText);
    }

    /**
     * The listener is called without a null check, so the constructors that build views need a
     * non-null one; the dialog is left open for the listener to dismiss.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.remind_confirm) {
            remindDialogConfirmListener.onCenterClick(this);
        }
    }

    public boolean isShow() {
        return isShowing();
    }
}
