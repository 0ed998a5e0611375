package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

/** The save-video progress: a bar and its percentage, and a cancel button that stops the download. */
public class OratorDownloadDialog extends BaseAlertDialog {
    private ProgressBar pbProgress;
    private TextView tvProgress;
    private TextView tvCancel;

    public OratorDownloadDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        int pad = XesDensityUtils.dp2px(20f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText("视频保存中…");
        root.addView(tvTitle);
        pbProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        pbProgress.setMax(100);
        root.addView(pbProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvProgress = new TextView(mContext);
        root.addView(tvProgress);
        tvCancel = new TextView(mContext);
        tvCancel.setText("取消");
        tvCancel.setPadding(pad, pad / 2, pad, 0);
        root.addView(tvCancel);
        return root;
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /** percent is clamped to 0..100. */
    public void syncProgress(int percent) {
        int value = Math.max(0, Math.min(100, percent));
        pbProgress.setProgress(value);
        tvProgress.setText(value + "%");
    }
}
