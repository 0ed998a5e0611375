package com.garrora.publish.framework.hostAbility.stage

/**
 * 日志 stage：由宿主提供日志输出能力
 */
interface IPBStageLog : IPBStageAbility {

    fun v(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)

    /**
     * 输出异常堆栈
     */
    fun printErrStackTrace(tag: String, tr: Throwable?, msg: String)
}
