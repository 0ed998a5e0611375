/*
 * A full-screen, no-title Dialog that shows a loading animation and an optional tip text. Its
 * views are looked up in onCreate, which runs when the dialog is first shown. Until then
 * startLoadingView, stopLoadView and progress do nothing, because their view references are still
 * null. show re-applies centred, full-size window settings and the rounded background every time.
 */
package com.evrirex.ui.widget.pagestate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.ui.component.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

public class PageStateLoadingDialog extends Dialog {

    private TextView tvTip;
    private String tipResource;
    private XesCommonLoadingView loadingView;

    public PageStateLoadingDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar);
    }

    public PageStateLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor sets a tip; the other two leave it null, so initData sets null text
     * and the tip stays blank.
     */
    public PageStateLoadingDialog(Context context, String tip) {
        super(context, android.R.style.Theme_NoTitleBar);
        tipResource = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_state_dialog_loading);
        initView();
        initData();
    }

    @Override
    public void show() {
        Window window = getWindow();
        // The dialog window exists from construction, so it can be configured here before onCreate
        // runs on the first show.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(R.drawable.shape_rounded_loading_bg);
        window.setAttributes(layoutParams);
        // Hiding a showing dialog first makes each show start from the hidden state.
        super.dismiss();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void startLoadingView() {
        if (loadingView != null) {
            loadingView.startLoadingView();
        }
    }

    public void stopLoadView() {
        if (loadingView != null) {
            // Stops only the animation; the dialog stays on screen.
            loadingView.stopLoadingView();
        }
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.page_state_tv_loading_msg);
        loadingView = (XesCommonLoadingView) findViewById(R.id.page_state_comm_loading);
    }

    private void initData() {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tipResource);
    }

    public void progress(String tip) {
        // Calls before the first show, while tvTip is still null, are dropped and not stored for
        // later.
        if (tvTip != null) {
            tvTip.setText(tip);
        }
    }
}
