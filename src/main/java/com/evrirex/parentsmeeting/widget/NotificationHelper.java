/*
 * Posts and cancels five kinds of status-bar notifications, each kind under its own fixed id, so
 * posting a kind again replaces its earlier notification and its cancel method removes it. Each
 * display method lazily creates a template Notification with the launcher icon and auto-cancel,
 * sets its tap intent and ticker, then rebuilds it through withLatestEventInfo and stores the
 * result as the next template. For system, room notice and @ notifications, sound and vibration
 * follow the user's settings from ShareDataManager, read again on every call.
 */
package com.evrirex.parentsmeeting.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;

//通知帮助类，显示通知，取消通知
public class NotificationHelper {

	private ShareDataManager shareDataManager;

	/**
	 * Notification ids; each display method and its matching cancel method use the same one.
	 */
	public static int NotificationMessageType = 0;// 消息

	public static int NotificationSystemType = 1;// 系统

	public static int NotificationAppUpdateType = 2;// 后台更新

	public static int NotificationRoomNoticeType = 3;// 公告

	public static int NotifcationAtType = 4;// @

	/**
	 * Templates kept between calls; each is replaced by the notification built from it, so flags,
	 * sound, vibration and time carry over to the next post of that kind.
	 */
	private Notification messageNotification, systemNotification, appUpdateDownloadNotification, roomNoticeNotification,
			atNotification;

	public NotificationManager notificationManager;

