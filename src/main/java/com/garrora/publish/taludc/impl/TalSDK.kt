package com.garrora.publish.taludc.impl

import android.app.Application
import android.content.BroadcastReceiver
import com.garrora.user.fusion.config.TalAccSdkConfig
import com.garrora.user.fusion.manager.TalAccSdk

/**
 * 用户账户组件（TalAccSdk）的入口：启动账户组件、注册它的退出登录广播。
 * 图书侧没有自己的 client id，账户组件以空 client id 启动。
 */
object TalSDK {

    /**
     * 预加载：尽早启动账户组件（含设备组件），debug 为测试环境
     */
    @JvmStatic
    fun preInitSdk(application: Application, debug: Boolean) {
        TalAccSdk.getInstance().init(null, application, TalAccSdkConfig().setDebug(debug).setLog(debug))
    }

    /**
     * 初始化；已预加载过时只更新配置
     */
    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        preInitSdk(application, debug)
    }

    @JvmStatic
    fun registerLogoutReceiver(receiver: BroadcastReceiver) {
        TalAccSdk.getInstance().registLogoutBroadcast(receiver)
    }
}
