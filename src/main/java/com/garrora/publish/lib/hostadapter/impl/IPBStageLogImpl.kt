package com.garrora.publish.lib.hostadapter.impl

import android.util.Log
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog

/**
 * 日志 stage 的宿主实现，输出到 android Log
 */
class IPBStageLogImpl : IPBStageLog {
    override fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun printErrStackTrace(tag: String, tr: Throwable?, msg: String) {
        Log.e(tag, msg, tr)
    }
}
