/*
 * Formats the current thread's stack frames as "class.method(file:line)" strings, either filtered
 * by a class-name blacklist or capped at five frames.
 */
package com.garrora.aliyun_log.util

//过滤黑名单中的类后的调用方法栈
fun getCallStack(blackList: List<String> = emptyList()): List<String> {
    val stack = Thread.currentThread().stackTrace
    return stack.drop(4)
        .filterNot { blackList.contains(it.className) }
        .map { "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" }
}

//取调用方法栈中的5帧
fun getCallStack(): List<String> {
    val stack = Thread.currentThread().stackTrace
    return stack.drop(3).take(5)
        .map { "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" }
}
