/*
 * Alert dialog that shows refund text from a RefundEntity and closes when its confirm view is
 * tapped. initDialogLayout inflates the layout and stores the views, and setDialogInfo then fills
 * them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.RefundEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 描述:退款提示框
 **/
public class MaterialRefundDialog extends BaseAlertDialog {

    TextView tvConfirm;
    TextView tvTitle;
    TextView tvMessage;

    public MaterialRefundDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
    }

    @Override
    protected View initDialogLayout(int type) {
        // Inflated with a null parent; the view is returned to BaseAlertDialog as the dialog body.
        View dialogView = mInflater.inflate(R.layout.dialog_material_refund, null);

        tvConfirm = dialogView.findViewById(R.id.tv_vcdialog_verify);
        tvTitle = dialogView.findViewById(R.id.tv_vcdialog_title);
        tvMessage = dialogView.findViewById(R.id.tv_vcdialog_title);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm view has no other action; it only closes the dialog.
                cancelDialog();
            }
        });

        return dialogView;
    }

    /**
     * Relies on the views stored by initDialogLayout, so calling it before that runs would hit
     * null fields.
     */
    public void setDialogInfo(RefundEntity refundEntity) {
        tvTitle.setText(refundEntity.getTitle());
        tvMessage.setText(refundEntity.getMessage());
    }
}