	public NotificationHelper(Context context, ShareDataManager shareDataManager) {
		this.shareDataManager = shareDataManager;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// 消息通知显示
	public void messageNotificationDisplay(Context context, Intent contentItent, String tickerName,
			String tickerContent, String contentTitle, String messageContent) {
		if (messageNotification == null) {
			messageNotification = new Notification();
			messageNotification.icon = R.drawable.icon_launch;
			messageNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// All kinds use request code 0 with FLAG_UPDATE_CURRENT, so a later intent matching this
		// one apart from extras reuses the same PendingIntent and overwrites its extras for every
		// notification holding it.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentItent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		messageNotification.contentIntent = pendingIntent;
		messageNotification.tickerText = tickerName + ":" + tickerContent;
		// Sound and vibration are never set for this kind, so the rebuilt notification carries
		// none.
		messageNotification = withLatestEventInfo(messageNotification, context, contentTitle, messageContent,
				pendingIntent);
		notificationManager.notify(NotificationMessageType, messageNotification);
	}

	// 系统通知显示
	public void systemNotificationDisplay(Context context, Intent contentIntent, String contentTitle,
			String messageContent) {
		if (systemNotification == null) {
			systemNotification = new Notification();
			systemNotification.icon = R.drawable.icon_launch;
			systemNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		systemNotification.contentIntent = pendingIntent;
		systemNotification.tickerText = contentTitle + ":" + messageContent;
		systemNotification = withLatestEventInfo(systemNotification, context, contentTitle, messageContent,
				pendingIntent);
		// Set after the rebuild, so they apply to this post; the sound URI is built from the
		// package name and a fixed numeric resource id.
		if (shareDataManager.getAppInfoEntity().isNotificationSound()) {
			systemNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");// 设置声音提醒
		} else {
			systemNotification.sound = null;
		}
		if (shareDataManager.getAppInfoEntity().isNotificationShake()) {
			// Android reads this pattern as wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300
			// ms, played once.
			systemNotification.vibrate = new long[] { 0, 100, 200, 300 };
		} else {
			systemNotification.vibrate = null;
		}
		notificationManager.notify(NotificationSystemType, systemNotification);
	}

	// 后台更新通知显示
	public void appUpdateDownloadNotificationDisplay(Context context, Intent contentIntent, String messageContent,
			String messageType, boolean noCallBack) {
		if (appUpdateDownloadNotification == null) {
			appUpdateDownloadNotification = new Notification();
			appUpdateDownloadNotification.icon = R.drawable.icon_launch;
			appUpdateDownloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		appUpdateDownloadNotification.contentIntent = pendingIntent;
		appUpdateDownloadNotification.tickerText = "应用后台更新中";
		// Arguments are passed in this order, so messageContent becomes the title and messageType
		// the text.
		appUpdateDownloadNotification = withLatestEventInfo(appUpdateDownloadNotification, context, messageContent,
				messageType, pendingIntent);
		// These flags replace the copied ones after the rebuild: noCallBack true gives auto-cancel
		// on tap, while false gives a notification the user cannot clear, which stays until
		// appUpdateDownloadNotificationCancel is called.
		if (noCallBack) {
			appUpdateDownloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
		} else {
			appUpdateDownloadNotification.flags = Notification.FLAG_NO_CLEAR;
		}
		notificationManager.notify(NotificationAppUpdateType, appUpdateDownloadNotification);
	}

	// 公告通知显示
	public void roomNoticeNotificationDisplay(Context context, Intent contentIntent, String contentTitle,
			String messageContent) {
		if (roomNoticeNotification == null) {
			roomNoticeNotification = new Notification();
			roomNoticeNotification.icon = R.drawable.icon_launch;
			roomNoticeNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		roomNoticeNotification.contentIntent = pendingIntent;
		roomNoticeNotification.tickerText = contentTitle + ":" + messageContent;
		roomNoticeNotification = withLatestEventInfo(roomNoticeNotification, context, contentTitle, messageContent,
				pendingIntent);
		if (shareDataManager.getAppInfoEntity().isNotificationSound()) {
			roomNoticeNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");// 设置声音提醒
		} else {
			roomNoticeNotification.sound = null;
		}
		if (shareDataManager.getAppInfoEntity().isNotificationShake()) {
			roomNoticeNotification.vibrate = new long[] { 0, 100, 200, 300 };
		} else {
			roomNoticeNotification.vibrate = null;
		}
		notificationManager.notify(NotificationRoomNoticeType, roomNoticeNotification);
	}

	// @通知显示
	public void atNotificationDisplay(Context context, Intent contentIntent, String contentTitle, String messageContent) {
		if (atNotification == null) {
			atNotification = new Notification();
			atNotification.icon = R.drawable.icon_launch;
			atNotification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		atNotification.contentIntent = pendingIntent;
		atNotification.tickerText = contentTitle + ":" + messageContent;
		atNotification = withLatestEventInfo(atNotification, context, contentTitle, messageContent, pendingIntent);
		if (shareDataManager.getAppInfoEntity().isNotificationSound()) {
			atNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");// 设置声音提醒
		} else {
			atNotification.sound = null;
		}
		if (shareDataManager.getAppInfoEntity().isNotificationShake()) {
			atNotification.vibrate = new long[] { 0, 100, 200, 300 };
		} else {
			atNotification.vibrate = null;
		}
		notificationManager.notify(NotifcationAtType, atNotification);
	}

	/**
	 * Builds a notification from the template's icon, time and ticker plus the given title, text
	 * and intent, then copies flags, sound and vibrate, which the Builder calls here do not set.
	 * Because the time is copied from the template and the result becomes the next template, the
	 * shown time stays the one from the first post of each kind.
	 */
	private static Notification withLatestEventInfo(Notification notification, Context context,
			CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent) {
		Notification built = new Notification.Builder(context).setSmallIcon(notification.icon)
				.setWhen(notification.when).setTicker(notification.tickerText).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();
		built.flags = notification.flags;
		built.sound = notification.sound;
		built.vibrate = notification.vibrate;
		return built;
	}

	// 取消消息通知
	public void messageNotificationCancel() {
		// Uses the same id as messageNotificationDisplay; cancelling an id with nothing posted has
		// no effect.
		notificationManager.cancel(NotificationMessageType);
	}

	// 取消系统通知
	public void systemNotificationCancel() {
		notificationManager.cancel(NotificationSystemType);
	}

	// 取消后台更新通知
	public void appUpdateDownloadNotificationCancel() {
		notificationManager.cancel(NotificationAppUpdateType);
	}

	// 取消公告通知
	public void roomNoticeNotificationCancel() {
		notificationManager.cancel(NotificationRoomNoticeType);
	}

	// 取消@通知
	public void atNotificationCancel() {
		notificationManager.cancel(NotifcationAtType);
	}
}
