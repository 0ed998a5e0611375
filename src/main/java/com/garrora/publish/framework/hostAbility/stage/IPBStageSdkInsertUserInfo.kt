/*
 * Stage the SDK exposes to the host for login, which may pass a null user id, and for logout.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageSdkInsertUserInfo : IPBStageAbility{

    /**
     * 登录成功，调用sdk初始化用户信息
     */
    fun onUserInfoInsertSuccess(userId:String?)

    /**
     * 注销（退出登录信息）
     */
    fun onAccountLogout()

}
