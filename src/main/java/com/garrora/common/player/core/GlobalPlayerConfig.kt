/*
 * Gathers host setup in one object. It stores the application and trace id, and it passes the log,
 * toast, config and key-value implementations into their holder singletons. Setters must run
 * before player code reads those holders.
 */
package com.garrora.common.player.core

import android.app.Application

import com.garrora.common.player.config.IPlayerConfig
import com.garrora.common.player.config.PlayerConfigUtil
import com.garrora.common.player.kv.IPlayerKV
import com.garrora.common.player.kv.PlayerKVUtil
import com.garrora.common.player.log.IPlayerLog
import com.garrora.common.player.log.LogUtil
import com.garrora.common.player.toast.IPlayerToast
import com.garrora.common.player.toast.PlayerToastUtil

object GlobalPlayerConfig {

    //context对象
    lateinit var context: Application

    //traceId 请求id
    lateinit var traceId: String

    //是否是debug模式
    var isDebug = false

    //是否保存原生的log日志
    var isEnableAliNativeLog = false

    //来源
    var mReferrer = "https://referrer.example/"

    //是否启用HttpDns
    private var enableHttpDns = false

    /**
     * Must be called before context or traceId is read, because both are lateinit and throw if
     * read first.
     */
    fun init(context: Application,traceId: String) {
        this.context = context
        this.traceId = traceId
    }

    fun setIPlayerLog(log: IPlayerLog) {
        LogUtil.setLog(log)
    }

    fun setIPlayerToast(toast: IPlayerToast) {
        PlayerToastUtil.toast = toast
    }

    fun setIPlayerConfig(config: IPlayerConfig){
        PlayerConfigUtil.config = config
    }

    /**
     * The flag is private and is read back only through isEnableHttpDns.
     */
    fun setEnableHttpDns(enableHttpDns: Boolean) {
        this.enableHttpDns = enableHttpDns
    }

    fun isEnableHttpDns(): Boolean {
        return enableHttpDns
    }

    fun setPlayerKV(kv: IPlayerKV){
        PlayerKVUtil.kv = kv
    }

}
