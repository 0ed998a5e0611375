/*
 * Shows a random-discount result dialog whose text is a fixed prefix, then the discounted amount
 * in a larger colored style, then a closing character. Widgets are looked up and click listeners
 * wired inside initDialogLayout, so initInfo must be called after construction to fill in the
 * text. The close icon and the confirm button behave the same way: they call cancelDialog, then
 * the single verify listener if it is set, then send a Sensors Analytics click report.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 说明：随机立减效果展示dialog
 */
public class RandomDiscountDialog extends BaseAlertDialog {

    private View.OnClickListener verifyClickListener;

    private ImageView ivClose;
    private Button btnConfirm;
    private TextView tvContent;

    public RandomDiscountDialog(Context context, BaseApplication mApplication, boolean showBlack) {
        super(context, mApplication, showBlack);
    }

    @Override
    protected void createDialog(View customView, boolean showBlack) {
        // This is set before delegating so that the base createDialog reads this width value when
        // it builds the window.
        mDialogWidth = 1.0f;
        super.createDialog(customView, showBlack);
    }

    @Override
    protected View initDialogLayout(int offsetY) {
        // initListener is called here rather than in the constructor because the widgets exist
        // only from this point on.
        View view = mInflater.inflate(R.layout.dialog_xesmall_promotion_discount, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_xesmall_promotion_close);
        btnConfirm = (Button) view.findViewById(R.id.btn_dialog_xesmall_promotion_confirm);
        tvContent = (TextView) view.findViewById(R.id.tv_dialog_xesmall_promotion_content);

        initListener();
        return view;
    }

    /**
     * For example, price "50" gives the 11-character text "恭喜本次购课立减50元", and the size and color
     * spans cover only "50", at offsets 8 to 10 after appending. price must be non-null because
     * its length is read.
     */
    public void initInfo(String price) {
        int color = this.mContext.getResources().getColor(R.color.COLOR_FFFFFF);

//      拼接两种颜色的字符串
        SpannableStringBuilder textSpan = new SpannableStringBuilder("恭喜本次购课立减");

        SpannableString spanPrice = new SpannableString(price);
//      设置字体大小为20dp
        spanPrice.setSpan(new AbsoluteSizeSpan(20, true), 0, price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
//      给字符串增加 前景色
        spanPrice.setSpan(new ForegroundColorSpan(color), 0, spanPrice.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appending a SpannableString copies its spans into the builder, shifted by the length of
        // the prefix.
        textSpan.append(spanPrice);
        textSpan.append("元");
        tvContent.setText(textSpan);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                // Both buttons invoke the same verifyClickListener, so a caller can tell close
                // from confirm only by the View passed in.
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setVerifyBtnListener(View.OnClickListener onClickListener) {
        this.verifyClickListener = onClickListener;
    }
}
