/*
 * Network stage: BookStageHelper reads its optional config, and it also keeps a server time offset
 * and builds request header maps.
 */
package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.hostAbility.config.INetWorkConfig

/**
 * desc   : 网络服务接口
 */
interface IPBStageNet : IPBStageAbility{

    fun getNetWorkConfig(): INetWorkConfig?


    // 接口校准时间
    fun updateOffsetTime(serverTime : Long)
    // 校准时间
    fun getOffsetTime() : Long
    fun getHeaderParams(isSpecial: Boolean): Map<String, String>

}
