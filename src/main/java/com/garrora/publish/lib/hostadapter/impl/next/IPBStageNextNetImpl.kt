/*
 * Supplies the Next host's network hooks to the SDK. getNetWorkConfig returns a config object that
 * reports version and host strings, and passes login and any-time-ask requests to the host. Login
 * goes through the registered IPBStageSdkCallingHostNext stage. Any-time-ask is posted as a
 * GoToAnyTimeAskEvent on the default EventBus, so only its subscribers act on it. Header building
 * and the read and write of the offset time are all delegated to HeaderGeneratorSdk.
 */
package com.garrora.publish.lib.hostadapter.impl.next

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostNext
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.net.GoToAnyTimeAskEvent
import com.garrora.publish.lib.hostadapter.net.HeaderGeneratorSdk
import org.greenrobot.eventbus.EventBus

/**
 * Next 宿主网络接口实现类
 *
 */
class IPBStageNextNetImpl : IPBStageNet {
    /**
     * The name is read from the outer instance, so log lines from the anonymous config object
     * below are tagged with this class's simple name.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * 获取网络请求的配置信息
     * 包含了获取版本号、服务版本号、发送登录请求和随时问请求等方法
     */
    override fun getNetWorkConfig(): INetWorkConfig {
        // A fresh anonymous object is built on every call; it keeps no fields and reads user and
        // environment data only when each method runs.
        return object : INetWorkConfig {
            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            /**
             * 获取 SDK 版本号，用于请求接口传值
             */
            override fun getSdkVersion(): String {
                // The value is fixed and not taken from the app's build info, so it stays the same
                // across app versions.
                return "sdk-wx-" + "3.00"
            }

            /**
             * 发送宿主登录事件
             */
            override fun postSdkOpenLogin() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主登录请求")
                // getStage returns a nullable stage; when it is null, the safe call below skips
                // opening the login page and only the log line remains.
                val callingHost = BookStageManager.getStage(
                    IPBStageSdkCallingHostNext::class.java
                )
                callingHost?.openLoginPage()
            }

            /**
             * 发送宿主打开随时问事件
             */
            override fun postSdkOpenAnyTimeAsk() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主打开随时问请求")
                // AppConfig.isOnline() picks the ID: true gives the online question class ID,
                // anything else gives the test one.
                val questionClassId: String = if (AppConfig.isOnline()) {
                    "YOUR_ONLINE_QUESTION_CLASS_ID"
                } else {
                    "YOUR_TEST_QUESTION_CLASS_ID"
                }
                // A null token or talId becomes an empty string, so the event always carries
                // non-null strings.
                val token = BookUserManager.getInstance().token ?: ""
                val talId = BookUserManager.getInstance().currentUserInfo.talId ?: ""
                /**
                 * 对于随时问，正式环境与测试环境使用不同的 questionClassId
                 */
                EventBus.getDefault()
                    .post(GoToAnyTimeAskEvent("YOUR_ANY_TIME_ASK_APP_ID", questionClassId, token, talId))
            }

            /**
             * 获取宿主应用标识
             */
            override fun getAppHost(): String {
                // Host identifier reported to the SDK for this adapter.
                return "next"
            }
        }
    }

    /**
     * 获取 HeaderGenerator 生成的 header
     * @param isSpecial 是否是需要单独的鉴权
     */
    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        // Headers come straight from HeaderGeneratorSdk; isSpecial is passed through unchanged.
        return HeaderGeneratorSdk.getHeaderParams(isSpecial)
    }

    /**
     * 更新偏移时间 offsetTime
     */
    override fun updateOffsetTime(serverTime: Long) {
        // The server time is handed to HeaderGeneratorSdk, the same object that getOffsetTime
        // reads from.
        HeaderGeneratorSdk.updateOffsetTime(serverTime)
    }

    /**
     * 获取当前的偏移时间 offsetTime
     */
    override fun getOffsetTime(): Long {
        return HeaderGeneratorSdk.getOffsetTime()
    }
}
