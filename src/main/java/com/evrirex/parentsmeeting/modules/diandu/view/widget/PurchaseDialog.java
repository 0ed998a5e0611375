/*
 * Builds an alert dialog with close and purchase buttons and a background chosen by subject type.
 * The constructor inflates the view through initDialogLayout and hands it to createDialog.
 * showDialog(String) shows the dialog first and then swaps the background, so it relies on viewBg
 * having been bound during construction.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.Objects;

public class PurchaseDialog extends BaseAlertDialog {
    private OnPurchaseListener onPurchaseListener;
    private View viewBg;

    public PurchaseDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
        createDialog(initDialogLayout(0), false);
    }

    @Override
    protected View initDialogLayout(int i) {
        View view = mInflater.inflate(R.layout.dialog_purchase_in, null);
        // Close notifies the listener if one is set, but always cancels the dialog.
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> {
            if (onPurchaseListener != null) {
                onPurchaseListener.onClose();
            }
            cancelDialog();
        });
        // Unlike close, cancelDialog sits inside the null check, so with no listener set a
        // purchase click leaves the dialog open.
        view.findViewById(R.id.tvPurchase).setOnClickListener(view1 -> {
            if (onPurchaseListener != null) {
                onPurchaseListener.onPurchase();
                cancelDialog();
            }
        });
        viewBg = view.findViewById(R.id.bg);
        return view;
    }

    public void showDialog(String subjectType) {
        super.showDialog();
        // Objects.equals is null-safe. "11" selects dialog_purchase_bg_ch and "12" selects
        // dialog_purchase_bg_en. Any other value, including null, keeps the background from the
        // layout.
        if (Objects.equals(subjectType, String.valueOf(11))) {
            viewBg.setBackgroundResource(R.drawable.dialog_purchase_bg_ch);
        } else if (Objects.equals(subjectType, String.valueOf(12))) {
            viewBg.setBackgroundResource(R.drawable.dialog_purchase_bg_en);
        }
    }

    public void setOnPurchaseListener(OnPurchaseListener onPurchaseListener) {
        this.onPurchaseListener = onPurchaseListener;
    }

    public interface OnPurchaseListener {
        void onPurchase();

        void onClose();
    }
}
