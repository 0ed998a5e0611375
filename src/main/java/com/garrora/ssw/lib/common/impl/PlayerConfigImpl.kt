/*
 * Gives the player a way to open the system Wi-Fi settings, plus the fixed text it uses when
 * dragging is disabled.
 */
package com.garrora.ssw.lib.common.impl

import android.content.Intent

import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.common.player.config.IPlayerConfig

class PlayerConfigImpl : IPlayerConfig {
    override fun goWifiPage() {
        try {
            val intent = Intent("android.settings.WIFI_SETTINGS")
            // Needed because the activity is started from the application context rather than an
            // Activity. Any failure to start is logged and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppBuildConfig.getContext().startActivity(intent)
        } catch (e: Exception) {
            KLog.e("TtSy","actionConnectNetwork error:$e")
            e.printStackTrace()
        }
    }

    override fun getDragLimitText(): String {
        return "拖拽权限已禁用，请联系家长开启"
    }

}
