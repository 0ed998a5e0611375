/*
 * Supplies the Tal host's network hooks to the SDK. The SDK version comes from the app's version
 * name, the host identifier is empty, and the service version comes from BookStageHelper. Headers
 * and offset time use HeaderGenerator, while the Next and Wx adapters use HeaderGeneratorSdk.
 */
package com.garrora.publish.lib.hostadapter.impl.tal

import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.lib.hostadapter.net.HeaderGenerator

/**
 * Tal 宿主网络接口实现类
 */
class IPBStageTalNetImpl : IPBStageNet {
    /**
     * 获取网络请求的配置信息
     * 包含了获取版本号、服务版本号、发送登录请求和随时问请求等方法
     */
    override fun getNetWorkConfig(): INetWorkConfig {
        return object : INetWorkConfig {
            override fun getSdkVersion(): String {
                // The !! operator throws a NullPointerException when the version name is null,
                // instead of returning an empty string.
                return AppUtils.getVersionNameNoV()!!
            }

            override fun getAppHost(): String {
                // Returns an empty host identifier, whereas the Next and Wx adapters return "next"
                // and "wx".
                return ""
            }

            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            override fun postSdkOpenLogin() {

            }

            override fun postSdkOpenAnyTimeAsk() {

            }
        }
    }

    /**
     * 获取 HeaderGenerator 生成的 header
     * @param isSpecial 是否是需要单独的鉴权
     */
    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        // Headers come from HeaderGenerator; isSpecial is passed through unchanged.
        return HeaderGenerator.getHeaderParams(isSpecial)
    }

    /**
     * 更新偏移时间 offsetTime
     */
    override fun updateOffsetTime(serverTime: Long) {
        // The server time is stored through HeaderGenerator, which getOffsetTime also reads.
        HeaderGenerator.updateOffsetTime(serverTime)
    }

    /**
     * 获取当前的偏移时间 offsetTime
     */
    override fun getOffsetTime(): Long {
        return HeaderGenerator.getOffsetTime()
    }
}
