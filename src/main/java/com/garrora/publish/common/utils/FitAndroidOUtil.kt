package com.garrora.publish.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import com.garrora.publish.framework.logger.BookLogger

/**
 * Android 8.0 上透明或浮窗主题的 Activity 固定了屏幕方向会在 onCreate 崩溃
 * （"Only fullscreen opaque activities can request orientation"），
 * 在 super.onCreate 之前把这类 Activity 的方向改为不指定。
 */
object FitAndroidOUtil {

    private const val TAG = "FitAndroidOUtil"

    fun fitAndroidO(activity: Activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            fixOrientation(activity)
        }
    }

    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs = intArrayOf(
            android.R.attr.windowIsTranslucent,
            android.R.attr.windowIsFloating
        )
        val ta = activity.obtainStyledAttributes(attrs)
        return try {
            ta.getBoolean(0, false) || ta.getBoolean(1, false)
        } finally {
            ta.recycle()
        }
    }

    private fun fixOrientation(activity: Activity) {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val info = field.get(activity) as? ActivityInfo ?: return
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            BookLogger.e(TAG, "fixOrientation: ${e.message}")
        }
    }
}
