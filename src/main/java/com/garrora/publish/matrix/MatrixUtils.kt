package com.garrora.publish.matrix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

/**
 * 性能监控（APM）入口：记录从初始化到启动页首次可见的耗时，并通过 IMatrixReport 上报。
 * 只初始化一次；上报只发生一次（启动页第一次 onResume 时）。
 */
object MatrixUtils {

    private const val TAG = "MatrixUtils"

    interface IMatrixReport {
        fun report(tag: String, content: String, logLevel: String, list: List<Any>)
    }

    @Volatile
    private var hasInit = false

    @JvmStatic
    fun initMatrix(application: Application, launchActivityName: String, isDebug: Boolean, reporter: IMatrixReport) {
        if (hasInit) {
            return
        }
        hasInit = true
        val initTime = SystemClock.uptimeMillis()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var reported = false

            override fun onActivityResumed(activity: Activity) {
                if (reported || activity.javaClass.name != launchActivityName) {
                    return
                }
                reported = true
                val cost = SystemClock.uptimeMillis() - initTime
                val content = "startup cost:${cost}ms activity:$launchActivityName"
                if (isDebug) {
                    Log.d(TAG, content)
                }
                reporter.report("matrix_startup", content, "I", listOf(launchActivityName, cost))
                application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
