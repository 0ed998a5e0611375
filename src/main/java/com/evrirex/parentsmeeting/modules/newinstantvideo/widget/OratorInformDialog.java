package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.List;

/** Reporting a video: one row per reason the server gives; a tap hands that reason to the callback. */
public class OratorInformDialog extends BaseAlertDialog {
    private LinearLayout llReasons;
    private OnInformActionCallback actionCallback;

    public interface OnInformActionCallback {
        void onInformAction(String reason);
    }

    public OratorInformDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        int pad = XesDensityUtils.dp2px(14f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(mContext);
        tvTitle.setText("举报原因");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad);
        root.addView(tvTitle);
        llReasons = new LinearLayout(mContext);
        llReasons.setOrientation(LinearLayout.VERTICAL);
        root.addView(llReasons);
        TextView tvCancel = new TextView(mContext);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(pad, pad, pad, pad);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        root.addView(tvCancel);
        return root;
    }

    public void setActionCallback(OnInformActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void showDialog(List<String> reasons) {
        int pad = XesDensityUtils.dp2px(14f);
        llReasons.removeAllViews();
        for (final String reason : reasons) {
            TextView item = new TextView(mContext);
            item.setText(reason);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionCallback != null) {
                        actionCallback.onInformAction(reason);
                    }
                }
            });
            llReasons.addView(item);
        }
        showDialog(true, false);
    }
}
