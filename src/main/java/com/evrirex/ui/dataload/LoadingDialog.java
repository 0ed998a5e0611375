/*
 * A dialog showing a looping frame animation with a tip text below it. onCreate sets the layout,
 * starts the animation from the image's background and shows the stored text. progress can be
 * called before or after the dialog is created, because the text is stored and applied to the view
 * once it exists.
 */
package com.evrirex.ui.dataload;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.ui.component.R;
import com.evrirex.ui.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private TextView tvTip;
    private String tipResource;
    Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context) {
        this(context, android.R.style.Theme_DeviceDefault_Dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_lock_loading);
        initView();
        initData();
    }

    private void initView() {
        ImageView ivLoading = (ImageView) findViewById(R.id.iv_data_loading_show);
        // The image's background in widget_lock_loading is expected to be an AnimationDrawable;
        // the cast fails otherwise.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();
        tvTip = (TextView) findViewById(R.id.tv_data_loading_tip);
    }


    private void initData() {
        tvTip.setVisibility(View.VISIBLE);
        // Shows whatever progress stored before onCreate, which is null if progress was never
        // called.
        tvTip.setText(tipResource);
    }

    /**
     * Before onCreate, tvTip is still null, so the text is kept in tipResource and shown by
     * initData.
     */
    public void progress(String tipResource) {
        this.tipResource = tipResource;
        if (tvTip != null) {
            tvTip.setText(tipResource);
        }
    }


}
