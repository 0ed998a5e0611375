/*
 * Builds and posts the app's status-bar notifications through the platform NotificationManager,
 * and removes them by id. Chat, room, mention and point messages share verifyNotificationDisplay,
 * which converts the content to emoji spans and sets the channel, tap intent, time and sound. The
 * plain message, update-download and file-download paths configure their builders inline. Most
 * kinds keep one lazily created builder and post under a fixed static id, so a new call replaces
 * the previous notification of that kind instead of stacking. Push notifications get a fresh
 * builder and a caller-supplied id, and a tap on one sends a broadcast carrying the push payload.
 * On Android O and later, every path registers a low-importance channel before posting.
 */
package com.evrirex.common.business;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.check.XesRegexUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;

/**
 * 负责通知栏的显示
 */
public class NotificationHelper {

    /**
     * Resolved once in the constructor and used by every notify and cancel call. The channel setup
     * in each method fetches its own manager from the passed context instead.
     */
    public NotificationManager mNotificationManager;
    /**
     * Each builder is created on the first display call of its kind and reused afterwards. Every
     * display call sets the same fields again, so the rebuilt notification reflects the latest
     * arguments rather than leftovers from an earlier call.
     */
    private NotificationCompat.Builder mRoomNoticeNotification;
    private NotificationCompat.Builder mMessageNotification;
    private NotificationCompat.Builder mPointMessageNotification;
    private NotificationCompat.Builder mAppUpdateDownloadNotification;
    private NotificationCompat.Builder mAppDownloadNotification;
    private NotificationCompat.Builder mAtNotification;
    /**
     * Kept from the constructor. The sound preference below is read through
     * ShareDataManager.getInstance() rather than through this field.
     */
    private ShareDataManager mShareDataManager;
    /**
     * These ints serve as notification ids: posting again under the same id replaces the
     * notification already shown, and the cancel methods remove entries by these ids. They are
     * public and not final, so other code can change them.
     */
    public static int mNotificationMessageType = 0;
    /**
     * Filled lazily by isOpenChatMessageSound. Setting it back to 0 makes the next notification
     * re-read the stored preference.
     */
    public static int mIpenChatMessageSound = 0;//(0-未初始化, 1-close, 2-open)
    public static int mNotificationAppUpdateType = 2;
    public static int mNotificationAtType = 4;
    public static int mNotificationPointMessageType = 5;
    public static int mNotificationDownloadFileMessageType = 6;
    public static int mNotificationRoomNoticeType = 3; //房间通知
    public static int mResidentNotificationId = 7;
    public static int mResidentNotificationAliveId = 8;
    public static int mResidentNotificationCAMERA = 9; //相机占用通知

    /**
     * The manager is taken from this context once. Later methods use the context passed to them
     * for builders, pending intents and resources.
     */
    public NotificationHelper(Context context, ShareDataManager shareDataManager) {
        mShareDataManager = shareDataManager;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 消息通知显示
     *
     * @param context
     * @param toMainActivityIntent
     * @param tickerName
     * @param tickerContent
     * @param name
     * @param content
     */
    @SuppressLint("NewApi")
    public void messageNotificationDisplay(Context context, Intent toMainActivityIntent, String tickerName, String tickerContent, String name, String content) {
        //定义Notification
        if (mMessageNotification == null) {
            mMessageNotification = new NotificationCompat.Builder(context);
        }
        //启动一个Activity
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0,
                toMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Creating a channel whose id already exists keeps that channel's existing importance, so
        // repeating the call each time changes nothing after the first. On O and later the builder
        // must carry the same id, or the notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_001";
            // 用户可以看到的通知渠道的名字.
            CharSequence channelName = "name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            mMessageNotification.setChannelId(channelId);
        }

        // The pending intent uses request code 0 with FLAG_UPDATE_CURRENT. A later call whose
        // intent matches (same action, data and component, ignoring extras) therefore overwrites
        // the extras of the intent already attached here. Auto-cancel removes the notification
        // when it is tapped.
        mMessageNotification.setSmallIcon(R.drawable.ic_launch)//设置状态栏中的小图片
                .setAutoCancel(true)
                .setContentIntent(mainPendingIntent)
                .setTicker(name + ":" + content)//设置在status bar上显示的提示文字
                .setContentTitle(name)//设置下拉通知栏中显示的标题
                .setContentText(content);//设置下拉通知栏中显示的内容


        //获取当前以毫秒为单位的时间，用于传递给Notification的when，并通过when来排
        long currentTime = System.currentTimeMillis();
        // The timestamp is refreshed on each call because the builder is reused; without this, a
        // reposted message would keep the first call's time.
        mMessageNotification.setWhen(currentTime).setShowWhen(true);

        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(mNotificationMessageType, mMessageNotification.build());
    }

