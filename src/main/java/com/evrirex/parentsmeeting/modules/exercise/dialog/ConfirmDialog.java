/*
 * Shows a two-button confirmation with a message; labels, colours and text are set through setters
 * that return the dialog for chaining. Both buttons route to the dialog's own onClick, which hands
 * the pressed button's view id to the DialogInterface listener as the which argument. Callers
 * therefore compare that argument with BUTTON_CONFIRM_ID or BUTTON_CANCLE_ID. Clicking does not
 * close the dialog by itself; the listener decides.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.exercise.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public static final int BUTTON_CONFIRM_ID = R.id.dialog_confirm_id;
    public static final int BUTTON_CANCLE_ID = R.id.dialog_cancle_id;
    private TextView textMessage;
    private Button bttnCancle;
    private Button bttnConfirm;
    private DialogInterface.OnClickListener clickListener;

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
    }

    /**
     * Views are looked up right after setContentView, so the setters work before show() is called.
     */
    public ConfirmDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_confirm);
        textMessage = (TextView) findViewById(R.id.tv_dialogMessage);
        bttnCancle = (Button) findViewById(BUTTON_CANCLE_ID);
        bttnConfirm = (Button) findViewById(BUTTON_CONFIRM_ID);
        bttnCancle.setOnClickListener(this);
        bttnConfirm.setOnClickListener(this);
    }

    public ConfirmDialog setConfirmLable(int stringId) {
        bttnConfirm.setText(stringId);
        return this;
    }

    public ConfirmDialog setCancleLable(int stringId) {
        bttnCancle.setText(stringId);
        return this;
    }

    public ConfirmDialog setConfirmLable(String confirm) {
        bttnConfirm.setText(confirm);
        return this;
    }

    public ConfirmDialog setCancleLable(String cancel) {
        bttnCancle.setText(cancel);
        return this;
    }

    public ConfirmDialog setCancelColor(int color) {
        bttnCancle.setTextColor(color);
        return this;
    }

    public ConfirmDialog setConfirmColor(int color) {
        bttnConfirm.setTextColor(color);
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to end a chain; with no listener set,
     * clicks only reach the tracking call.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    public ConfirmDialog setMessage(String message) {
        textMessage.setText(message);
        return this;
    }

    public ConfirmDialog setMessage(int stringId) {
        textMessage.setText(stringId);
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (clickListener != null) {
            // which here is a layout view id, not one of DialogInterface's BUTTON_POSITIVE or
            // BUTTON_NEGATIVE values.
            clickListener.onClick(this, v.getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
