/*
 * LogcatUtil.printLog passes each message here as level, tag and message text, without the file
 * and line header.
 */
package com.garrora.ssw.lib

interface ILogHandler {
    fun onLog(level: LogLevel, tag: String, msg: String)
}
