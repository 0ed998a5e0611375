package com.garrora.publish.common.user.provider

import com.garrora.publish.common.user.listener.OnGetUserCityConfigCallBack
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack

/**
 * describe: 用户信息相关网络请求接口
 */
interface IUserServerProvider {
    /**
     * 通过网络获取用户的一些默认设置
     */
    fun getUserSetting(isLimitTime: Boolean, userSettingCallBack: OnGetUserSettingCallBack?)

    /**
     * 通过网络获取用户信息
     */
    fun getUserInfo(userInfoCallBack: OnGetUserInfoCallBack?)

    /**
     * 通过网络获取用户的年级和学科配置
     */
    fun getUserGradeInfoSetting(userGradeInfoCallBack: OnGetUserGradeConfigCallBack?)

    /**
     * 通过网络获取用户的城市配置
     */
    fun getUserCityInfoSetting(
        resourceType: Int = 0,
        userCityConfigCallBack: OnGetUserCityConfigCallBack?
    )
}
