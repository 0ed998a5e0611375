package com.garrora.ssw.lib.ext

import com.garrora.log.TLog
import com.garrora.track.SensorsHelper

/**
 * Null values become empty strings because the map only takes non-null values.
 */
fun String.aliLogs(vararg pairs: Pair<String, Any?>) {
    TLog.getInstance().logInfo(this, mutableMapOf<String, Any>().apply {
        pairs.forEach {
            put(it.first, it.second ?: "")
        }
    })
}

fun String.sensorLogs(vararg pairs: Pair<String, Any?>) {
    SensorsHelper.onCommonEvent(this, mutableMapOf<String, Any>().apply {
        pairs.forEach {
            put(it.first, it.second ?: "")
        }
    })
}

/**
 * Returns the default for both null and empty strings; a blank string is kept.
 */
fun String?.ifCustomEmpty(default: String = "视频数据可能为空"): String {
    return if (this.isNullOrEmpty()) {
        default
    } else {
        this
    }
}

/**
 * Same as [String.aliLogs], with the event name passed first.
 */
@JvmName("aliLogsOf")
fun aliLogs(eventName: String, vararg pairs: Pair<String, Any?>) {
    eventName.aliLogs(*pairs)
}

/**
 * Same as [String.sensorLogs], with the event name passed first.
 */
@JvmName("sensorLogsOf")
fun sensorLogs(eventName: String, vararg pairs: Pair<String, Any?>) {
    eventName.sensorLogs(*pairs)
}

/**
 * Same as [String.ifCustomEmpty], with the value passed first.
 */
@JvmName("ifCustomEmptyOf")
fun ifCustomEmpty(value: String?, default: String): String {
    return value.ifCustomEmpty(default)
}