    /**
     * 应用后台更新显示
     *
     * @param context
     * @param toMainActivityIntent
     * @param ticker
     * @param content
     * @param isCanClear           显示的时候不能清除
     */
    public void appUpdateDownloadNotificationDisplay(Context context, Intent toMainActivityIntent, String ticker, String content, boolean isCanClear) {
        //定义Notification
        if (mAppUpdateDownloadNotification == null) {
            mAppUpdateDownloadNotification = new NotificationCompat.Builder(context);
        }
        //启动一个Activity
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0,
                toMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_001";
            // 用户可以看到的通知渠道的名字.
            CharSequence channelName = "name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                // If channel creation throws, the error is reported and the method returns before
                // notify, so no update notification appears for that call.
                try {
                    notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                    return;
                }
            }
            mAppUpdateDownloadNotification.setChannelId(channelId);
        }
        mAppUpdateDownloadNotification.setSmallIcon(R.drawable.ic_launch)//设置状态栏中的小图片
                .setContentIntent(mainPendingIntent)
                .setTicker("应用后台更新中")//设置在status bar上显示的提示文字
                .setContentTitle(ticker)//设置下拉通知栏中显示的标题
                .setContentText(content);//设置下拉通知栏中显示的内容
        // When isCanClear is true, a tap removes the notification. When it is false, the
        // notification stays after a tap, but it is not marked ongoing, so a swipe can still
        // dismiss it.
        if (isCanClear) {
            mAppUpdateDownloadNotification.setAutoCancel(true);//可以通过点击而清除掉
        } else {
            mAppUpdateDownloadNotification.setAutoCancel(false);//不可通过点击而清除掉
        }
        // Posted under id 2, which appUpdateDownloadNotificationCancel removes. Calling again with
        // new text updates the same entry in place.
        mNotificationManager.notify(mNotificationAppUpdateType, mAppUpdateDownloadNotification.build());
    }

    /**
     * 文件下载
     *
     * @param context
     * @param toMainActivityIntent
     * @param ticker
     * @param content
     * @param isCanClear
     */
    public void appDownloadNotificationDisplay(Context context, Intent toMainActivityIntent, String ticker, String content, boolean isCanClear) {
        //定义Notification
        if (mAppDownloadNotification == null) {
            mAppDownloadNotification = new NotificationCompat.Builder(context);
        }
        //启动一个Activity
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0,
                toMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // File downloads use their own channel, separate from channel_001, which all the other
            // display paths share.
            String channelId = "channel_002";
            // 用户可以看到的通知渠道的名字.
            CharSequence channelName = "file";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                try {
                    notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                    // As in the update path, a channel failure is reported and nothing is posted
                    // for this call.
                    return;
                }
            }
            mAppDownloadNotification.setChannelId(channelId);
        }

        mAppDownloadNotification.setSmallIcon(R.drawable.ic_launch)//设置状态栏中的小图片
                .setContentIntent(mainPendingIntent)
                .setTicker("文件下载中")//设置在status bar上显示的提示文字
                .setContentTitle(ticker)//设置下拉通知栏中显示的标题
                .setContentText(content);//设置下拉通知栏中显示的内容


        if (isCanClear) {
            mAppDownloadNotification.setAutoCancel(true);//可以通过点击而清除掉
        } else {
            mAppDownloadNotification.setAutoCancel(false);//不可通过点击而清除掉
        }
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(mNotificationDownloadFileMessageType, mAppDownloadNotification.build());
    }

    /**
     * 房间通知显示
     *
     * @param context
     * @param toMainActivityIntent
     * @param name
     * @param content
     */
    public void roomNoticeNotificationDisplay(Context context, Intent toMainActivityIntent, String name, String content) {
        //定义Notification
        if (mRoomNoticeNotification == null) {
            mRoomNoticeNotification = new NotificationCompat.Builder(context);
        }
        // verifyNotificationDisplay configures and returns the same builder it receives, so this
        // reassignment keeps the field on the configured instance.
        mRoomNoticeNotification = verifyNotificationDisplay(mRoomNoticeNotification, context, toMainActivityIntent, name, content);
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(mNotificationRoomNoticeType, mRoomNoticeNotification.build());
    }

    public void atNotificationDisplay(Context context, Intent toMainActivityIntent, String name, String content) {
        //定义Notification
        if (mAtNotification == null) {
            mAtNotification = new NotificationCompat.Builder(context);
        }
        // Posted under id 4, so each new mention replaces the previous mention notification.
        mAtNotification = verifyNotificationDisplay(mAtNotification, context, toMainActivityIntent, name, content);
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(mNotificationAtType, mAtNotification.build());
    }

    /**
     * Reuses the mention builder but posts under roomId, so each room gets its own entry while
     * sharing builder state with atNotificationDisplay.
     */
    public void noticeByRoomId(Context context, Intent toMainActivityIntent, String name, String content, int roomId) {
        //定义Notification
        if (mAtNotification == null) {
            mAtNotification = new NotificationCompat.Builder(context);
        }
        mAtNotification = verifyNotificationDisplay(mAtNotification, context, toMainActivityIntent, name, content);
        // Replaces the request-code-0 intent set by verifyNotificationDisplay. With roomId as the
        // request code, rooms 12 and 15 each keep their own PendingIntent and extras instead of
        // both taking the latest call's.
        mAtNotification.setContentIntent(PendingIntent.getActivity(context, roomId,
                toMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(roomId, mAtNotification.build());
    }

    public void pointMessageNotificationDisplay(Context context, Intent toMainActivityIntent, String name, String content) {
        //定义Notification
        if (mPointMessageNotification == null) {
            mPointMessageNotification = new NotificationCompat.Builder(context);
        }
        mPointMessageNotification = verifyNotificationDisplay(mPointMessageNotification, context, toMainActivityIntent, name, content);
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(mNotificationPointMessageType, mPointMessageNotification.build());
    }

    /**
     * Shared setup for chat-style notifications. It sets the channel, tap intent, texts, time and
     * sound on the given builder and returns that same builder for the caller to post.
     */
    private NotificationCompat.Builder verifyNotificationDisplay(NotificationCompat.Builder builder, Context context, Intent toMainActivityIntent, String name, String content) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Content goes through XesRegexUtils.chatSendContentDeal and then
        // EmojiParser.convertToHtml. The size argument is one sixteenth of the default display
        // width; for example, 1080 pixels gives 67 by integer division. The span result is used
        // only for the content text, while the ticker keeps the raw content.
        SpannableStringBuilder ssb = EmojiParser.convertToHtml(XesRegexUtils.chatSendContentDeal(content), context, wm.getDefaultDisplay().getWidth() / 16);
        //启动一个Activity
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0,
                toMainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_001";
            CharSequence channelName = "name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder.setChannelId(channelId);
        }
        builder.setSmallIcon(R.drawable.ic_launch)//设置状态栏中的小图片
                .setAutoCancel(true)
                .setContentIntent(mainPendingIntent)
                .setTicker(name + ":" + content)//设置在status bar上显示的提示文字
                .setContentTitle(name)//设置下拉通知栏中显示的标题
                .setContentText(ssb);//设置下拉通知栏中显示的内容

        //获取当前以毫秒为单位的时间，用于传递给Notification的when，并通过when来排
        long currentTime = System.currentTimeMillis();
        builder.setWhen(currentTime).setShowWhen(true);
        // Sound follows the cached preference, using the R.raw.ls resource inside this package.
        // Passing null clears a sound left on the reused builder by an earlier call.
        if (isOpenChatMessageSound()) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ls));//本地系统声音
        } else {
            builder.setSound(null);
        }
        return builder;
    }

    /**
     * 推送文本通知显示
     *
     * @param context
     * @param pushEntity
     * @param title
     * @param content
     * @param notifyId
     */
    @SuppressLint("NewApi")
    public void pushTextNotificationDisplay(Context context, PushEntity pushEntity, String title, String content, int notifyId) {
        // A new builder is made for each push, unlike the other paths, so nothing carries over
        // between pushes.
        NotificationCompat.Builder mPushTextNotification = new NotificationCompat.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_001";
            // 用户可以看到的通知渠道的名字.
            CharSequence channelName = "name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            mPushTextNotification.setChannelId(channelId);
        }

        // ---自己组装intent----
        String clickAction = "com.evrirex.push.NOTIFY_CLICKED";
        Intent actionIntent = new Intent(clickAction);
        // setPackage limits the broadcast to receivers inside this app. The push content rides in
        // the extras for the receiver to read after a tap.
        actionIntent.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", pushEntity.getPushContent());
        actionIntent.putExtras(bundle);

        // Intents that differ only in extras compare equal, so notifyId is used as the request code
        // to give each notification id its own PendingIntent and payload.
        PendingIntent mainPendingIntent = PendingIntent.getBroadcast(context, notifyId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mPushTextNotification.setSmallIcon(R.drawable.ic_launch)//设置状态栏中的小图片
                .setAutoCancel(true)
                .setContentIntent(mainPendingIntent)
                .setTicker(SDKInfo.appName)//设置在status bar上显示的提示文字
                .setContentTitle(title)//设置下拉通知栏中显示的标题
                .setContentText(content);//设置下拉通知栏中显示的内容

        if (isOpenChatMessageSound()) {
            mPushTextNotification.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ls));//本地系统声音
        } else {
            mPushTextNotification.setSound(null);
        }
        //用mNotificationManager的notify方法通知用户生成标题栏消息通知
        mNotificationManager.notify(notifyId, mPushTextNotification.build());
        // Statistics are sent with the showSystem tag only after notify has been called.
        if (pushEntity != null) {
            XesPushManager.getInstance(context).pushStatistics(pushEntity.getTaskId(), pushEntity.getPushId(), "showSystem");
        }
    }

    /**
     * 取消文件下载通知
     */
    public void appDownloadNotificationCancel() {
        // Removes the file-download notification by its id, 6.
        mNotificationManager.cancel(mNotificationDownloadFileMessageType);
    }

    /**
     * 取消app后台更新通知
     */
    void appUpdateDownloadNotificationCancel() {
        // Package-private. It removes the update-download notification by id 2.
        mNotificationManager.cancel(mNotificationAppUpdateType);
    }

    /**
     * Any exception from cancel is printed and swallowed, so callers never see a failure.
     */
    public void cancleNotification(int id) {
        try {
            mNotificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call this reads sp_chat_message_open with a default of true, then caches the
     * result: true becomes 2 and false becomes 1. Later calls return from the cache, so a changed
     * preference only takes effect once the field is reset to 0.
     */
    private static boolean isOpenChatMessageSound() {
        if (mIpenChatMessageSound == 0) {
            mIpenChatMessageSound = ShareDataManager.getInstance().getBoolean("sp_chat_message_open", true, 1) ? 2 : 1;
        }
        return mIpenChatMessageSound == 2;
    }

    /**
     * 是否有通知权限
     *
     * @param context
     * @return
     */
    public static boolean isEnableNotification(Context context) {
        // Static delegate to NotificationEnableUtil, so it can be called without an instance.
        return NotificationEnableUtil.isEnableNotification(context);
    }
}
