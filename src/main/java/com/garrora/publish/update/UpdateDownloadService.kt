/*
 * Downloads an app-update APK inside an Android service, using the config held by
 * AppUpdateManager. Each start command reads that config and starts a Downloader task. The task's
 * callbacks feed this service's UpdateDownloadListener methods, and each of those runs on the UI
 * thread. There it writes a numeric status to AppUpdateManager.downloadStatus, updates or clears
 * the notification depending on whether UpdateDialogActivity is in the stack, and forwards the
 * event to every listener in the config. On success it installs the APK, releases the manager and
 * stops itself.
 */
package com.garrora.publish.update

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import com.garrora.publish.common.R
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.iInterface.ITaskListener
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import com.garrora.publish.update.listener.UpdateDownloadListener
import java.io.File

class UpdateDownloadService : Service(), UpdateDownloadListener {

    private var config: BookUpdateConfig? = null
    /**
     * Last whole percent pushed to the notification and listeners, used to drop repeat callbacks.
     * It starts at 0, so a first callback that rounds to 0% is dropped too.
     */
    private var lastProgress: Int = 0

    companion object {
        private const val TAG = "DownloadService"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent returns START_NOT_STICKY without reading the config or starting a
        // download.
        if (intent == null) {
            return Service.START_NOT_STICKY
        }
        init()
        // Every start command with an intent runs init(), so each one starts another download with
        // a freshly read config.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * A null config means there is nothing to fetch, so the manager is released and the service
     * stops before Downloader is initialised.
     */
    private fun init() {
        config = AppUpdateManager.getUpdateConfig()
        if (config == null) {
            releaseResources()
            return
        }
        Downloader.init(ContextManager.getContext())
        download()
    }

    /**
     * Locks on the service instance, so two download() calls cannot build tasks at the same time.
     */
    @Synchronized
    private fun download() {
        config?.let {
            // The same File is handed to setFilePath and captured by onTaskComplete, so the
            // install step uses the path the task wrote to.
            val apkFile = File(it.downloadPath, it.apkName)

            Downloader.creator(ContextManager.getApplication())
                    .load(it.apkUrl)
                    .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>(), ITaskListener<AbsTask<AbsEntity>> {
                        override fun onPre(task: AbsTask<AbsEntity>?) {
                            super.onPre(task)
                            this@UpdateDownloadService.start()
                        }

                        override fun onTaskRunning(task: AbsTask<AbsEntity>?, key: String, currentProcess: Long) {
                            super.onTaskRunning(task, key, currentProcess)
                            // A missing fileSize falls back to 100, so currentProcess is then read
                            // as a percent directly. Otherwise 500_000 of 2_000_000 gives 25%.
                            var total = task?.fileSize ?: 100L
                            this@UpdateDownloadService.downloading(total, currentProcess)
                        }

                        // Stop and resume only call super and change neither status nor
                        // notification.
                        override fun onTaskStop(task: AbsTask<AbsEntity>?) {
                            super.onTaskStop(task)
                        }

                        override fun onTaskResume(task: AbsTask<AbsEntity>?) {
                            super.onTaskResume(task)
                        }

                        override fun onTaskComplete(task: AbsTask<AbsEntity>?) {
                            super.onTaskComplete(task)
                            this@UpdateDownloadService.downloadSuccess(apkFile)
                        }

                        override fun onTaskCancel(task: AbsTask<AbsEntity>?) {
                            super.onTaskCancel(task)
                            this@UpdateDownloadService.cancel()
                        }

                        override fun onTaskFail(task: AbsTask<AbsEntity>?, erro: String?) {
                            super.onTaskFail(task, erro)
                            // The error text is wrapped in a Throwable so it fits the listener's
                            // error(Throwable) signature.
                            this@UpdateDownloadService.error(Throwable(erro))
                        }
                    })
                    .setFilePath(apkFile.absolutePath)
                    .start()


        }
    }

    override fun start() {
        ThreadUtils.runOnUiThread {
            config?.let {
                // 1: download started
                if (AppUpdateManager.downloadStatus != 1) {
                    AppUpdateManager.downloadStatus = 1
                }
                for (l in it.onDownloadListeners) {
                    l.start()
                }
            }
        }
    }

