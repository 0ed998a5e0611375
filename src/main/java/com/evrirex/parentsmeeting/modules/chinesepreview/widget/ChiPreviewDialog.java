/*
 * A confirm/cancel dialog that inflates its own layout, binds the view fields it inherits to that
 * layout, and wires both button areas so that a tap closes the dialog and then forwards the click.
 * setLayoutStyle picks which parts are visible for style codes 1 to 4 and then applies margins
 * through setMarign. setCancelDrawable and setVerifyDrawable use the layouts that initLayout
 * assigns. Calling them before initLayout has run dereferences null.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

public class ChiPreviewDialog extends VerifyCancelAlertDialog{
    @Override
    protected void selectVerifyOrCancelEnable() {
    }

    @Override
    protected void selectVerifyOrCancelEnable(int selectedType) {
    }


    /**
     * The base constructor receives both the given context and the application context from
     * ContextManager. fullWidth is passed through unchanged.
     */
    public ChiPreviewDialog(Context context,int fullWidth) {
        super(context, ContextManager.getApplication(),false,fullWidth);
    }

    /**
     * Divider view, which this class only ever hides, in styles 3 and 4.
     */
    private View vDevide;

    @Override
    protected View initLayout() {
        View view = mInflater.inflate(R.layout.dialog_preview_verify_cancle_main, null);
        tvTitle = view.findViewById(R.id.tv_preview_dialog_title);
        rlContent = view.findViewById(R.id.rl_preview_dialog_content);
        tvMessage = view.findViewById(R.id.tv_preview_dialog_message);
        tvVerify = view.findViewById(R.id.tv_preview_dialog_verify);
        tvCancel = view.findViewById(R.id.tv_preview_dialog_cancel);
        vDevide = view.findViewById(R.id.v_preview_dialog_devide);
        rlVerifyLayout = view.findViewById(R.id.rl_preview_dialog_verify);
        rlCancelLayout = view.findViewById(R.id.rl_preview_dialog_cancel);
        rlCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs. With no listener set, a tap only
                // closes the dialog.
                cancelDialog();
                if(cancelClickListener!=null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        rlVerifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: close first, then call verifhClickListener if one is set.
                cancelDialog();
                if(verifhClickListener!=null) {
                    verifhClickListener.onClick(v);
                }
            }
        });

        setAlertStyle();
        return view;
    }
    /**
     * Returns this so calls can be chained. rlCancelLayout must already be inflated by initLayout.
     */
    public ChiPreviewDialog setCancelDrawable(int drawable) {
        rlCancelLayout.setBackgroundResource(drawable);
        return this;
    }
    public ChiPreviewDialog setVerifyDrawable(int drawable) {
        rlVerifyLayout.setBackgroundResource(drawable);
        return this;
    }

    @Override
    protected void setLayoutStyle(int alertStyle) {
        // Styles 2 and 4 show the title, and styles 1 and 3 leave it untouched. Styles 3 and 4 are
        // single-button forms that hide cancel and the divider. Only style 2 skips setAlertStyle.
        // Any other value changes no visibility but still reaches setMarign.
        switch (alertStyle) {
            case 1:
                rlContent.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.VISIBLE);
                rlCancelLayout.setVisibility(View.VISIBLE);
                rlVerifyLayout.setVisibility(View.VISIBLE);
                setAlertStyle();
                break;
            case 2:
                tvTitle.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.VISIBLE);
                rlCancelLayout.setVisibility(View.VISIBLE);
                rlVerifyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                vDevide.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.VISIBLE);
                rlVerifyLayout.setVisibility(View.VISIBLE);
                rlCancelLayout.setVisibility(View.GONE);
                setAlertStyle();
                break;
            case 4:
                tvTitle.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.VISIBLE);
                rlVerifyLayout.setVisibility(View.VISIBLE);
                rlCancelLayout.setVisibility(View.GONE);
                vDevide.setVisibility(View.GONE);
                setAlertStyle();
                break;
        }

        setMarign(alertStyle);
    }
}
