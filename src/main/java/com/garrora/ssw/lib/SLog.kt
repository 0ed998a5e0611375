package com.garrora.ssw.lib

/**
 * ssw 日志入口：按级别交给 LogcatUtil 输出（LogcatUtil.enableLogcat 为 false 时不输出）
 */
object SLog {

    @JvmStatic
    fun v(tag: String?, vararg msg: Any?) = LogcatUtil.printLog(LogLevel.VERBOSE, tag, *msg)

    @JvmStatic
    fun d(tag: String?, vararg msg: Any?) = LogcatUtil.printLog(LogLevel.DEBUG, tag, *msg)

    @JvmStatic
    fun i(tag: String?, vararg msg: Any?) = LogcatUtil.printLog(LogLevel.INFO, tag, *msg)

    @JvmStatic
    fun w(tag: String?, vararg msg: Any?) = LogcatUtil.printLog(LogLevel.WARN, tag, *msg)

    @JvmStatic
    fun e(tag: String?, vararg msg: Any?) = LogcatUtil.printLog(LogLevel.ERROR, tag, *msg)
}
