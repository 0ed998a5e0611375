/*
 * Shows a wrap-content no-card dialog whose only button dismisses it. initDialog creates and shows
 * a new BaseDialog, and disMissDialog closes it, doing nothing before initDialog has run.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;

public class CommonAioNocardDialog {
    private Context context;
    private BaseDialog dialog;
    private String img;


    public CommonAioNocardDialog(Context context, String img) {
        this.context = context;
        this.img = img;
    }

    public void initDialog() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, R.layout.common_aio_activate_nocard_dialog, null);
        dialog.setContentView(view);

        // -2 is WRAP_CONTENT, so the window sizes to its content.
        dialog.getWindow().setLayout(-2, -2);
        dialog.show();

        TextView activate = view.findViewById(R.id.activate);
        activate.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public void disMissDialog() {
        if (dialog == null) return;
        dialog.dismiss();
    }

}
