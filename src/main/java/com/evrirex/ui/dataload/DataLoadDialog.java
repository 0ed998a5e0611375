/*
 * Modal loading dialog that fills the screen, optionally dims what lies behind it, and shows a tip
 * text over a running loading animation. Views are looked up and the animation started in
 * onCreate, which runs on the first show, so tvTip is null until then. dismiss hands the real
 * dismissal to the main thread and stops the animation at once.
 */
package com.evrirex.ui.dataload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.ui.component.R;

public class DataLoadDialog extends Dialog {

    private TextView tvTip;
    private boolean showWindowBackground = true;

    public DataLoadDialog(Context context) {
        // The full-screen loading style is chosen when the screen is landscape at construction
        // time; a later rotation does not change it.
        super(context, XesScreenUtils.isLandscape() ? R.style.Translucent_NoTitle_FullScreen_Loading : R.style.Translucent_NoTitle_Loading);
    }

    public DataLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Bound to the main looper, so dismiss can be called from any thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public DataLoadDialog(Context context, final String tip) {
        super(context, XesScreenUtils.isLandscape() ? R.style.Translucent_NoTitle_FullScreen_Loading : R.style.Translucent_NoTitle_Loading);
        setCanceledOnTouchOutside(false);
        tipResource = tip;
    }

    public DataLoadDialog(Context context, boolean showGrayBackground) {
        super(context, R.style.WindowIsFloating_NoTitle_Loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_lock_loading);
        initView();
        initData();
    }

    @Override
    public void show() {
        //调整dialog背景大小
        Window rootWindow = getWindow();
        rootWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = rootWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Read on every show, so setShowWindowBackground must be called before show to take
        // effect. A dimAmount of 0.5 darkens the content behind by half.
        if (showWindowBackground) {
            params.dimAmount = 0.5f;
            rootWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            params.dimAmount = 0.0f;
            rootWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Attributes are applied before super.show so the first frame already has full size and
        // the chosen dim.
        rootWindow.setAttributes(params);
        super.show();
    }

    private void initView() {
        tvTip = (TextView) findViewById(R.id.tv_data_loading_tip);
        XesCommonLoadingView xesCommonLoadingView = (XesCommonLoadingView) findViewById(R.id.xes_comm_load_view);
        xesCommonLoadingView.startLoadingView();
    }

    private void initData() {
        tvTip.setVisibility(View.VISIBLE);
        // Constructors without a tip leave tipResource null, so the tip view is shown with no
        // text.
        tvTip.setText(tipResource);
    }

    private String tipResource;

    public void progress(String msg) {
        // Before the first show tvTip is null and the message is dropped; onCreate then shows
        // tipResource instead.
        if (tvTip != null) {
            tvTip.setText(msg);
        }
    }

    @Override
    public void dismiss() {
        // The actual dismissal runs later on the main thread; any exception it throws is printed
        // instead of propagated.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DataLoadDialog.super.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Runs right away on the calling thread, before the posted dismissal.
        XesCommonLoadingView customLoadingView = (XesCommonLoadingView) findViewById(R.id.xes_comm_load_view);
        if (customLoadingView != null) {
            customLoadingView.stopLoadingView();
        }
    }

    public boolean isShowWindowBackground() {
        return showWindowBackground;
    }

    public void setShowWindowBackground(boolean showWindowBackground) {
        this.showWindowBackground = showWindowBackground;
    }
}
