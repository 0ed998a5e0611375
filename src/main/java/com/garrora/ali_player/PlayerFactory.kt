/*
 * Builds the Ali-backed core player and, each time a factory is constructed, pushes the global
 * player settings into the Ali SDK: HTTP DNS, console logging driven by the debug flag, and the
 * native log level and callback. The companion setters write each value back to GlobalPlayerConfig
 * before changing the SDK, so the config reflects what was last applied. Both the init block and
 * enableAliNativeLog read GlobalPlayerConfig.context, so it must be set before a factory is
 * created.
 */
package com.garrora.ali_player

import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.common.player.core.ICorePlayer
import com.garrora.common.player.core.factory.IPlayFactory
import com.garrora.common.player.log.LogUtil

class PlayerFactory : IPlayFactory {
    override fun createPlayer(): ICorePlayer {
        LogUtil.logI(TAG, "createPlayer")
        return AliCorePlayerWrapper()
    }

    /**
     * Runs on every construction, so each new factory reapplies the current GlobalPlayerConfig
     * values to the SDK.
     */
    init {
        LogUtil.logI(
            TAG, "init -> httpDns " + GlobalPlayerConfig.isEnableHttpDns()
                + " ->debug " + GlobalPlayerConfig.isDebug
        )
        // enableHttpDns => AliPlayerGlobalSettings
        enableHttpDns(GlobalPlayerConfig.isEnableHttpDns())
        // 初始化日志开关
        com.cicada.player.utils.Logger.getInstance(GlobalPlayerConfig.context).enableConsoleLog(
            GlobalPlayerConfig.isDebug
        )
        // Applied after enableConsoleLog, so the level and callback set here are the last logger
        // settings made by the constructor.
        enableAliNativeLog(GlobalPlayerConfig.isEnableAliNativeLog)
    }

    companion object {
        private const val TAG = "PlayerFactory"
        private const val ALI_NATIVE_LOG = "ali_native_log"

        @JvmStatic
        fun enableHttpDns(enable: Boolean) {
            // Stored before the SDK call so isEnableHttpDns reports the value just requested.
            GlobalPlayerConfig.setEnableHttpDns(enable)
            com.aliyun.player.AliPlayerGlobalSettings.enableHttpDns(enable)
        }

        @JvmStatic
        fun enableAliNativeLog(enable: Boolean) {
            GlobalPlayerConfig.isEnableAliNativeLog = enable
            // Enabled selects TRACE, the most verbose level; disabled drops back to INFO.
            if (enable) {
                com.cicada.player.utils.Logger
                    .getInstance(GlobalPlayerConfig.context)
                    .setLogLevel(com.cicada.player.utils.Logger.LogLevel.AF_LOG_LEVEL_TRACE)
            } else {
                com.cicada.player.utils.Logger.getInstance(GlobalPlayerConfig.context)
                    .setLogLevel(com.cicada.player.utils.Logger.LogLevel.AF_LOG_LEVEL_INFO)
            }
            // When enabled, every native log line is forwarded to LogUtil under the ali_native_log
            // tag; disabling passes null so forwarding stops.
            if (enable) {
                com.cicada.player.utils.Logger
                    .getInstance(GlobalPlayerConfig.context)
                    .setLogCallback(object : com.cicada.player.utils.Logger.OnLogCallback {
                        override fun onLog(
                            level: com.cicada.player.utils.Logger.LogLevel?,
                            s: String?
                        ) {
                            LogUtil.logI(ALI_NATIVE_LOG, "logCallback -> $level -> $s")
                        }
                    })
            } else {
                com.cicada.player.utils.Logger.getInstance(GlobalPlayerConfig.context)
                    .setLogCallback(null)
            }
        }
    }
}
