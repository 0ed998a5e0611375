/*
 * A centered dialog with a transparent window background and two actions: one opens
 * SwitchModeActivity and closes the dialog, the other only closes it. Touching outside also
 * cancels it, and the cancel listener dismisses it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evrirex.lib.contentbase.antiaddiction.SwitchModeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class SupervisionDialog extends Dialog implements View.OnClickListener {

    private final Context context;

    public SupervisionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=null;
        // The window null check guards both the gravity and background setup here and the
        // full-width sizing after setContentView.
        if (getWindow() != null) {
            window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setOnCancelListener(di -> dismiss());
        this.setContentView(R.layout.dialog_super_vision);
        // The size is applied after setContentView, so the dialog spans the full width and its
        // height wraps the content.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }




    private void initView() {
        findViewById(R.id.tv_setting_super_vision).setOnClickListener(this);
        findViewById(R.id.tv_got_it).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_setting_super_vision) {
            // The activity is started from the constructor's context, so that context must be able
            // to start activities. The dialog is dismissed after the launch.
            Intent intent = new Intent(context, SwitchModeActivity.class);
            context.startActivity(intent);
            dismiss();
        }else if (id == R.id.tv_got_it) {
            dismiss();
        }
    }
}
