/*
 * Keeps the current update config as shared singleton state and decides when to open the update
 * dialog route. startUpdateWork stores the config, starts background deletion of old APK files and
 * validates the required fields. It then either shows the dialog at once or leaves it pending
 * until MainActivity is on top. An atomic flag marks a pending dialog, and showUpdateDialog
 * consumes that flag.
 */
package com.garrora.publish.update

import android.content.Intent
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ToastUtils

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUpdateManager {
    private const val TAG = "AppUpdateManager"

    /**
     * 当前app需要升级的更新配置
     */
    internal var config: BookUpdateConfig? = null

    var downloadStatus = DownloadStatus.Status.START                        //全局app的下载状态值
    private val isNeedShowUpdate = AtomicBoolean(false)    //是否需要显示updateDialog
    var reTryCount = 0     //记录重试的次数

    /**
     * 删除old apk
     */
    private fun deleteOldApk() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val downloadPath = config?.downloadPath
                if (downloadPath == null || !File(downloadPath).isDirectory) return@withContext
                File(downloadPath).listFiles { _, name ->
                    name.lowercase(Locale.getDefault()).endsWith("apk")
                }?.map {
                    UpdateUtils.deleteOldApk(ContextManager.getApplication(), it.absolutePath)
                }
            }
        }
    }

    fun getUpdateConfig(): BookUpdateConfig? {
        return config
    }

    fun release() {
        config?.apply {
            onButtonClickListener = null
            onDownloadListeners.clear()
        }
    }

    /**
     * 应用开始更新任务
     * @param isMustMainShow 是否一定要在主界面展示
     */
    fun startUpdateWork(updateConfig: BookUpdateConfig, isMustMainShow: Boolean) {

        //之前尚未显示的更新弹窗按关闭处理
        if (!isMustMainShow && isNeedShowUpdate.get()) {
            // A dialog still pending from the previous config is treated as closed: its listener
            // gets button code 1 and the pending flag is cleared before the new config replaces
            // it.
            config?.let {
                it.onButtonClickListener?.onButtonClick(1)
                isNeedShowUpdate.set(false)
            }
        }

        config = updateConfig
        // Old APK cleanup starts before validation, so it runs even when the new config fails
        // checkParams.
        deleteOldApk()
        if (!checkParams()) {
            if (AppConfig.isDebug()) ToastUtils.show("请检查后台的app升级配置再重试")
            BookLogger.d(TAG, "app update init fail,please check updateConfig params")
            return
        }
        if (isMustMainShow) {
            // If there is no top activity, the flag is not set and no dialog is shown.
            ActivityUtils.getTopActivity()?.let {
                //如果当前MainActivity已经启动  直接弹出更新弹窗  否则等到MainActivity启动在显示更新
                val isTopActivity = "com.garrora.publish.book.activity.MainActivity" == it.javaClass.name
                // The flag is set even when MainActivity is not on top, so a later
                // showUpdateDialog call can still open the dialog.
                isNeedShowUpdate.set(true)
                if (isTopActivity) {
                    showUpdateDialog()
                }
            }
        } else {
            //直接显示弹窗
            isNeedShowUpdate.set(true)
            showUpdateDialog()
        }
    }

    fun showUpdateDialog() {
        // getAndSet checks and clears the flag in one step, so two calls cannot both navigate for
        // the same pending flag.
        if (isNeedShowUpdate.getAndSet(false)) {
            ARouter
                .getInstance()
                .build("/bookcommon/UpdateDialogActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
    }

    /**
     * 检查所有的参数
     */
    private fun checkParams(): Boolean {
        // All five fields must be non-empty; any missing value makes startUpdateWork stop before
        // any dialog is shown.
        return config != null
                && !TextUtils.isEmpty(config!!.apkMD5)
                && !TextUtils.isEmpty(config!!.apkName)
                && !TextUtils.isEmpty(config!!.apkDescription)
                && !TextUtils.isEmpty(config!!.apkUrl)
                && !TextUtils.isEmpty(config!!.downloadPath)
    }
}
