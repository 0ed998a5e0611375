/*
 * Subclasses the shared verify/cancel dialog to restyle its two buttons according to a status code
 * passed to selectVerifyOrCancelEnable.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

public class PlayBackWrapperDialog extends VerifyCancelAlertDialog {
    public PlayBackWrapperDialog(Context context, Application application, boolean cancelOutside, int btnNum) {
        super(context, application, cancelOutside, btnNum);
    }

    public PlayBackWrapperDialog(Context context, Application application, boolean cancelOutside) {
        super(context, application, cancelOutside);
    }

    @Override
    protected void selectVerifyOrCancelEnable(int data) {
        // Restyling happens only when both buttons are visible; if either one is hidden, nothing
        // changes.
        if (tvVerify.getVisibility() == View.VISIBLE && tvCancel.getVisibility() == View.VISIBLE) {
            // Code 100 gives the verify button COLOR_F13232 text on the right-bottom-corner shape,
            // and the cancel button COLOR_666666 text on the left-bottom-corner shape.
            if (data == 100) {
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            } else if (data == 200) {
                tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                tvVerify.setBackgroundResource(R.drawable.shape_blue_rightbottom_corners);
                tvVerify.setText("看回放");

                tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                tvCancel.setBackgroundResource(R.drawable.shape_white_leftbottom_corners);
            }
        }
    }
}
