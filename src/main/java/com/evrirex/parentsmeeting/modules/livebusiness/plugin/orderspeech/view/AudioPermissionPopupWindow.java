package com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 麦克风权限提示气泡：一行提示文字，点击交给调用方（去申请权限）。
 * enableDismiss(false) 后点外面、返回键都不会收起，只能 forceDismiss。
 */
public class AudioPermissionPopupWindow extends PopupWindow {

    private final TextView tvTip;
    private boolean enableDismiss = true;

    public AudioPermissionPopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        tvTip = new TextView(context);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTextColor(Color.parseColor("#FF333333"));
        tvTip.setTextSize(14);
        int h = (int) (16 * density);
        int v = (int) (8 * density);
        tvTip.setPadding(h, v, h, v);
        tvTip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(tvTip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }

    /** 设置提示文字，并量好大小（调用方按量出的宽高摆放气泡） */
    public void initDataV3(String tip) {
        tvTip.setText(tip);
        tvTip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        tvTip.setOnClickListener(listener);
    }

    public void enableDismiss(boolean enable) {
        this.enableDismiss = enable;
    }

    @Override
    public void dismiss() {
        if (enableDismiss) {
            super.dismiss();
        }
    }

    /** 不管 enableDismiss，直接收起 */
    public void forceDismiss() {
        super.dismiss();
    }
}
