/*
 * Checks whether the QbSdk class can be loaded, meaning the X5 package is compiled into the app,
 * and caches a positive answer.
 */
package com.garrora.service.web.x5

import com.garrora.ssw.lib.SLog

object X5Utils {

    private var sIsCompileX5 = false

    /**
     * 判断是否引入了x5的包，即是否编译了x5
     */
    @JvmStatic
    fun isCompileX5(): Boolean {
        // Only a true result is cached. After a failure, every later call tries the class lookup
        // again.
        if (sIsCompileX5) {
            return true
        }
        return try {
            // Throws ClassNotFoundException when the class is absent. The catch logs it and
            // returns false.
            Class.forName("com.tencent.smtt.sdk.QbSdk")
            sIsCompileX5 = true
            SLog.d(
                "TtSy",
                "isCompileX5 true"
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            SLog.w(
                "TtSy",
                "isCompileX5 not:$e"
            )
            false
        }
    }

}
