/*
 * Rating prompt on BaseAlertDialog with a good button, a problem button, a decline button and a
 * close icon, all built in the initDialogLayout override. Each of the four handlers calls
 * SettingBll.evaluateByVersion and then cancelDialog, so every way out of the dialog goes through
 * that call. The good button also calls openThirdMarketEvaluate and records praiseClick with the
 * value 1 through BaseCacheData.addUmsData, and the problem button starts FeedBackActivity.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.FeedBackActivity;
import com.evrirex.parentsmeeting.modules.personals.business.SettingBll;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class EvaluateAlertDialog extends BaseAlertDialog {

    private Button btnGood;
    private Button btnErrorEvalate;
    private Button btnNoEvalate;
    private ImageButton ibtnCancel;

    /**
     * Created once in the constructor from the same context and shared by all four click handlers.
     */
    private SettingBll mBllSetting;

    public EvaluateAlertDialog(Context context, BaseApplication application, boolean isSystem) {
        // The base dialog receives the Application unwrapped from BaseApplication, not the
        // BaseApplication itself.
        super(context, application.getApplication(), isSystem);

        mBllSetting = new SettingBll(context);
    }

    @Override
    protected View initDialogLayout(int theme) {
        View inflate = mInflater.inflate(R.layout.dialog_person_evaluate, null);

        ibtnCancel = (ImageButton) inflate.findViewById(R.id.ibtn_dialog_person_evalate_cancel);
        btnGood = (Button) inflate.findViewById(R.id.btn_dialog_good_evaluate);
        btnErrorEvalate = (Button) inflate.findViewById(R.id.btn_dialog_error_evaluate);
        btnNoEvalate = (Button) inflate.findViewById(R.id.btn_dialog_no_evaluate);

        // Only the three text buttons get OnAlphaTouchListener; the close icon does not.
        btnGood.setOnTouchListener(new OnAlphaTouchListener());
        btnNoEvalate.setOnTouchListener(new OnAlphaTouchListener());
        btnErrorEvalate.setOnTouchListener(new OnAlphaTouchListener());

        btnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order here is the third-party evaluation first, then the praiseClick record,
                // then evaluateByVersion, and the dialog is cancelled last.
                mBllSetting.openThirdMarketEvaluate();
                BaseCacheData.addUmsData("praiseClick", "1");
                mBllSetting.evaluateByVersion();
                cancelDialog();
            }
        });

        ibtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBllSetting.evaluateByVersion();
                cancelDialog();
            }
        });

        btnErrorEvalate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBllSetting.evaluateByVersion();
                // The feedback screen is started from the dialog's context before the dialog is
                // cancelled.
                Intent feedbackIntent = new Intent(mContext, FeedBackActivity.class);
                mContext.startActivity(feedbackIntent);
                cancelDialog();
            }
        });


        btnNoEvalate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBllSetting.evaluateByVersion();
                cancelDialog();
            }
        });
        return inflate;
    }
}
