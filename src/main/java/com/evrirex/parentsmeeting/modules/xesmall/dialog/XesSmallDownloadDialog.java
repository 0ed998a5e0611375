/*
 * Builds a card dialog from a HotspotJumpCardEntity that opens another app when it is installed or
 * sends the user to a download channel otherwise. The constructor decides installation once, from
 * the button info's app store value. show then inflates the layout, creates and shows an
 * AlertDialog, and sizes its window to a fraction of the screen. Only after that does it fill the
 * views and bind the clicks, and both the download and close buttons end by dismissing the dialog.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrirex.common.util.AppDownUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.HotspotJumpCardEntity;

/**
 * 跳转卡片对话框：根据应用是否已安装，打开应用或跳转下载
 */
public class XesSmallDownloadDialog {
    private static final float DIALOG_WIDTH_PERCENT = 0.82f; // 对话框宽度占屏幕的百分比
    private static final String BTN_TEXT_OPEN = "去查看";
    private static final String BTN_TEXT_INSTALL = "去下载";
    private AlertDialog dialog;
    private HotspotJumpCardEntity cardEntity;
    private Context context;
    private HotspotJumpCardEntity.BtnInfo btnInfo;
    private boolean appInstalled;

    /**
     * With a null context or entity every field stays null, so a later show returns at once
     * through isContextInvalid.
     */
    public XesSmallDownloadDialog(Context context, HotspotJumpCardEntity cardEntity) {
        if (context == null || cardEntity == null) {
            return;
        }
        this.context = context;
        this.cardEntity = cardEntity;
        HotspotJumpCardEntity.BtnInfo arrs = cardEntity.getBtnInfo();
        // 检查应用是否安装
        boolean installed = arrs != null && !TextUtils.isEmpty(arrs.getAppStore()) && AppDownUtils.isAppInstalled(context, arrs.getAppStore());
        // installed is true only when btnInfo exists, its app store value is non-empty, and
        // AppDownUtils reports that app installed. It is not rechecked later, so the button text
        // and the click action both reflect the state at construction.
        this.btnInfo = arrs;
        this.appInstalled = installed;
    }

    public void show() {
        // 检查上下文有效性
        if (isContextInvalid()) {
            return;
        }

        // 创建对话框视图
        View dialogView = createDialogView();
        if (dialogView == null) {
            XesToastUtils.showToast("无法创建对话框视图");
            return;
        }

        // 创建并显示对话框
        createAndShowDialog(dialogView);

        // 设置对话框宽度
        setDialogWidth();

        // 设置视图内容和点击监听
        setupDialogViews(dialogView);
    }

    /**
     * 检查上下文是否有效
     */
    private boolean isContextInvalid() {
        // A finishing Activity is rejected so no dialog is attached to a window being torn down;
        // non-Activity contexts pass as long as they are non-null.
        return context == null
                || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * 创建对话框视图
     */
    private View createDialogView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the dialog's width comes from setDialogWidth rather than
        // from the layout root.
        return inflater.inflate(R.layout.dialog_app_download, null);
    }

    /**
     * 创建并显示对话框
     */
    private void createAndShowDialog(View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialogStyle);
        builder.setView(dialogView);
        dialog = builder.create();

        // 确保Window不为空
        if (dialog.getWindow() == null) {
            // When the window is missing, the dialog stays in the field but is never shown. show
            // still carries on: setDialogWidth returns early, and the views are still bound.
            XesToastUtils.showToast("无法创建对话框");
            return;
        }

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * 设置对话框宽度为屏幕宽度的指定百分比
     */
    private void setDialogWidth() {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // For example, a 1080 px wide screen gives 1080 × 0.82 = 885.6, truncated to 885 px. This
        // runs after show, on the created window's attributes.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * DIALOG_WIDTH_PERCENT);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置对话框视图和点击事件
     */
    private void setupDialogViews(View dialogView) {
        if (dialogView == null) return;
        ImageView ivLogo = dialogView.findViewById(R.id.iv_app_download_dialog_logo);
        TextView tvTitle = dialogView.findViewById(R.id.tv_app_download_dialog_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_app_download_dialog_content);
        TextView tvDownloadBtn = dialogView.findViewById(R.id.tv_app_download_dialog_btn);
        TextView tvAppTittle = dialogView.findViewById(R.id.tv_app_download_dialog_app_tittle);
        View btnClose = dialogView.findViewById(R.id.btn_app_download_dialog_close);
        if (cardEntity != null) {
            setupCardEntityContent(ivLogo, tvTitle, tvContent, tvDownloadBtn, tvAppTittle);
        }
        setupClickListeners(tvDownloadBtn, btnClose);
    }

    /**
     * 设置卡片实体内容
     */
    private void setupCardEntityContent(ImageView ivLogo, TextView tvTitle,
                                        TextView tvContent, TextView tvDownloadBtn, TextView tvAppTittle) {
        if (cardEntity == null) return;

        // 设置文本内容
        setTextIfNotEmpty(tvTitle, cardEntity.getTitle());
        setTextIfNotEmpty(tvContent, cardEntity.getContent());
        setTextIfNotEmpty(tvAppTittle, cardEntity.getPictureDesc());

        // 加载图片
        if (!TextUtils.isEmpty(cardEntity.getPictureUrl()) && ivLogo != null) {
            loadImage(ivLogo, cardEntity.getPictureUrl());
        }

        // 设置下载按钮文本
        if (btnInfo != null && tvDownloadBtn != null) {
            // Installed with no custom text shows 去查看, and installed with text shows that text.
            // Not installed always shows 去下载, whatever btnText holds.
            if (TextUtils.isEmpty(btnInfo.getBtnText())) {
                tvDownloadBtn.setText(appInstalled ? BTN_TEXT_OPEN : BTN_TEXT_INSTALL);
            } else {
                tvDownloadBtn.setText(appInstalled ? btnInfo.getBtnText() : BTN_TEXT_INSTALL);
            }
        }
    }

    /**
     * 设置TextView文本，如果非空
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        // Null or empty text leaves the layout's default text in place instead of clearing it.
        if (!TextUtils.isEmpty(text) && textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置图片加载
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) return;

        // The same default drawable is shown while loading and when loading fails.
        ImageLoader.with(context)
                .placeHolder(R.drawable.bg_teacher_default_avatar)
                .error(R.drawable.bg_teacher_default_avatar)
                .load(imageUrl)
                .into(imageView);
    }

    /**
     * 设置按钮点击监听
     */
    private void setupClickListeners(TextView tvDownloadBtn, View btnClose) {
        if (tvDownloadBtn != null) {
            tvDownloadBtn.setOnClickListener(view -> handleDownload());
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(view -> dismissDialog());
        }
    }

    /**
     * 处理下载/打开应用逻辑
     */
    private void handleDownload() {
        try {
            // The installed branch opens the app by its app store value. Otherwise the download
            // channel is given both the app store and the official web values.
            if (appInstalled && btnInfo != null) {
                // 应用已安装，打开应用
                AppDownUtils.openInstalledApp(context, btnInfo.getAppStore());
            } else if (btnInfo != null) {
                // 未安装，跳转下载渠道
                AppDownUtils.openDownloadChannel(context, btnInfo.getAppStore(), btnInfo.getOfficialWeb());
            } else {
                XesToastUtils.showToast("无法获取下载信息");
            }
        } catch (Exception e) {
            XesToastUtils.showToast("无法打开应用或下载页面");
        } finally {
            // finally dismisses on every path, including the missing-info toast and the exception
            // case.
            dismissDialog();
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // The isShowing check means a repeated call, or one made before show, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
