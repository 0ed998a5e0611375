/*
 * Shows a notes dialog with scrollable agreement text, an agree checkbox, and cancel and confirm
 * buttons; each button first calls cancelDialog and then the optional listener a caller set. A
 * five-second countdown writes the remaining seconds into the confirm label. Ticking the box
 * during the countdown does not enable confirm; the timer's finish step enables it if the box is
 * checked by then.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class UserDropNotesDialog extends BaseAlertDialog {
    private TextView tvVerify;
    private TextView tvCancel;
    private TextView tvContent;
    private CheckBox cbAgree;
    private CountDownTimer countDownTimer;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener verifyClickListener;
    private String agreement;

    /**
     * agreement is stored before initData so tvContent can show it. initData and initListener read
     * the views that initDialogLayout assigns, so those fields must already be set when these
     * calls run.
     */
    public UserDropNotesDialog(Context context, Application application, boolean isSystem, String agreement) {
        super(context, application, isSystem);
        this.agreement = agreement;
        initData();
        initListener();
    }

    private void initData() {
        startCountDownTimer();
        tvContent.setText(agreement);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }

            }
        });

        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling needs both the checked box and the exact label 确定, which onFinish sets.
                // During the countdown the label reads 确定（Ns）, so any click takes the else branch
                // and keeps confirm dimmed and disabled. Unchecking after the countdown disables
                // it again.
                if (cbAgree.isChecked() && "确定".equals(tvVerify.getText().toString())) {
                    tvVerify.setAlpha(1);
                    tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                    tvVerify.setEnabled(true);
                } else {
                    tvVerify.setAlpha((float) 0.9);
                    tvVerify.setTextColor(mContext.getResources().getColor(R.color.COLOR_CCCCCC));
                    tvVerify.setEnabled(false);
                }
            }
        });
    }

    private void startCountDownTimer() {
        // The timer runs 5050 ms with 1000 ms ticks. The extra 50 ms keeps each floored value on
        // whole seconds despite tick drift: 5050→5, about 4050→4, down to 1, instead of a late
        // 3999 dropping to 3.
        countDownTimer = new CountDownTimer(1000 * 5 + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                tvVerify.setText("确定（" + time + "s" + "）");
            }

            @Override
            public void onFinish() {
                // Confirm is enabled here only if the box was already checked. Otherwise enabling
                // waits for the next checkbox click, which now sees the plain label.
                if (cbAgree.isChecked()) {
                    tvVerify.setAlpha(1);
                    tvVerify.setTextColor(Color.parseColor("#F13232"));
                    tvVerify.setEnabled(true);
                }
                tvVerify.setText("确定");
            }
        }.start();
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_xesmall_user_drop_notes, null);

        tvVerify = view.findViewById(R.id.tv_dialog_xesmall_user_drop_notes_verify);
        tvCancel = view.findViewById(R.id.tv_dialog_xesmall_user_drop_notes_cancel);
        tvContent = view.findViewById(R.id.tv_dialog_xesmall_user_drop_notes_content);
        cbAgree = view.findViewById(R.id.cb_dialog_xesmall_user_drop_notes_agree);

        return view;
    }

    public void setVerifyBtnListener(View.OnClickListener onClickListener) {
        this.verifyClickListener = onClickListener;
    }

    public void setCancelBtnListener(View.OnClickListener onClickListener) {
        this.cancelClickListener = onClickListener;
    }
}
