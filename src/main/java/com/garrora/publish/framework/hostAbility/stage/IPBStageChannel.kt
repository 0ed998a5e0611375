/*
 * Stage through which the host declares the SdkChannel the SDK runs under.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.config.SdkChannel

/**
 * 申明 sdk 渠道
 */
interface IPBStageChannel : IPBStageAbility{
    fun getChannel():SdkChannel
}
