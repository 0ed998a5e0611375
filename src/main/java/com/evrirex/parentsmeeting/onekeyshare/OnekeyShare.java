package com.evrirex.parentsmeeting.onekeyshare;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The share panel: lists the share targets (WeChat friends and moments); a pick builds the share's
 * parameters, lets the caller's {@link ShareContentCustomizeCallback} fill them for that target and
 * hands the share to the share SDK. The outcome is told in a notification with the icon and title
 * given. The share SDK here has no WeChat client to hand the share to, so every share ends failed.
 */
public class OnekeyShare {
    /** 分享结果通知的 id */
    private static final int NOTIFICATION_ID = 0x5348;

    private ShareContentCustomizeCallback customizeCallback;
    /** 授权时不用客户端（单点登录），改用网页 */
    private boolean ssoDisabled;
    private int notificationIcon;
    private String notificationTitle;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void show(final Context context) {
        final Platform[] platforms = {new Wechat(), new WechatMoments()};
        new AlertDialog.Builder(context)
                .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, platforms[which]);
                    }
                })
                .show();
    }

    private void share(Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        // the share SDK here has no WeChat client to take the share
        notifyResult(context, "分享失败");
    }

    private void notifyResult(Context context, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(notificationIcon)
                .setContentTitle(notificationTitle)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
