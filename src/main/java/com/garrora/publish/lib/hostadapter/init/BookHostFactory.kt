/*
 * Picks the host initializer for the current SDK channel. PB maps to Tal, WX to Wx and NEXT to
 * Next.
 */
package com.garrora.publish.lib.hostadapter.init

import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel

class BookHostFactory {
    companion object {
        fun createSdkChannelInitialization():IHostAdapterInitialization{
            // Any other channel value falls back to the Tal initializer, the same as PB.
            return when(BookStageHelper.getBookSdkChannel()){
                SdkChannel.PB -> TalHostInitialization()
                SdkChannel.WX -> WxHostInitialization()
                SdkChannel.NEXT -> NextHostInitialization()
                else -> TalHostInitialization()
            }
        }
    }
}
