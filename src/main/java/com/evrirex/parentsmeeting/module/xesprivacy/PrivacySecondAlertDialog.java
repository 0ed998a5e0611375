/*
 * An alert built from the second privacy-policy layout, with agree and disagree buttons. Both
 * buttons close the dialog. Only disagree then calls the listener, with onCancel(0), and nothing
 * more happens if no listener was set.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

import android.content.Context;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class PrivacySecondAlertDialog extends BaseAlertDialog {

    PrivacyDialogClickListener listener;

    public PrivacySecondAlertDialog(Context context, BaseApplication application, boolean mIsSystem) {
        super(context, application.getApplication(), mIsSystem);
    }

    @Override
    protected View initDialogLayout(int layoutType) {
        View view = mInflater.inflate(R.layout.layout_stub_privacy_second_policy, null);
        View vPrivacyAgree = view.findViewById(R.id.rl_splash_seconde_privacy_verify);
        View vPrivacyDisAgree = view.findViewById(R.id.rl_splash_second_privacy_cancel);
        vPrivacyDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                if (listener != null) {
                    listener.onCancel(0);
                }
            }
        });
        vPrivacyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        return view;
    }

    /**
     * The listener may be set after construction, because it is read only when the disagree button
     * is clicked.
     */
    public void setonDialogClickListener(PrivacyDialogClickListener listener) {
        this.listener = listener;
    }
}
