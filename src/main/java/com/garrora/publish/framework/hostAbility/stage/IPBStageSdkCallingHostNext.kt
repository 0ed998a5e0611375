package com.garrora.publish.framework.hostAbility.stage

/**
 *
 * desc   : sdk 调用宿主的能力
 */
interface IPBStageSdkCallingHostNext : IPBStageAbility {
    /**
     * 登陆宿主
     */
    fun openLoginPage()
}
