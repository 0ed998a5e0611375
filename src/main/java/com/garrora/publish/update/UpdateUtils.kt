package com.garrora.publish.update

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.FileProvider
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 升级用的工具：安装包 md5、安装、删除旧包、网络判断。
 */
class UpdateUtils {
    companion object {
        private const val TAG = "UpdateUtils"

        /**
         * 文件 md5（小写十六进制），文件不存在或读取失败时返回空串
         */
        @JvmStatic
        fun fileMd5(file: File?): String {
            if (file == null || !file.isFile) {
                return ""
            }
            return try {
                val digest = MessageDigest.getInstance("MD5")
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(8192)
                    var read: Int
                    while (input.read(buffer).also { read = it } > 0) {
                        digest.update(buffer, 0, read)
                    }
                }
                digest.digest().joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                BookLogger.e(TAG, "fileMd5 error:${e.message}")
                ""
            }
        }

        /**
         * 通过 FileProvider 拉起系统安装界面
         */
        @JvmStatic
        fun installApk(context: Context, authorities: String, apkFile: File) {
            if (!apkFile.exists()) {
                BookLogger.e(TAG, "installApk file not exists:${apkFile.absolutePath}")
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider.getUriForFile(context, authorities, apkFile)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

        /**
         * 删除旧安装包：版本号不高于当前已安装版本（或无法解析）的 apk 才删除
         */
        @JvmStatic
        fun deleteOldApk(context: Context, oldApkPath: String): Boolean {
            val file = File(oldApkPath)
            if (!file.exists()) {
                return false
            }
            val archiveVersion = try {
                context.packageManager.getPackageArchiveInfo(oldApkPath, 0)?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
                }
            } catch (e: Exception) {
                null
            }
            val currentVersion = try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                0L
            }
            if (archiveVersion == null || archiveVersion <= currentVersion) {
                return file.delete()
            }
            return false
        }

        /**
         * 当前有可访问互联网的网络
         */
        @JvmStatic
        fun isConnected(): Boolean {
            val cm = ContextManager.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
