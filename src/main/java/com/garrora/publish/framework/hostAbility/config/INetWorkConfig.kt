/*
 * Contract the host implements to supply version and host strings, obtained through IPBStageNet.
 */
package com.garrora.publish.framework.hostAbility.config

interface INetWorkConfig {
    fun getSdkVersion(): String
    fun getAppHost(): String
    fun postSdkOpenAnyTimeAsk()
    fun postSdkOpenLogin()

    fun getServiceVersionValue():String
}
