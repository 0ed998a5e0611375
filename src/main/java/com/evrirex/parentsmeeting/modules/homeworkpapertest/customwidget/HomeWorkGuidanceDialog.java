/*
 * Shows the operational guidance layout as a full-width, full-height dialog that closes when its
 * confirm button is released.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class HomeWorkGuidanceDialog extends BaseAlertDialog {

    public HomeWorkGuidanceDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int type) {
        View mView = mInflater.inflate(R.layout.view_homework_operational_guidance, null);
        bindView(mView);
        return mView;
    }

    private void bindView(View layout) {
        // Closes on ACTION_UP. Returning true consumes every touch event, so the view's own click
        // handling is skipped.
        layout.findViewById(R.id.layout_guidance_verify_bt).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelDialog();
                }
                return true;
            }
        });
    }

    @Override
    protected void createDialog(View vDialog, boolean isSystem) {
        // Sets full width and fill height before super.createDialog, so the values are in place
        // when the base dialog is built.
        mDialogWidth = 1f;
        mIsFillHeight = true;
        super.createDialog(vDialog, isSystem);
    }
}
