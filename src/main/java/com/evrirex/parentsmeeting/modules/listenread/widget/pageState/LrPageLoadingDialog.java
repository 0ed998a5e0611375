/*
 * Full-screen loading dialog with a frame animation and a tip line. The layout is inflated in
 * onCreate, which the framework runs on the first show, so the views exist only after that. The
 * tip given to the constructor is applied there, and progress changes it later.
 */
package com.evrirex.parentsmeeting.modules.listenread.widget.pageState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.listenread.R;

public class LrPageLoadingDialog extends Dialog {

    /**
     * Stays null unless the String constructor is used; initData then passes null to setText,
     * which shows no text.
     */
    private String tipResource;
    private TextView tvTip;

    public LrPageLoadingDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar);
    }

    public LrPageLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LrPageLoadingDialog(Context context, String tipResource) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.tipResource = tipResource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_commom_layout_default_page_state_dialog_loading);
        initView();
        initData();
    }

    @Override
    public void show() {
        Context context = getContext();
        // Showing a window for an Activity that is finishing can throw, so the call returns
        // silently in that case.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        // The window is set to full size and given its background on every show, before super.show
        // creates the content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(R.drawable.shape_rounded_loading_bg);
        window.setAttributes(params);
        super.show();
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.ct_ctcommon_iv_loading);
        // The image's background from the layout must be an AnimationDrawable, or this cast throws
        // during onCreate.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();

        tvTip = findViewById(R.id.ct_ctcommon_tv_loading_msg);
    }

    private void initData() {
        // The tip view is always made visible, even when there is no tip text.
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tipResource);
    }

    /**
     * Before the first show tvTip is still null, so the update is dropped and not stored; onCreate
     * later shows tipResource instead.
     */
    public void progress(String progressTip) {
        if (tvTip != null) {
            tvTip.setText(progressTip);
        }
    }
}
