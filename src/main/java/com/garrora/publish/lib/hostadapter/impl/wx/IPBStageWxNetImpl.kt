/*
 * Supplies the Wx host's network hooks to the SDK, following the Next adapter's layout. The
 * difference is that login and any-time-ask requests each take two routes. An event is posted on
 * the default EventBus, and then the registered IPBStageSdkCallingHostWx stage is called if one
 * exists. Both receivers can therefore act on one request. Version strings, host name, headers and
 * offset time are handled as in the Next adapter, through BookStageHelper and HeaderGeneratorSdk.
 */
package com.garrora.publish.lib.hostadapter.impl.wx

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.INetWorkConfig
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostWx
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.hostadapter.net.GoToAnyTimeAskEvent
import com.garrora.publish.lib.hostadapter.net.GoToLoginEvent
import com.garrora.publish.lib.hostadapter.net.HeaderGeneratorSdk
import org.greenrobot.eventbus.EventBus

/**
 * Wx 宿主网络接口实现类
 *
 */
class IPBStageWxNetImpl : IPBStageNet {
    /**
     * Read from the outer instance, so logs from the anonymous config object use this class's
     * simple name.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * 获取网络请求的配置信息
     * 包含了获取版本号、服务版本号、发送登录请求和随时问请求等方法
     */
    override fun getNetWorkConfig(): INetWorkConfig {
        return object : INetWorkConfig {
            override fun getServiceVersionValue(): String {
                return BookStageHelper.getServiceVersionValue()
            }

            /**
             * 获取 SDK 版本号，用于请求接口传值
             */
            override fun getSdkVersion(): String {
                // The value is fixed, the same string the Next adapter returns.
                return "sdk-wx-" + "3.00"
            }

            /**
             * 发送宿主登录事件
             */
            override fun postSdkOpenLogin() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主登录请求")
                // The event is posted first and carries true. The stage call follows and is
                // skipped only when getStage returns null.
                EventBus.getDefault().post(GoToLoginEvent(true))
                BookStageManager.getStage(IPBStageSdkCallingHostWx::class.java)?.openLoginPage()
            }

            /**
             * 发送宿主打开随时问事件
             */
            override fun postSdkOpenAnyTimeAsk() {
                BookLogger.e(TAG, "BookSdkHelper 发送宿主打开随时问请求")
                // With isOnline() true the online question class ID is used; otherwise the test ID
                // is used.
                val questionClassId: String = if (AppConfig.isOnline()) {
                    "YOUR_ONLINE_QUESTION_CLASS_ID"
                } else {
                    "YOUR_TEST_QUESTION_CLASS_ID"
                }
                // A null token or talId becomes an empty string before it reaches either receiver.
                val token = BookUserManager.getInstance().token ?: ""
                val talId = BookUserManager.getInstance().currentUserInfo.talId ?: ""
                /**
                 * 对于随时问，正式环境与测试环境使用不同的 questionClassId
                 */
                EventBus.getDefault().post(GoToAnyTimeAskEvent("YOUR_ANY_TIME_ASK_APP_ID", questionClassId, token, talId))
                // The stage gets exactly the four values the event carried, so both receivers open
                // the same question class for the same user.
                BookStageManager.getStage(IPBStageSdkCallingHostWx::class.java)
                    ?.openAnyTimeAskPage("YOUR_ANY_TIME_ASK_APP_ID", questionClassId, token, talId)
            }

            /**
             * 获取宿主应用标识
             */
            override fun getAppHost(): String {
                // Host identifier reported to the SDK for this adapter.
                return "wx"
            }
        }
    }

    /**
     * 获取 HeaderGenerator 生成的 header
     * @param isSpecial 是否是需要单独的鉴权
     */
    override fun getHeaderParams(isSpecial: Boolean): Map<String, String> {
        // Delegates to HeaderGeneratorSdk, the generator the Next adapter also uses.
        return HeaderGeneratorSdk.getHeaderParams(isSpecial)
    }

    /**
     * 更新偏移时间 offsetTime
     */
    override fun updateOffsetTime(serverTime: Long) {
        HeaderGeneratorSdk.updateOffsetTime(serverTime)
    }

    /**
     * 获取当前的偏移时间 offsetTime
     */
    override fun getOffsetTime(): Long {
        return HeaderGeneratorSdk.getOffsetTime()
    }
}
