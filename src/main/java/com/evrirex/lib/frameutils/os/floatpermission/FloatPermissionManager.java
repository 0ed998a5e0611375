package com.evrirex.lib.frameutils.os.floatpermission;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

/**
 * 悬浮窗权限：有权限时直接可用；没有时弹窗询问，确认则打开系统的悬浮窗授权页，
 * 取消则让业务不带悬浮窗继续（OnBusinessConfirmResult.confirmResult）。
 */
public class FloatPermissionManager {

    /** 用户不开悬浮窗、业务照常继续时回调 */
    public interface OnBusinessConfirmResult {
        void confirmResult();
    }

    private static volatile FloatPermissionManager sInstance;

    public static FloatPermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatPermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatPermissionManager();
                }
            }
        }
        return sInstance;
    }

    private FloatPermissionManager() {
    }

    /** 当前是否可以显示悬浮窗 */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public boolean applyFloatWindow(Context context) {
        return applyFloatWindow(context, null);
    }

    /**
     * @return 已有权限时为 true；否则弹窗询问并返回 false
     */
    public boolean applyFloatWindow(final Context context, final OnBusinessConfirmResult result) {
        if (checkPermission(context)) {
            return true;
        }
        showConfirmDialog(context, result);
        return false;
    }

    private void showConfirmDialog(final Context context, final OnBusinessConfirmResult result) {
        Application app = (Application) context.getApplicationContext();
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(context, app, false,
                VerifyCancelAlertDialog.TITLE_MESSAGE_VERIRY_CANCEL_TYPE);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings(context);
            }
        });
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result != null) {
                    result.confirmResult();
                }
            }
        });
        dialog.setVerifyShowText("去开启").setCancelShowText("暂不开启")
                .initInfo("开启悬浮窗权限", "离开当前页面后，视频可以小窗继续播放")
                .showDialog();
    }

    /** 打开本应用的悬浮窗授权页，打不开时退到应用详情页 */
    private void openSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
