package com.garrora.publish.update

import android.os.Environment
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.update.listener.UpdateDownloadListener
import com.garrora.publish.update.listener.UpdateOnButtonClickListener

/**
 * 一次 app 升级的配置：安装包信息、下载目录、安装用的 FileProvider 与弹窗/下载回调。
 * 通过 Builder 构建；localFileMD5 为本地已下载安装包的 md5，由调用方算好后设置。
 */
class BookUpdateConfig private constructor(builder: Builder) {

    val apkVersionCode: Int = builder.apkVersionCode
    val apkDescription: String? = builder.apkDescription
    val apkUrl: String? = builder.apkUrl
    val apkMD5: String? = builder.apkMD5
    val apkName: String? = builder.apkName
    val forcedUpgrade: Boolean = builder.forcedUpgrade
    val downloadPath: String = builder.downloadPath ?: defaultDownloadPath()
    val authorities: String = builder.authorities ?: (ContextManager.getApplication().packageName + ".fileprovider")
    val smallIcon: Int = if (builder.smallIcon != 0) builder.smallIcon else ContextManager.getApplication().applicationInfo.icon

    var localFileMD5: String? = null
    var onButtonClickListener: UpdateOnButtonClickListener? = builder.onButtonClickListener
    val onDownloadListeners: MutableList<UpdateDownloadListener> = ArrayList()

    class Builder {
        internal var apkVersionCode: Int = 0
        internal var apkDescription: String? = null
        internal var apkUrl: String? = null
        internal var apkMD5: String? = null
        internal var apkName: String? = null
        internal var forcedUpgrade: Boolean = false
        internal var downloadPath: String? = null
        internal var authorities: String? = null
        internal var smallIcon: Int = 0
        internal var onButtonClickListener: UpdateOnButtonClickListener? = null

        fun apkVersionCode(apkVersionCode: Int) = apply { this.apkVersionCode = apkVersionCode }
        fun apkDescription(apkDescription: String?) = apply { this.apkDescription = apkDescription }
        fun apkUrl(apkUrl: String?) = apply { this.apkUrl = apkUrl }
        fun apkMD5(apkMD5: String?) = apply { this.apkMD5 = apkMD5 }
        fun apkName(apkName: String?) = apply { this.apkName = apkName }
        fun forcedUpgrade(forcedUpgrade: Boolean) = apply { this.forcedUpgrade = forcedUpgrade }
        fun downloadPath(downloadPath: String?) = apply { this.downloadPath = downloadPath }
        fun authorities(authorities: String?) = apply { this.authorities = authorities }
        fun smallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }
        fun onButtonClickListener(listener: UpdateOnButtonClickListener?) = apply { this.onButtonClickListener = listener }

        fun build(): BookUpdateConfig = BookUpdateConfig(this)
    }

    companion object {
        /**
         * 应用专属外部存储的 Download 目录，不可用时退到内部 files/download
         */
        private fun defaultDownloadPath(): String {
            val context = ContextManager.getApplication()
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: java.io.File(context.filesDir, "download")
            return dir.absolutePath
        }
    }
}
