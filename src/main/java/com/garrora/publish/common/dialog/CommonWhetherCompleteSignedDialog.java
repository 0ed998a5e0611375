/*
 * Presents a signed-payment prompt with three choices (paid, not yet paid, and back) and reports
 * the tapped one to a CommonWhetherCompleteSignedListener. initView, called from the constructor,
 * wires all three views to onClick. onClick maps each view id to one listener method and does
 * nothing if no listener is set.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;

/**
 * 是否完成签约支付弹窗
 */
public class CommonWhetherCompleteSignedDialog extends BaseDialog implements View.OnClickListener {

    /**
     * A single listener receives all three actions. It is null until
     * setCommonWhetherCompleteSignedListener is called.
     */
    private CommonWhetherCompleteSignedListener commonActivateMonthlyPackageListener;

    public CommonWhetherCompleteSignedDialog(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        setContentView(R.layout.common_dialog_whether_complete_signed);
        // These views are kept as locals because nothing reads them after their click listeners
        // are attached.
        TextView text_complete_pay = findViewById(R.id.dialog_text_complete_pay);
        TextView text_unfinished_pay = findViewById(R.id.dialog_text_unfinished_pay);
        ImageView img_signed_back = findViewById(R.id.dialog_img_signed_back);
        img_signed_back.setOnClickListener(this);
        text_complete_pay.setOnClickListener(this);
        text_unfinished_pay.setOnClickListener(this);
    }

    public void setCommonWhetherCompleteSignedListener(CommonWhetherCompleteSignedListener commonActivateMonthlyPackageListener){
        this.commonActivateMonthlyPackageListener = commonActivateMonthlyPackageListener;
    }

    /**
     * Each callback receives this dialog, so the receiver can dismiss it.
     */
    public interface CommonWhetherCompleteSignedListener{
        void onCompletePay(Dialog dialog);
        void onUnfinishedPay(Dialog dialog);
        void onBack(Dialog dialog);
    }

    @Override
    public void onClick(View v) {
        // The back icon maps to onBack, "complete" maps to onCompletePay, and "unfinished" maps to
        // onUnfinishedPay.
        if (v.getId() == R.id.dialog_img_signed_back){
            if (commonActivateMonthlyPackageListener != null){
                commonActivateMonthlyPackageListener.onBack(this);
            }
        }else if (v.getId() == R.id.dialog_text_complete_pay){
            if (commonActivateMonthlyPackageListener != null){
                commonActivateMonthlyPackageListener.onCompletePay(this);
            }
        }else if (v.getId() == R.id.dialog_text_unfinished_pay){
            if (commonActivateMonthlyPackageListener != null){
                commonActivateMonthlyPackageListener.onUnfinishedPay(this);
            }
        }
    }

}
