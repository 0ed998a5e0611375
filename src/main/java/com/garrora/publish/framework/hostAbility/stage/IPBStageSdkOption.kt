/*
 * Stage that tells the SDK whether the host runs in debug mode.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 *
 * desc   : sdk 调用宿主的能力
 */
interface IPBStageSdkOption : IPBStageAbility {
    fun isDebug():Boolean
}
