package com.garrora.common.player.log

import android.util.Log

/**
 * The player's log: hands each line to the IPlayerLog set through GlobalPlayerConfig, and to
 * Logcat while none is set.
 */
object LogUtil : IPlayerLog {

    private var log: IPlayerLog? = null

    fun setLog(log: IPlayerLog?) {
        this.log = log
    }

    override fun logD(tag: String, msg: String) {
        log?.logD(tag, msg) ?: Log.d(tag, msg)
    }

    override fun logI(tag: String, msg: String) {
        log?.logI(tag, msg) ?: Log.i(tag, msg)
    }

    override fun logE(tag: String, msg: String) {
        log?.logE(tag, msg) ?: Log.e(tag, msg)
    }
}
