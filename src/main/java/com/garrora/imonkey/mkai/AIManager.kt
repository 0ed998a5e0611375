/*
 * Single entry point for the mkai SDK. init starts the assess client with the context, while
 * setLog and setEventCall pass the log provider and event callback on to their utility holders.
 */
package com.garrora.imonkey.mkai

import android.content.Context
import com.garrora.imonkey.mkai.assess.AssessAppInitialize
import com.garrora.imonkey.mkai.util.MkAiEventUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil

object AIManager {
    /**
     * 初始化mkai-sdk
     */
    fun init(context: Context) {
        //初始化评测SDK
        AssessAppInitialize.Create.initAssess(context)
    }

    /**
     * 输出日志信息的方法
     */
    fun setLog(provider: MkAiLogUtil.LogProvider) {
        MkAiLogUtil.setProvider(provider)
    }

    /**
     * 接口回调
     */
    fun setEventCall(eventCall: MkAiEventUtil.MkAiEventCall) {
        MkAiEventUtil.setEventCall(eventCall)
    }
}
