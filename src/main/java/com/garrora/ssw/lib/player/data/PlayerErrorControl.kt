/*
 * Counts player errors in a process-wide counter and switches the player's native logging. Only
 * `PLAYER_ERR` codes count. The third one turns native logging on, and the eighth turns it off if
 * it is on. `onPlayed` clears the count after a successful play.
 */
package com.garrora.ssw.lib.player.data

import com.garrora.ali_player.PlayerFactory
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.ssw.lib.SLog

object PlayerErrorControl {

  private var errorCount: Int = 0

  @JvmStatic
  fun onError(code: Int) {
    // Every code except the network error is logged remotely, even those that do not count.
    if (code != PlayerErrCode.NET_ERR.code) {
      ALiYunLog.logInfo("aliPlayerError", "errorCode", code)
    }

    if (code != PlayerErrCode.PLAYER_ERR.code) return

    errorCount += 1

    if (errorCount >= 3 && !GlobalPlayerConfig.isEnableAliNativeLog) {
      SLog.i("TtSy", "enableAliNativeLog true")
      PlayerFactory.enableAliNativeLog(true)
    }

    if ( errorCount >= 8 && GlobalPlayerConfig.isEnableAliNativeLog) {
      SLog.i("TtSy", "enableAliNativeLog false")
      PlayerFactory.enableAliNativeLog(false)
    }
  }

  @JvmStatic
  fun onPlayed() {
    // With a zero count it does nothing, so a play without earlier errors logs no event.
    if (errorCount > 0) {
      ALiYunLog.logInfo("aliPlayerPlayed")
      errorCount = 0
      PlayerFactory.enableAliNativeLog(false)
    }
  }

}
