/*
 * Shows an award dialog whose close icon cancels it. The constructors chain downward, filling in
 * type 0 and createFloat true when those are omitted, and end in BaseAlertDialog. The
 * initDialogLayout override inflates the layout, wires the close listener and returns the view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class ReadGameAwardDialog extends BaseAlertDialog {
    private View view;
    private ImageView close;

    public ReadGameAwardDialog(Context context, Application application, boolean openAnim) {
        this(context, application, openAnim, 0);
    }

    public ReadGameAwardDialog(Context context, Application application, boolean openAnim, int type) {
        this(context, application, openAnim, type, true);
    }

    public ReadGameAwardDialog(Context context, Application application, boolean openAnim, int type, boolean createFloat) {
        super(context, application, openAnim, type, createFloat);
    }

    @Override
    protected View initDialogLayout(int pagerType) {
        // Inflated with a null parent, so the inflater applies none of the root's layout params.
        view = mInflater.inflate(R.layout.dialog_read_game_award, null);
        close = (ImageView) view.findViewById(R.id.iv_dialog_award_close);
        // Must run after close is looked up, or setOnClickListener would be called on a null
        // field.
        initListener();
        return view;
    }

    private void initListener(){
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
    }
    public void initInfo(){}
}
