/*
 * Stamps a message with the current time and sends it to the local log, the unified business log
 * and the analytics debug channel. Messages whose level falls below the threshold in BLELogConfig
 * are dropped. The tag and version text come from the top-level values in BLELogKt.
 */
package com.evrirex.common.blesdk.utils

import android.os.Build
import android.text.TextUtils
import com.evrirex.lib.analytics.umsagent.UmsAgentManager
import com.evrirex.lib.frameutils.time.XesTimerUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.log.XesLog
import com.evrirex.lib.unifylog.UnifyLog
import java.text.SimpleDateFormat
import java.util.HashMap

class BLELog {
    companion object {

        private val dataFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")


        /**
         * @param level messages below the configured log level are dropped; null always logs
         * @param type log category, defaults to the BLE WebSocket tag
         */
        fun reportLog(
            msg: String,
            level: Int? = BLELogLevel.verbose,
            type: String? = null) {
            // With the default threshold close (8), verbose (1) and debug (2) calls are both lower
            // and dropped, while a threshold of 1 lets every level through.
            if (level != null && level < BLELogConfig.configBLELogLevel) return

            val time = XesTimerUtils.getToday(dataFormatter)
            val msg = "$time : $msg "
            val messageType = type.takeIf { !it.isNullOrEmpty() } ?: BLEWebSocket_Tag

            // Devices whose brand is alps log at info level, and all others at debug.
            if (TextUtils.equals(Build.BRAND, "alps")) {
                XesLog.i("$messageType  msg: $msg")
            } else {
                XesLog.d("$messageType  msg: $msg")
            }
            val map = HashMap<String, String>()
            map["eventid"] = "h5-common-ability"
            map["logtype"] = "ble_websocket"
            map["message"] = "$BLE_VERSION :  $msg"
            map["messageType"] = messageType

            UnifyLog.writeLiveBusLog(-1, map, "1001829", true)
            UmsAgentManager.umsAgentDebug(
                ContextManager.getContext(), "h5-common-ability",
                "$BLEWebSocket_Tag $BLE_VERSION :  $msg "
            )
        }

    }
}
