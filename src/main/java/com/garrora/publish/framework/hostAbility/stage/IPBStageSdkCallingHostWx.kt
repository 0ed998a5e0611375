package com.garrora.publish.framework.hostAbility.stage

/**
 *
 * desc   : sdk 调用宿主的能力
 */
interface IPBStageSdkCallingHostWx : IPBStageAbility {
    /**
     * 随时问
     * @param appKey String 申请的appKey
     */
    fun openAnyTimeAskPage(appKey: String, appSecret: String, token: String, talId: String)

    /**
     * 登陆宿主
     */
    fun openLoginPage()
    /**
     * Same signature as deprecated IPBStageSdkJump.openExternalUrl, which points hosts here.
     */
    fun openExternalUrl(url: String)
}
