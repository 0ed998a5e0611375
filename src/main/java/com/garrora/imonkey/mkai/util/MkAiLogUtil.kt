package com.garrora.imonkey.mkai.util

import android.util.Log

/**
 * mkai 日志输出：设置了 LogProvider 时交给它，否则写到 android Log
 */
object MkAiLogUtil {

    interface LogProvider {
        fun d(tag: String, msg: String)
        fun i(tag: String, msg: String)
        fun e(tag: String, msg: String, tr: Throwable?)
    }

    private var provider: LogProvider? = null

    @JvmStatic
    fun setProvider(provider: LogProvider?) {
        this.provider = provider
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        val p = provider
        if (p != null) p.d(tag, msg) else Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        val p = provider
        if (p != null) p.i(tag, msg) else Log.i(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        val p = provider
        if (p != null) p.e(tag, msg, tr) else Log.e(tag, msg, tr)
    }
}
