/*
 * Full-screen loading dialog. onCreate inflates the layout, starts the loading animation and shows
 * the tip text passed to the constructor. progress replaces that text later, and dismiss stops the
 * animation before closing.
 */
package com.evrirex.parentsmeeting.modules.creative.common.widget.pageState;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

/**
 * 页面状态 加载中
 *
 */
public class CtPageLoadingDialog extends Dialog {

    // 动画
    private XesCommonLoadingView loadingView;
    private TextView tvTip;
    private String tipResource;

    /**
     * No tip is given here, so initData makes the text view visible with null text.
     */
    public CtPageLoadingDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar);
    }

    public CtPageLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CtPageLoadingDialog(Context context, String tipResource) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.tipResource = tipResource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_ctcommon_layout_default_page_state_dialog_loading);
        initView();
        initData();
    }

    /**
     * The window attributes are set before super.show(), so the dialog is centred, fills the
     * screen and uses the rounded loading background.
     */
    @Override
    public void show() {

        Window loadingDialogWindow = getWindow();
        loadingDialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = loadingDialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        loadingDialogWindow.setBackgroundDrawableResource(R.drawable.shape_rounded_loading_bg);
        loadingDialogWindow.setAttributes(layoutParams);

        super.show();
    }

    @Override
    public void dismiss() {
        // loadingView is only assigned in onCreate, which runs on the first show, so dismissing
        // before then skips stopping the animation.
        if (loadingView != null) {
            loadingView.stopLoadingView();
        }
        super.dismiss();
    }

    private void initView() {
        loadingView = (XesCommonLoadingView) findViewById(R.id.ct_common_load_view);
        // The animation is started here, once, when the views are created, not on each show.
        loadingView.startLoadingView();
        tvTip = (TextView) findViewById(R.id.ct_ctcommon_tv_loading_msg);
    }

    private void initData() {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tipResource);
    }

    /**
     * Before onCreate, tvTip is still null and the message is dropped rather than kept for later.
     */
    public void progress(String message) {
        if (null != this.tvTip) {
            tvTip.setText(message);
        }
    }
}
