package com.garrora.publish.common.user.listener

/**
 * describe: 用户登陆状态监听
 */
interface BookUserAccountStatusListener {
    /**
     * 用户登录
     */
    fun onUserLogin(userType:Int){ }

    /**
     * 用户退出登录
     */
    fun onUserLogout(userType:Int, logoutType:Int){ }
}
