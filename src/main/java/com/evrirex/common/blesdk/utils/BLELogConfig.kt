/*
 * Holds the global threshold that BLELog compares each message level against.
 */
package com.evrirex.common.blesdk.utils

object BLELogConfig {
    var configBLELogLevel: Int = BLELogLevel.close

    @Synchronized
    fun setLogLevel(level: Int) {
        configBLELogLevel = level
        println("BLE\u65e5\u5fd7\u7ea7\u522b\u5df2\u66f4\u65b0\u4e3a: $level")
    }
}
