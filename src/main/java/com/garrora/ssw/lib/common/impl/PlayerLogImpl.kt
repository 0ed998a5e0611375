package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.log.IPlayerLog
import com.garrora.ssw.lib.SLog

/**
 * Player logs go to the SDK log (SLog), at the same level.
 */
class PlayerLogImpl : IPlayerLog {

    override fun logD(tag: String, msg: String) {
        SLog.d(tag, msg)
    }

    override fun logI(tag: String, msg: String) {
        SLog.i(tag, msg)
    }

    override fun logE(tag: String, msg: String) {
        SLog.e(tag, msg)
    }
}
