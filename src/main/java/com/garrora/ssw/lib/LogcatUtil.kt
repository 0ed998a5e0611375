/*
 * Formats debug log lines and writes them to logcat while enableLogcat is on. printLog takes a
 * frame from the current thread's stack and builds three parts from it and the varargs: a tag, a
 * message and a "[ (File:line)#method ] " header. printDefault gets the header plus the message
 * and splits it into chunks for android.util.Log. The optional logHandler then gets the same tag
 * and the message without the header. enableLogcat and logHandler are global state shared by every
 * caller.
 */
package com.garrora.ssw.lib

import android.util.Log

object LogcatUtil {

    /**
     * Starts false, so nothing is printed or forwarded until a caller turns it on.
     */
    var enableLogcat = false

    /**
     * Called after console output for every message printed, including ASSERT, which logcat skips.
     */
    var logHandler: ILogHandler? = null

    /**
     * Returns before any stack walk when disabled, so a disabled log costs only this check.
     */
    fun printLog(type: LogLevel, tagStr: String?, vararg objects: Any?) {
        if (!enableLogcat) {
            return
        }
        // 调试信息上报
        val arrMsg = wrapperContent(STACK_TRACE_INDEX_5, tagStr, *objects)
        val tag = arrMsg[0]
        val msg = arrMsg[1]
        val headString = arrMsg[2]
        printDefault(type, tag, headString + msg)
        // The handler gets msg alone. Only logcat sees the header.
        logHandler?.onLog(type, tag, msg)
    }

    /**
     * @param stackTraceIndex 需要跳过的栈道深度
     * @param tagStr 开发者自定义的 tag
     */
    private fun wrapperContent(
        stackTraceIndex: Int,
        tagStr: String?,
        vararg objects: Any?
    ): Array<String> {
        val stackTrace = Thread.currentThread().stackTrace
        // 栈帧深度，直接调用 LogcatUtil 内方法时，为 2，封装一层则依次增加
        val index = Math.min(stackTraceIndex, stackTrace.size - 1)
        val targetElement = stackTrace[index]
        var className = targetElement.className
        val classNameInfo = className.split(".").toTypedArray()
        if (classNameInfo.isNotEmpty()) {
            // For example, "com.a.Bar" becomes "Bar.kt". This name is used as the tag only when
            // tagStr is null.
            className = classNameInfo[classNameInfo.size - 1] + SUFFIX
        }
        // 增加文件名称的匹配
        if (className.contains("$")) {
            // For example, "com.a.Bar$1" first becomes "Bar$1.kt" and then "Bar", because only the
            // text before "$" is kept.
            className = className.split("$").toTypedArray()[0]
        }
        val methodName = targetElement.methodName
        var lineNumber = targetElement.lineNumber
        // StackTraceElement gives a negative line number when it is unknown, so the header shows 0
        // instead.
        if (lineNumber < 0) {
            lineNumber = 0
        }
        val msg = if (objects == null) NULL_TIPS else getObjectsString(*objects)
        val headString =
            "[ (" + targetElement.fileName + ":" + lineNumber + ")#" + methodName + " ] "
        val tag = tagStr ?: className
        return arrayOf(tag, msg, headString)
    }

    @JvmStatic
    fun printDefault(type: LogLevel, tag: String, msg: String) {
        // Splits msg into MAX_LENGTH pieces. For example, 25000 characters gives countOfSub 2,
        // printed as 0–10000, then 10000–20000, then the remaining 20000–25000.
        var index = 0
        val length = msg.length
        val countOfSub = length / MAX_LENGTH
        if (countOfSub > 0) {
            var sub: String
            for (i in 0 until countOfSub) {
                sub = msg.substring(index, index + MAX_LENGTH)
                printSub(type, tag, sub)
                index += MAX_LENGTH
            }
            sub = msg.substring(index, length)
            printSub(type, tag, sub)
        } else {
            printSub(type, tag, msg)
        }
    }

    private fun printSub(type: LogLevel, tag: String, sub: String) {
        // Maps each level to the matching android.util.Log call. ASSERT reaches the empty else and
        // prints nothing.
        when (type) {
            LogLevel.ERROR -> Log.e(tag, sub)
            LogLevel.INFO -> Log.i(tag, sub)
            LogLevel.DEBUG -> Log.d(tag, sub)
            LogLevel.WARN -> Log.w(tag, sub)
            LogLevel.VERBOSE -> Log.v(tag, sub)
            else -> {
            }
        }
    }

    private fun getObjectsString(vararg objects: Any?): String {
        val msg: String
        // With several arguments the text starts with a newline and has one line per argument. For
        // example, ("a", null) gives "\nParam[0] = a\nParam[1] = null\n".
        if (objects.size > 1) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("\n")
            for (i in objects.indices) {
                val `object` = objects[i]
                if (`object` == null) {
                    stringBuilder.append(PARAM).append("[").append(i).append("]")
                        .append(" = ").append(NULL).append("\n")
                } else {
                    stringBuilder.append(PARAM).append("[").append(i).append("]")
                        .append(" = ").append(`object`.toString()).append("\n")
                }
            }
            msg = stringBuilder.toString()
        } else if (objects.size == 1) {
            val `object` = objects[0]
            msg = `object`?.toString() ?: NULL
        } else {
            // No arguments at all also prints "null".
            msg = NULL
        }
        return msg
    }


    /**
     * Largest piece printDefault hands to one Log call.
     */
    private const val MAX_LENGTH = 10000

    private const val NULL = "null"
    private const val PARAM = "Param"
    private const val SUFFIX = ".kt"
    private const val NULL_TIPS = "Log with null object"

    /**
     * Stack frame index that printLog passes to wrapperContent.
     */
    private const val STACK_TRACE_INDEX_5 = 5
}