    override fun downloading(max: Long, progress: Long) {
        ThreadUtils.runOnUiThread {
            config?.let {
                // 2: downloading
                if (AppUpdateManager.downloadStatus != 2) {
                    AppUpdateManager.downloadStatus = 2
                }
                // Example: 3_000 of 12_000 gives (0.25 * 100).toInt() = 25. With max -1 the result
                // is negative, so getProgressMsg returns "" and the notification gets max -1.
                val currentProgress = (progress.toDouble() / max * 100).toInt()
                // Returning from the lambda also skips the listener loop, so listeners see only
                // percent changes and not every byte callback.
                if (currentProgress == lastProgress) {
                    return@runOnUiThread
                } else {
                    lastProgress = currentProgress
                }

                val progressMsg = getProgressMsg(currentProgress)
                val notificationUtils = NotificationManagerCompat.from(this)
                val notificationEnabled = notificationUtils.areNotificationsEnabled()
                // Only show the progress notification while the update dialog is not on screen
                val activityExistsInStack = ActivityUtils.isActivityExistsInStack(UpdateDialogActivity::class.java)
                // The notification is cleared when notifications are disabled or when the dialog
                // is in the stack and shows progress itself.
                if (!notificationEnabled || activityExistsInStack) {
                    UpdateNotificationUtils.cancelNotification(this)
                } else {
                    UpdateNotificationUtils.showProgressNotification(this, it.smallIcon,
                            resources.getString(R.string.app_update_start_downloading),
                            progressMsg, if (max == -1L) -1 else 100, currentProgress)
                }
                for (l in it.onDownloadListeners) {
                    l.downloading(max, progress)
                }
            }
        }
    }

    private fun getProgressMsg(progress: Int): String {
        return if (progress < 0) {
            ""
        } else {
            "$progress%"
        }
    }

    override fun downloadSuccess(apkFile: File) {
        ThreadUtils.runOnUiThread {
            config?.let {
                // 3: download completed
                if (AppUpdateManager.downloadStatus != 3) {
                    AppUpdateManager.downloadStatus = 3
                }
                // Listeners are told before the notification and the install, so they see status 3
                // before the service stops.
                for (l in it.onDownloadListeners) {
                    l.downloadSuccess(apkFile)
                }

                val notificationUtils = NotificationManagerCompat.from(this)
                val notificationEnabled = notificationUtils.areNotificationsEnabled()
                // Only show the completion notification while the update dialog is not on screen
                val activityExistsInStack = ActivityUtils.isActivityExistsInStack(UpdateDialogActivity::class.java)
                if (notificationEnabled && !activityExistsInStack) {
                    UpdateNotificationUtils.showDoneNotification(this, it.smallIcon,
                            resources.getString(R.string.app_update_download_completed), resources.getString(R.string.app_update_click_hint),
                            it.authorities, apkFile)
                }
                // The install is started whether or not the done notification was shown.
                // releaseResources() then stops the service, while this instance keeps its config.
                UpdateUtils.installApk(this, it.authorities, apkFile)
                releaseResources()
            }
        }
    }

    override fun cancel() {
        ThreadUtils.runOnUiThread {
            config?.let {
                // 4: cancelled or failed
                if (AppUpdateManager.downloadStatus != 4) {
                    AppUpdateManager.downloadStatus = 4
                }
                for (l in it.onDownloadListeners) {
                    l.cancel()
                }
                // Status 4 is shared with error(). After a cancel, a later failure therefore
                // passes the guard in error() silently.
                UpdateNotificationUtils.cancelNotification(this)
            }
        }
    }

    override fun error(exception: Throwable) {
        ThreadUtils.runOnUiThread {
            config?.let {
                val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // Only the first failure after a non-4 status shows a notification or toast and
                // reaches listeners. Repeated failures, or a failure after cancel(), are ignored.
                if (AppUpdateManager.downloadStatus != 4) {
                    AppUpdateManager.downloadStatus = 4
                    if (notificationEnabled && !ActivityUtils.isActivityExistsInStack(UpdateDialogActivity::class.java)) {
                        UpdateNotificationUtils.showErrorNotification(this, it.smallIcon,
                                resources.getString(R.string.app_update_download_error), resources.getString(R.string.app_update_continue_downloading))
                    } else {
                        // The toast is the fallback when notifications are off or the dialog is on
                        // screen.
                        ToastUtils.show(getString(R.string.app_update_download_error))
                    }
                    for (l in it.onDownloadListeners) {
                        l.error(exception)
                    }
                }
            }
        }
    }

    /**
     * Called only from init() and downloadSuccess(). cancel() and error() leave the service
     * running.
     */
    private fun releaseResources() {
        AppUpdateManager.release()
        stopSelf()
    }
}
