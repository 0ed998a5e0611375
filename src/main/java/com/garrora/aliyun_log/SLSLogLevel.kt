/*
 * Names the log type strings that ConvertUtils.getLogType looks for in event names.
 */
package com.garrora.aliyun_log

object SLSLogLevel {

    const val SLS_PERF = "perf"
    const val SLS_ERROR = "error"
    const val SLS_INFO = "info"
    const val SLS_EXCEPTION = "exception"
    const val SLS_WARNING = "warning"
}
