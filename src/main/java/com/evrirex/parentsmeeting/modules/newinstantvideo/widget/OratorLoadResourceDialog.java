package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

/** A loading tip while a resource (the X5 core) downloads: a spinner and the text given. */
public class OratorLoadResourceDialog extends BaseAlertDialog {
    private TextView tvText;

    public OratorLoadResourceDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        int pad = XesDensityUtils.dp2px(20f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(mContext));
        tvText = new TextView(mContext);
        root.addView(tvText);
        return root;
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
