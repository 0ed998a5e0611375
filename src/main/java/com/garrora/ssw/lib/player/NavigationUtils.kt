package com.garrora.ssw.lib.player

import android.app.Activity
import android.view.View

/**
 * 全屏播放时隐藏底部导航条（沉浸式，滑动边缘时临时出现）
 */
object NavigationUtils {

    @JvmStatic
    fun hideNavigationBar(activity: Activity) {
        val decorView = activity.window?.decorView ?: return
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = (decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
