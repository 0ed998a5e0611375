/*
 * Wraps the vote-waiting layout in a BaseAlertDialog, leaving the context, application and
 * cancelable choice to the caller. It binds no views and adds no behaviour beyond the inflated
 * layout.
 */
package com.evrirex.parentsmeeting.modules.livevideo.dialog;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class VoteDialog extends BaseAlertDialog {

    public VoteDialog(Context context, Application application, boolean isCancelable) {
        super(context, application, isCancelable);
    }

    @Override
    protected View initDialogLayout(int layoutIndex) {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_live_vote_wait, null);
    }
}
