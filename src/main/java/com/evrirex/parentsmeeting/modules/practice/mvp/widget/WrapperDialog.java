/*
 * Subclasses VerifyCancelAlertDialog: both constructors pass their arguments straight through, and
 * the only change is how the verify and cancel buttons are colored.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

public class WrapperDialog extends VerifyCancelAlertDialog {

	public WrapperDialog(Context context, Application application, boolean showTitle, int verifyBarColor) {
		super(context, application, showTitle, verifyBarColor);
	}

	public WrapperDialog(Context context, Application application, boolean showTitle) {
		super(context, application, showTitle);
	}

	@Override
	protected void selectVerifyOrCancelEnable(int who) {
		// The which-button argument is ignored; colors change only when both buttons are visible,
		// and otherwise they stay as they are, since super is not called.
		if (tvVerify.getVisibility() == View.VISIBLE && tvCancel.getVisibility() == View.VISIBLE) {
			tvCancel.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
			tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
		}
	}
}
