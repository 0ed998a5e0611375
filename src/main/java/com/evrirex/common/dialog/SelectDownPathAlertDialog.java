package com.evrirex.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.file.SDCardUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.List;

/**
 * 下载存储路径选择框：列出已挂载的存储（手机存储 / SD卡），当前路径（"download_select"）默认选中。
 * 点确定时确定按钮的 tag 是选中的选项（没有选中时为 null），选项的 tag 是它的 {@link SDCardUtils.StorageInfo}，
 * 然后交给 setConfirmListener 设置的监听并关闭对话框。
 */
public class SelectDownPathAlertDialog extends BaseAlertDialog {
    /** 存储选项 */
    private RadioGroup rgPath;
    /** 确定按钮 */
    private TextView tvConfirm;
    private View.OnClickListener confirmListener;

    public SelectDownPathAlertDialog(Context context, BaseApplication application, boolean isSystem) {
        super(context, application.getApplication(), isSystem);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        Context context = mContext;
        int padding = XesDensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("选择下载存储位置");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        rgPath = new RadioGroup(context);
        rgPath.setOrientation(RadioGroup.VERTICAL);
        rgPath.setPadding(0, padding / 2, 0, padding / 2);
        String phonePath = Environment.getExternalStorageDirectory().getPath();
        String selectPath = ShareDataManager.getInstance().getString("download_select", phonePath, ShareDataManager.SHAREDATA_USER);
        List<SDCardUtils.StorageInfo> storageList = SDCardUtils.getAvaliableStorageList(context);
        for (SDCardUtils.StorageInfo info : storageList) {
            RadioButton rbPath = new RadioButton(context);
            rbPath.setId(View.generateViewId());
            String name = phonePath.equals(info.path) ? "手机存储" : "SD卡";
            rbPath.setText(name + "（可用 " + getFreeSize(info.path) + "）");
            rbPath.setTextColor(Color.DKGRAY);
            rbPath.setTag(info);
            rgPath.addView(rbPath);
            if (selectPath.equals(info.path)) {
                rbPath.setChecked(true);
            }
        }
        root.addView(rgPath);

        LinearLayout llButton = new LinearLayout(context);
        llButton.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setPadding(0, padding / 2, 0, padding / 2);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        llButton.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tvConfirm = new TextView(context);
        tvConfirm.setText("确定");
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setPadding(0, padding / 2, 0, padding / 2);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompoundButton checked = rgPath.getCheckedRadioButtonId() == View.NO_ID ? null
                        : (CompoundButton) rgPath.findViewById(rgPath.getCheckedRadioButtonId());
                v.setTag(checked);
                cancelDialog();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        llButton.addView(tvConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(llButton);
        return root;
    }

    /**
     * 设置确定按钮的监听
     */
    public SelectDownPathAlertDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * 路径所在存储的可用空间，读取失败时为 0M
     */
    private static String getFreeSize(String path) {
        long bytes = 0;
        try {
            bytes = new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format("%.1fG", bytes / (1024f * 1024 * 1024));
        }
        return (bytes / 1024 / 1024) + "M";
    }
}
