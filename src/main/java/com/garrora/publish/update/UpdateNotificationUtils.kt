package com.garrora.publish.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * 升级下载的通知栏：进度、完成（点击安装）、失败（点击重新下载），共用一个通知 id。
 */
object UpdateNotificationUtils {
    private const val CHANNEL_ID = "app_update"
    private const val CHANNEL_NAME = "App update"
    private const val NOTIFY_ID = 1011

    private fun manager(context: Context): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        return manager
    }

    private fun builder(context: Context, smallIcon: Int, title: String, content: String) =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setOnlyAlertOnce(true)

    /**
     * 下载进度；max 为 -1 时显示不确定进度
     */
    fun showProgressNotification(context: Context, smallIcon: Int, title: String, content: String, max: Int, progress: Int) {
        val notification = builder(context, smallIcon, title, content)
            .setProgress(if (max == -1) 0 else max, progress, max == -1)
            .setOngoing(true)
            .build()
        manager(context).notify(NOTIFY_ID, notification)
    }

    /**
     * 下载完成，点击安装
     */
    fun showDoneNotification(context: Context, smallIcon: Int, title: String, content: String, authorities: String, apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(FileProvider.getUriForFile(context, authorities, apkFile), "application/vnd.android.package-archive")
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = builder(context, smallIcon, title, content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager(context).notify(NOTIFY_ID, notification)
    }

    /**
     * 下载失败，点击重新开始下载
     */
    fun showErrorNotification(context: Context, smallIcon: Int, title: String, content: String) {
        val intent = Intent(context, UpdateDownloadService::class.java)
        val pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = builder(context, smallIcon, title, content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager(context).notify(NOTIFY_ID, notification)
    }

    fun cancelNotification(context: Context) {
        manager(context).cancel(NOTIFY_ID)
    }
}
