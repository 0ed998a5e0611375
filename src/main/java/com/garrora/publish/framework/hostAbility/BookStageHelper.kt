/*
 * Static helpers for Kotlin and Java callers that read the channel and network stages from
 * BookStageManager and turn them into a channel, a network config and a service version string.
 */
package com.garrora.publish.framework.hostAbility

import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.utils.AppUtils

class BookStageHelper {
    companion object {
        @JvmStatic
        fun isChannelExternal(): Boolean {
            val stage = BookStageManager.getStage<IPBStageChannel>(IPBStageChannel::class.java)
            // With no channel stage registered, stage is null, and null != PB, so this returns
            // true, whereas getBookSdkChannel falls back to PB in the same case.
            return stage?.getChannel() != SdkChannel.PB
        }

        @JvmStatic
        fun getNetWorkConfig(): INetWorkConfig? {
            val stage = BookStageManager.getStage<IPBStageNet>(IPBStageNet::class.java)
            // Null either when no net stage is registered or when the registered stage returns no
            // config.
            return stage?.getNetWorkConfig()
        }

        @JvmStatic
        fun getBookSdkChannel(): SdkChannel {
            val sdkChannel = BookStageManager.getStage<IPBStageChannel>(IPBStageChannel::class.java)
                    ?.getChannel() ?: SdkChannel.PB
            return sdkChannel
        }

        @JvmStatic
        fun getServiceVersionValue(): String {
            // PB, which includes the fallback when no channel stage exists, reads the host app
            // version; WX, NEXT and UNKNOWN get the literal "122", the same text as
            // SdkConstants.SDK_VERSION.
            return when (getBookSdkChannel()) {
                // PB 渠道使用宿主的版本号，其余渠道使用固定值
                SdkChannel.PB -> {
                    AppUtils.getAppVersionCode(ContextManager.getContext())
                }
                else -> "122"
            }
        }

    }
}
