package com.evrirex.parentsmeeting.modules.publiclive.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 讲座预约成功的提示：开讲时间，以及关注哪个公众号可收到开课提醒；“知道了”关闭。
 * The view is built here in code (the dialog has no layout of its own).
 */
public class LiveCourseReserveDialog extends BaseAlertDialog {
    private TextView tvTime;
    private TextView tvOfficialAccount;

    public LiveCourseReserveDialog(Context context, Application application, boolean isSystem) {
        super(context, application, isSystem);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = XesDensityUtils.dp2px(20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XesDensityUtils.dp2px(12));
        content.setBackground(background);

        TextView tvTitle = new TextView(mContext);
        tvTitle.setText("预约成功");
        tvTitle.setTextColor(Color.parseColor("#212831"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(tvTitle);

        tvTime = new TextView(mContext);
        tvTime.setTextColor(Color.parseColor("#666666"));
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTime.setPadding(0, XesDensityUtils.dp2px(12), 0, 0);
        tvTime.setVisibility(View.GONE);
        content.addView(tvTime);

        tvOfficialAccount = new TextView(mContext);
        tvOfficialAccount.setTextColor(Color.parseColor("#666666"));
        tvOfficialAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOfficialAccount.setGravity(Gravity.CENTER);
        tvOfficialAccount.setPadding(0, XesDensityUtils.dp2px(8), 0, 0);
        tvOfficialAccount.setVisibility(View.GONE);
        content.addView(tvOfficialAccount);

        TextView tvKnow = new TextView(mContext);
        tvKnow.setText("知道了");
        tvKnow.setTextColor(Color.parseColor("#FF5E50"));
        tvKnow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvKnow.setPadding(0, XesDensityUtils.dp2px(20), 0, 0);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        content.addView(tvKnow);
        return content;
    }

    /** 开讲时间和公众号名；空的一项不显示。 */
    public void setInfo(String scheduleTime, String officialAccount) {
        if (TextUtils.isEmpty(scheduleTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText("开讲时间：" + scheduleTime);
            tvTime.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(officialAccount)) {
            tvOfficialAccount.setVisibility(View.GONE);
        } else {
            tvOfficialAccount.setText("关注公众号“" + officialAccount + "”，开课前会提醒你");
            tvOfficialAccount.setVisibility(View.VISIBLE);
        }
    }
}
