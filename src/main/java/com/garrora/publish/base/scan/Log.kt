/*
 * Process-wide holder for one optional ILogger, created lazily through a nested holder object.
 * logD and log forward a message tagged with the debug or release level, and do nothing while no
 * logger is set.
 */
package com.garrora.publish.base.scan

class Log {

    var logger: ILogger? = null

    companion object {
        val TAG = "ILogger"

        @JvmStatic
        val instance: Log
            get() = InnerHolder.singleton
    }

    private object InnerHolder {
        val singleton = Log()
    }

    fun clear() {
        logger = null
    }

    fun setLog(log: ILogger) {
        logger = log
    }

    fun logD(msg: String) {
        log(ILogger.LEVEL.DEBUG, msg)
    }

    fun log(msg: String?) {
        log(ILogger.LEVEL.RELEASE, msg)
    }

    private fun log(@ILogger.LEVEL type: Int?, msg: String?) {
        logger?.log(type, msg, null)
    }
}
