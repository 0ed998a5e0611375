/*
 * Sets up xlog file logging and KLog console logging in one call. Native libraries load first,
 * then xlog gets its implementation. Console output is turned off, files are capped at 10 MB and
 * an appender is opened. Exceptions thrown during setup are printed and swallowed, so init returns
 * normally after them.
 */
package com.garrora.ssw.lib

import android.content.Context
import android.os.Environment
import com.socks.library.KLog
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

object SLogInit {

    private val mLocalLogDir: String =
        Environment.getExternalStorageDirectory().toString() + "/log/"

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, isDebug: Boolean, logDir: String? = null) {
        try {
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            // 日志保存路径
            val cachePath = context.filesDir.toString() + "/ssw"
            Log.setLogImp(Xlog())
            Log.setConsoleLogOpen(false)
            Log.setMaxFileSize(10 * 1024 * 1024L)
            // 增加外部存储的日志记录
            val logPath = logDir ?: ((context.externalCacheDir ?: context.cacheDir).absolutePath + "/ssw/" + context.packageName)
            Log.appenderOpen(
                0,
                0,
                cachePath,
                logPath,
                context.packageName,
                0
            )
            // KLog console output follows isDebug, separately from xlog, whose console output is
            // off.
            KLog.enableLogcat(isDebug)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
