package com.garrora.publish.taludc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.framework.logger.BookLogger

/**
 * 账户组件的退出登录广播（附带 "type"、"msg"）：图书用户仍在登录时按同一类型退出。
 */
class LogoutBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val type = intent?.getIntExtra("type", 100) ?: 100
        val msg = intent?.getStringExtra("msg") ?: ""
        BookLogger.i("LogoutBroadCastReceiver", "account logout type:$type msg:$msg")
        if (BookUserManager.getInstance().isLogin) {
            BookUserManager.getInstance().accountLogout(
                UserLogoutConfig.builder().logoutType(type).trips(msg).build()
            )
        }
    }
}
