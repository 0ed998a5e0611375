/*
 * Shows a full-width alert on the shared base alert dialog, with a fixed styled title, a content
 * line set by the caller, a close icon and a conversion button. The base class calls
 * initDialogLayout, which inflates the layout, looks up the views, wires both buttons and builds
 * the title. Both buttons cancel the dialog. The conversion button then forwards the click to the
 * listener set through setVerifyBtnListener, if there is one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class FreeBillDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConversion;

    private View.OnClickListener verifyClickListener;

    public FreeBillDialog(Context context, BaseApplication mApplication, boolean mTouCancel) {
        super(context, mApplication.getApplication(), mTouCancel);
    }

    @Override
    protected void createDialog(View mDialogLayout, boolean isNoDissmiss) {
        // Assigned before calling super so the base class reads this width value when it creates
        // the dialog.
        mDialogWidth = 1.0f;
        super.createDialog(mDialogLayout, isNoDissmiss);
    }

    @Override
    protected View initDialogLayout(int index) {
        // The views are looked up here, so initInfo and setTitle only work after the base class
        // has built the layout; before that, the view fields are null.
        View convertView = mInflater.inflate(R.layout.dialog_xesmall_promotion_free, null);

        tvTitle = convertView.findViewById(R.id.tv_dialog_xesmall_promotion_title);
        tvContent = convertView.findViewById(R.id.tv_dialog_xesmall_promotion_content);
        ivClose = convertView.findViewById(R.id.iv_dialog_xesmall_promotion_close);
        btnConversion = convertView.findViewById(R.id.btn_dialog_xesmall_promotion_conversion);

        initListener();

        setTitle();

        return convertView;
    }

    public void initInfo(String content) {
        tvContent.setText(content);
    }

    public void setTitle() {
        int whiteColor = mContext.getResources().getColor(R.color.COLOR_FFFFFF);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("恭喜你获得了");
        SpannableString freeStr = new SpannableString("免单");
        // The range 0 to 2 covers both characters of 免单 and draws them at 22 density-independent
        // pixels, while the prefix and suffix keep the view's own text size.
        freeStr.setSpan(new AbsoluteSizeSpan(22, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the 免单 part turns white; the text before and after it keeps the view's own colour.
        freeStr.setSpan(new ForegroundColorSpan(whiteColor), 0, freeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(freeStr);
        spannableStringBuilder.append("资格");
        tvTitle.setText(spannableStringBuilder);
    }

    private void initListener() {
        //关闭
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        btnConversion.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the listener runs, so a listener that opens
                // another screen or dialog does so after this one is gone.
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(view);
                }
            }
        });
    }

    public void setVerifyBtnListener(View.OnClickListener listener) {
        verifyClickListener = listener;
    }
}
